/*
 * Draws every widget bound to this provider with the premium_clock_style_18 layout: hour, ":"
 * delimiter, minutes, AM/PM, weekday, two colored line views, and a date spread over three views.
 * onReceive and onUpdate look up all ids for this provider and call updateAppWidget for each. That
 * method points the static ClockSettings state at the "DigitalClockWidget" preferences, reads the
 * style 18 settings to choose AM/PM visibility and hour patterns, colors the text and lines, makes
 * the holder transparent and attaches a tap broadcast carrying 118. Each call builds a new
 * RemoteViews that replaces the widget's view completely.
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
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class PremiumClockStyle18ProviderReceiver : AppWidgetProvider() {
    /**
     * Produces the plain style 18 RemoteViews for an activity. It has no patterns, colors or click
     * handler until updateAppWidget sets them on its own copy.
     */
    object Style18ViewsFactory {
        @JvmStatic
        fun createViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(
                activity.packageName,
                R.layout.premium_clock_style_18
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Builds and pushes the complete view for one widget id from the style 18 settings.
         */
        @JvmStatic
        fun updateAppWidget(

            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.premium_clock_style_18)
            // The context, preferences and editor are static ClockSettings state shared with the
            // other providers, and they are reset here before any style 18 value is read.
            ClockSettings.context = context
            ClockSettings.sharedPreferences =
                context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()
            // In 24-hour system mode TextClock renders format24Hour, and in 12-hour mode
            // format12Hour, so each branch sets the patterns for the mode in use.
            if (DateFormat.is24HourFormat(context)) {
                // The marker shows only when isTwelveHour18 and isPremium18AmPmShown are both
                // true; every other combination hides it.
                if (ClockSettings.isTwelveHour18!!) {
                    if (ClockSettings.isPremium18AmPmShown!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }
                // Worked example at 21:05: "hh" gives "09", "h" gives "9", "HH" gives "21" and "H"
                // gives "21". A null leading-zero or twelve-hour setting throws through !!.
                if (ClockSettings.isTwelveHour18!!) {
                    if (ClockSettings.isPremium18LeadingZero!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isPremium18LeadingZero!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                // The ":" is set as fixed text through RemoteViewsHelper.
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                // "dd" pads the day to two digits, so the 5th shows as "05".
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "dd")
                views.setCharSequence(R.id.widget_date_2_clock_premium, "setFormat12Hour", "MMMM, yyyy")
                views.setCharSequence(R.id.widget_date_3_clock_premium, "setFormat12Hour", "yyyy")
            } else {
                // The same visibility rule as the 24-hour branch, for when the system is in
                // 12-hour mode.
                if (ClockSettings.isTwelveHour18!!) {
                    if (ClockSettings.isPremium18AmPmShown!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }
                if (ClockSettings.isTwelveHour18!!) {
                    if (ClockSettings.isPremium18LeadingZero!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isPremium18LeadingZero!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "dd")
                // "MMMM, yyyy" gives the full month name, a comma and the year, so the year
                // appears both here and in widget_date_3 with "yyyy".
                views.setCharSequence(R.id.widget_date_2_clock_premium, "setFormat12Hour", "MMMM, yyyy")
                views.setCharSequence(R.id.widget_date_3_clock_premium, "setFormat12Hour", "yyyy")
            }
            val hourColor =
                ClockSettings.premium18HourColor()!!
            // The delimiter uses the minute color, keeping the ":" and the minutes identical.
            val delimiterColor = ClockSettings.minuteColor18()!!
            val minuteColor = ClockSettings.minuteColor18()!!
            val amPmColor =
                ClockSettings.premium18AmPmColor()!!
            val dayColor =
                ClockSettings.premium18DayColor()!!
            // The two line views use the day color, so they change along with the weekday text.
            val line1Color = ClockSettings.premium18DayColor()!!
            val line2Color = ClockSettings.premium18DayColor()!!
            val dateColor =
                ClockSettings.premium18DateColor()!!
            val date2Color =
                ClockSettings.premium18DateColor()!!
            val date3Color =
                ClockSettings.premium18DateColor()!!

            views.setTextColor(R.id.widget_time_hours, hourColor)
            views.setTextColor(R.id.widget_time_delimiter, delimiterColor)
            views.setTextColor(R.id.widget_time_minute, minuteColor)
            views.setTextColor(R.id.widget_time_am_pm, amPmColor)
            views.setTextColor(R.id.widget_day, dayColor)
            // The lines are painted through their background rather than a text color.
            RemoteViewsHelper.setBackgroundColor(views, R.id.widget_line_1, line1Color)
            RemoteViewsHelper.setBackgroundColor(views, R.id.widget_line_2, line2Color)
            views.setTextColor(R.id.widget_date, dateColor)
            views.setTextColor(R.id.widget_date_2_clock_premium, date2Color)
            views.setTextColor(R.id.widget_date_3_clock_premium, date3Color)

            // Only the holder is cleared to transparent; this layout has no second background
            // view.
            RemoteViewsHelper.setBackgroundColor(
                views,
                R.id.widget_date_time_holder,
                ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null)
            )

            // Tapping the clock sends its style id to OnClickWidgetReceiver
            val intent = Intent(context, OnClickWidgetReceiver::class.java).apply {
                putExtra("widget_clock_type", 118)
            }

            // Request code 118 equals the extra, so this PendingIntent does not collide with the
            // PendingIntents of styles 16 and 17.
            val pendingIntent = PendingIntent.getBroadcast(context, 118, intent, PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.widget_date_time_holder, pendingIntent)
            // Replaces this id's entire view, so every setting must be applied above on each call.
            appWidgetManager.updateAppWidget(appWidgetId, views)

        }
    }

    /**
     * Leaves resizing to the base class, and the views are not rebuilt.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * After super handles the broadcast, which includes passing update broadcasts to onUpdate,
     * every instance is redrawn regardless of the action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null context stops here with an exception through !!.
        val componentName = ComponentName(context!!, PremiumClockStyle18ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // An empty id list, meaning no widget is placed, leaves this loop with nothing to do.
        appWidgetManager.getAppWidgetIds(componentName).forEach { updateAppWidget(context, appWidgetManager, it) }
    }

    /**
     * Covers all ids bound to this provider, not only those in appWidgetIds.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, PremiumClockStyle18ProviderReceiver::class.java)
        )
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
