/*
 * Builds the edge-lighting border editor screen. It inflates the layout, checks that each view it
 * needs is present, and collects them into an EdgeBorderBinding. It then attaches listener objects
 * that receive this fragment to the shape tiles, the switch, the seek bars, the arrow buttons and
 * the joystick. Next it restores each control from the saved theme and replays a click on the
 * saved shape tile. It ends by saving and broadcasting that theme through applyTheme.
 */
package evbetra.app.reloudly.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.equalizer.BaseFragment
import app.listener.ActionClickListener
import app.listener.ClickDispatcher
import app.listener.MultiClickListener
import app.listener.ViewClickHandler
import kotlinx.coroutines.Job
import theme.SeekBarListener
import theme.ThemeAction
import theme.ThemeHelper
import binding.EdgeBorderBinding
import com.example.lightningedge.model.ThemeModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.reloudly.custom.LockableScrollView
import evbetra.app.reloudly.custom.joystick.JoyStickView
import evbetra.app.reloudly.listeners.BottomScreenSeekListener
import evbetra.app.reloudly.listeners.BottomWidthSeekListener
import evbetra.app.reloudly.listeners.CapsuleClickListener
import evbetra.app.reloudly.listeners.DownPressListener
import evbetra.app.reloudly.listeners.DownReleaseListener
import evbetra.app.reloudly.listeners.HoleSizeSeekListener
import evbetra.app.reloudly.listeners.JoystickMoveListener
import evbetra.app.reloudly.listeners.JoystickTouchUpListener
import evbetra.app.reloudly.listeners.LeftPressListener
import evbetra.app.reloudly.listeners.LeftReleaseListener
import evbetra.app.reloudly.listeners.NotchBottomRadiusSeekListener
import evbetra.app.reloudly.listeners.NotchHeightSeekListener
import evbetra.app.reloudly.listeners.NotchTopRadiusSeekListener
import evbetra.app.reloudly.listeners.RightPressListener
import evbetra.app.reloudly.listeners.RightReleaseListener
import evbetra.app.reloudly.listeners.EdgeLightingSwitchListener
import evbetra.app.reloudly.listeners.SpeedSeekListener
import evbetra.app.reloudly.listeners.TopScreenSeekListener
import evbetra.app.reloudly.listeners.TopWidthSeekListener
import evbetra.app.reloudly.listeners.UpPressListener
import evbetra.app.reloudly.listeners.UpReleaseListener
import evbetra.app.reloudly.listeners.WidthSeekListener
import evbetra.app.speakerlouder90.R

/**
 * The public vars below are not private, so the listener objects built with this fragment can
 * reach them, along with binding and themeModel.
 */
class EdgeBorderFragment : BaseFragment() {
    /**
     * Filled in onCreateView from the saved theme. When the theme has no holeX, it falls back to
     * half the screen width.
     */
    var holeX = 0
    var holeY = 0
    var edgeEnabled = false

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EdgeBorderBinding
    /**
     * Both jobs start as null, and nothing in this class assigns or cancels them.
     */
    var verticalMoveJob: Job? = null
    var horizontalMoveJob: Job? = null

    /**
     * The theme this page edits: the saved theme, one instance for the page's lifetime.
     */
    val themeModel: ThemeModel by lazy { themePreferences.getCurrentTheme() }

    /**
     * Saves the model before it sends the UPDATE_THEME broadcast. requireContext throws when the
     * fragment is not attached, so call this only while it is attached.
     */
    fun applyTheme(model: ThemeModel) {
        themePreferences.saveTheme(model)
        ThemeHelper.sendUpdate(requireContext(), model, ThemeAction.UPDATE_THEME)
    }

