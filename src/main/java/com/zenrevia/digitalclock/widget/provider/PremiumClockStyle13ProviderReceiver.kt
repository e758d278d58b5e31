/*
 * Draws one home-screen clock widget design from a fixed layout. It fills the clock views with
 * time and date patterns and colors read from ClockSettings, then attaches a click action. Both
 * onReceive and onUpdate end up in the companion's updateAppWidget, once for each widget id of
 * this provider. updateAppWidget first points the shared ClockSettings object at this context and
 * its "DigitalClockWidget" preferences, and only then reads the style 13 flags and colors. The
 * finished views reach the host only through WidgetHelper.updateWidgetClick at the end.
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
import remoteviews.setTimeDelimiter
import settings.ClockSettings

class PremiumClockStyle13ProviderReceiver : AppWidgetProvider() {

    /**
     * This runs for every broadcast this receiver gets, not only widget actions. super first sends
     * the standard widget actions on to callbacks such as onUpdate, and then every instance of
     * this provider is rebuilt. A null context throws at the !! below.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        val thisAppWidgetComponent =
            ComponentName(context!!, PremiumClockStyle13ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The array is empty when no instance is placed, and the loop then does nothing.
        val widgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponent)
        for (appWidgetId in widgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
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

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Each call starts from a fresh RemoteViews of the layout, so any property not set below
         * keeps the layout's own value.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val widgetView = RemoteViews(context.packageName, R.layout.premium_clock_style_13)


            //region application preference
            ClockSettings.context = context
            // ClockSettings is a shared object, and these fields are overwritten on every update.
            // The style getters below are called only after all three are set.
            ClockSettings.sharedPreferences = context.getSharedPreferences(
                "DigitalClockWidget",
                Context.MODE_PRIVATE
            )
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()
            //endregion


            //region initialize colors

            //endregion


            //region views
            if (DateFormat.is24HourFormat(context)) {
                // DateFormat.is24HourFormat picks which format property is written, namely the one
                // used in the device's current mode; the other is not set here. The style's own
                // 12-hour flag picks the pattern. At 9:05 PM, "hh" shows 09, "h" shows 9, and "HH"
                // and "H" both show 21. At 9:05 AM, "HH" shows 09 and "H" shows 9.
                if (ClockSettings.isStyle13Format12Hour()!!) {
                    if (ClockSettings.isStyle13HoursLeadingZero()!!) {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.isStyle13HoursLeadingZero()!!) {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }

                // These patterns are the same in both branches, and only the property name
                // differs. " a" puts a space before the marker, as in " PM". "EEE" gives a weekday
                // such as Tue and "MMM d" a date such as Mar 7. This style sets no visibility for
                // the AM/PM view.
                widgetView.setTimeDelimiter(":")
                widgetView.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")
                widgetView.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")
                widgetView.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")
                widgetView.setCharSequence(R.id.widget_date, "setFormat24Hour", "MMM d")
            } else {
                if (ClockSettings.isStyle13Format12Hour()!!) {
                    if (ClockSettings.isStyle13HoursLeadingZero()!!) {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "h")
                    }
                } else {
                    if (ClockSettings.isStyle13HoursLeadingZero()!!) {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        widgetView.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "H")
                    }
                }

                widgetView.setTimeDelimiter(":")
                widgetView.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")
                widgetView.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")
                widgetView.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")
                widgetView.setCharSequence(R.id.widget_date, "setFormat12Hour", "MMM d")
            }

            //region hours view
            val timeHoursColor = ClockSettings.getStyle13HoursColor()!!
            // Each color getter is force-unwrapped, so a null stops the update with an exception
            // before the click action is attached.
            widgetView.setTextColor(R.id.widget_time_hours, timeHoursColor)
            //endregion

            //region delimiter view
            val timeDelimiterColor = ClockSettings.getStyle13MinuteColor()!!
            // The delimiter takes the minute color; no separate delimiter color is read.
            widgetView.setTextColor(R.id.widget_time_delimiter, timeDelimiterColor)
            //endregion

            //region minute view
            val timeMinuteColor = ClockSettings.getStyle13MinuteColor()!!
            widgetView.setTextColor(R.id.widget_time_minute, timeMinuteColor)
            //endregion

            //region am/pm view
            val amPmColor = ClockSettings.getStyle13AmPmColor()!!
            widgetView.setTextColor(R.id.widget_time_am_pm, amPmColor)
            //endregion

            //region day view
            val dayColor = ClockSettings.getStyle13DayColor()!!
            widgetView.setTextColor(R.id.widget_day, dayColor)
            //endregion

            //region date view
            val dateColor = ClockSettings.getStyle13DateColor()!!
            widgetView.setTextColor(R.id.widget_date, dateColor)
            //endregion
            //endregion


            //region on click widget
            val resources = context.resources
            // This is the only call that receives appWidgetManager and appWidgetId. 113 goes to
            // both helpers, and applyColorAndBuildIntent also gets the key "widget_clock_type",
            // the transparent color, the holder view and OnClickWidgetReceiver. The sibling styles
            // pass 114 and 115 instead.
            WidgetHelper.updateWidgetClick(
                context,
                113,
                WidgetHelper.applyColorAndBuildIntent(
                    resources,
                    R.color.colorTransparent,
                    null,
                    widgetView,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    113
                ),
                PendingIntent.FLAG_IMMUTABLE,
                widgetView,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                widgetView
            )
            //endregion
        }
    }

    /**
     * The ids to rebuild come from WidgetHelper.getWidgetIds, not from the appWidgetIds argument.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // There may be multiple widgets active, so update all of them
        val allWidgetIds = WidgetHelper.getWidgetIds(
            context,
            PremiumClockStyle13ProviderReceiver::class.java,
            appWidgetManager,
            "allWidgetIds"
        )

        for (appWidgetId in allWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    class RemoteViewsFactory {
        companion object {
            /**
             * Returns the bare layout with no patterns, colors or click action applied; the
             * activity supplies only the package name.
             */
            fun createRemoteViews(context: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(context.packageName, R.layout.premium_clock_style_13)
            }
        }
    }
}
