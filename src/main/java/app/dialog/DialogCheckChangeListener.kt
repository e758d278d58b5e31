package app.dialog

import android.widget.CompoundButton
import app.bravivia.ClockStyleSelectionFragment
import app.updater.WidgetHelper
import settings.ClockSettings

/** Check changes of the style list's dialogs; action 1 saves the older-style warning's "don't show again". */
class DialogCheckChangeListener(
    private val action: Int,
    private val fragment: ClockStyleSelectionFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (action == 1) {
            WidgetHelper.saveBooleanPref(ClockSettings.editor, "pref_android_version_warning_dialog", isChecked)
        }
    }
}
