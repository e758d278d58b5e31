/*
 * Renders one clock widget style by filling a RemoteViews layout with TextClock patterns, colors,
 * a transparent background and a click broadcast, then pushing it to each placed instance. Both
 * onReceive and onUpdate look up every id of this provider and pass each to updateAppWidget, so
 * any broadcast rebuilds all instances. updateAppWidget fills the shared ClockSettings fields
 * before reading the Clock6 settings, which it unwraps with !!, so a null setting throws.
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
import androidx.core.content.res.ResourcesCompat
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.setBackgroundColor
import remoteviews.setTimeSeparator
import settings.ClockSettings

class ProviderAd12PremiumClock6 : AppWidgetProvider() {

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
        // The base class routes standard widget actions to onUpdate and the other callbacks first,
        // so an update broadcast rebuilds each instance there and again in the loop below.
        super.onReceive(context, intent)
        val componentName = ComponentName(context!!, ProviderAd12PremiumClock6::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    class RemoteViewsFactory {
        companion object {
            /**
             * Returns bare views of the same layout; the formats, colors and click intent from
             * updateAppWidget are not applied here.
             */
            fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(activity.packageName, R.layout.ad12_premium_clock_6)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)

		// appWidgetIds is not used; ids are looked up again so every instance of this provider is
		// refreshed, not only those the broadcast named.
		val allWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, ProviderAd12PremiumClock6::class.java))

		for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Updates widget content
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Sets the RemoteViews object, which allows modification of widget appearance
            val views = RemoteViews(context.packageName, R.layout.ad12_premium_clock_6)

            // Initialize shared preferences
            ClockSettings.appContext = context
            // Set before any Clock6 setting is read; the Clock7 and Clock8 providers overwrite
            // these shared fields the same way.
            ClockSettings.prefs = context.getSharedPreferences(
                "DigitalClockWidget",
                Context.MODE_PRIVATE
            )
            ClockSettings.prefsEditor = ClockSettings.prefs!!.edit()


            // Only the format for the current system mode is set, since TextClock reads
            // format24Hour in 24-hour mode and format12Hour otherwise.
            if (DateFormat.is24HourFormat(context)) {
                // The pattern letter, not the system mode, sets the hour range: h counts 1 to 12
                // and H counts 0 to 23, so at 13:05 hh shows 01 and h shows 1.
                if (ClockSettings.isLowerCaseHourClock6!!) {
                    if (ClockSettings.isLeadingZeroClock6!!) {
                        // 01
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        // 1
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    // At 13:05 HH and H both show 13; at 09:05 they show 09 and 9.
                    if (ClockSettings.isLeadingZeroClock6!!) {
                        // 01
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        // 1
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                views.setTimeSeparator(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // a is the AM/PM marker, with a leading space to part it from the minutes; it is
                // set in 24-hour mode too.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                // EEE gives the short weekday name, such as Mon.
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                // d is unpadded and MMM is the short month name, so day 5 of March shows as 5 Mar
                // followed by the four-digit year.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "d MMM yyyy")
            } else {
                if (ClockSettings.isLowerCaseHourClock6!!) {
                    if (ClockSettings.isLeadingZeroClock6!!) {
                        // 01
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        // 1
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isLeadingZeroClock6!!) {
                        // 01
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        // 1
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                views.setTimeSeparator(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "d MMM yyyy")
            }

            // Sets the text color
            views.setTextColor(R.id.widget_time_hours, ClockSettings.hoursColorClock6!!)
            // The delimiter takes the minutes color, so the separator always matches the minutes.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.minutesColorClock6!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.minutesColorClock6!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColorClock6!!)
            views.setTextColor(R.id.widget_day, ClockSettings.dayColorClock6!!)
            views.setTextColor(R.id.widget_date, ClockSettings.dateColorClock6!!)

            // Always the transparent color resource, read with no theme; no setting changes this
            // background.
            views.setBackgroundColor(R.id.widget_date_time_holder, ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null))

            // Also handle onClick intent:
            val clickIntent = Intent(context, OnClickWidgetReceiver::class.java)
            clickIntent.putExtra("widget_clock_type", 3006)

            // The request code 3006 matches the extra because PendingIntents that differ only in
            // extras count as one, so distinct codes keep each style's extra apart; FLAG_IMMUTABLE
            // meets the Android 12 rule that a mutability flag be given.
            views.setOnClickPendingIntent(
                R.id.widget_date_time_holder, PendingIntent.getBroadcast(context, 3006, clickIntent, PendingIntent.FLAG_IMMUTABLE)
            )
            // Replaces the whole view tree of this instance with the views built above.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
