/*
 * Draws each home-screen instance of clock style 16 from the user's stored clock settings. The
 * entry points onReceive and onUpdate collect widget ids and pass each one to updateWidget.
 * updateWidget inflates the style-16 layout and points the shared ClockSettings object at the
 * context and its preferences. It then chooses hour, minute, AM/PM, day and date patterns and text
 * colors. The views go on to WidgetHelper with a click intent for OnClickWidgetReceiver that
 * carries clock type 16.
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
import app.updater.WidgetHelper
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.receiver.OnClickWidgetReceiver
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

/**
 * Clock Style 16 Provider.
 */
class FreeClockStyle16ProviderReceiver : AppWidgetProvider() {

    /**
     * Builds a bare RemoteViews of the style-16 layout for the customization screen, using the
     * activity's package name, without the formats, colors or click handling that updateWidget
     * applies.
     */
    object RemoteViewsFactory {
        fun createRemoteViews(activity: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(
                activity.packageName,
                R.layout.free_clock_style_16
            )
        }
    }

    companion object {
        /**
         * The platform's invalid widget id, a value that no placed widget instance carries.
         */
        const val DEFAULT_ID = AppWidgetManager.INVALID_APPWIDGET_ID

        /**
         * Updates one widget instance with the current clock settings.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // A fresh RemoteViews is made on every call, so nothing from an earlier render carries
            // over and every property must be set again below.
            val remoteViews =
                RemoteViews(context.packageName, R.layout.free_clock_style_16)

            // Sets the process-wide ClockSettings fields to this context, the private
            // "DigitalClockWidget" preferences and a new editor before any getter below runs; each
            // call overwrites what an earlier caller assigned.
            ClockSettings.context = context
            val sharedPreferences = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
            ClockSettings.sharedPreferences = sharedPreferences
            ClockSettings.editor = sharedPreferences.edit()

            // The system mode only picks which format property receives the patterns. A TextClock
            // uses its 24-hour pattern while the device is in 24-hour mode, so the user's
            // twelve-hour choice still shows through "hh" here.
            val is24HourFormat = DateFormat.is24HourFormat(context)

            // AM/PM is visible only when both the twelve-hour and AM/PM settings are on;
            // twelve-hour on with AM/PM off, or twelve-hour off, hides it.
            if (is24HourFormat) {
                if (ClockSettings.isTwelveHourFormat16()) {
                    if (ClockSettings.isAmPmShown16()) {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                }

                // Twelve-hour with a leading zero gives "hh" (nine o'clock shows 09), and without
                // it gives "h" (9). Otherwise "HH" shows 09:00 as 09 and "H" shows it as 9.
                if (ClockSettings.isTwelveHourFormat16()) {
                    if (ClockSettings.isLeadingZero16()) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat24Hour",
                            "hh"
                        )
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isLeadingZero16()) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }

                RemoteViewsHelper.setDelimiterText(remoteViews, ":")
                remoteViews.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat24Hour",
                    "mm"
                )
                // The leading space puts a gap before the marker, as in " PM".
                remoteViews.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat24Hour",
                    " a"
                )
                // The weekday appears in full, and the date as day number, short month name and
                // four-digit year.
                remoteViews.setCharSequence(
                    R.id.widget_day,
                    "setFormat24Hour",
                    "EEEE"
                )
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat24Hour",
                    "d MMM yyyy"
                )
            } else {
                // These are the same choices as above, written to the 12-hour property that the
                // clock reads while the system is in 12-hour mode.
                if (ClockSettings.isTwelveHourFormat16()) {
                    if (ClockSettings.isAmPmShown16()) {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(remoteViews, false)
                }

                if (ClockSettings.isTwelveHourFormat16()) {
                    if (ClockSettings.isLeadingZero16()) {
                        remoteViews.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "hh"
                        )
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isLeadingZero16()) {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        remoteViews.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }

                RemoteViewsHelper.setDelimiterText(remoteViews, ":")
                remoteViews.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat12Hour",
                    "mm"
                )
                remoteViews.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat12Hour",
                    " a"
                )
                remoteViews.setCharSequence(
                    R.id.widget_day,
                    "setFormat12Hour",
                    "EEEE"
                )
                remoteViews.setCharSequence(
                    R.id.widget_date,
                    "setFormat12Hour",
                    "d MMM yyyy"
                )
            }
            remoteViews.setTextColor(R.id.widget_time_hours, ClockSettings.hourColor16())
            remoteViews.setTextColor(R.id.widget_time_delimiter, ClockSettings.delimiterColor16())
            remoteViews.setTextColor(R.id.widget_time_minute, ClockSettings.delimiterColor16())
            remoteViews.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColor16())
            remoteViews.setTextColor(R.id.widget_day, ClockSettings.dayColor16())
            remoteViews.setTextColor(R.id.widget_date, ClockSettings.dateColor16())

            // Set up OnClick for clock type 16
            WidgetHelper.updateWidgetClick(
                context,
                16,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    remoteViews,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    16
                ),
                PendingIntent.FLAG_IMMUTABLE,
                remoteViews,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                remoteViews
            )
        }
    }

    /**
     * Left to the base class; the redraw for this broadcast comes from onReceive, which refreshes
     * every instance after any intent.
     */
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

    /**
     * Runs for every intent whatever its action. After the base class dispatches it, which may
     * itself reach onUpdate, each instance of this provider is redrawn. The non-null assertion
     * throws on a null context.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Force update for all instances of this provider
        val componentName = ComponentName(context!!, FreeClockStyle16ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(componentName)
        for (id in ids) {
            updateWidget(context, appWidgetManager, id)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Ignores appWidgetIds and takes ids from WidgetHelper under the "allWidgetIds" key, so
        // every returned instance is redrawn, not only those named in the broadcast.
        val allWidgetIds = WidgetHelper.getWidgetIds(context, FreeClockStyle16ProviderReceiver::class.java, appWidgetManager, "allWidgetIds")
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
