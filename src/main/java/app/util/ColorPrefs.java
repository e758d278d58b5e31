/*
 * Static helpers for a clock-customization screen and for view transitions. They translate View
 * visibility into small integer state codes and apply those codes back to views, with optional
 * FragmentManager logging. They also turn integer ordinals into display names, read and write
 * SharedPreferences values (some writes followed by a refresh call on the activity), trim
 * TextClock text, and return fixed single-element provider iterators. No method keeps state
 * between calls; each works only on its arguments, so the helpers can be called in any order. The
 * state codes used throughout are 1 removed, 2 visible, 3 gone and 4 invisible, matching
 * visibilityName.
 */
package app.util;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextClock;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashCallback;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import app.exception.UncaughtExceptionHandlerElement;

import retrofit2.Call;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Shared static helpers.
 */
public final class ColorPrefs {

    /**
     * Maps View constants to state codes: VISIBLE gives 2, INVISIBLE gives 4 and GONE gives 3. Any
     * other int, such as 5, throws IllegalArgumentException with the message "Unknown visibility
     * 5". It never returns 1, because a visibility flag cannot express removal from the parent.
     */
    public static int visibilityToState(int visibility) {
        if (visibility == View.VISIBLE) {
            return 2;
        } else if (visibility == View.INVISIBLE) {
            return 4;
        } else if (visibility == View.GONE) {
            return 3;
        } else {
            throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
        }
    }

