package helpers

import androidx.appcompat.app.AppCompatActivity

/**
 * Toolbar helper of an activity; the activities set their toolbars themselves.
 */
class ToolbarHelper(val activity: AppCompatActivity)
