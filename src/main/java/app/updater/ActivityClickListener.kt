/*
 * Handles clicks in the customization activity by action code. Action 0 returns RESULT_OK with an
 * empty Intent and finishes. Any other code opens a cancelable reset-all confirmation dialog. Its
 * confirm button gets a ClockClickListener with action 2, which applies the style, updates the
 * widget and dismisses this dialog.
 */
package app.updater

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R

class ActivityClickListener(@JvmField val activity: ClockCustomizationActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
                else -> {
                    // Add a confirmation dialog to confirm the reset.
                    resetAppAllDialog = Dialog(hostActivity!!)
                    // The dialog is kept in an activity field so the action 2 listener can dismiss
                    // it; hostActivity and the window must be non-null or this throws.
                    resetAppAllDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    resetAppAllDialog!!.setCancelable(true)
                    resetAppAllDialog!!.setCanceledOnTouchOutside(true)
                    resetAppAllDialog!!.setContentView(R.layout.dialog_reset_all)

                    val resetAppAllConfirmButton = resetAppAllDialog!!.findViewById<View>(R.id.dialog_reset_tv_reset_all) as TextView
                    // Action 2 falls into ClockClickListener's default branch, which relies on
                    // resetAppAllDialog having been set just above.
                    resetAppAllConfirmButton.setOnClickListener(ClockClickListener(activity, 2))

                    resetAppAllDialog!!.show()
                }
            }
        }
    }
}
