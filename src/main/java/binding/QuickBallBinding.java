package binding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** layout_floating_ball, the floating quick ball; its root is also its ball layout. */
public final class QuickBallBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout layoutQuickBall;

    public QuickBallBinding(FrameLayout rootView, FrameLayout layoutQuickBall) {
        this.rootView = rootView;
        this.layoutQuickBall = layoutQuickBall;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
