package guide

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Shows a tutorial step's GIF in the preview and plays it, unless the activity is already closing.
 */
open class GuideTarget(private val activity: Activity, view: ImageView) : ImageViewTarget<GifDrawable>(view) {
    override fun setResource(resource: GifDrawable?) {
        if (activity.isFinishing || activity.isDestroyed) return
        view.setImageDrawable(resource)
        resource?.start()
    }
}

/** Step 1: the equalizer. */
class GuideTargetOne(activity: Activity, view: ImageView) : GuideTarget(activity, view)

/** Step 2: the speaker cleaner. */
class GuideTargetTwo(activity: Activity, view: ImageView) : GuideTarget(activity, view)

/** Step 3: edge lighting. */
class GuideTargetThree(activity: Activity, view: ImageView) : GuideTarget(activity, view)
