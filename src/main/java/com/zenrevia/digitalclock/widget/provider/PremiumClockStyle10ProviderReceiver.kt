/*
 * Draws the style-10 clock widget. Each refresh builds a fresh RemoteViews from the
 * premium_clock_style_10 layout, sets the TextClock patterns and text colors from ClockSettings,
 * and passes the result to WidgetHelper with a click target. Both onUpdate and onReceive ignore
 * the ids they are given and rebuild every id registered for this provider. Nothing drawn depends
 * on the id, so all placed instances look the same. updateStyle10Widget binds ClockSettings to the
 * "DigitalClockWidget" preferences before it reads any setting, and a null flag or color stops the
 * refresh with a NullPointerException from the !! reads.
 */
package com.zenrevia.digitalclock.widget.provider

import android.annotation.SuppressLint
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

class PremiumClockStyle10ProviderReceiver : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The appWidgetIds argument goes unused; ids are queried again for this provider, so every
        // placed instance is rebuilt, not only the ones the system named.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, PremiumClockStyle10ProviderReceiver::class.java)
        )
        for (appWidgetId in allWidgetIds) updateStyle10Widget(
            context,
            appWidgetManager,
            appWidgetId
        )
    }

    // Any broadcast refreshes every placed widget of this style.
    override fun onReceive(context: Context?, intent: Intent?) {
        // For framework actions such as an update broadcast, super.onReceive already calls
        // onUpdate, so those widgets are rebuilt there and again by the loop below.
        super.onReceive(context, intent)
        // Throws NullPointerException on a null context, and as a statement it smart-casts context
        // to non-null for the lines below.
        context!!
        val thisAppWidget =
            ComponentName(context, PremiumClockStyle10ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)
        for (appWidgetId in appWidgetIds) {
            updateStyle10Widget(context, appWidgetManager, appWidgetId)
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

    class RemoteViewsFactory {
        companion object {
            @SuppressLint("RemoteViewLayout")
            @JvmStatic
            fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(activity.packageName, R.layout.premium_clock_style_10)
            }
        }
    }

    companion object {
        const val EMPTY_FLAGS = 0

        @JvmStatic
        fun updateStyle10Widget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // A new RemoteViews is built on every call, so no earlier setting carries over and
            // every format and color must be set again below.
            val remoteViews =
                RemoteViews(context.packageName, R.layout.premium_clock_style_10)
            // ClockSettings is static state shared with the other styles, and it is pointed at
            // this context, preferences file and editor before any of its values are read.
            ClockSettings.context = context
            val sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.sharedPreferences = sharedPreferences
            ClockSettings.editor = sharedPreferences!!.edit()
            // Only the format that TextClock uses in the current system mode is set; the else
            // branch is the same except that it targets setFormat12Hour.
            if (DateFormat.is24HourFormat(context)) {
                // Lower case picks the 1–12 "h" count, upper case the 0–23 "H" count, and padding
                // doubles the letter. At 14:05, hh gives 02, h gives 2, and HH and H give 14; at
                // 09:05, HH gives 09. The flag, not the system mode, decides the numbering.
                if (ClockSettings.lowerCaseHourStyle10Enabled!!) {
                    if (ClockSettings.paddedHourStyle10Enabled!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.paddedHourStyle10Enabled!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(remoteViews, ":")
                remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                // The am/pm marker keeps a leading space and is set even in 24-hour mode.
                remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                // Abbreviated weekday with a trailing comma; the date below is two spaces, the
                // abbreviated month, then the unpadded day of month.
                remoteViews.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE,")
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat24Hour",
                    "  MMM d"
                )
            } else {
                if (ClockSettings.lowerCaseHourStyle10Enabled!!) {
                    if (ClockSettings.paddedHourStyle10Enabled!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.paddedHourStyle10Enabled!!) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }
                RemoteViewsHelper.setDelimiter(remoteViews, ":")
                remoteViews.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                remoteViews.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                remoteViews.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE,")
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat12Hour",
                    "  MMM d"
                )
            }
            // The delimiter reuses the minute color, so separator and minutes always match.
            remoteViews.setTextColor(R.id.widget_time_hours, ClockSettings.hourColorStyle10!!)
            remoteViews.setTextColor(R.id.widget_time_delimiter, ClockSettings.minuteColorStyle10!!)
            remoteViews.setTextColor(R.id.widget_time_minute, ClockSettings.minuteColorStyle10!!)
            remoteViews.setTextColor(R.id.widget_time_am_pm, ClockSettings.premium10AmPmColor!!)
            remoteViews.setTextColor(R.id.widget_day, ClockSettings.premium10DayColor!!)
            remoteViews.setTextColor(R.id.widget_date, ClockSettings.premium10DateColor!!)

            // This is the only call given appWidgetManager and appWidgetId, so the views reach the
            // widget only through it. 110 is passed both directly and beside the
            // "widget_clock_type" key, and each style uses its own number.
            WidgetHelper.updateWidgetClick(
                context,
                110,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    remoteViews,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    110
                ),
                PendingIntent.FLAG_IMMUTABLE,
                remoteViews,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                remoteViews,
            )
        }
    }
}
