/*
 * Draws each home-screen widget of this provider as a style 1 clock. Both onUpdate and onReceive
 * rebuild every widget id the provider owns through updateWidget. updateWidget first binds the
 * shared ClockSettings object to this context and the "DigitalClockWidget" preferences. It then
 * reads the options to pick TextClock patterns and text colors, and attaches a tap broadcast
 * tagged with style 1. RemoteViewsFactory hands the customization activity a bare copy of the same
 * layout.
 */
package com.zenrevia.digitalclock.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.setTimeDelimiter
import settings.ClockSettings
import java.util.Locale

class FreeClockStyle1ProviderReceiver : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Asks the manager for every id of this provider instead of using appWidgetIds, so one
        // update refreshes all placed copies; with none placed the loop does nothing.
        appWidgetManager.getAppWidgetIds(
            ComponentName(context, FreeClockStyle1ProviderReceiver::class.java)
        ).forEach { widgetId ->
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive first routes the broadcast to callbacks such as onUpdate, and the loop
        // below then runs for any action, so an update broadcast can rebuild each widget twice.
        super.onReceive(context, intent)
        val thisAppWidgetComponentName =
            ComponentName(context!!, FreeClockStyle1ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName)
        for (appWidgetId in widgetIds) {
            updateWidget(
                context,
                appWidgetManager,
                appWidgetId
            )
        }
    }

    companion object {

        const val INITIAL_VALUE = 0

        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.free_clock_style_1)
            // ClockSettings keeps context, preferences and editor in shared fields that its
            // getters below depend on, so these assignments must come first; each call overwrites
            // them with the latest caller's context.
            ClockSettings.context = context
            ClockSettings.sharedPreferences =
                context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()

            // A TextClock reads format24Hour while the system is in 24-hour mode and format12Hour
            // otherwise, so each branch sets only the property in use now; the other keeps
            // whatever the layout gave it until this runs again.
            if (DateFormat.is24HourFormat(context)) {
                // isHourClockType picks the 1–12 letters h/hh over the 0–23 letters H/HH, and
                // isHourPadded picks the two-letter form. At 21:05, hh gives 09, h gives 9, and HH
                // and H both give 21; at 09:05, HH gives 09 and H gives 9.
                if (ClockSettings.isHourClockType()!!) {
                    if (ClockSettings.isHourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isHourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                views.setTimeDelimiter(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The AM/PM view gets the a pattern even in 24-hour mode, and nothing here changes
                // its visibility. The day pattern EEEE, yields a full weekday followed by a comma
                // and space, and the date pattern starts with its own space before day and full
                // month.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE, ")
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", " d MMMM")
            } else {
                if (ClockSettings.isHourClockType()!!) {
                    if (ClockSettings.isHourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isHourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                views.setTimeDelimiter(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE, ")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", " d MMMM")
            }

            /**
             * Set up widget text colors in 6 sections
             */
            views.setTextColor(R.id.widget_time_hours, ClockSettings.hourColor()!!) // HOUR COLOR
            // Every color getter is force-unwrapped, so a null from any of them throws before
            // updateAppWidget is reached.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.separatorColor()!!) // SEPARATOR COLOR
            views.setTextColor(R.id.widget_time_minute, ClockSettings.separatorColor()!!) // MINUTE COLOR
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColor()!!) // AM/PM COLOR
            views.setTextColor(R.id.widget_day, ClockSettings.dayColor()!!) // DAY COLOR
            views.setTextColor(R.id.widget_date, ClockSettings.dateColor()!!) // DATE COLOR

            // Transparent background for the date/time holder
            views.setInt(
                R.id.widget_date_time_holder,
                "setBackgroundColor",
                ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null),
            )

            // Clicking the date/time holder broadcasts this clock style to OnClickWidgetReceiver
            val intent = Intent(context, OnClickWidgetReceiver::class.java)
            intent.putExtra("widget_clock_type", 1)
            // Intents that differ only in extras map to the same PendingIntent, and without an
            // update flag the first one's extras stick. The request code 1, distinct per style,
            // keeps the widget_clock_type value 1 from being swapped with another style's.
            views.setOnClickPendingIntent(
                R.id.widget_date_time_holder,
                PendingIntent.getBroadcast(
                    context,
                    1, // request code of pending intent
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            )

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    object RemoteViewsFactory {

        /**
         * Returns the style 1 layout with no patterns, colors or tap intent set, so anything the
         * preview needs must be applied by the caller.
         */
        @JvmStatic
        fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {

            // Keep the activity's resources on the default locale
            val defaultLocale = Locale.getDefault()
            // Setting the default to the value just read leaves it unchanged; the new
            // Configuration carrying that locale is then applied to the activity's resources with
            // their current display metrics.
            Locale.setDefault(defaultLocale)

            val configuration = Configuration()
            configuration.locale = defaultLocale
            activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)

            // Create and return RemoteViews
            return RemoteViews(activity.packageName, R.layout.free_clock_style_1)
        }
    }
}