    /**
     * Adds alpha to the visibility check, so a view that is VISIBLE but at alpha 0, for example at
     * the end of a fade, reports 4. A VISIBLE view at alpha 0.5 still reports 2.
     */
    public static int getViewState(@NonNull View view) {
        if (view.getAlpha() == 0 && view.getVisibility() == View.VISIBLE) {
            // A fully transparent view counts as invisible.
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Applies a state code to the view by switching on state minus 1: 4 sets INVISIBLE, 3 sets
     * GONE, 2 sets VISIBLE and 1 removes the view from its parent. Any nonzero code outside 1 to 4
     * matches no case and leaves the view untouched. Logging happens only when FragmentManager
     * logging is enabled at level 2, which is Log.VERBOSE.
     */
    public static void applyOperation(int state, @NonNull View view) {
        if (state == 0) {
            throw null;
        }
        switch (state - 1) {
            case 3:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            case 1:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 0:
                // When the view has no parent there is nothing to remove, so applying state 1 to a
                // detached view changes nothing.
                ViewGroup container = (ViewGroup) view.getParent();
                if (container != null) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager",
                                "SpecialEffectsController: Removing view " + view + " from container "
                                        + container);
                    }
                    container.removeView(view);
                }
                break;
        }
    }

    /**
     * Codes 1 to 3 are treated as not final and codes 4 and 5 as final; only these five values
     * return normally.
     */
    public static boolean isFinalState(int state) {
        if (state == 1 || state == 2 || state == 3) {
            return false;
        }
        if (state == 4 || state == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Computes (value - from) * to + other, so to acts as a multiplier and other as an offset. For
     * example, value 0.75, from 0.5, to 2 and other 0.1 give 0.25 * 2 + 0.1 = 0.6.
     */
    public static float rescale(float value, float from, float to, float other) {
        return (value - from) * to + other;
    }

    @NonNull
    public static View findRequiredView(Dialog d, int viewId, String name) {
        Intrinsics.checkNotNull(d);
        View v = d.findViewById(viewId);
        Intrinsics.checkNotNull(v, name);
        return v;
    }

    @NonNull
    public static Boolean getBooleanPref(SharedPreferences prefs, String key, boolean def) {
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(key, def);
    }

    @NonNull
    public static Integer getIntPrefOrResource(Resources resources, int resId,
            Resources.Theme theme, SharedPreferences prefs, String intKey) {
        return prefs.getInt(intKey, ResourcesCompat.getColor(resources, resId, theme));
    }

    @NonNull
    public static String concatInt(String str, int value) {
        return new StringBuilder(str).append(value).toString();
    }

    @NonNull
    public static String concatStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    @NonNull
    public static String appendBoth(StringBuilder sbp, String a, String b) {
        sbp.append(a);
        sbp.append(b);
        return sbp.toString();
    }

    @NonNull
    public static String anchorName(int anchors) {
        if (anchors == 1) {
            return "UNKNOWN";
        } else if (anchors == 2) {
            return "HORIZONTAL_DIMENSION";
        } else if (anchors == 3) {
            return "VERTICAL_DIMENSION";
        } else if (anchors == 4) {
            return "LEFT";
        } else if (anchors == 5) {
            return "RIGHT";
        } else if (anchors == 6) {
            return "TOP";
        } else if (anchors == 7) {
            return "BOTTOM";
        } else if (anchors == 8) {
            return "BASELINE";
        } else {
            return "null";
        }
    }

    @NonNull
    public static String jsonTokenName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    @NonNull
    public static String loadStageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    @NonNull
    public static String runReasonName(int generator) {
        if (generator == 1) {
            return "INITIALIZE";
        } else if (generator == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        } else if (generator == 3) {
            return "DECODE_DATA";
        } else {
            return "null";
        }
    }

    @NonNull
    public static String operationStateName(int state) {
        if (state == 1) {
            return "NONE";
        } else if (state == 2) {
            return "ADDING";
        } else if (state == 3) {
            return "REMOVING";
        } else {
            return "null";
        }
    }

    @NonNull
    public static String visibilityName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
            default:
                return "null";
        }
    }

    public static void rejectArguments(int maxArgs, int maxArgs2, Class clazz) {
        throw null;
    }

    @NonNull
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void unreachableWithArgs(Object token, int maxArgs, int maxArgs2, int maxArgs3) {
        throw null;
    }

    public static void saveBooleanThenRefresh(
            SharedPreferences.Editor editor, Boolean enabled, String key, ClockCustomizationActivity activity) {
        Intrinsics.checkNotNull(editor);
        // enabled is a Boolean that putBoolean unboxes, so it is checked before the write.
        Intrinsics.checkNotNull(enabled);
        editor
                .putBoolean(key, enabled)
                .apply();
        activity.updateClockFormats();
    }

    public static void saveBooleanThenSetFlag(
            SharedPreferences.Editor editor, Boolean enabled, String key, ClockCustomizationActivity activity, boolean format24Hours) {
        Intrinsics.checkNotNull(editor);
        Intrinsics.checkNotNull(enabled);
        editor
                .putBoolean(key, enabled)
                .apply();
        activity.refreshClockFormat(format24Hours);
    }

    /**
     * Checks value before putInt unboxes it, then writes it with apply().
     */
    public static void saveInt(SharedPreferences.Editor editor, Integer value, String key) {
        Intrinsics.checkNotNull(editor);
        Intrinsics.checkNotNull(value);
        editor
                .putInt(key, value)
                .apply();
    }

    /**
     * Sets the checkbox from the stored boolean, or from def when the key is missing.
     */
    public static void restoreCheckBox(SharedPreferences prefs, String key, boolean def, CheckBox box) {
        Intrinsics.checkNotNull(prefs);
        Boolean value = prefs.getBoolean(key, def);
        Intrinsics.checkNotNull(value);
        box.setChecked(value);
    }

    /**
     * Writes marker first, then value; a reader must read the two ints in the same order.
     */
    public static void writeIntPair(Parcel dest, int marker, Integer value) {
        dest.writeInt(marker);
        dest.writeInt(value);
    }

    public static void unreachable(Object token) {
        throw null;
    }

    public static boolean clockContains(TextClock clock, @NonNull String expressionName, String text) {
        // Reads the text the clock currently shows, null-checks it with the expressionName
        // label, then asks whether it contains text.
        Intrinsics.checkNotNull(clock);
        CharSequence currentText = clock.getText();
        Intrinsics.checkNotNullExpressionValue(currentText, expressionName);
        return StringsKt.contains(currentText, text, false);
    }

    public static void setClockTextFrom(
            CharSequence originalText, int start, TextClock clock) {
        CharSequence newText = originalText.subSequence(start, originalText.length()).toString();
        clock.setText(newText);
    }

    @NonNull
    public static Iterator loadServiceProviders() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new UncaughtExceptionHandlerElement()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void sendIntentBroadcast(String action, Uri data,
            ClockCustomizationActivity activity, Class clazz) {
        Intent updateIntent = new Intent(
                action,
                data,
                activity,
                clazz);
        activity.sendBroadcast(updateIntent);
    }

    public static void showToast(ClockCustomizationActivity activity, int resId, ClockCustomizationActivity context, int length) {
        // The string is resolved through activity, while the toast is shown with context. length
        // goes straight to Toast.makeText, usually LENGTH_SHORT or LENGTH_LONG.
        String text = activity.getString(resId);
        Toast
                .makeText(context, text, length)
                .show();
    }

    public static void registerUnsplashCallback(Function1 onComplete,
            Function1 onError, Call call) {
        // Enqueues the call with an UnsplashCallback built from the two handlers, passed in
        // parameter order.
        call.enqueue(new UnsplashCallback<>(
                onComplete,
                onError));
    }
}
