/*
 * Draws every placed instance of the style-12 clock widget using ClockSettings values for style
 * 12. Both onReceive and onUpdate collect all instance ids for this provider and pass each one to
 * updateWidget. updateWidget builds a fresh RemoteViews from free_clock_style_12, sets text-clock
 * patterns for the system's hour mode, applies a color to each element and finishes through
 * WidgetHelper. updateWidget fills the shared ClockSettings context, preferences and editor before
 * reading any setting. RemoteViewsFactory returns the same layout with none of these settings
 * applied.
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

class FreeClockStyle12ProviderReceiver : AppWidgetProvider() {


    /**
     * super runs first, so standard widget broadcasts still reach onUpdate and the other
     * callbacks. After that, every instance is redrawn for any broadcast this receiver gets, which
     * means an update broadcast builds each instance twice.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        val widget = ComponentName(context!!, FreeClockStyle12ProviderReceiver::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(widget)
        for (id in ids) {
            updateWidget(context, appWidgetManager, id)
        }
    }


    /**
     * This only defers to the base class, so a resize or options change does not rebuild the views
     * here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    companion object {
        @JvmStatic
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // Each call starts from a new RemoteViews with nothing recorded on it, so every
            // pattern and color below is set again on each update.
            val views = RemoteViews(context.packageName, R.layout.free_clock_style_12)
            // The shared ClockSettings fields are filled in before any of its getters run below.
            // Every getter result is force-unwrapped, so a null from any of them throws.
            ClockSettings.context = context
            ClockSettings.preferences = context.getSharedPreferences("DigitalClockWidget",
                Context.MODE_PRIVATE)
            ClockSettings.editor = ClockSettings.preferences!!.edit()

            // The branch follows the system hour setting. In 24-hour mode only the setFormat24Hour
            // patterns are set; otherwise only setFormat12Hour is set, because a text clock shows
            // the format for the current mode. Both branches set the same patterns.
            if (DateFormat.is24HourFormat(context)) {
                //24 hour format

                if (ClockSettings.use12HourFormatStyle12()!!) {
                    // AM/PM is shown only when both the style's 12-hour option and its AM/PM
                    // option are true; in every other case it is hidden.
                    if (ClockSettings.showAmPmStyle12()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                // The hour pattern comes from the style options, not from the system mode. The
                // 12-hour option gives hh or h, otherwise HH or H. At 14:05, hh shows 02, h shows
                // 2 and HH shows 14; at 09:05, H shows 9.
                if (ClockSettings.use12HourFormatStyle12()!!) {
                    if (ClockSettings.hourLeadingZeroStyle12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "h")
                    }
                } else {
                    if (ClockSettings.hourLeadingZeroStyle12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat24Hour", "H")
                    }
                }

                RemoteViewsHelper.setDelimiterText(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat24Hour", "mm")

                // The leading space separates the marker from the minutes, giving " PM". The
                // pattern is set even when the marker is hidden.
                views.setCharSequence(R.id.widget_time_am_pm, "setFormat24Hour", " a")

                // The day view shows only the short weekday with no comma. The date view shows a
                // two-digit day of month, so the 7th shows as 07.
                views.setCharSequence(R.id.widget_day, "setFormat24Hour", "EEE")


                views.setCharSequence(R.id.widget_date, "setFormat24Hour", "dd")
            } else {//12 hour format

                if (ClockSettings.use12HourFormatStyle12()!!) {
                    if (ClockSettings.showAmPmStyle12()!!) {
                        RemoteViewsHelper.setAmPmVisible(views, true)
                    } else {
                        RemoteViewsHelper.setAmPmVisible(views, false)
                    }
                } else {
                    RemoteViewsHelper.setAmPmVisible(views, false)
                }

                // This repeats the choice made above. With the 12-hour option off, HH or H still
                // shows 0 to 23 even though the system is in 12-hour mode.
                if (ClockSettings.use12HourFormatStyle12()!!) {
                    if (ClockSettings.hourLeadingZeroStyle12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "hh")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours,
                            "setFormat12Hour",
                            "h")
                    }
                } else {
                    if (ClockSettings.hourLeadingZeroStyle12()!!) {
                        views.setCharSequence(R.id.widget_time_hours, "setFormat12Hour", "HH")
                    } else {
                        views.setCharSequence(R.id.widget_time_hours,
                            "setFormat12Hour",
                            "H")
                    }
                }

                RemoteViewsHelper.setDelimiterText(views, ":")

                views.setCharSequence(R.id.widget_time_minute, "setFormat12Hour", "mm")

                views.setCharSequence(R.id.widget_time_am_pm, "setFormat12Hour", " a")

                views.setCharSequence(R.id.widget_day, "setFormat12Hour", "EEE")


                views.setCharSequence(R.id.widget_date, "setFormat12Hour", "dd")

            }

            views.setTextColor(R.id.widget_time_hours, ClockSettings.hoursColorStyle12()!!)

            views.setTextColor(R.id.widget_time_delimiter, ClockSettings.separatorColorStyle12()!!)

            // Minutes take the separator color, the same value used for the delimiter.
            views.setTextColor(R.id.widget_time_minute, ClockSettings.separatorColorStyle12()!!)

            views.setTextColor(R.id.widget_time_am_pm, ClockSettings.amPmColorStyle12()!!)

            views.setTextColor(R.id.widget_day, ClockSettings.dayColorStyle12()!!)

            views.setTextColor(R.id.widget_date, ClockSettings.dateColorStyle12()!!)




            // applyColorAndBuildIntent is evaluated first as an argument, with the transparent
            // color, the views and the holder id. Its result goes to updateWidgetClick together
            // with FLAG_IMMUTABLE, the manager and this appWidgetId. No other line here passes the
            // views to appWidgetManager. Both occurrences of 12 are this provider's style number.
            WidgetHelper.updateWidgetClick(
                context,
                12,
                WidgetHelper.applyColorAndBuildIntent(
                    context.resources,
                    R.color.colorTransparent,
                    null,
                    views,
                    R.id.widget_date_time_holder,
                    context,
                    OnClickWidgetReceiver::class.java,
                    "widget_clock_type",
                    12
                ),
                PendingIntent.FLAG_IMMUTABLE,
                views,
                R.id.widget_date_time_holder,
                appWidgetManager,
                appWidgetId,
                views,
            )

        }
    }


    /**
     * The appWidgetIds argument is not used for the loop. Every instance of this provider is
     * refreshed, so an update for one instance also redraws the others.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val widget = ComponentName(context, FreeClockStyle12ProviderReceiver::class.java)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(widget)
        for (widgetId in allWidgetIds) {
            updateWidget(context,
                appWidgetManager,
                widgetId)
        }
    }

    /**
     * Returns a bare RemoteViews of the style-12 layout with no patterns, colors or click handling
     * applied.
     */
    object RemoteViewsFactory {
        @JvmStatic
        fun createRemoteViews(context: ClockCustomizationActivity): RemoteViews {
            return RemoteViews(context.packageName, R.layout.free_clock_style_12)
        }
    }
}
