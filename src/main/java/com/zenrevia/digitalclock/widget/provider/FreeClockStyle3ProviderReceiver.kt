/*
 * Draws each home-screen widget of this provider as a style 3 clock. onUpdate and onReceive both
 * rebuild every widget id the provider owns through updateWidget. updateWidget binds the shared
 * ClockSettings object to this context and the "DigitalClockWidget" preferences, then reads the
 * style 3 options. It uses them to set AM/PM visibility, TextClock patterns and text colors, and
 * attaches a tap broadcast tagged with style 3. RemoteViewsFactory returns a plain copy of the
 * style 3 layout for the customization activity.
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
import remoteviews.setAmPmVisibility
import remoteviews.setTimeDelimiter
import settings.ClockSettings

class FreeClockStyle3ProviderReceiver : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Uses the full list of this provider's ids instead of appWidgetIds, so every placed copy
        // is redrawn on each update; an empty list does nothing.
        appWidgetManager.getAppWidgetIds(
            ComponentName(context, FreeClockStyle3ProviderReceiver::class.java)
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
        // After the base class routes the broadcast, for example to onUpdate, this loop runs for
        // any action, so an update broadcast can redraw each widget twice.
        super.onReceive(context, intent)
        val thisAppWidgetComponentName =
            ComponentName(context!!, FreeClockStyle3ProviderReceiver::class.java)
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
            val views = RemoteViews(context.packageName, R.layout.free_clock_style_3)
            // The getters below depend on these shared ClockSettings fields, so they are assigned
            // before any read; each call overwrites them with this caller's context.
            ClockSettings.context = context
            ClockSettings.sharedPreferences = context.getSharedPreferences(
                "DigitalClockWidget",
                Context.MODE_PRIVATE
            )
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()

            // The system 24-hour setting decides which TextClock property is live: format24Hour
            // when on, format12Hour when off. The two branches write the same patterns and must be
            // kept in step.
            if (DateFormat.is24HourFormat(context)) {
                // AM/PM visibility is true only when both the twelve-hour and AM/PM options are
                // true; twelve-hour off hides it whatever the AM/PM option says.
                if (ClockSettings.isStyle3TwelveHour()!!) {
                    if (ClockSettings.isStyle3AmPmShown()!!) {
                        views.setAmPmVisibility(true)
                    } else {
                        views.setAmPmVisibility(false)
                    }
                } else {
                    views.setAmPmVisibility(false)
                }
                // Twelve-hour on picks h/hh, which counts 1–12, and off picks H/HH, which counts
                // 0–23, with padding choosing two letters. At 21:05 the choices give 09, 9, 21 and
                // 21 in that order.
                if (ClockSettings.isStyle3TwelveHour()!!) {
                    if (ClockSettings.isStyle3HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isStyle3HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                views.setTimeDelimiter(":")
                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // Unlike style 2, the AM/PM pattern has no leading space, and the date pattern " d
                // MMM" has no year and starts with a space that follows the short weekday and
                // comma from EEE,.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")
                views.setCharSequence(
                    R.id.widget_day,
                    "setFormat24Hour",
                    "EEE,"
                )
                views.setCharSequence(R.id.widget_date, "setFormat24Hour", " d MMM")
            } else {

                if (ClockSettings.isStyle3TwelveHour()!!) {
                    if (ClockSettings.isStyle3AmPmShown()!!) {
                        views.setAmPmVisibility(true)
                    } else {
                        views.setAmPmVisibility(false)
                    }
                } else {
                    views.setAmPmVisibility(false)
                }
                if (ClockSettings.isStyle3TwelveHour()!!) {
                    if (ClockSettings.isStyle3HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isStyle3HourPadded()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                views.setTimeDelimiter(":")
                views.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat12Hour",
                    "mm"
                )
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")
                views.setCharSequence(
                    R.id.widget_day,
                    "setFormat12Hour",
                    "EEE,"
                )
                views.setCharSequence(R.id.widget_date, "setFormat12Hour", " d MMM")
            }


            // A null from any force-unwrapped color getter throws here, before updateAppWidget is
            // called.
            views.setTextColor(R.id.widget_time_hours, ClockSettings.style3HourColor()!!) // HOUR COLOR
            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.style3SeparatorColor()!!) // SEPARATOR COLOR
            views.setTextColor(R.id.widget_time_minute, ClockSettings.style3SeparatorColor()!!) // MINUTE COLOR
            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.style3AmPmColor()!!) // AM/PM COLOR
            views.setTextColor(R.id.widget_day, ClockSettings.style3DayColor()!!) // DAY COLOR
            views.setTextColor(R.id.widget_date, ClockSettings.style3DateColor()!!) // DATE COLOR

            // Transparent background for the date/time holder
            views.setInt(
                R.id.widget_date_time_holder,
                "setBackgroundColor",
                ResourcesCompat.getColor(context.resources, R.color.colorTransparent, null),
            )

            // Clicking the date/time holder broadcasts this clock style to OnClickWidgetReceiver
            val intent = Intent(context, OnClickWidgetReceiver::class.java)
            intent.putExtra("widget_clock_type", 3)
            // Request code 3 differs from the other styles because PendingIntents differing only
            // in extras are otherwise shared, keeping the first extras; this keeps
            // widget_clock_type 3 attached to this style's taps.
            views.setOnClickPendingIntent(
                R.id.widget_date_time_holder,
                PendingIntent.getBroadcast(
                    context,
                    3, // to differentiate from other layouts
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
            )
            appWidgetManager.updateAppWidget(appWidgetId, views)

        }
    }

    object RemoteViewsFactory {

        /**
         * Gives back the bare style 3 layout with no patterns, colors, AM/PM visibility or tap
         * intent, so the caller fills in whatever the preview shows.
         */
        @JvmStatic
        fun createRemoteViews(clockCustomizationActivity: ClockCustomizationActivity): RemoteViews {

            return RemoteViews(clockCustomizationActivity.packageName, R.layout.free_clock_style_3)
        }
    }
}
