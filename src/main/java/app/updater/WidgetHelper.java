/*
 * Static helpers for widget and customization code. They read and copy TextClock text, color
 * widget views and wire their clicks, and read or write boolean preferences. Most start with a
 * Kotlin null check on their first argument, which throws before any Android call. Where a method
 * takes a name string, it only labels that failure message.
 */
package app.updater;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.RemoteViews;
import android.widget.TextClock;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;

import kotlin.jvm.internal.Intrinsics;
import remoteviews.RemoteViewsHelper;

/**
 * Shared helpers for widgets, text clocks and preferences.
 */
public final class WidgetHelper {

    public static int getTextLength(TextClock textClock) {
        Intrinsics.checkNotNull(textClock);
        // Counts the characters currently shown, which depend on the clock's format, e.g. 5 for
        // "10:30".
        return textClock.getText().length();
    }

    public static Intent applyColorAndBuildIntent(Resources resources, int colorRes, Resources.Theme theme,
                                                  RemoteViews views, int viewId, Context context, Class cls,
                                                  String extraKey, int extraValue) {
        // The color is resolved against the given theme and applied to the widget view before the
        // intent is built, so this call also changes views.
        RemoteViewsHelper.Companion.setBackgroundColor(views, viewId, ResourcesCompat.getColor(resources, colorRes, theme));
        Intent intent = new Intent(context, cls);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }

    public static CharSequence getTextChecked(TextClock textClock, String paramName) {
        Intrinsics.checkNotNull(textClock);
        CharSequence text = textClock.getText();
        Intrinsics.checkNotNullExpressionValue(text, paramName);
        return text;
    }

    public static Integer getIntegerResource(Context context, int resId) {
        Intrinsics.checkNotNull(context);
        return context.getResources().getInteger(resId);
    }

    public static StringBuilder newStringBuilder(TextClock textClock, String defaultText) {
        Intrinsics.checkNotNull(textClock);
        // The builder starts from defaultText, not from the clock's text; the clock is only
        // null-checked.
        StringBuilder builder = new StringBuilder(defaultText);
        return builder;
    }

    public static void updateWidgetClick(Context context, int requestCode, Intent intent, int flags,
                                         RemoteViews views, int viewId,
                                         AppWidgetManager manager, int widgetId,
                                         RemoteViews updatedViews) {
        // The click intent is set on views, but updatedViews is what gets pushed, so the click
        // reaches widgetId only when views is the pushed object.
        views.setOnClickPendingIntent(viewId,
                PendingIntent.getBroadcast(context, requestCode, intent, flags));
        manager.updateAppWidget(widgetId, updatedViews);
    }

    public static void validateWidgetArgs(Context context, String contextName, AppWidgetManager manager,
                                          String managerName, int[] ids, String idsName) {
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(manager, managerName);
        Intrinsics.checkNotNullParameter(ids, idsName);
    }

    public static void savePreference(SharedPreferences.Editor editor, Boolean value, String name) {
        Intrinsics.checkNotNull(editor);
        // A null Boolean throws here before anything is written, and apply() then saves
        // asynchronously.
        Intrinsics.checkNotNull(value);
        editor.putBoolean(name, value).apply();
    }

    public static void putPreference(SharedPreferences prefs, Boolean value, String name) {
        // Opens a fresh editor for each call, so each value is applied on its own.
        savePreference(prefs.edit(), value, name);
    }

    public static void savePreferenceValue(SharedPreferences.Editor editor, Boolean fields,
                                           String name, boolean value) {
        Intrinsics.checkNotNull(editor);
        // The fields argument is only null-checked, and the stored value is the primitive value
        // parameter.
        Intrinsics.checkNotNull(fields);
        editor.putBoolean(name, value).apply();
    }

    public static void saveBooleanPref(SharedPreferences.Editor editor, String name, boolean booleanValue) {
        Intrinsics.checkNotNull(editor);
        editor.putBoolean(name, booleanValue).apply();
    }

    public static void copyText(TextClock source, TextClock target) {
        Intrinsics.checkNotNull(source);
        CharSequence text = source.getText();
        // Only the source is null-checked, so a null target throws NullPointerException from
        // setText.
        target.setText(text);
    }

    public static void appendText(TextClock textClock, StringBuilder builder, TextClock target) {
        Intrinsics.checkNotNull(textClock);
        // The builder is changed in place. Seeded with "Time: " and given "10:30", the target
        // shows "Time: 10:30", and a second call appends again.
        builder.append((Object) textClock.getText());
        String result = builder.toString();
        target.setText(result);
    }

    public static void applyCardColor(CardView card, int intValue, ClockCustomizationActivity activity,
                                      int pref, int value) {
        Intrinsics.checkNotNull(card);
        // intValue is the color shown on the card, and pref and value pass to the activity
        // unchanged.
        card.setCardBackgroundColor(intValue);
        activity.saveColorPreference(pref, value);
    }

    public static boolean getBooleanPref(SharedPreferences prefs, String name, boolean defaultValue) {
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(name, defaultValue);
    }

    public static int[] getWidgetIds(Context context, Class cls, AppWidgetManager manager,
                                     String expressionName) {
        ComponentName component = new ComponentName(context, cls);
        // Returns the IDs of every widget instance bound to the provider class cls.
        int[] ids = manager.getAppWidgetIds(component);
        Intrinsics.checkNotNullExpressionValue(ids, expressionName);
        return ids;
    }
}
