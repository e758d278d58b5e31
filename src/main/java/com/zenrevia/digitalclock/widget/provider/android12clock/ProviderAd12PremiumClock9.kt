/*
 * Draws an Android 12 style digital clock home-screen widget made of separate hour, delimiter,
 * minute, AM/PM, day and date text views. Every broadcast the provider receives, and every update
 * pass, leads to the companion updateWidget. updateWidget rebuilds the whole RemoteViews from
 * scratch for each widget id. It then hands the views and the id to WidgetHelper along with a
 * click target. Formats and colors come from the static ClockSettings, whose context and
 * preferences updateWidget assigns on each call.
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
import app.updater.WidgetHelper
import settings.ClockSettings
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.RemoteViewsHelper

class ProviderAd12PremiumClock9 : AppWidgetProvider() {
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Runs for every broadcast the provider gets after the base class has dispatched it, and
     * redraws all placed instances of this provider; a null context throws at the force-unwrap.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val componentName = ComponentName(context!!, ProviderAd12PremiumClock9::class.java)
        val widgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = widgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) updateWidget(context, widgetManager, appWidgetId)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Redraws every id of this provider that WidgetHelper.getWidgetIds returns, not the
        // appWidgetIds argument passed in.
        val allWidgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12PremiumClock9::class.java, appWidgetManager, "allWidgetIds")
        for (appWidgetId in allWidgetIds) updateWidget(context, appWidgetManager, appWidgetId)
    }

    object ViewFactory {
        /**
         * Gives the customization activity a bare view of the same layout, with no formats, colors
         * or click handler applied.
         */
        fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(activity.packageName, R.layout.ad12_premium_clock_9)
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the views for one widget id in a fixed order: settings first, then time and date
         * formats, then text colors, then the click handler.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // A fresh RemoteViews each time, so nothing from an earlier update carries over and
            // every property must be set again below.
            val remoteViews = RemoteViews(context.packageName, R.layout.ad12_premium_clock_9)
            // ClockSettings is shared static state; its context, preferences and editor are
            // replaced on every call before any of its getters run below.
            ClockSettings.context = context
            ClockSettings.preferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.preferences!!.edit()
            // TextClock shows format24Hour when the system is in 24-hour mode and format12Hour
            // otherwise, so each branch sets only the property the device will use. The hour
            // pattern follows the app's own settings. At 14:05, twelve-hour style gives 02 with
            // "hh" or 2 with "h", while "HH" and "H" both give 14. At 09:05, "HH" gives 09 and "H"
            // gives 9.
            if (DateFormat.is24HourFormat(context)) {
                if (ClockSettings.isTwelveHourStyle()!!) {
                    if (ClockSettings.isLeadingZeroEnabled()!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isLeadingZeroEnabled()!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                // Both branches add the delimiter after the hour pattern, and both use the same
                // minute, AM/PM, day and date patterns; only the target property differs.
                RemoteViewsHelper.setDelimiter(remoteViews, ":")
                remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")
                remoteViews.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEEE")
                remoteViews.setCharSequence(R.id.widget_date, "setFormat24Hour", "EEEE, MMM d")
            } else {
                if (ClockSettings.isTwelveHourStyle()!!) {
                    if (ClockSettings.isLeadingZeroEnabled()!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isLeadingZeroEnabled()!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(remoteViews, ":")
                remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")
                remoteViews.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEEE")
                remoteViews.setCharSequence(R.id.widget_date, "setFormat12Hour", "EEEE, MMM d")
            }
            // The delimiter takes the minute color rather than one of its own.
            val hourColor = ClockSettings.getHourColor()!!
            remoteViews.setTextColor(R.id.widget_time_hours, hourColor)
            val minuteColor = ClockSettings.getMinuteColor()!!
            remoteViews.setTextColor(R.id.widget_time_delimiter, minuteColor)
            val minute2Color = ClockSettings.getMinuteColor()!!
            remoteViews.setTextColor(R.id.widget_time_minute, minute2Color)
            val amPmColor = ClockSettings.getAmPmColor()!!
            remoteViews.setTextColor(R.id.widget_time_am_pm, amPmColor)
            val dayColor = ClockSettings.getDayColor()!!
            remoteViews.setTextColor(R.id.widget_day, dayColor)
            val dateColor = ClockSettings.getDateColor()!!
            remoteViews.setTextColor(R.id.widget_date, dateColor)
            val resources = context.getResources()
            // The click target is the date-time holder, routed to OnClickWidgetReceiver with the
            // "widget_clock_type" key and 3009. The same 3009 is passed to updateWidgetClick as
            // the request code, together with the finished views and this widget id.
            val intent = WidgetHelper.applyColorAndBuildIntent(resources, R.color.colorTransparent, null, remoteViews, R.id.widget_date_time_holder, context, OnClickWidgetReceiver::class.java, "widget_clock_type", 3009)
            WidgetHelper.updateWidgetClick(context, 3009, intent, PendingIntent.FLAG_IMMUTABLE, remoteViews, R.id.widget_date_time_holder, appWidgetManager, appWidgetId, remoteViews)
        }
    }
}
