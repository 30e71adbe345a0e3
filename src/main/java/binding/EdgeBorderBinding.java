/*
 * Gathers the views of the edge-border settings page under a LockableScrollView root. These are
 * ConstraintLayout sections for screen shapes and their settings, an ad banner frame, four arrow
 * images around a JoyStickView, AppCompatSeekBars for sizes, radii, widths and speed, and an
 * edge-lightning switch. There is no inflate or bind method, so the caller resolves every child
 * and passes all of them in one constructor call. Many parameters share a type, so swapping two
 * ConstraintLayouts or two seek bars still compiles but binds the wrong view.
 */
package binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import evbetra.app.reloudly.custom.LockableScrollView;
import evbetra.app.reloudly.custom.joystick.JoyStickView;

/**
 * Views of fragment_edge_border that EdgeBorderFragment and its listeners work with.
 */
public final class EdgeBorderBinding implements ViewBinding {

    /**
     * Typed as the custom LockableScrollView rather than ScrollView, so getRoot hands callers that
     * class directly.
     */
    public final LockableScrollView rootView;

    /**
     * The nine ConstraintLayout fields from here on are separate references. This class keeps no
     * link between a screen-type panel such as clNotchScreen and its settings panel such as
     * clNotchSetting.
     */
    public final ConstraintLayout clCapsuleConfig;

    public final ConstraintLayout clCapsuleType;

    public final ConstraintLayout clCircularType;

    public final ConstraintLayout clFullScreen;

    public final ConstraintLayout clHoleSetting;

    public final ConstraintLayout clHoleSize;

    public final ConstraintLayout clNotchScreen;

    public final ConstraintLayout clNotchSetting;

    public final ConstraintLayout clPunchHoleScreen;

    /**
     * Container for a banner; this class places nothing in it.
     */
    public final FrameLayout flAdMobBanner;

    /**
     * The four arrow images are independent references; nothing in this class ties them to the
     * joystick.
     */
    public final ShapeableImageView ivDown;

    public final ShapeableImageView ivLeft;

    public final ShapeableImageView ivRight;

    public final ShapeableImageView ivUp;

    public final JoyStickView joystick;

    /**
     * Ten AppCompatSeekBar fields start here, each reporting an int progress in its own range.
     * Converting that value into border geometry or speed is not done in this class.
     */
    public final AppCompatSeekBar seekBottomScreen;

    public final AppCompatSeekBar seekBottomWidth;

    public final AppCompatSeekBar seekHoleSize;

    public final AppCompatSeekBar seekNotchBottomRadius;

    public final AppCompatSeekBar seekNotchHeight;

    public final AppCompatSeekBar seekNotchTopRadius;

    public final AppCompatSeekBar seekSpeed;

    public final AppCompatSeekBar seekTopScreen;

    public final AppCompatSeekBar seekTopWidth;

    public final AppCompatSeekBar seekWidth;

    public final SwitchCompat switchEdgeLightning;

    /**
     * Twenty-seven parameters, all stored as given, with no null checks. A missing view shows up
     * only when a caller dereferences its field.
     */
    public EdgeBorderBinding(LockableScrollView rootView,
            ConstraintLayout clCapsuleConfig,
            ConstraintLayout clCapsuleType,
            ConstraintLayout clCircularType,
            ConstraintLayout clFullScreen,
            ConstraintLayout clHoleSetting,
            ConstraintLayout clHoleSize,
            ConstraintLayout clNotchScreen,
            ConstraintLayout clNotchSetting,
            ConstraintLayout clPunchHoleScreen,
            FrameLayout flAdMobBanner,
            ShapeableImageView ivDown,
            ShapeableImageView ivLeft,
            ShapeableImageView ivRight,
            ShapeableImageView ivUp,
            JoyStickView joystick,
            AppCompatSeekBar seekBottomScreen,
            AppCompatSeekBar seekBottomWidth,
            AppCompatSeekBar seekHoleSize,
            AppCompatSeekBar seekNotchBottomRadius,
            AppCompatSeekBar seekNotchHeight,
            AppCompatSeekBar seekNotchTopRadius,
            AppCompatSeekBar seekSpeed,
            AppCompatSeekBar seekTopScreen,
            AppCompatSeekBar seekTopWidth,
            AppCompatSeekBar seekWidth,
            SwitchCompat switchEdgeLightning) {
        this.rootView = rootView;
        this.clCapsuleConfig = clCapsuleConfig;
        this.clCapsuleType = clCapsuleType;
        this.clCircularType = clCircularType;
        this.clFullScreen = clFullScreen;
        this.clHoleSetting = clHoleSetting;
        this.clHoleSize = clHoleSize;
        this.clNotchScreen = clNotchScreen;
        this.clNotchSetting = clNotchSetting;
        this.clPunchHoleScreen = clPunchHoleScreen;
        this.flAdMobBanner = flAdMobBanner;
        this.ivDown = ivDown;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivUp = ivUp;
        this.joystick = joystick;
        this.seekBottomScreen = seekBottomScreen;
        this.seekBottomWidth = seekBottomWidth;
        this.seekHoleSize = seekHoleSize;
        this.seekNotchBottomRadius = seekNotchBottomRadius;
        this.seekNotchHeight = seekNotchHeight;
        this.seekNotchTopRadius = seekNotchTopRadius;
        this.seekSpeed = seekSpeed;
        this.seekTopScreen = seekTopScreen;
        this.seekTopWidth = seekTopWidth;
        this.seekWidth = seekWidth;
        this.switchEdgeLightning = switchEdgeLightning;
    }

    @Override
    public LockableScrollView getRoot() {
        return rootView;
    }
}
