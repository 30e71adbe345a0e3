/*
 * Shows one switch whose initial state comes from ThemePreferences.isEdgeEnabled. The state is set
 * before the listener is attached, so loading it does not fire CheckedChangeHandler. That handler
 * receives the activity, which exposes the same preferences through preferences().
 */
package com.example.lightningedge.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.listener.CheckedChangeHandler
import evbetra.app.speakerlouder90.R
import theme.ThemePreferences

/**
 * A screen with the edge-lighting switch alone.
 */
class ThemeActivity : AppCompatActivity() {
    private val themePreferences by lazy { ThemePreferences(this) }

    fun preferences(): ThemePreferences = themePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edge_theme)
        val switch = findViewById<SwitchCompat>(R.id.switchEdgeLightning)
        switch.isChecked = themePreferences.isEdgeEnabled()
        switch.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
    }
}
