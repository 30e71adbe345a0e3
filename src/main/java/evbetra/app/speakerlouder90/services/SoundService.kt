/*
 * Runs a foreground service that applies the saved loudness boost and equalizer band levels to the
 * global audio output, and draws a draggable floating ball with an expandable boost panel over
 * other apps. onCreate must come first: it starts the foreground notification, creates the
 * LoudnessEnhancer and equalizer, applies stored levels through updateBoost and updateEq, then
 * builds the overlay in setUpView. The notification's switch sends "On" or "Off" back to
 * onStartCommand, which writes the "boost_mute" preference and rebuilds the notification. With
 * usage access, a job on the IO dispatcher runs watchForegroundApp, and the ball is shown only
 * over packages in the cached selected list; dropping the ball on the exclusion target removes the
 * current package from that list. onDestroy releases every effect, cancels both jobs and removes
 * any attached overlay view.
 */
package evbetra.app.speakerlouder90.services

import binding.ExcludeBinding
import binding.ExpandBinding
import binding.QuickBallBinding
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.Point
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.Bundle
import android.os.CombinedVibration
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.appcompat.app.t_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zipoapps.premiumhelper.util.n_2
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.reloudly.custom.BoostSeekBarNew
import evbetra.app.reloudly.custom.CircularSeekBarNew
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import audio.BoostController
import audio.EqualizerController
import audio.SystemVolume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.ClickDispatcher
import analytics.Analytics
import utils.AppSettings
import utils.PreferenceManager

class SoundService : Service() {

    /**
     * One preference store, passed to both controllers below and observed by prefsListener from
     * onCreate until onDestroy.
     */
    private val settingsStore by lazy { PreferenceManager(this) }

    private val overlayHelper by lazy { AppSettings() }

    /**
     * In this class it is read only by volumeTracker, for the music stream's maximum and current
     * volume.
     */
    private val audioHelper by lazy { SystemVolume(this, AppSettings()) }

    private val boostController by lazy { BoostController(settingsStore) }

    private val equalizerController by lazy { EqualizerController(settingsStore) }

    /**
     * Built eagerly when the service object is constructed, unlike the lazy fields around it; it
     * has no effect until onCreate registers it.
     */
    private val prefsListener = PrefsListener(this)

    /**
     * Adds, updates and removes all three overlay views: the ball, the expanded panel and the
     * exclusion target.
     */
    private val windowManager by lazy { getSystemService(WindowManager::class.java) }

