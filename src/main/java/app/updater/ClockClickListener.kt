/*
 * Handles clicks in the customization activity by action code. Action 0 sets LOCK_CODE and pins
 * the selected widget. Action 1 opens a dialog with three radio options for what a widget click
 * does, pre-checks the stored choice and routes changes to OnClickMethodRadioListener. Any other code
 * is used by the reset dialog's confirm button: it applies the style, sends a widget update and
 * dismisses that dialog.
 */
package app.updater

import android.app.Dialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import settings.ClockSettings

class ClockClickListener(@JvmField val activity: ClockCustomizationActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    LOCK_CODE = Math.random().toInt()
                    pinSelectedWidget()

                }
                1 -> {

                    // Add a dialog to select what a click on the widget does.
                    onClickMethodDialog = Dialog(hostActivity!!)
                    // This dialog is stored in the activity's onClickMethodDialog field and its views in
                    // activity fields, not locals.
                    onClickMethodDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    onClickMethodDialog!!.setCancelable(true)
                    onClickMethodDialog!!.setCanceledOnTouchOutside(true)
                    onClickMethodDialog!!.setContentView(R.layout.dialog_select_on_click_widget_method)

                    optionRadioGroup = onClickMethodDialog!!.findViewById<View>(R.id.radioGroup) as RadioGroup
                    radioNone = onClickMethodDialog!!.findViewById<View>(R.id.radioButton_none) as RadioButton
                    radioCustomization = onClickMethodDialog!!.findViewById<View>(R.id.radioButton_customization) as RadioButton
                    radioAlarmApp = onClickMethodDialog!!.findViewById<View>(R.id.radioButton_alarm_app) as RadioButton

                    // The bare settings!! acts only as a null check: it throws
                    // NullPointerException when settings is null and otherwise has no effect.
                    settings!!
                    // Method 1 checks the none option, 2 checks customization and 3 checks alarm
                    // app; any other value leaves the buttons as the layout set them.
                    if (ClockSettings.getOnClickMethod() == 1) {
                        radioNone!!.isChecked = true
                        radioCustomization!!.isChecked = false
                        radioAlarmApp!!.isChecked = false
                    } else {
                        settings!!
                        if (ClockSettings.getOnClickMethod() == 2) {
                            radioNone!!.isChecked = false
                            radioCustomization!!.isChecked = true
                            radioAlarmApp!!.isChecked = false
                        } else {
                            settings!!
                            if (ClockSettings.getOnClickMethod() == 3) {
                                radioNone!!.isChecked = false
                                radioCustomization!!.isChecked = false
                                radioAlarmApp!!.isChecked = true
                            }
                        }
                    }
                    // The listener is attached only after the initial checks, so those
                    // programmatic changes never reach it.
                    optionRadioGroup!!.setOnCheckedChangeListener(OnClickMethodRadioListener(activity))
                    onClickMethodDialog!!.show()
                }
                else -> {
                    // This branch needs ActivityClickListener to have created resetAppAllDialog
                    // first; otherwise the dismiss throws.
                    applyStyle()
                    sendWidgetUpdate()
                    resetAppAllDialog!!.dismiss()
                }
            }
        }
    }
}
