/*
 * Loads the current theme once from ThemePreferences and keeps that same instance while the
 * activity lives; the listeners and hold jobs receive the activity and work through its accessors.
 * The three mode switches are set from the theme before any listener is attached, so the initial
 * state fires none of them. Each arrow button runs a coroutine while it is held and cancels it on
 * release. applyTheme saves a model and sends the update the same way VM.selectTheme does.
 */
package com.example.lightningedge.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.listener.ActionClickListener
import app.listener.ClickDispatcher
import app.listener.MultiCheckedChangeListener
import app.listener.SettingsCheckedChangeListener
import app.listener.StartEndJob
import app.listener.UpDownJob
import com.example.lightningedge.model.ThemeModel
import edgebinding.MainActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.ThemeAction
import theme.ThemePreferences
import theme.ThemeHelper

/**
 * The edge screen: full screen, punch hole (moved with the hold buttons) or notch for the current
 * theme; Apply keeps it and closes.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: MainActivityBinding
    private val themePreferences by lazy { ThemePreferences(this) }
    /**
     * The theme is read lazily on first use in onCreate and never read again, so changes another
     * screen stores meanwhile are not seen here.
     */
    private val theme: ThemeModel by lazy { themePreferences.getCurrentTheme() }
    var holeX = 0
    var holeY = 0
    var selectedPosition = -1
    private var holdJob: Job? = null

    fun getEdgeSettings(): ThemePreferences = themePreferences

    /**
     * The theme this screen edits, one instance while it is open.
     */
    fun themeModel(): ThemeModel = theme

    /**
     * currentTheme, buildTheme and themeModel all return the same lazily loaded instance;
     * buildTheme creates nothing new.
     */
    fun currentTheme(): ThemeModel = theme

    fun buildTheme(): ThemeModel = theme

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    fun applyTheme(model: ThemeModel) {
        themePreferences.saveTheme(model)
        ThemeHelper.sendUpdate(this, model, ThemeAction.UPDATE_THEME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // holeX falls back to half the screen width when the theme has none, for example 540 on a
        // display 1080 pixels wide; holeY has no fallback.
        holeX = theme.holeX ?: (resources.displayMetrics.widthPixels / 2)
        holeY = theme.holeY
        binding.punchHoleSwitch.isChecked = theme.holeShape == "circle"
        binding.notchSwitch.isChecked = theme.notchCheck
        // Full screen is checked only when neither the circle hole nor the notch is on. A theme
        // with holeShape "circle" and notchCheck true checks both of those switches at once.
        binding.fullScreenSwitch.isChecked = theme.holeShape != "circle" && !theme.notchCheck
        binding.punchHoleSwitch.setOnCheckedChangeListener(MultiCheckedChangeListener(this, 0))
        binding.notchSwitch.setOnCheckedChangeListener(SettingsCheckedChangeListener(this, 0))
        // Full screen gets a click listener rather than a checked-change one, so a setChecked call
        // made from code does not reach ActionClickListener.
        binding.fullScreenSwitch.setOnClickListener(ActionClickListener(this, 0))
        binding.btnApply.setOnClickListener(ClickDispatcher(this, 0))
        // Left and right share StartEndJob with true and false; down and up share UpDownJob with
        // true and false.
        hold(binding.btnLeft) { StartEndJob(true, this).run(it) }
        hold(binding.btnRight) { StartEndJob(false, this).run(it) }
        hold(binding.btnUp) { UpDownJob(false, this).run(it) }
        hold(binding.btnDown) { UpDownJob(true, this).run(it) }
    }

    private fun hold(view: View, move: suspend (CoroutineScope) -> Unit) {
        // A press cancels any move still running before it launches a new one, so only one hold
        // job moves at a time. The job runs in lifecycleScope, so it also stops when the activity
        // is destroyed.
        ThemeHelper.bindHoldButton(view, onPress = {
            holdJob?.cancel()
            holdJob = lifecycleScope.launch { move(this) }
        }, onRelease = { holdJob?.cancel() })
    }
}
