/*
 * What the widget providers set on their RemoteViews besides formats and text colours: the text of
 * the time delimiter, whether the AM/PM view shows, and a view's background colour. The providers
 * call the same three operations under many names.
 */
package remoteviews

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.zenrevia.digitalclock.widget.free.R

/**
 * Holds only a companion object, so every helper is called on the class with the views passed in;
 * the top-level extensions at the end forward here too.
 */
class RemoteViewsHelper {

    companion object {
        /**
         * Writes to the fixed id R.id.widget_time_delimiter, whatever layout the views were built
         * from.
         */
        fun setDelimiter(views: RemoteViews, delimiter: String) =
            views.setTextViewText(R.id.widget_time_delimiter, delimiter)

        /**
         * Both aliases forward to setDelimiter, so all delimiter text lands on that same single
         * view.
         */
        fun setTimeDelimiter(views: RemoteViews, delimiter: String) = setDelimiter(views, delimiter)
        fun setDelimiterText(views: RemoteViews, delimiter: String) = setDelimiter(views, delimiter)

        /**
         * false maps to GONE rather than INVISIBLE, so the hidden AM/PM view gives up its space in
         * the layout.
         */
        fun setAmPmVisible(views: RemoteViews, isVisible: Boolean) =
            views.setViewVisibility(R.id.widget_time_am_pm, if (isVisible) View.VISIBLE else View.GONE)

        /**
         * All three aliases end in setAmPmVisible and share its GONE mapping.
         */
        fun setAmPmVisibility(views: RemoteViews, isVisible: Boolean) = setAmPmVisible(views, isVisible)
        fun setAmPmLabelVisible(views: RemoteViews, isVisible: Boolean) = setAmPmVisible(views, isVisible)
        fun setAmPmLabelVisibility(views: RemoteViews, isVisible: Boolean) = setAmPmVisible(views, isVisible)

        /**
         * RemoteViews calls the view's setBackgroundColor by method name when the views are
         * applied, so the string must match that View method exactly.
         */
        fun setBackgroundColor(views: RemoteViews, @IdRes viewId: Int, @ColorInt color: Int) =
            views.setInt(viewId, "setBackgroundColor", color)

        /** Tints the view's background; before Android 12 a RemoteViews can only set its colour. */
        fun setBackgroundTintList(views: RemoteViews, @IdRes viewId: Int, @ColorInt color: Int) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // ColorStateList.valueOf gives the one colour for every state, so pressed or
                // disabled states are tinted alike.
                views.setColorStateList(viewId, "setBackgroundTintList", ColorStateList.valueOf(color))
            } else {
                // View.setBackgroundColor puts a plain colour drawable in place of a non-colour
                // background, so a shaped background loses its shape on these older devices
                // instead of being tinted.
                setBackgroundColor(views, viewId, color)
            }
    }
}

/**
 * All three write R.id.widget_time_delimiter, so views.setTimeSeparator(":") and
 * views.setDelimiter(":") have the same effect.
 */
fun RemoteViews.setTimeDelimiter(delimiter: String) = RemoteViewsHelper.setDelimiter(this, delimiter)
fun RemoteViews.setDelimiter(delimiter: String) = RemoteViewsHelper.setDelimiter(this, delimiter)
fun RemoteViews.setTimeSeparator(delimiter: String) = RemoteViewsHelper.setDelimiter(this, delimiter)

/**
 * All three write R.id.widget_time_am_pm; the style numbers in two of the names do not pick a
 * different view.
 */
fun RemoteViews.setAmPmVisibility(isVisible: Boolean) = RemoteViewsHelper.setAmPmVisible(this, isVisible)
fun RemoteViews.setStyle14AmPmVisible(isVisible: Boolean) = RemoteViewsHelper.setAmPmVisible(this, isVisible)
fun RemoteViews.setStyle15AmPmVisible(isVisible: Boolean) = RemoteViewsHelper.setAmPmVisible(this, isVisible)

/**
 * Both set a plain colour through setBackgroundColor and never take the tint path that
 * setBackgroundTintList uses from Android 12.
 */
fun RemoteViews.setBackgroundColor(@IdRes viewId: Int, @ColorInt color: Int) =
    RemoteViewsHelper.setBackgroundColor(this, viewId, color)

fun RemoteViews.setBackgroundViewColor(@IdRes viewId: Int, @ColorInt color: Int) =
    RemoteViewsHelper.setBackgroundColor(this, viewId, color)
