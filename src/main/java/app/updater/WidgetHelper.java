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
        return textClock.getText().length();
    }

    public static Intent applyColorAndBuildIntent(Resources resources, int colorRes, Resources.Theme theme,
                                                  RemoteViews views, int viewId, Context context, Class cls,
                                                  String extraKey, int extraValue) {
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
        StringBuilder builder = new StringBuilder(defaultText);
        return builder;
    }

    public static void updateWidgetClick(Context context, int requestCode, Intent intent, int action,
                                         RemoteViews views, int button,
                                         AppWidgetManager manager, int widgetId,
                                         RemoteViews composite) {
        views.setOnClickPendingIntent(button,
                PendingIntent.getBroadcast(context, requestCode, intent, action));
        manager.updateAppWidget(widgetId, composite);
    }

    public static void validateWidgetArgs(Context context, String message, AppWidgetManager manager,
                                          String op, int[] ids, String status) {
        Intrinsics.checkNotNullParameter(context, message);
        Intrinsics.checkNotNullParameter(manager, op);
        Intrinsics.checkNotNullParameter(ids, status);
    }

    public static void savePreference(SharedPreferences.Editor editor, Boolean fields, String name) {
        Intrinsics.checkNotNull(editor);
        Intrinsics.checkNotNull(fields);
        editor.putBoolean(name, fields).apply();
    }

    public static void putPreference(SharedPreferences prefs, Boolean fields, String name) {
        savePreference(prefs.edit(), fields, name);
    }

    public static void savePreferenceValue(SharedPreferences.Editor editor, Boolean fields,
                                           String name, boolean defaultInt) {
        Intrinsics.checkNotNull(editor);
        Intrinsics.checkNotNull(fields);
        editor.putBoolean(name, defaultInt).apply();
    }

    public static void saveBooleanPref(SharedPreferences.Editor editor, String name, boolean booleanValue) {
        Intrinsics.checkNotNull(editor);
        editor.putBoolean(name, booleanValue).apply();
    }

    public static void copyText(TextClock source, TextClock target) {
        Intrinsics.checkNotNull(source);
        CharSequence text = source.getText();
        target.setText(text);
    }

    public static void appendText(TextClock textClock, StringBuilder builder, TextClock target) {
        Intrinsics.checkNotNull(textClock);
        builder.append((Object) textClock.getText());
        String result = builder.toString();
        target.setText(result);
    }

    public static void applyCardColor(CardView card, int intValue, ClockCustomizationActivity activity,
                                      int pref, int value) {
        Intrinsics.checkNotNull(card);
        card.setCardBackgroundColor(intValue);
        activity.saveColorPreference(pref, value);
    }

    public static boolean getBooleanPref(SharedPreferences prefs, String name, boolean fields) {
        Intrinsics.checkNotNull(prefs);
        Boolean flag = prefs.getBoolean(name, fields);
        Intrinsics.checkNotNull(flag);
        return flag;
    }

    public static int[] getWidgetIds(Context context, Class cls, AppWidgetManager manager,
                                     String title) {
        ComponentName component = new ComponentName(context, cls);
        int[] ids = manager.getAppWidgetIds(component);
        Intrinsics.checkNotNullExpressionValue(ids, title);
        return ids;
    }
}
