/*
 * Renders the style-5 free clock widget and redraws all of its placed instances on any broadcast
 * or update request. updateClockWidget first points the shared ClockSettings object at the
 * "DigitalClockWidget" preferences. It then reads the style-5 flags and colours to set the hour
 * pattern and the fixed minute, AM/PM, weekday and date patterns. Finally it passes the views, the
 * style number 5 and the instance id to WidgetHelper, with OnClickWidgetReceiver as the click
 * target.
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
import app.updater.WidgetHelper
import remoteviews.RemoteViewsHelper
import settings.ClockSettings

class FreeClockStyle5ProviderReceiver : AppWidgetProvider() {
    /**
     * Delegates to super; the redraw after a resize comes from the loop in onReceive.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) = super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

    override fun onEnabled(context: Context) = super.onEnabled(context)

    /**
     * Each broadcast, after super dispatches it to the callbacks, also redraws every style-5
     * instance. An update broadcast is therefore drawn once by onUpdate and again here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // context!! throws on a null context. An empty id list skips the loop.
        val component = ComponentName(context!!, FreeClockStyle5ProviderReceiver::class.java)
        val awm = AppWidgetManager.getInstance(context)
        val allWidgetIds = awm.getAppWidgetIds(component)

        for (appWidgetId in allWidgetIds) {
            updateClockWidget(context, awm, appWidgetId)
        }
    }

    /**
     * The given ids are not used: every instance of this provider is fetched and redrawn.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, FreeClockStyle5ProviderReceiver::class.java)
        )
        for (appWidgetId in allWidgetIds) updateClockWidget(context, appWidgetManager, appWidgetId)
    }

    companion object {
        /**
         * Gives the activity a plain RemoteViews of the style-5 layout; settings are applied only
         * in updateClockWidget.
         */
        object ClockRemoteViewsFactory {
            @JvmStatic
            fun createRemoteViews(activity: ClockCustomizationActivity) =
                    RemoteViews(activity.packageName, R.layout.free_clock_style_5)
        }

        /**
         * The finished views reach the home screen only through WidgetHelper.updateWidgetClick,
         * which receives the manager and the id.
         */
        @JvmStatic
        fun updateClockWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            RemoteViews(context.packageName, R.layout.free_clock_style_5).apply {
                // The shared ClockSettings fields must be set before the style-5 getters are read;
                // each call replaces them and creates a new editor.
                ClockSettings.context = context
                val pref = context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE)
                ClockSettings.prefs = pref
                ClockSettings.edit = pref.edit()


                // The patterns do not depend on the system setting. It only chooses whether they
                // are set through setFormat24Hour or setFormat12Hour, which the views must offer,
                // as TextClock does.
                if (DateFormat.is24HourFormat(context)) {
                    // The custom flag gives 12-hour hours, "hh" or "h", and otherwise 24-hour
                    // hours, "HH" or "H". At 14:05 that is 02, 2, 14 or 14. A null flag makes !!
                    // throw.
                    if (ClockSettings.isCustomHourFormat5()!!) {
                        if (ClockSettings.isLeadingZeroHour5()!!) {
                            setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                        } else {
                            setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                        }
                    } else {
                        if (ClockSettings.isLeadingZeroHour5()!!) {
                            setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                        } else {
                            setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                        }
                    }

                    RemoteViewsHelper.setDelimiterText(this, ":")

                    setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")

                    // Unlike the other styles, "a" has no leading space, and the AM/PM view's
                    // visibility is not changed by this method.
                    setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", "a")

                    // "EEE" is the short weekday. The date pattern repeats it, then gives the day
                    // and the short month with no year.
                    setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")

                    setCharSequence(R.id.widget_date, "setFormat24Hour", "EEE, d MMM")

                } else {

                    // Same flag logic as the 24-hour branch, applied to the 12-hour property.
                    if (ClockSettings.isCustomHourFormat5()!!) {
                        if (ClockSettings.isLeadingZeroHour5()!!) {
                            setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                        } else {
                            setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                        }
                    } else {
                        if (ClockSettings.isLeadingZeroHour5()!!) {
                            setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                        } else {
                            setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                        }
                    }

                    RemoteViewsHelper.setDelimiterText(this, ":")

                    setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")

                    setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", "a")

                    setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")

                    setCharSequence(R.id.widget_date, "setFormat12Hour", "EEE, d MMM")
                }

                setTextColor(R.id.widget_time_hours, ClockSettings.hoursColor5()!!)

                // The delimiter uses the minute colour, keeping the separator in step with the
                // minutes.
                setTextColor(R.id.widget_time_delimiter, ClockSettings.minuteColor5()!!)

                setTextColor(R.id.widget_time_minute, ClockSettings.minuteColor5()!!)

                setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColor5()!!)

                setTextColor(R.id.widget_day, ClockSettings.dayColor5()!!)

                setTextColor(R.id.widget_date, ClockSettings.dateColor5()!!)

                val resources = context.resources
                // The style number 5 goes in directly and again with the "widget_clock_type" key.
                // FLAG_IMMUTABLE sets the PendingIntent mutability, which is required when
                // targeting Android 12 or later.
                WidgetHelper.updateWidgetClick(
                    context,
                    5,
                    WidgetHelper.applyColorAndBuildIntent(
                        resources,
                        R.color.colorTransparent,
                        null,
                        this,
                        R.id.widget_date_time_holder,
                        context,
                        OnClickWidgetReceiver::class.java,
                        "widget_clock_type",
                        5
                    ),
                    PendingIntent.FLAG_IMMUTABLE,
                    this,
                    R.id.widget_date_time_holder,
                    appWidgetManager,
                    appWidgetId,
                    this
                )
            }
        }
    }
}
