/*
 * Renders one Android-12-style free clock widget, style 10, from settings in the
 * "DigitalClockWidget" shared preferences. onReceive and onUpdate loop over this provider's widget
 * ids and call updateWidget for each one. updateWidget binds the shared ClockSettings fields to
 * the context and decides whether the AM/PM label shows. It then writes the hour, minute, AM/PM,
 * weekday and date patterns and the text colors, and ends by passing the views, manager and id to
 * WidgetHelper.updateWidgetClick. The preview returns the plain layout.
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

class ProviderAd12FreeClock10 : AppWidgetProvider() {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Each call builds a fresh RemoteViews, so every pattern, visibility and color is set
         * again here. Anything left out takes the layout's default.
         */
        internal fun updateWidget(
            context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
        ) {

            // clickViewId defaults to the date-time holder, and the only call, at the end of
            // updateWidget, keeps that default. The constant 2010 is passed both to
            // updateWidgetClick and as the last argument of applyColorAndBuildIntent, next to the
            // "widget_clock_type" key. This is the only place the manager and widget id are handed
            // on.
            fun widgetOnClickHandle(
                rView: RemoteViews, clickViewId: Int = R.id.widget_date_time_holder
            ) {
                WidgetHelper.updateWidgetClick(
                    context,
                    2010,
                    WidgetHelper.applyColorAndBuildIntent(
                        context.resources,
                        R.color.colorTransparent,
                        null,
                        rView,
                        R.id.widget_date_time_holder,
                        context,
                        OnClickWidgetReceiver::class.java,
                        "widget_clock_type",
                        2010
                    ),
                    PendingIntent.FLAG_IMMUTABLE,
                    rView,
                    clickViewId,
                    appWidgetManager,
                    appWidgetId,
                    rView
                )
            }

            val views = RemoteViews(context.packageName, R.layout.ad12_free_clock_10)
            // ClockSettings keeps these as shared fields. They are reassigned on every update,
            // ahead of every getter call below, so the latest caller's context is the one in
            // effect.
            ClockSettings.context = context
            ClockSettings.sharedPreferences = context.getSharedPreferences(
                "DigitalClockWidget", Context.MODE_PRIVATE
            )
            // A new editor is created on each call, and this method never writes through it.
            ClockSettings.editor = ClockSettings.sharedPreferences!!.edit()


            // The device's 24-hour setting selects which slot is written: setFormat24Hour in
            // 24-hour mode and setFormat12Hour otherwise, which is the slot a TextClock uses in
            // each mode. Both branches set the same patterns.
            if (DateFormat.is24HourFormat(context)) {

                // The AM/PM label is visible only when the style is twelve-hour and its AM/PM
                // option is on. Every other combination hides it, including a 24-hour style with
                // the AM/PM option on.
                if (ClockSettings.isAd12Clock10TwelveHour()!!) {
                    if (ClockSettings.isAd12Clock10AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmLabelVisibility(
                            views,
                            true
                        )
                    } else {
                        RemoteViewsHelper.setAmPmLabelVisibility(
                            views,
                            false
                        )
                    }
                } else {
                    RemoteViewsHelper.setAmPmLabelVisibility(
                        views,
                        false
                    )
                }


                // At 21:05, 'hh' shows "09" and 'h' shows "9", while 'HH' and 'H' both show "21".
                // At 09:05, 'HH' shows "09" and 'H' shows "9". Writing a twelve-hour pattern into
                // the 24-hour slot lets the style show a twelve-hour clock even in 24-hour device
                // mode.
                if (ClockSettings.isAd12Clock10TwelveHour()!!) {
                    if (ClockSettings.isAd12Clock10TwoDigitHour()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours, "setFormat24Hour",
                            "hh" //'hh' is 2-digit hour
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours, "setFormat24Hour",
                            "h" //'h' is 1-digit hour
                        )
                    }
                } else {
                    if (ClockSettings.isAd12Clock10TwoDigitHour()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours, "setFormat24Hour",
                            "HH"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours, "setFormat24Hour",
                            "H"
                        )
                    }
                }
                // The minutes are always two digits, e.g. 7 past the hour shows "07".
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(
                    R.id.widget_time_minute, "setFormat24Hour",
                    "mm"
                )
                // The leading space separates the marker from the minutes, as in " PM".
                views.setCharSequence(
                    R.id.widget_time_am_pm, "setFormat24Hour",
                    " a"
                )
                views.setCharSequence(
                    R.id.widget_day, "setFormat24Hour",
                    "EEEE"
                )
                // This shows the unpadded day, the abbreviated month and the four-digit year,
                // separated by spaces. 'EEEE' above is the full weekday name.
                views.setCharSequence(
                    R.id.widget_date, "setFormat24Hour",
                    "d MMM yyyy"
                )

            } else {


                // This is the same visibility rule as in the 24-hour branch, applied when the
                // device uses 12-hour mode.
                if (ClockSettings.isAd12Clock10TwelveHour()!!) {
                    if (ClockSettings.isAd12Clock10AmPmShown()!!) {
                        RemoteViewsHelper.setAmPmLabelVisibility(
                            views,
                            true
                        )
                    } else {
                        RemoteViewsHelper.setAmPmLabelVisibility(
                            views,
                            false
                        )
                    }
                } else {
                    RemoteViewsHelper.setAmPmLabelVisibility(
                        views,
                        false
                    )
                }
                // This is the same hour choice as above, written to the 12-hour slot.
                if (ClockSettings.isAd12Clock10TwelveHour()!!) {
                    if (ClockSettings.isAd12Clock10TwoDigitHour()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "hh"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "h" //'h' is 1-digit hour
                        )
                    }
                } else {
                    if (ClockSettings.isAd12Clock10TwoDigitHour()!!) {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "HH"
                        )
                    } else {
                        views.setCharSequence(
                            R.id.widget_time_hours,
                            "setFormat12Hour",
                            "H"
                        )
                    }
                }
                RemoteViewsHelper.setTimeDelimiter(views, ":")
                views.setCharSequence(
                    R.id.widget_time_minute,
                    "setFormat12Hour",
                    "mm"
                )
                views.setCharSequence(
                    R.id.widget_time_am_pm,
                    "setFormat12Hour",
                    " a"
                )
                views.setCharSequence(
                    R.id.widget_day,
                    "setFormat12Hour",
                    "EEEE"
                )
                views.setCharSequence(
                    R.id.widget_date,
                    "setFormat12Hour",
                    "d MMM yyyy"
                )
            }

            // All color getters are unwrapped with !!, so a missing value throws
            // NullPointerException and the click handling at the end is never reached.
            views.setTextColor(
                R.id.widget_time_hours,
                ClockSettings.getAd12Clock10HourColor()!!
            )

            // The delimiter and minutes share one color setting, so the colon always matches the
            // minutes.
            views.setTextColor(
                R.id.widget_time_delimiter,
                ClockSettings.getAd12Clock10MinuteColor()!!
            )

            views.setTextColor(
                R.id.widget_time_minute,
                ClockSettings.getAd12Clock10MinuteColor()!!
            )

            views.setTextColor(
                R.id.widget_time_am_pm,
                ClockSettings.getAd12Clock10AmPmColor()!!
            )

            views.setTextColor(
                R.id.widget_day,
                ClockSettings.getAd12Clock10DayColor()!!
            )

            views.setTextColor(
                R.id.widget_date,
                ClockSettings.getAd12Clock10DateColor()!!
            )

            // This is called last, so the RemoteViews it passes on already holds every value set
            // above.
            widgetOnClickHandle(views)
        }
    }

    /**
     * This only calls the base class. A changed widget is still redrawn, because onReceive
     * refreshes all instances after super.onReceive.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Whatever the intent's action, all instances are refreshed once super.onReceive returns. An
     * update broadcast has already gone through onUpdate, so it renders each widget twice. A null
     * context throws at the !! before any update.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val mAppWidgetManager = AppWidgetManager.getInstance(context)
        // this.javaClass is the runtime class, so the lookup uses whichever provider class this
        // instance is. No instances yields an empty array and no updates.
        val mComponentName = ComponentName(context!!, this.javaClass)
        val mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName)
        // Perform this loop procedure for each widget that belongs to this provider
        for (appWidgetId in mAppWidgetIds) {
            // Tell the AppWidgetManager to perform an update on the current app widget
            updateWidget(context!!, mAppWidgetManager, appWidgetId)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The appWidgetIds parameter goes unused. The widgets to render come from
        // WidgetHelper.getWidgetIds for this class with the "allWidgetIds" key.
        val allWidgetIds = WidgetHelper.getWidgetIds(context, ProviderAd12FreeClock10::class.java, appWidgetManager, "allWidgetIds")
        for (appWidgetId in allWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    class ProviderAd12FreeClock10Preview {
        companion object {
            /**
             * Returns the plain style 10 layout for the customization screen, with none of the
             * patterns, colors, AM/PM visibility or click handling that updateWidget applies.
             */
            fun createPreview(clockCustomizationActivity: ClockCustomizationActivity): RemoteViews {
                return RemoteViews(
                    clockCustomizationActivity.packageName,
                    R.layout.ad12_free_clock_10
                )
            }
        }
    }
}