    /**
     * The order matters here: every listener is attached first, then the saved values are written
     * into the controls, and only then is the theme applied.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent and is not attached, so the container's layout
        // params are never applied to the root.
        val view = layoutInflater.inflate(R.layout.fragment_edge_border, null, false)

        // Looks up a required child of the inflated layout, failing on the first missing one
        fun <T : View> findRequired(id: Int): T =
            n_2.y(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Calls whose result is dropped still check the layout: a missing id throws before any
        // listener is set.
        findRequired<ConstraintLayout>(R.id.clBorderSetting)
        val clCapsuleConfig = findRequired<ConstraintLayout>(R.id.clCapsuleConfig)
        val clCapsuleType = findRequired<ConstraintLayout>(R.id.clCapsuleType)
        val clCircularType = findRequired<ConstraintLayout>(R.id.clCircularType)
        val clFullScreen = findRequired<ConstraintLayout>(R.id.clFullScreen)
        val clHoleSetting = findRequired<ConstraintLayout>(R.id.clHoleSetting)
        val clHoleSize = findRequired<ConstraintLayout>(R.id.clHoleSize)
        findRequired<ConstraintLayout>(R.id.clJoystick)
        val clNotchScreen = findRequired<ConstraintLayout>(R.id.clNotchScreen)
        val clNotchSetting = findRequired<ConstraintLayout>(R.id.clNotchSetting)
        val clPunchHoleScreen = findRequired<ConstraintLayout>(R.id.clPunchHoleScreen)
        findRequired<ConstraintLayout>(R.id.cl_root)
        findRequired<ConstraintLayout>(R.id.clScreenShape)
        val flAdMobBanner = findRequired<FrameLayout>(R.id.fl_ad_mob_banner)
        findRequired<ShapeableImageView>(R.id.ivCapsuleType)
        findRequired<ShapeableImageView>(R.id.ivCircleSetting)
        val ivDown = findRequired<ShapeableImageView>(R.id.ivDown)
        findRequired<ShapeableImageView>(R.id.ivFullScreen)
        findRequired<ShapeableImageView>(R.id.iv_joystick_background)
        val ivLeft = findRequired<ShapeableImageView>(R.id.ivLeft)
        findRequired<ShapeableImageView>(R.id.ivNotchScreen)
        findRequired<ShapeableImageView>(R.id.ivPunchHoleScreen)
        val ivRight = findRequired<ShapeableImageView>(R.id.ivRight)
        val ivUp = findRequired<ShapeableImageView>(R.id.ivUp)
        val joystick = findRequired<JoyStickView>(R.id.joystick)
        findRequired<MaterialTextView>(R.id.screenShape)
        // The layout root must be a LockableScrollView, or this cast throws ClassCastException.
        val root = view as LockableScrollView
        val seekBottomScreen = findRequired<AppCompatSeekBar>(R.id.seekBottomScreen)
        val seekBottomWidth = findRequired<AppCompatSeekBar>(R.id.seekBottomWidth)
        findRequired<AppCompatSeekBar>(R.id.seekCapsuleHeight)
        findRequired<AppCompatSeekBar>(R.id.seekCapsuleWidth)
        val seekHoleSize = findRequired<AppCompatSeekBar>(R.id.seekHoleSize)
        val seekNotchBottomRadius = findRequired<AppCompatSeekBar>(R.id.seekNotchBottomRadius)
        val seekNotchHeight = findRequired<AppCompatSeekBar>(R.id.seekNotchHeight)
        val seekNotchTopRadius = findRequired<AppCompatSeekBar>(R.id.seekNotchTopRadius)
        val seekSpeed = findRequired<AppCompatSeekBar>(R.id.seek_speed)
        val seekTopScreen = findRequired<AppCompatSeekBar>(R.id.seekTopScreen)
        val seekTopWidth = findRequired<AppCompatSeekBar>(R.id.seekTopWidth)
        val seekWidth = findRequired<AppCompatSeekBar>(R.id.seekWidth)
        val switchEdgeLightning = findRequired<SwitchCompat>(R.id.switchEdgeLightning)
        findRequired<MaterialTextView>(R.id.tvBorderSetting)
        findRequired<MaterialTextView>(R.id.tvBottomScreen)
        findRequired<MaterialTextView>(R.id.tvBottomWidth)
        findRequired<MaterialTextView>(R.id.tvCapsuleHeight)
        findRequired<MaterialTextView>(R.id.tvCapsuleType)
        findRequired<MaterialTextView>(R.id.tvCapsuleWidth)
        findRequired<MaterialTextView>(R.id.tvCircleType)
        findRequired<MaterialTextView>(R.id.tvFull)
        findRequired<MaterialTextView>(R.id.tvHoleSetting)
        findRequired<MaterialTextView>(R.id.tvHoleSize)
        findRequired<MaterialTextView>(R.id.tvNotch)
        findRequired<MaterialTextView>(R.id.tvNotchBottomRadius)
        findRequired<MaterialTextView>(R.id.tvNotchHeight)
        findRequired<MaterialTextView>(R.id.tvNotchSetting)
        findRequired<MaterialTextView>(R.id.tvNotchTopRadius)
        findRequired<MaterialTextView>(R.id.tvPosition)
        findRequired<MaterialTextView>(R.id.tvPunchHole)
        findRequired<MaterialTextView>(R.id.tvSpeed)
        findRequired<MaterialTextView>(R.id.tvTopScreen)
        findRequired<MaterialTextView>(R.id.tvTopWidth)
        findRequired<MaterialTextView>(R.id.tvWidth)

        // The arguments are positional, so this order must stay in step with the EdgeBorderBinding
        // constructor's parameters.
        binding = EdgeBorderBinding(
            root,
            clCapsuleConfig,
            clCapsuleType,
            clCircularType,
            clFullScreen,
            clHoleSetting,
            clHoleSize,
            clNotchScreen,
            clNotchSetting,
            clPunchHoleScreen,
            flAdMobBanner,
            ivDown,
            ivLeft,
            ivRight,
            ivUp,
            joystick,
            seekBottomScreen,
            seekBottomWidth,
            seekHoleSize,
            seekNotchBottomRadius,
            seekNotchHeight,
            seekNotchTopRadius,
            seekSpeed,
            seekTopScreen,
            seekTopWidth,
            seekWidth,
            switchEdgeLightning
        )
        // holeY is copied as saved. For holeX on a 1080 px wide screen with no saved value, 1080 /
        // 2 gives 540.
        holeY = themeModel.holeY
        holeX = themeModel.holeX?:(resources.displayMetrics.widthPixels / 2 )
        // Set before EdgeLightingSwitchListener is attached below, so restoring the saved state
        // does not fire it.
        binding.switchEdgeLightning.isChecked = themePreferences.isEdgeEnabled()

        // Each shape tile gets its own listener class. Four of them also take an integer code,
        // which is passed as given.
        binding.clFullScreen.setOnClickListener(MultiClickListener(this, 6))
        binding.clPunchHoleScreen.setOnClickListener(ActionClickListener(this, 5))
        binding.clNotchScreen.setOnClickListener(ClickDispatcher(this, 9))
        binding.clCircularType.setOnClickListener(ViewClickHandler(this, 8))
        binding.clCapsuleType.setOnClickListener(CapsuleClickListener(this))
        binding.switchEdgeLightning.setOnCheckedChangeListener(EdgeLightingSwitchListener(this))
        // Each SeekBarListener wraps its own bar together with a callback that receives this
        // fragment.
        binding.seekWidth.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekWidth,
                WidthSeekListener(this),
            )
        )

        binding.seekSpeed.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekSpeed,
                SpeedSeekListener(this),
            )
        )

        binding.seekBottomScreen.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekBottomScreen,
                BottomScreenSeekListener(this),
            )
        )
        binding.seekTopScreen.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekTopScreen,
                TopScreenSeekListener(this),
            )
        )
        // Each arrow image gets separate press and release callbacks through
        // ThemeHelper.bindHoldButton.
        ThemeHelper.bindHoldButton(binding.ivDown, onPress = DownPressListener(this),onRelease = DownReleaseListener(this))

        ThemeHelper.bindHoldButton(binding.ivUp, onPress = UpPressListener(this),onRelease = UpReleaseListener(this))

        ThemeHelper.bindHoldButton(binding.ivLeft, onPress = LeftPressListener(this),onRelease = LeftReleaseListener(this))

        ThemeHelper.bindHoldButton(binding.ivRight, onPress = RightPressListener(this),onRelease = RightReleaseListener(this))
        //-----------------------------Notch Seek

        binding.seekTopWidth.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekTopWidth,
                TopWidthSeekListener(this),
            )
        )

        binding.seekBottomWidth.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekBottomWidth,
                BottomWidthSeekListener(this),
            )
        )

        binding.seekNotchHeight.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekNotchHeight,
                NotchHeightSeekListener(this),
            )
        )

        binding.seekNotchTopRadius.setOnSeekBarChangeListener(
            SeekBarListener(binding.seekNotchTopRadius, NotchTopRadiusSeekListener(this))
        )

        binding.seekNotchBottomRadius.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekNotchBottomRadius,
                NotchBottomRadiusSeekListener(this),
            )
        )
        //-----------------------------Joystick
        binding.seekHoleSize.setOnSeekBarChangeListener(
            SeekBarListener(
                binding.seekHoleSize,
                HoleSizeSeekListener(this),
            )
        )
        // The joystick reports movement to a listener that receives this fragment.
        binding.joystick.setOnMoveListener(JoystickMoveListener(this))

        // innerCircle is nullable, so when it is null no touch-up listener is set.
        binding.joystick.innerCircle?.setOnTouchUP(
            JoystickTouchUpListener(
                this,
            )

        )
        // Initialize states from saved theme
        val theme = themeModel
        // These writes happen after the listeners are attached, and SeekBar reports a changed
        // progress to its listener with fromUser false, so restoring a value can reach those
        // callbacks.
        binding.seekSpeed.progress = theme.speed
        binding.seekWidth.progress = theme.size
        binding.seekTopScreen.progress = theme.cornerTop
        binding.seekBottomScreen.progress = theme.cornerBottom
        val holeSize = theme.holeRadiusX
        // Progress is clamped to the max in force at that moment, so the max is raised to 200
        // first and a saved size up to 200 is kept.
        binding.seekHoleSize.max = 200
        // A saved holeRadiusX above 200 is clamped to 200, and a negative one is clamped to 0.
        binding.seekHoleSize.progress = holeSize

        //-----------------------------Notch Seek
        binding.seekNotchHeight.max = 150


        // For example, widthPixels of 1080 gives halfScreenWidth 540, which becomes the top width
        // max.
        val screenWidth = resources.displayMetrics.widthPixels

        val halfScreenWidth = screenWidth / 2

        // A new max reports the bars' progress (still 0) to their listeners, so the saved widths
        // are read first and put back after.
        val savedNotchTop = theme.notchTop
        val savedNotchBottom = theme.notchBottom
        // Top width seek bar
        binding.seekTopWidth.max = halfScreenWidth
        // For a 1080 px screen this max is 540 minus 200, which is 340.
        binding.seekBottomWidth.max = screenWidth / 2 - 200
        theme.notchTop = savedNotchTop
        theme.notchBottom = savedNotchBottom
        // With no saved notchTop, progress defaults to half the width, 540 on a 1080 px screen,
        // which equals the max set above.
        binding.seekTopWidth.progress = theme.notchTop ?: (resources.displayMetrics.widthPixels / 2)
        // The hole position fallback is written back into the theme, so the applyTheme call below
        // saves a non-null holeX.
        theme.holeX = theme.holeX ?: (resources.displayMetrics.widthPixels / 2)


        // Trace: with no saved notchBottom on a 1080 px screen, bottomWidth is 540 minus 200,
        // which is 340, and the progress set is 340 / 2, which is 170. A saved 300 gives progress
        // 150.
        val bottomWidth = theme.notchBottom ?: ((resources.displayMetrics.widthPixels / 2) - 200)
        binding.seekBottomWidth.progress = bottomWidth / 2

        binding.seekNotchHeight.progress = theme.notchHeight

        // Like the other bars, these writes are clamped to each bar's current max.
        binding.seekNotchTopRadius.progress = theme.notchRadiusTop

        binding.seekNotchBottomRadius.progress = theme.notchRadiusBottomProgress

        // select default shape
        if (theme.holeShape == "circle") binding.clPunchHoleScreen.performClick()
        // performClick runs the tile's listener attached above at once. This check runs after the
        // circle check, so when both holeShape is "circle" and notchCheck is set, both clicks run
        // and the notch click comes second.
        if (theme.notchCheck) binding.clNotchScreen.performClick()

        // if full screen
        if (theme.holeShape != "circle" && !theme.notchCheck) binding.clFullScreen.performClick()
        // The full-screen click just above runs only when neither the circle nor the notch case
        // matched. This then saves and broadcasts the theme, including the holeX filled in above
        // and any changes the listeners made to the theme while the controls were restored.
        applyTheme(theme)

        // This is the same view that was inflated above, reached through the binding.
        return binding.root
    }

    companion object {

        const val INITIAL_VALUE = 0

        /**
         * The third target is a plain nullable View, so a caller can pass a view of any type, or
         * null when only two frames are in play.
         */
        fun resetBackgrounds(
            selected: ConstraintLayout,
            unselected: ConstraintLayout,
            otherUnselected: View?,
        ) {
            // The selected frame gets the shape background while the other frames go
            // transparent; a null otherUnselected is skipped.
            selected.setBackgroundResource(R.drawable.bg_screen_shape)
            unselected.setBackgroundResource(android.R.color.transparent)
            otherUnselected?.setBackgroundResource(android.R.color.transparent)
        }

    }
}
