/*
 * Handles taps on clock widgets. It reloads ClockSettings, reads the chosen click action, and then
 * starts the app's main screen, opens the system alarm list, or does nothing.
 */
package com.zenrevia.digitalclock.widget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import settings.ClockSettings
import com.zenrevia.digitalclock.widget.activity.MainActivity

class OnClickWidgetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The value defaults to 1 when the extra is absent and is only forwarded to MainActivity;
        // a null intent or context throws.
        val clockType = intent!!.getIntExtra("widget_clock_type", 1)
        ClockSettings.refreshState(context!!)
        var intent: Intent? = null
        // Click action: 1 does nothing, 2 opens the app, 3 shows the alarms
        if (ClockSettings.getClickAction() != 1) {
            ClockSettings.refreshState(context)
            if (ClockSettings.getClickAction() == 2) {
                val launchIntent = Intent(context, MainActivity::class.java)
                launchIntent.putExtra("widget_clock_type", clockType)
                launchIntent.putExtra("on_click_widget", true)
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent = launchIntent
            } else {
                ClockSettings.refreshState(context)
                if (ClockSettings.getClickAction() == 3) {
                    val alarmIntent = Intent("android.intent.action.SHOW_ALARMS")
                    alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent = alarmIntent
                }
            }
            // For any action other than 2 or 3, intent stays null and no activity is started.
            intent?.let { context.startActivity(it) }
        }
    }
}
