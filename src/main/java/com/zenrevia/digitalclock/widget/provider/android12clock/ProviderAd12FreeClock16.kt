/*
 * Builds a clock widget with seconds from layout ad12_free_clock_16. updateAppWidget resets the
 * shared ClockSettings context, preferences and editor. It then writes TextClock patterns for
 * hours, minutes, seconds, marker, day and date, and colors each value together with its matching
 * title view. Last it hands the views, manager and widget id to WidgetHelper for click wiring.
 * onUpdate and onReceive call updateAppWidget once for each widget id they find for this provider.
 */
package com.zenrevia.digitalclock.widget.provider.android12clock

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.RemoteViews
import remoteviews.RemoteViewsHelper
import settings.ClockSettings
import app.updater.WidgetHelper
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver

class ProviderAd12FreeClock16 : AppWidgetProvider() {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Each call builds a new RemoteViews and fills it in this order: shared settings,
         * patterns, colors and then click wiring. The click helpers get the holder id,
         * widget_clock_type, 2016 and FLAG_IMMUTABLE. Android 12 and later require such a
         * mutability flag on any PendingIntent.
         */
        fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
        ) {

            //clock layout
            val views = RemoteViews(context.packageName, R.layout.ad12_free_clock_16)

            // ClockSettings getters are called below only after context, preferences and editor
            // are reassigned here. preferences is unwrapped with !!.
            ClockSettings.context = context

            // preferences
            ClockSettings.preferences = context.getSharedPreferences(
                "DigitalClockWidget", Context.MODE_PRIVATE
            )
            ClockSettings.editor = ClockSettings.preferences!!.edit()

            // color palette

            // check if user format is 24 hours or 12 hours
            if (DateFormat.is24HourFormat(context)) {

                // 24 hours format
                if (ClockSettings.isAd12FreeClock16TwelveHour()!!) {
                    // Example at 19:04: hh gives 07 and h gives 7, while HH and H both give 19.
                    if (ClockSettings.isAd12FreeClock16LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isAd12FreeClock16LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // Because ss is part of this view's pattern, TextClock refreshes it every second
                // rather than every minute.
                views.setCharSequence(R.id.widget_time_second, "setFormat24Hour", "ss")
                // The pattern keeps its leading space, so the view shows " AM" or " PM". It is set
                // in both modes.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                // dd is the day of the month padded to two digits, so the 5th shows as 05. This
                // view shows no month or year.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "dd")

            } else {

                // 12 hours format
                if (ClockSettings.isAd12FreeClock16TwelveHour()!!) {
                    if (ClockSettings.isAd12FreeClock16LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isAd12FreeClock16LeadingZero()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_second, "setFormat12Hour", "ss")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                // This mirrors the 24-hour branch: the same views get the same patterns, only
                // through format12Hour.
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "dd")

            }

            // COLORS

            // hour
            views.setTextColor(R.id.widget_time_hours, ClockSettings.getAd12FreeClock16HourColor()!!)
            // Each value view and its title view share one color: hour here, then minute, second
            // and date below. The delimiter takes the minute color.
            views.setTextColor(R.id.widget_title_hour, ClockSettings.getAd12FreeClock16HourColor()!!)

            // delimiter
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.getAd12FreeClock16MinuteColor()!!)

            // minute
            views.setTextColor(R.id.widget_time_minute, ClockSettings.getAd12FreeClock16MinuteColor()!!)
            views.setTextColor(R.id.widget_title_minute, ClockSettings.getAd12FreeClock16MinuteColor()!!)

            // second
            views.setTextColor(R.id.widget_time_second, ClockSettings.getAd12FreeClock16SecondColor()!!)
            // Seconds have a color getter of their own, separate from the minute color.
            views.setTextColor(R.id.widget_title_second, ClockSettings.getAd12FreeClock16SecondColor()!!)

            // am pm
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.getAd12FreeClock16AmPmColor()!!)

            //day
            views.setTextColor(R.id.widget_day, ClockSettings.getAd12FreeClock16DayColor()!!)

            //date
            views.setTextColor(R.id.widget_date, ClockSettings.getAd12FreeClock16DateColor()!!)
            // Any getter here returning null throws NullPointerException at its !!, so the click
            // step after it is never reached.
            views.setTextColor(R.id.widget_title_date, ClockSettings.getAd12FreeClock16DateColor()!!)

            // widget click
            WidgetHelper.updateWidgetClick(
                context,
                2016,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    2016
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

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager,
                                           appWidgetId: Int, newOptions: Bundle) {
        // Only the base class runs; resizing does not call updateAppWidget.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        // No setup beyond the base class runs here.
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super dispatches widget broadcasts such as the update action to onUpdate first. The loop
        // below then rebuilds every instance of this component for whatever intent arrived, so an
        // update broadcast rebuilds each instance twice.
        super.onReceive(context, intent)

        val thisAppWidget = ComponentName(context, ProviderAd12FreeClock16::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)

        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The incoming arguments go to validateWidgetArgs with their names before super.onUpdate
        // runs.
        WidgetHelper.validateWidgetArgs(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds")

        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // get all ids of the widget providers/receivers
        val allWidgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12FreeClock16::class.java, appWidgetManager, "allWidgetIds")
        // update providers one by one
        for (appWidgetId in allWidgetIds) {
            // The ids iterated here come from WidgetHelper.getWidgetIds for this class, not from
            // appWidgetIds. An empty result leaves every widget unchanged.
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    class RemoteViewsFactory {
        companion object {
            /**
             * Only the activity's package name and the ad12_free_clock_16 layout are used. None of
             * the patterns, colors or click wiring from updateAppWidget reach the result.
             */
            fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
                // Create a new RemoteViews object
                return RemoteViews(activity.packageName, R.layout.ad12_free_clock_16)
            }
        }
    }
}
