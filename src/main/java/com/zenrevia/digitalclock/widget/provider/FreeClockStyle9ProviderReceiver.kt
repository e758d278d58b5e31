/*
 * Refreshes every placed style 9 clock widget from the saved style 9 settings. onUpdate and
 * onReceive look up the instance ids and call updateWidget for each. updateWidget re-points the
 * shared static ClockSettings at the app preferences, fills a new style 9 RemoteViews with time
 * and date patterns and colors, and passes it to WidgetHelper with click setup for style number 9.
 * ViewsFactory returns the raw layout for the customization screen.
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
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.RemoteViewsHelper
import settings.ClockSettings
import app.updater.WidgetHelper

class FreeClockStyle9ProviderReceiver : AppWidgetProvider() {

    companion object {

        val defaultIndex = 0

        /**
         * Every call rebuilds the views from the style 9 layout, so anything not set below comes
         * from that resource. This method never sets AM/PM visibility.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

            val views = RemoteViews(context.packageName, R.layout.free_clock_style_9)

            // The context, preferences and editor must be assigned before the style9 getters are
            // called.
            ClockSettings.context = context
            ClockSettings.preferences = context.getSharedPreferences(
                "DigitalClockWidget",
                Context.MODE_PRIVATE
            )
            ClockSettings.editor = ClockSettings.preferences!!.edit()


            // Settings: date format
            if (DateFormat.is24HourFormat(context)) {
                // Only the setter depends on the system 24-hour mode, because TextClock shows just
                // the slot matching that mode. The twelve-hour and leading-zero settings pick the
                // hour pattern. At 09:05, "hh" and "HH" both give "09", while "h" and "H" both
                // give "9". At 21:05 only the twelve-hour patterns change to "09" or "9".
                if (ClockSettings.style9TwelveHourFormat()!!) {
                    if (ClockSettings.style9LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.style9LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The marker pattern " a" starts with a space, so the text reads e.g. " AM".
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")

                // "EEEE" is the full weekday name and "d MMMM yyyy" is the day, full month name
                // and four-digit year, e.g. "Tuesday" and "5 March" followed by the year.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "d MMMM yyyy")
            } else {
                // This branch matches the one above but writes the 12-hour slot, so both must be
                // changed together.
                if (ClockSettings.style9TwelveHourFormat()!!) {
                    if (ClockSettings.style9LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.style9LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "d MMMM yyyy")
            }

            // Set Colors
            views.setTextColor(R.id.widget_time_hours, ClockSettings.style9HoursColor()!!)
            // The delimiter is colored with the minutes setting. A null from any force-unwrapped
            // getter throws and stops this update before the widget is touched.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.style9MinutesColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.style9MinutesColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.style9AmPmColor()!!)
            views.setTextColor(R.id.widget_day, ClockSettings.style9DayColor()!!)
            views.setTextColor(R.id.widget_date, ClockSettings.style9DateColor()!!)


            // The 9 passed here must match the 9 given with the "widget_clock_type" key to
            // applyColorAndBuildIntent, which also receives OnClickWidgetReceiver and the holder
            // view id. This call comes after all views are configured.
            WidgetHelper.updateWidgetClick(
                context, 9,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    9
                ),
                PendingIntent.FLAG_IMMUTABLE,
                views,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                views
            )

        }
    }

    /**
     * The ids handed in by the system are replaced by the result of WidgetHelper.getWidgetIds for
     * this class, and each of those is redrawn.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val allWidgetIds = WidgetHelper.getWidgetIds(
            context,
            FreeClockStyle9ProviderReceiver::class.java,
            appWidgetManager,
            "allWidgetIds"
        )
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * This runs on every broadcast. super.onReceive may already call onUpdate for standard widget
     * actions, and then all bound instances are redrawn here regardless of the action. A null
     * context throws at the force-unwrap.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        val componentName =
            ComponentName(context!!, FreeClockStyle9ProviderReceiver::class.java)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }


    object ViewsFactory {
        /**
         * Returns the plain style 9 layout, with no patterns, colors or click setup, built with
         * the activity's package name.
         */
        fun createViews(activity: ClockCustomizationActivity): android.widget.RemoteViews = android.widget.RemoteViews(activity.packageName, R.layout.free_clock_style_9)
    }
}
