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

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;

import l5.g_2;

/**
 * Shared helpers for widgets, text clocks and preferences.
 */
public final class WidgetHelper {

    public static int getTextLength(TextClock textClock) {
        g_2.c(textClock);
        return textClock.getText().length();
    }

    public static Intent applyColorAndBuildIntent(Resources resources, int colorRes, Resources.Theme theme,
                                                  RemoteViews views, int viewId, Context context, Class cls,
                                                  String extraKey, int extraValue) {
        w3.r_2.P(views, viewId, c0.f_2.b_2.a(resources, colorRes, theme));
        Intent intent = new Intent(context, cls);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }

    public static CharSequence getTextChecked(TextClock textClock, String paramName) {
        g_2.c(textClock);
        CharSequence text = textClock.getText();
        g_2.e(text, paramName);
        return text;
    }

    public static Integer getIntegerResource(Context context, int resId) {
        g_2.c(context);
        return c0.f_2.b(context.getResources(), resId);
    }

    public static StringBuilder newStringBuilder(TextClock textClock, String defaultText) {
        g_2.c(textClock);
        StringBuilder builder = new StringBuilder(defaultText);
        return builder;
    }

    public static void updateWidgetClick(Context context, int requestCode, Intent intent, int action,
                                         RemoteViews views, int button,
                                         AppWidgetManager manager, int widgetId,
                                         RemoteViews composite) {
        Intent appLaunch = new Intent();
        views.setOnClickPendingIntent(button,
                PendingIntent.getBroadcast(context, requestCode, intent, action));
        manager.updateAppWidget(widgetId, composite);
    }

    public static void validateWidgetArgs(Context context, String message, AppWidgetManager manager,
                                          String op, int[] ids, String status) {
        g_2.f(context, message);
        g_2.f(manager, op);
        g_2.f(ids, status);
    }

    public static void savePreference(SharedPreferences.Editor editor, Boolean fields, String name) {
        g_2.c(editor);
        g_2.c(fields);
        editor.putBoolean(name, fields).apply();
    }

    public static void savePreferenceValue(SharedPreferences.Editor editor, Boolean fields,
                                           String name, boolean defaultInt) {
        g_2.c(editor);
        g_2.c(fields);
        editor.putBoolean(name, defaultInt).apply();
    }

    public static void saveBooleanPref(SharedPreferences.Editor editor, String name, boolean booleanValue) {
        g_2.c(editor);
        editor.putBoolean(name, booleanValue).apply();
    }

    public static void copyText(TextClock source, TextClock target) {
        g_2.c(source);
        CharSequence text = source.getText();
        target.setText(text);
    }

    public static void appendText(TextClock textClock, StringBuilder builder, TextClock target) {
        g_2.c(textClock);
        builder.append((Object) textClock.getText());
        String result = builder.toString();
        target.setText(result);
    }

    public static void applyCardColor(CardView card, int intValue, ClockCustomizationActivity activity,
                                      int pref, int value) {
        g_2.c(card);
        card.setCardBackgroundColor(intValue);
        activity.saveColorPreference(pref, value);
    }

    public static boolean getBooleanPref(SharedPreferences prefs, String name, boolean fields) {
        g_2.c(prefs);
        Boolean flag = prefs.getBoolean(name, fields);
        g_2.c(flag);
        return flag;
    }

    public static int[] getWidgetIds(Context context, Class cls, AppWidgetManager manager,
                                     String title) {
        ComponentName component = new ComponentName(context, cls);
        int[] ids = manager.getAppWidgetIds(component);
        g_2.e(ids, title);
        return ids;
    }
}