    companion object {

        /**
         * Request code for the PendingIntent that opens NewHomeActivity from the notification
         * body.
         */
        const val DUMMY_ID = 0

        @SuppressLint("RemoteViewLayout")
        fun createNotification(context: ApplicationGlobal, msg: String): Notification {
            val mNotificationTemplate = RemoteViews(context.packageName, R.layout.customnotification)
            val notifyIntent = Intent(context, NewHomeActivity::class.java)
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context, DUMMY_ID, notifyIntent, PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context, DUMMY_ID, notifyIntent, PendingIntent.FLAG_IMMUTABLE
                )
            }
            val mBuilder: NotificationCompat.Builder
            // From Android O a channel is required, so one is created or reused for the msg value
            // before the builder is made with that id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mNotificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    t_2.b()
                    // The channel id is the notification state ("play" / "pause")
                    val notificationChannel = NotificationChannel(msg, msg, NotificationManager.IMPORTANCE_LOW)
                    // The channel is made silent, without vibration or badge, so the frequent
                    // rebuilds from updateBoost never alert the user.
                    notificationChannel.setSound(null, null)
                    notificationChannel.enableVibration(false)
                    notificationChannel.setShowBadge(false)
                    mNotificationManager.createNotificationChannel(notificationChannel)
                }
                mBuilder = NotificationCompat.Builder(context, msg)
                mBuilder.setContentTitle(context.getString(R.string.app_name))
                mBuilder.setOnlyAlertOnce(true)
                mBuilder.setSmallIcon(R.drawable.app_icon)
                mBuilder.setContentIntent(pendingIntent)
                mBuilder.setCustomContentView(mNotificationTemplate)
                mBuilder.setCustomBigContentView(mNotificationTemplate)
            } else {
                // Below Android O the builder takes no channel id and the custom view is set with
                // the older setContent call.
                @Suppress("DEPRECATION")
                mBuilder = NotificationCompat.Builder(context)
                mBuilder.setContentTitle(context.getString(R.string.app_name))
                mBuilder.setSmallIcon(R.drawable.app_icon)
                mBuilder.setOnlyAlertOnce(true)
                mBuilder.setContentIntent(pendingIntent)
                @Suppress("DEPRECATION")
                mBuilder.setContent(mNotificationTemplate)
            }
            val mNotification = mBuilder.build()
            // The left icon is always the app icon; only the right switch icon, the text and the
            // switch action depend on msg.
            mNotificationTemplate.setImageViewResource(R.id.imagenotileft, R.drawable.app_icon)
            if (msg == "play") {
                mNotificationTemplate.setImageViewResource(
                    R.id.imagenotiright, R.drawable.ic_on_switch
                )
            } else {
                mNotificationTemplate.setImageViewResource(
                    R.id.imagenotiright, R.drawable.ic_off_switch
                )
            }
            mNotificationTemplate.setTextViewText(R.id.title, "Loudly")
            val content = if (msg == "play") {
                "Audio booster is on"
            } else {
                "Audio booster is off"
            }
            mNotificationTemplate.setTextViewText(R.id.text, content)
            // The switch targets this same service with the opposite action of the current state,
            // which onStartCommand then handles.
            val buttonIntent = Intent(context, SoundService::class.java)
            if (msg == "play") {
                buttonIntent.action = "Off"
            } else {
                buttonIntent.action = "On"
            }
            // Both actions use request code 0, but PendingIntent matching compares the intent
            // action, so "On" and "Off" give separate PendingIntents.
            val pendingSwitchIntent = PendingIntent.getService(
                context, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE
            )
            mNotificationTemplate.setOnClickPendingIntent(R.id.imagenotiright, pendingSwitchIntent)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 2 matches the id every startForeground call in this class uses.
            mNotificationManager.notify(2, mNotification)
            return mNotification
        }

        /**
         * Every log line of this service goes through here to Analytics.log.
         */
        fun logMessage(service: SoundService, msg: String) {
            Analytics.log(msg)
        }

        /**
         * Moves the ball, checking each axis on its own: a coordinate is applied only when it lies
         * in 0..(screen size minus the ball's measured size), otherwise that axis keeps its old
         * value while the other may still move. Example: screen width 1080, ball 135 px wide, x =
         * 1000 is past 945, so x stays put. The window is updated in every case, so quickBallView
         * must already be attached.
         */
        fun updatePosition(
            service: SoundService,
            xPosition: Int,
            yPosition: Int
        ) {
            logMessage(
                service,
                "updatePosition : xPosition = $xPosition : yPosition = $yPosition : ignoreEdges = false"
            )
            if (xPosition >= 0 && xPosition <= service.screenWidth - service.quickBallView.measuredWidth) {
                service.quickBallLayoutParams.x = xPosition
            }
            if (yPosition >= 0 && yPosition <= service.screenHeight - service.quickBallView.measuredHeight) {
                service.quickBallLayoutParams.y = yPosition
            }
            service.windowManager.updateViewLayout(
                service.quickBallView,
                service.quickBallLayoutParams
            )
        }
    }

    /**
     * The pending fade-out for the ball; only the latest one is kept, since resetQuickBallTimer
     * cancels the previous job first.
     */
    private var quickBallTimerJob: Job? = null

    /**
     * The service is used only as a started service; binding yields no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        logMessage(this, "onBind")
        return null
    }

    /**
     * The order matters: the foreground notification goes up first, the effects are created before
     * their levels are applied, and the overlay is built last.
     */
    override fun onCreate() {
        super.onCreate()
        logMessage(this, "onCreate")
        // From API 34 a foreground service type must be passed; media playback is used. The
        // service always starts in the "pause" state, and updateBoost below replaces it from the
        // stored mute flag.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(
                2,
                createNotification(ApplicationGlobal.instance, "pause"),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(2, createNotification(ApplicationGlobal.instance, "pause"))
        }

        // The current package starts as this app's own, so an early drop on the exclusion target
        // acts on this app until another value is written.
        currentPackageName = packageName

        settingsStore.preferences.registerOnSharedPreferenceChangeListener(prefsListener)

        boostController.logMessage("initLoudEnhancer")
        try {
            // Session 0 attaches the enhancer to the global output mix. It is kept in a companion
            // field that onDestroy clears; if creation throws, the error is logged, the field is
            // left as it was, and later gain calls are skipped through the safe call.
            val loudnessEnhancer = LoudnessEnhancer(0)
            BoostController.loudnessEnhancer = loudnessEnhancer
            if (!loudnessEnhancer.enabled) {
                BoostController.loudnessEnhancer?.setEnabled(true)
            }
        } catch (exception: Exception) {
            boostController.logMessage("initLoudEnhancer : ${exception.message}")
            Bundle().putString("message", exception.message)
            Analytics.log("boost_error_init")
        }

        // Creates the equalizer before updateEq sets its bands; updateBoost also inflates the
        // expanded panel, since it writes the seek bar's progress.
        equalizerController.initEqualizer()
        updateBoost()
        updateEq()

        setUpView()
    }

    override fun onDestroy() {
        logMessage(this, "onDestroy")
        // Cleared first, so the flag is already false while the rest of the teardown runs.
        SoundServiceState.isRunning = false

        settingsStore.preferences.unregisterOnSharedPreferenceChangeListener(prefsListener)

        boostController.logMessage("stop")
        // Each effect group sits in one try: if a call throws, the remaining calls in that group
        // are skipped, and only the log and analytics event record it.
        try {
            BoostController.loudnessEnhancer?.setEnabled(false)
            BoostController.loudnessEnhancer?.release()
            BoostController.loudnessEnhancer = null
        } catch (exception: Exception) {
            boostController.logMessage("stop : ${exception.message}")
            Bundle().putString("message", exception.message)
            Analytics.log("boost_error_stop")
        }

        equalizerController.logMessage("stop")
        try {
            EqualizerController.bassBoost?.setEnabled(false)
            EqualizerController.bassBoost?.release()
            EqualizerController.bassBoost = null
            EqualizerController.virtualizer?.setEnabled(false)
            EqualizerController.virtualizer?.release()
            EqualizerController.virtualizer = null
            EqualizerController.equalizer?.setEnabled(false)
            EqualizerController.equalizer?.release()
            EqualizerController.equalizer = null
        } catch (exception: Exception) {
            equalizerController.logMessage("stop : ${exception.message}")
            Bundle().putString("message", exception.message)
            Analytics.log("equalizer_error_stop")
        }

        // Both coroutine jobs are cancelled so neither the foreground watcher nor the fade timer
        // touches views after they are removed.
        foregroundAppJob?.cancel()
        foregroundAppJob = null

        quickBallTimerJob?.cancel()
        quickBallTimerJob = null

        // Reading these view properties inflates their layouts if setUpView never ran; the attach
        // checks make removal a no-op in that case.
        if (expandView.isAttachedToWindow) {
            windowManager.removeView(expandView)
        }
        if (quickBallView.isAttachedToWindow) {
            windowManager.removeView(quickBallView)
        }
        if (excludeView.isAttachedToWindow) {
            windowManager.removeView(excludeView)
        }
        super.onDestroy()
    }

    /**
     * Marks the service as running on every start command. A missing intent, a missing action or
     * any other action only refreshes that flag.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logMessage(this, "onStartCommand : flags = $flags : startId = $startId")
        SoundServiceState.isRunning = true
        intent?.action?.let {
            when (it) {
                "On" -> {
                    // "On" clears the mute flag and shows the "play" notification; "Off" sets it
                    // and shows "pause".
                    boostController.settings.putBoolean("boost_mute", false)
                    startForeground(2, createNotification(ApplicationGlobal.instance, "play"))
                }
                "Off" -> {
                    boostController.settings.putBoolean("boost_mute", true)
                    startForeground(2, createNotification(ApplicationGlobal.instance, "pause"))
                }
            }
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until it
        // is started again.
        return START_NOT_STICKY
    }

    /**
     * Restarts the 3 s countdown after which the ball is shrunk and faded; any drag, seek-bar
     * change or setup call pushes it back. The view change is made on the main thread because the
     * delay runs on the default dispatcher.
     */
    internal fun resetQuickBallTimer() {
        logMessage(this, "resetQuickBallTimer")
        quickBallTimerJob?.cancel()
        quickBallTimerJob = CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default) {
            logMessage(this@SoundService, "resetQuickBallTimer : fadeOutJob")
            delay(3_000)
            withContext(Dispatchers.Main) {
                showHideQuickBall(true)
            }
        }
    }

    /**
     * Does nothing without the overlay permission. The attach checks make the adds idempotent, so
     * the ball and the hidden exclusion target are each added at most once.
     */
    private fun setUpView() {
        logMessage(this, "setUpView")
        if (Settings.canDrawOverlays(this)) {
            if (!quickBallView.isAttachedToWindow) {
                windowManager.addView(quickBallView, quickBallLayoutParams)
            }
            if (!excludeView.isAttachedToWindow) {
                windowManager.addView(excludeView, excludeLayoutParams)
            }
            excludeView.visibility = View.GONE
            logMessage(this, "watchForegroundApp")
            // With usage access, the ball starts hidden and only appears once
            // updateQuickBallVisibility finds a selected package. Any earlier front-app job is
            // cancelled so only one runs.
            if (overlayHelper.hasUsageAccess(this)) {
                quickBallView.visibility = View.GONE
                foregroundAppJob?.cancel()
                foregroundAppJob = null
                foregroundAppJob = CoroutineScope(Dispatchers.IO).launch {
                    watchForegroundApp(this@SoundService)
                }
                updateSelectedApps()
            }

            // The drag listener attaches itself to the quick ball
            DragTouchListener(
                quickBallView.context, quickBallView,
                { Point(quickBallLayoutParams.x, quickBallLayoutParams.y) },
                { xPosition: Int, yPosition: Int ->
                    showHideQuickBall(false)
                    // Any move shows the ball at full size, restarts the fade timer, closes the
                    // panel and, with usage access, shows the exclusion target.
                    resetQuickBallTimer()
                    if (expandView.isAttachedToWindow) {
                        windowManager.removeView(expandView)
                    }
                    if (overlayHelper.hasUsageAccess(this)) {
                        excludeView.visibility = View.VISIBLE
                    }
                    updatePosition(this, xPosition, yPosition)
                },
                {
                    // On release the exclusion target is hidden again before its bounds are
                    // checked.
                    excludeView.visibility = View.GONE

                    val xPos = quickBallLayoutParams.x
                    val yPos = quickBallLayoutParams.y
                    logMessage(
                        this,
                        "isExcludeOverlap : xPosition = $xPos : yPosition = $yPos"
                    )
                    if (overlayHelper.hasUsageAccess(this)) {
                        // Hit test of the ball's centre against the target's rectangle, edges
                        // included. Example: screen 1080x2340 puts the target at x 459..620, y
                        // 2051..2212; a 135 px ball at (500, 2080) has its centre at (567, 2147),
                        // inside, so the package is removed.
                        val ballCenterX = xPos + quickBallView.measuredWidth / 2
                        val ballCenterY = yPos + quickBallView.measuredHeight / 2
                        val excludeLeft = excludeLayoutParams.x
                        val excludeRight = excludeLayoutParams.x + excludeView.measuredWidth
                        val excludeTop = excludeLayoutParams.y
                        val excludeBottom = excludeLayoutParams.y + excludeView.measuredHeight
                        val isExcluded = ballCenterX <= excludeRight && excludeLeft <= ballCenterX && ballCenterY <= excludeBottom && excludeTop <= ballCenterY
                        if (isExcluded) {
                            logMessage(this, "isExcludeOverlap : excluded")
                            logMessage(this, "vibrate")
                            // A 50 ms buzz confirms the exclusion; the API level picks
                            // VibratorManager, a VibrationEffect or the older millisecond call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                val vibratorManager = getSystemService(VibratorManager::class.java)
                                val combinedVibration = CombinedVibration.createParallel(
                                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                                )
                                vibratorManager.vibrate(combinedVibration)
                            } else {
                                val vibrator = getSystemService(Vibrator::class.java)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    vibrator.vibrate(50)
                                }
                            }
                            logMessage(this, "addExcludeList")
                            // The list is re-read from preferences first; selectedAppsArray is the
                            // same list object as selectedApps, so the removal also updates the
                            // cache before it is saved and the visibility is recomputed, which
                            // hides the ball over the current package.
                            updateSelectedApps()
                            val selectedAppsArray = selectedApps
                            if (selectedAppsArray.contains(currentPackageName)) {
                                selectedAppsArray.remove(currentPackageName)
                            }
                            settingsStore.putStringList(
                                "selected_packages",
                                selectedAppsArray
                            )
                            updateQuickBallVisibility(currentPackageName)
                        }
                    }
                    // Snap the ball to the nearest horizontal edge
                    val snappedX =
                        if (xPos + quickBallView.measuredWidth / 2 > screenWidth / 2) {
                            screenWidth - quickBallView.measuredWidth
                        } else {
                            0
                        }
                    updatePosition(this, snappedX, yPos)
                })

            // One dispatcher handles clicks on the ball, the panel's full-screen root, its card
            // and the open text.
            quickBallView.setOnClickListener(clickListener)
            // Starts the first countdown, so the ball fades 3 s after setup if untouched.
            resetQuickBallTimer()
            expandView.setOnClickListener(clickListener)
            expandBinding.cvExpanded.setOnClickListener(clickListener)
            expandBinding.tvOpen.setOnClickListener(clickListener)
            expandBinding.seekBarBoost.setOnProgressChangeListener(boostSeekBarListener)
        }
    }

    /**
     * Hiding never removes the ball: it closes the panel and shrinks the ball to 80% at 70%
     * opacity; showing restores full size and opacity.
     */
    internal fun showHideQuickBall(hide: Boolean) {
        logMessage(this, "showHideQuickBall : hide = $hide")
        if (hide) {
            if (expandView.isAttachedToWindow) {
                windowManager.removeView(expandView)
            }
            quickBallView.scaleX = 0.8f
            quickBallView.scaleY = 0.8f
            quickBallView.alpha = 0.7f
        } else {
            quickBallView.scaleX = 1f
            quickBallView.scaleY = 1f
            quickBallView.alpha = 1f
        }
    }

    /**
     * Pushes the stored boost level to the seek bar and the enhancer, then rebuilds the
     * notification from the mute flag. The mute flag only picks the notification state here; the
     * gain is applied either way.
     */
    internal fun updateBoost() {
        logMessage(this, "updateBoost")
        expandBinding.seekBarBoost.progress = boostController.boostLevel()
        boostController.logMessage("setTarget")
        val result = try {
            // LoudnessEnhancer takes its gain in millibels, so a level of 30 becomes 3000 mB, i.e.
            // 30 dB. If the enhancer is null, the safe call skips it and the step still counts as
            // a success.
            val gain = boostController.boostLevel() * 100
            BoostController.loudnessEnhancer?.setTargetGain(gain)
            Analytics.log("boost_success")
            true
        } catch (exception: Exception) {
            boostController.logMessage("setTarget : ${exception.message}")
            Bundle().putString("message", exception.message)
            Analytics.log("boost_error_target")
            false
        }
        if (boostController.settings.getBoolean("boost_mute", false)) {
            startForeground(2, createNotification(ApplicationGlobal.instance, "pause"))
        } else {
            startForeground(2, createNotification(ApplicationGlobal.instance, "play"))
        }
        // Only a failed gain call stops the service: stopForeground(false) keeps the notification
        // shown and stopSelf then ends the service.
        if (!result) {
            logMessage(this, "stopService")
            @Suppress("DEPRECATION")
            stopForeground(false)
            stopSelf()
        }
    }

    /**
     * Sets five bands, 0 to 4. Stored levels run from 0 to eqMaxBand and are shifted down by half
     * of it so the middle maps to 0 mB. Example: eqMaxBand 3000 and a stored 2000 give 500 mB.
     * Each band has its own try, so one failure does not stop the others.
     */
    internal fun updateEq() {
        logMessage(this, "updateEq")
        for (position in 0 until 5) {
            equalizerController.logMessage("setBand : position = $position")
            try {
                EqualizerController.equalizer?.setBandLevel(
                    position.toShort(),
                    (equalizerController.bandLevel(position) - equalizerController.eqMaxBand / 2).toShort()
                )
            } catch (exception: Exception) {
                equalizerController.logMessage("setBand : ${exception.message}")
                Bundle().putString("message", exception.message)
                Analytics.log("equalizer_error_target")
            }
        }
    }

    /**
     * Toggles the panel: if it is attached it is closed; otherwise it is opened beside the ball.
     */
    internal fun updateExpandedVisibility() {
        logMessage(this, "updateExpandedVisibility")
        if (expandView.isAttachedToWindow) {
            WindowLayoutHelper.detach(expandView, windowManager)
        } else {
            // Both windows are removed and the panel is added before the ball, so the ball's
            // window lies above the full-screen panel and stays touchable.
            WindowLayoutHelper.detach(quickBallView, windowManager)
            WindowLayoutHelper.detach(expandView, windowManager)
            WindowLayoutHelper.attach(windowManager, expandView, expandLayoutParams)
            WindowLayoutHelper.attach(windowManager, quickBallView, quickBallLayoutParams)
            // Place the panel beside the ball, flipping to the other side near the screen edges
            (expandBinding.cvExpanded.layoutParams as ConstraintLayout.LayoutParams).run {
                val leftMargin: Int
                val rightMargin: Int
                val horizontalBiasValue: Float
                // Example: screen 1080, ball at x 945 and 135 wide, card 600 wide: 945 + 135 + 600
                // > 1080, so the right margin is 135 and bias 1 ends the card at the ball's left
                // edge; with the ball at x 0 the card starts 135 px from the left. The vertical
                // choice works the same way with heights.
                if (quickBallLayoutParams.x + quickBallView.measuredWidth + expandBinding.cvExpanded.measuredWidth > screenWidth) {
                    rightMargin = screenWidth - quickBallLayoutParams.x
                    leftMargin = 0
                    horizontalBiasValue = 1f
                } else {
                    leftMargin = quickBallLayoutParams.x + quickBallView.measuredWidth
                    rightMargin = 0
                    horizontalBiasValue = 0f
                }
                val topMargin: Int
                val bottomMargin: Int
                val verticalBiasValue: Float
                if (quickBallLayoutParams.y + quickBallView.measuredHeight + expandBinding.cvExpanded.measuredHeight > screenHeight) {
                    topMargin = 0
                    bottomMargin = screenHeight - quickBallLayoutParams.y
                    verticalBiasValue = 1f
                } else {
                    topMargin = quickBallLayoutParams.y + quickBallView.measuredHeight
                    bottomMargin = 0
                    verticalBiasValue = 0f
                }
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin
                )
                this.horizontalBias = horizontalBiasValue
                this.verticalBias = verticalBiasValue
                expandBinding.cvExpanded.layoutParams = this
            }
            // Asks for a new layout so the changed margins and biases take effect.
            expandBinding.cvExpanded.requestLayout()
        }
    }

    /**
     * The ball shows only when the "floating_widget_state" preference (true by default) is on and
     * the package is in the cached list; this reads the cache and does not reload it.
     */
    internal fun updateQuickBallVisibility(topPackageName: String) {
        val isEnabled = settingsStore.preferences.getBoolean(
            "floating_widget_state",
            true
        )
        val isInList = selectedApps.contains(
            topPackageName
        )
        logMessage(
            this,
            "updateQuickBallVisibility : topPackageName = $topPackageName : selectedAppsList = $selectedApps Status: $isEnabled, isInList: $isInList"
        )
        quickBallView.visibility =
            if (isEnabled && isInList) View.VISIBLE else View.GONE
    }

    /**
     * The list is cleared and refilled in place rather than replaced, so code holding a reference
     * to selectedApps sees the new contents.
     */
    internal fun updateSelectedApps() {
        logMessage(this, "updateSelectedApps")
        selectedApps.clear()
        selectedApps.addAll(
            settingsStore.getStringList(
                "selected_packages"
            )
        )
        // This app's own package is always in the list, once, so the ball stays visible over the
        // app itself and a save does not store it again.
        if (!selectedApps.contains("evbetra.app.speakerlouder90")) selectedApps.add("evbetra.app.speakerlouder90")
    }

    // Binds the expanded panel, reporting the first required child view that is missing
    internal val expandBinding: ExpandBinding by lazy {
        // Inflated without a parent because the root becomes its own overlay window through the
        // WindowManager.
        val rootView = LayoutInflater.from(this).inflate(R.layout.layout_floating_expanded, null, false)
        // missingId is moved forward before each lookup, so when a view is absent the exception
        // names that view.
        var missingId = R.id.cv_expanded
        val cvExpanded: CardView? = n_2.y(R.id.cv_expanded, rootView)
        if (cvExpanded != null) {
            missingId = R.id.seek_bar_boost
            val seekBarBoost: BoostSeekBarNew? = n_2.y(R.id.seek_bar_boost, rootView)
            if (seekBarBoost != null) {
                missingId = R.id.tv_boost
                val tvBoost: MaterialTextView? = n_2.y(R.id.tv_boost, rootView)
                if (tvBoost != null) {
                    missingId = R.id.tv_open
                    val tvOpen: MaterialTextView? = n_2.y(R.id.tv_open, rootView)
                    if (tvOpen != null) {
                        missingId = R.id.txt_max
                        val txtMax: MaterialTextView? = n_2.y(R.id.txt_max, rootView)
                        if (txtMax != null) {
                            missingId = R.id.txt_min
                            val txtMin: MaterialTextView? = n_2.y(R.id.txt_min, rootView)
                            if (txtMin != null) {
                                missingId = R.id.view_max
                                val viewMax: View? = n_2.y(R.id.view_max, rootView)
                                if (viewMax != null) {
                                    missingId = R.id.view_max_const
                                    val viewMaxConst: ConstraintLayout? = n_2.y(R.id.view_max_const, rootView)
                                    if (viewMaxConst != null) {
                                        missingId = R.id.view_min
                                        val viewMin: View? = n_2.y(R.id.view_min, rootView)
                                        if (viewMin != null) {
                                            missingId = R.id.view_min_const
                                            val viewMinConst: ConstraintLayout? = n_2.y(R.id.view_min_const, rootView)
                                            if (viewMinConst != null) {
                                                return@lazy ExpandBinding(
                                                    rootView as ConstraintLayout,
                                                    cvExpanded,
                                                    seekBarBoost,
                                                    tvOpen,
                                                    txtMax,
                                                    txtMin,
                                                    viewMax,
                                                    viewMin
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name for the exception text.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Reading this inflates the panel through expandBinding on first use.
     */
    internal val expandView get() = expandBinding.rootView

    /**
     * Taken once from the system display metrics on first use and never refreshed, so later
     * rotations do not change these values.
     */
    private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }

    private val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }

    /**
     * Full-screen panel window: an application overlay from Android O and a phone window before
     * it; FLAG_NOT_FOCUSABLE keeps key input with the app underneath.
     */
    private val expandLayoutParams by lazy {
        logMessage(this, "getLayoutParamsExpand")
        WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            0,
            0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /**
     * Throws with the resource name if btn_quick_ball is missing from the layout; the root must be
     * a FrameLayout.
     */
    private val quickBallBinding by lazy {
        val rootView = LayoutInflater.from(this).inflate(R.layout.layout_floating_ball, null, false)
        val btnQuickBall: ImageView? = n_2.y(R.id.btn_quick_ball, rootView)
        if (btnQuickBall == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.btn_quick_ball
                    )
                )
            )
        }
        val layout = rootView as FrameLayout
        QuickBallBinding(layout, layout)
    }

    internal val quickBallView get() = quickBallBinding.rootView

    /**
     * Starts the ball 45 dp from the right edge, halfway down. Example: density 3 gives 135 px, so
     * on a 1080x2340 screen the ball starts at (945, 1170).
     */
    private val quickBallLayoutParams by lazy {
        logMessage(this, "getLayoutParamsBall")
        val ballPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f,
            resources.displayMetrics
        ).toInt()
        Analytics.log("dpToPixel : dp = 45 : pixel = $ballPixels")
        WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            screenWidth - ballPixels,
            screenHeight / 2,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /**
     * The exclusion layout's root must itself be a ShapeableImageView, or the cast throws.
     */
    private val excludeBinding by lazy {
        val rootView = LayoutInflater.from(this).inflate(R.layout.layout_floating_exclude, null, false)
            ?: throw NullPointerException("rootView")
        ExcludeBinding(rootView as ShapeableImageView)
    }

    private val excludeView get() = excludeBinding.rootView

    /**
     * A square target one 6.7th of the screen width, centred horizontally and 1.8 sizes above the
     * bottom. Example: width 1080 and height 2340 give a 161 px square at x 459, y 2340 - 289 =
     * 2051.
     */
    private val excludeLayoutParams by lazy {
        logMessage(this, "getLayoutParamsExclude")
        val exclusionAreaSize = (screenWidth / 6.7f).toInt()
        val exclusionAreaPadding = (exclusionAreaSize * 1.8f).toInt()
        WindowManager.LayoutParams(
            exclusionAreaSize,
            exclusionAreaSize,
            (screenWidth - exclusionAreaSize) / 2,
            screenHeight - exclusionAreaPadding,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /**
     * Created with the service object itself, like prefsListener.
     */
    private val clickListener = ClickDispatcher(this, 17)

    /**
     * Only user changes restart the fade timer, clear the mute flag, save the level and re-apply
     * it; every change, including progress set from code, recolours the min and max markers.
     */
    private val boostSeekBarListener = object : CircularSeekBarNew.OnProgressChangeListener {
        override fun onStopTrackingTouch() {
            logMessage(service = this@SoundService, "boostSeekBarListener : onStopTrackingTouch")
        }

        override fun onStartTrackingTouch() {
            logMessage(service = this@SoundService, "boostSeekBarListener : onStartTrackingTouch")
        }

        override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
            logMessage(
                service = this@SoundService,
                "boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser"
            )
            if (fromUser) {
                resetQuickBallTimer()
                boostController.settings.putBoolean("boost_mute", false)
                boostController.saveBoostLevel(progress)
                updateBoost()
            }
            // Min markers are grey only at 0 and max markers are blue only at 100; at 50 the min
            // side is blue and the max side grey.
            expandBinding.viewMin.setBackgroundColor(
                resources.getColor(
                    if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                    ApplicationGlobal.instance.theme
                )
            )
            expandBinding.txtMin.setTextColor(
                resources.getColor(
                    if (progress == 0) R.color.grey_6 else R.color.sky_blue,
                    ApplicationGlobal.instance.theme
                )
            )

            expandBinding.viewMax.setBackgroundColor(
                resources.getColor(
                    if (progress == 100) R.color.sky_blue else R.color.grey_6,
                    ApplicationGlobal.instance.theme
                )
            )
            expandBinding.txtMax.setTextColor(
                resources.getColor(
                    if (progress == 100) R.color.sky_blue else R.color.grey_6,
                    ApplicationGlobal.instance.theme
                )
            )
        }
    }

    /**
     * Created on first use with media-button and transport-control flags and a playing state at
     * position 0 with speed 0.
     */
    private val mediaSession by lazy {
        MediaSessionCompat(this, "SoundServiceTag", null, null).apply {
            @Suppress("DEPRECATION")
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 0f)
                    .build()
            )
        }
    }

    /**
     * Built on first use from the music stream's maximum volume and its volume at that moment.
     */
    private val volumeTracker by lazy {
        VolumeTracker(
            this,
            audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            audioHelper.currentVolume()
        )
    }

    /**
     * The job running watchForegroundApp; setUpView cancels and replaces it, and onDestroy cancels
     * it.
     */
    private var foregroundAppJob: Job? = null

    internal val usageStatsManager by lazy {
        getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    /**
     * Internal, so other code in the module can write it; the drop handler removes this package
     * from the selected list.
     */
    internal var currentPackageName = ""
    /**
     * Cached selected packages, refreshed by updateSelectedApps and read by
     * updateQuickBallVisibility.
     */
    private val selectedApps = ArrayList<String>()

    // Briefly attaches, detaches and then re-lays out the expanded panel; launched from the click listener
    internal suspend fun clickListenerCoroutine(service: SoundService) {
        // Each 20 ms step changes views only on the main thread. After the second step the panel
        // is detached, so the final updateExpandedVisibility takes its opening branch and places
        // the panel beside the ball.
        delay(20)
        withContext(Dispatchers.Main) {
            // A failed add is only printed, and the steps after it still run.
            try {
                if (!service.expandView.isAttachedToWindow) {
                    service.windowManager.addView(
                        service.expandView,
                        service.expandLayoutParams
                    )
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        delay(20)
        withContext(Dispatchers.Main) {
            if (service.expandView.isAttachedToWindow) {
                service.windowManager.removeView(service.expandView)
            }
        }
        delay(20)
        withContext(Dispatchers.Main) {
            service.updateExpandedVisibility()
        }
    }


}
