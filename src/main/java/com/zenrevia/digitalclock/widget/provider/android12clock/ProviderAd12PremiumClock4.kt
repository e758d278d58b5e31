/*
 * Renders a clock widget style from layout ad12_premium_clock_4, giving its hour, minute, AM/PM,
 * weekday and date views format patterns plus colors. Each update path, onUpdate or any broadcast
 * through onReceive, calls the companion updateWidget once per widget id. updateWidget must load
 * the "DigitalClockWidget" preferences into the shared ClockSettings object before it reads the
 * hour flags and the ad12Premium4 color getters. Its final call passes the finished views and a
 * click intent built by WidgetHelper.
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
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import app.updater.WidgetHelper
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class ProviderAd12PremiumClock4 : AppWidgetProvider() {
    /**
     * Used by the customization screen; it returns the raw layout only, so patterns and colors
     * shown there must be applied elsewhere.
     */
    object ActivityViewsFactory {
        @JvmStatic
        fun createViews(context: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(context.packageName, R.layout.ad12_premium_clock_4)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The loop uses the id list from WidgetHelper.getWidgetIds, not the ids the system passed
        // in.
        val allWidgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12PremiumClock4::class.java, appWidgetManager, "allWidgetIds")

        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class routes the standard widget actions first; afterwards every instance of
        // this provider is rebuilt for any received intent, including the custom ones.
        super.onReceive(context, intent)

        val thisAppWidget = ComponentName(
            context!!,
            ProviderAd12PremiumClock4::class.java
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(thisAppWidget)
        for (appWidgetId in ids) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Options changes cause no work here, but the loop in onReceive still redraws each widget
        // after this returns.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    companion object {
        const val NO_FLAGS: Int = 0

        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // Built from scratch on each call, so nothing from an earlier render survives.
            val views: RemoteViews =
                RemoteViews(context.packageName, R.layout.ad12_premium_clock_4)

            // Must precede the settings reads below, since the getters are read from this shared
            // object.
            ClockSettings.appContext = context
            ClockSettings.preferences =
                context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.preferencesEditor = ClockSettings.preferences!!.edit()


            // Hour pattern: lowercase or uppercase hour letter, padded to two digits or not
            if (DateFormat.is24HourFormat(context)) {
                // At 21:07, "h" shows 9, "hh" 09, "H" 21 and "HH" 21; lowercase keeps a 1 to 12
                // hour even in 24-hour mode. A null flag throws at !!.
                if (ClockSettings.isLowercaseHour4()!!) {
                    if (ClockSettings.isPaddedHour4()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isPaddedHour4()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }

                RemoteViewsHelper.setDelimiter(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // A leading space, then the AM or PM marker; this is applied in both branches.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                // Abbreviated weekday with a trailing comma, such as "Tue,".
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE,")
                // The two leading spaces separate the month and day from the weekday view's comma.
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "  MMM d")
            } else {
                // Mirrors the branch above but fills the 12-hour format property, used when the
                // system is not set to 24-hour time.
                if (ClockSettings.isLowercaseHour4()!!) {
                    if (ClockSettings.isPaddedHour4()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isPaddedHour4()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }

                RemoteViewsHelper.setDelimiter(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE,")
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "  MMM d")
            }

            views.setTextColor(R.id.widget_time_hours, ClockSettings.ad12Premium4HoursColor()!!)
            // Reuses the minute color, so the delimiter and the minutes always share one color.
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.ad12Premium4MinuteColor()!!)
            views.setTextColor(R.id.widget_time_minute, ClockSettings.ad12Premium4MinuteColor()!!)
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.ad12Premium4AmPmColor()!!)

            views.setTextColor(R.id.widget_day, ClockSettings.ad12Premium4DayColor()!!)

            views.setTextColor(R.id.widget_date, ClockSettings.ad12Premium4DateColor()!!)

            // Must come last, since it receives the views, manager and widget id. The value 3004
            // is given both here and next to "widget_clock_type" below, with an immutable
            // PendingIntent flag.
            WidgetHelper.updateWidgetClick(
                context,
                3004,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder, context, OnClickWidgetReceiver::class.java,
                    "widget_clock_type", 3004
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
}
