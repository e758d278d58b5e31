/*
 * Renders the fourth premium clock style as a home-screen widget, following the same path as the
 * other premium providers. Each broadcast and each update pass redraws every widget id bound to
 * this provider through updateWidget. updateWidget binds the shared ClockSettings object to the
 * "DigitalClockWidget" preferences, then sets TextClock hour patterns from the style4 flags and
 * the system 24-hour setting. It also sets fixed minute, marker, day and date patterns, applies
 * the style4 colors, and routes a tap on the holder to a broadcast tagged with clock type 104.
 */
package com.zenrevia.digitalclock.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.setDelimiter
import settings.ClockSettings

class PremiumClockStyle4ProviderReceiver: AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Runs for every broadcast delivered to this provider, not only updates, and rebuilds
        // every instance after the base dispatch. A null context throws here.
        val thisAppWidget = ComponentName(context!!, PremiumClockStyle4ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)
        allWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }

    }

    override fun onUpdate(
        context: Context, manager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        super.onUpdate(context, manager, appWidgetIds)
        // The ids argument is not used; all ids for this provider are fetched again and every
        // instance is redrawn.
        val allWidgetIds = manager.getAppWidgetIds(ComponentName(context, PremiumClockStyle4ProviderReceiver::class.java))
        allWidgetIds.forEach { appWidgetId ->
            updateWidget(context, manager, appWidgetId)
        }
    }

    companion object {

        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.premium_clock_style_4)
            // ClockSettings is shared state, so it must be bound to this context and its
            // preferences before the style4 values below are read. Each call replaces what an
            // earlier caller stored.
            ClockSettings.context = context
            ClockSettings.preferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.preferences!!.edit()


            if (DateFormat.is24HourFormat(context)) {

                // This style never calls setAmPmVisibility, so the marker view keeps the
                // visibility the layout gives it, whatever style4HourFlag holds. style4HourFlag
                // picks the 12-hour (h) or 24-hour (H) letters, and style4HourDigitsFlag picks
                // padding: at 21:05, hh gives 09 and H gives 21.
                if (ClockSettings.style4HourFlag!!) {
                    if (ClockSettings.style4HourDigitsFlag!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.style4HourDigitsFlag!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                views.setDelimiter(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                // MMM d gives the short month name followed by the unpadded day, with no year.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "MMM d")
            } else {

                // TextClock reads format12Hour in 12-hour system mode. The hour range still
                // follows the letters, so HH here shows 00 to 23.
                if (ClockSettings.style4HourFlag!!) {
                    if (ClockSettings.style4HourDigitsFlag!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.style4HourDigitsFlag!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                views.setDelimiter(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "MMM d")
            }

            views.setTextColor(R.id.widget_time_hours, ClockSettings.style4HoursColor!!)
            // The delimiter shares style4MinuteColor with the minutes. A null color throws before
            // the widget is updated.
            views.setTextColor(R.id.widget_time_delimiter,ClockSettings.style4MinuteColor!!)
            views.setTextColor(R.id.widget_time_minute,ClockSettings.style4MinuteColor!!)
            views.setTextColor(R.id.widget_time_am_pm,ClockSettings.style4AmPmColor!!)
            views.setTextColor(R.id.widget_day,ClockSettings.style4DayColor!!)
            views.setTextColor(R.id.widget_date,ClockSettings.style4DateColor!!)

            views.setInt(
                R.id.widget_date_time_holder,
                "setBackgroundColor",
                ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null)
            )

            val intent = Intent(context, OnClickWidgetReceiver::class.java)
            // Request code 104 is distinct from the other styles' codes because PendingIntent
            // matching ignores extras. A shared code could hand back an existing PendingIntent
            // that carries another clock type.
            intent.putExtra("widget_clock_type", 104)
            views.setOnClickPendingIntent(
                R.id.widget_date_time_holder,
                PendingIntent.getBroadcast(context, 104, intent, PendingIntent.FLAG_IMMUTABLE)
            )

            // Replaces the whole view hierarchy shown for this widget id.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        internal object ViewFactory {
            fun createRemoteViews(activity: ClockCustomizationActivity) = activity.run {
                // Returns a bare view of this layout, built with the activity's package name and
                // with no formats, colors or click action applied.
                RemoteViews(packageName, R.layout.premium_clock_style_4)
            }
        }
    }
}
