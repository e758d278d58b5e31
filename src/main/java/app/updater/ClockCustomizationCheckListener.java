/*
 * Reacts to a check box toggle on the clock customization screen by saving the new checked state
 * under a preference key, then asking the activity to send a widget update. The key is chosen from
 * three activity fields: clockCategory, isFreeClock and clockStyle. The kind field sends each
 * instance down one of two flows. The 12/24 hour flow first recomputes the AM/PM row and marker
 * visibility from per-style capability arrays held by the activity, and only then saves. The
 * two-digit hours flow only saves. All state lives in the activity and is read fresh on every
 * callback. A style value with no matching case skips the save but still triggers the widget
 * update.
 */
package app.updater;

import android.view.View;
import android.widget.CompoundButton;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;

import app.util.ColorPrefs;
import settings.ClockSettings;

/**
 * One instance is attached to each check box, and it holds nothing beyond the two final references
 * set in the constructor. The same kind therefore always leads to the same branch for the
 * listener's lifetime. Key selection is a fixed lookup over four clockStyle ranges: 1 to 18, 101
 * to 119, 2001 to 2018 and 3001 to 3015. Each value in those ranges owns exactly one key per flow.
 */
public final class ClockCustomizationCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects which check box this listener handles: 0 for the 12/24 hour format,
     * anything else for the two-digit hours option
     */
    public final int kind;

    /**
     * The clock customization activity
     */
    public final ClockCustomizationActivity activity;

    /**
     * Stores both arguments without checking them. A null activity only shows up when a toggle
     * fires, as a NullPointerException on the first activity field read in onCheckedChanged. Any
     * kind other than 0 selects the two-digit flow, so 1, 2 and -1 all behave the same. Only the
     * reference to the activity is kept, so later changes to its fields are seen by this listener.
     */
    public ClockCustomizationCheckListener(final ClockCustomizationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The platform calls this whenever the check state changes, and that includes setChecked calls
     * from code that really flip the state. Restoring saved values into a box that already has
     * this listener attached will therefore write the same preference back and send a widget
     * update. buttonView is ignored: only isChecked and the activity's current fields decide what
     * happens. Everything runs synchronously on the calling thread.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        // There are only two routes, 0 and everything else. Because default is the catch-all, a
        // new kind value added for another check box would be handled as the two-digit option
        // unless it gets its own case above default.
        switch (kind) {
            // The whole case is split once on clockCategory == 1. Each half does its own
            // visibility step and then its own save step. Any category value other than 1,
            // including 0 or a negative number, takes the second half with its own flag arrays and
            // key names.
            case 0: {
                // saves the 12/24 hour format of the current clock style and shows or hides
                // the AM/PM row depending on whether 12H format is selected and the style supports it

                if (activity.clockCategory == 1) {

                    // Ticking 12-hour can reveal the AM/PM row, but only for a style whose
                    // capability flag is true. Unticking always hides the row. Worked path:
                    // ticking a free clock whose flag is true, with the AM/PM box already ticked,
                    // leaves both the row and amPmClock VISIBLE. The same path with the AM/PM box
                    // unticked shows the row but leaves the marker to updateAmPmVisibility.
                    if (isChecked) { // 12-hour format is set
                        // Free and premium clocks consult different arrays, and even different
                        // index sources. Free clocks are indexed from clockStyle, premium clocks
                        // from clockStyleNumber.
                        if (activity.isFreeClock) {
                            // The index is clockStyle minus ad12Offset, so ad12Offset must bring
                            // this category's free style values into the bounds of ad12Flags. A
                            // style below the offset gives a negative index, and one past the
                            // array's end also throws ArrayIndexOutOfBoundsException. Either way
                            // the exception is thrown before anything is saved or any widget
                            // update is sent.
                            if (activity.ad12Flags[activity.clockStyle - activity.ad12Offset]) {
                                // The row is made visible before the AM/PM box is read. The AM/PM
                                // option is therefore offered whenever the style supports it,
                                // whatever the box's earlier state.
                                activity.amPmRow.setVisibility(View.VISIBLE);
                                // Reads the sibling AM/PM check box's live state, not a stored
                                // preference. This is the only place the two check boxes interact:
                                // a user who already opted into AM/PM sees the marker as soon as
                                // 12-hour is ticked.
                                if (activity.amPmCheckBox.isChecked()) {
                                    // Set directly here, without going through
                                    // updateAmPmVisibility, because the AM/PM box is ticked.
                                    activity.amPmClock.setVisibility(View.VISIBLE);
                                } else {
                                    // The row is shown but the AM/PM box is unticked, so the
                                    // marker's visibility is left to the activity rather than set
                                    // here.
                                    activity.updateAmPmVisibility();
                                }
                            } else {
                                // For a style whose ad12Flags entry is false, the AM/PM option is
                                // withdrawn even though 12-hour format is on. updateAmPmVisibility
                                // runs first and the row is hidden afterwards, so the row always
                                // ends GONE whatever that call did.
                                activity.updateAmPmVisibility();
                                activity.amPmRow.setVisibility(View.GONE);
                            }
                        } else {
                            // Premium clocks in this category read ad12PremiumFlags at
                            // clockStyleNumber minus one, so clockStyleNumber is 1-based here. A
                            // value of 1 reads index 0, and a value of 0 would throw
                            // ArrayIndexOutOfBoundsException before the save.
                            if (activity.ad12PremiumFlags[activity.clockStyleNumber - 1]) {
                                // Same reveal rule as the free-clock path, applied to the premium
                                // capability array.
                                activity.amPmRow.setVisibility(View.VISIBLE);
                                if (activity.amPmCheckBox.isChecked()) {
                                    // The marker is shown at once because the user already ticked
                                    // AM/PM.
                                    activity.amPmClock.setVisibility(View.VISIBLE);
                                } else {
                                    // The AM/PM box is unticked, so the activity decides the
                                    // marker's visibility.
                                    activity.updateAmPmVisibility();
                                }
                            } else {
                                // Unsupported premium style: as in the free case, the activity is
                                // called first and the row is then forced to GONE.
                                activity.updateAmPmVisibility();
                                activity.amPmRow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // when 12 hour-format has just been deactivated
                        activity.updateAmPmVisibility();
                        // Unticking hides the row no matter what the capability arrays hold. No
                        // array is read on this path, so an out-of-range style cannot throw here.
                        activity.amPmRow.setVisibility(View.GONE);
                    }

                    // Persistence checks isFreeClock again to choose between this category's two
                    // key families. The visibility result above has no effect on which key is
                    // written.
                    if (activity.isFreeClock) {
                        switch (activity.clockStyle) {
                            // Free clock values in this category run from 2001 to 2018, and the
                            // key's trailing number is clockStyle minus 2000. For example, 2001
                            // writes the key ending in free_clock_1.
                            case 2001:
                                // Every case passes the same arguments apart from the key:
                                // ClockSettings.PREFS, the new checked state, the per-style key
                                // and the activity.
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_1", activity);
                                // Without this break, control would fall through into case 2002
                                // and also overwrite that style's key with the same value.
                                break;
                            case 2002:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_2", activity);
                                break;
                            case 2003:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_3", activity);
                                break;
                            case 2004:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_4", activity);
                                break;
                            case 2005:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_5", activity);
                                break;
                            case 2006:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_6", activity);
                                break;
                            // Worked example: clockStyle 2007 matches here and stores isChecked
                            // under the key ending in free_clock_7. The keys of the other
                            // seventeen free styles are left untouched.
                            case 2007:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_7", activity);
                                break;
                            case 2008:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_8", activity);
                                break;
                            case 2009:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_9", activity);
                                break;
                            case 2010:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_10", activity);
                                break;
                            case 2011:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_11", activity);
                                break;
                            case 2012:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_12", activity);
                                break;
                            case 2013:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_13", activity);
                                break;
                            case 2014:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_14", activity);
                                break;
                            // 2015 minus 2000 gives the suffix 15.
                            case 2015:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_15", activity);
                                break;
                            case 2016:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_16", activity);
                                break;
                            case 2017:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_17", activity);
                                break;
                            // 2018 is the highest free style handled. A value such as 2019 matches
                            // no case, so nothing is saved, yet the widget update after the
                            // category split still runs.
                            case 2018:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_free_clock_18", activity);
                                break;
                        }
                    } else {
                        // Premium values in this category run from 3001 to 3015, three fewer
                        // styles than the free range. The key suffix is clockStyle minus 3000.
                        switch (activity.clockStyle) {
                            // clockStyle 3001 stores under the key ending in premium_clock_1.
                            case 3001:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_1", activity);
                                break;
                            case 3002:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_2", activity);
                                break;
                            case 3003:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_3", activity);
                                break;
                            case 3004:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_4", activity);
                                break;
                            case 3005:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_5", activity);
                                break;
                            case 3006:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_6", activity);
                                break;
                            case 3007:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_7", activity);
                                break;
                            case 3008:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_8", activity);
                                break;
                            case 3009:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_9", activity);
                                break;
                            // 3010 minus 3000 gives the suffix 10. Matching is by exact integer,
                            // so styles 1 and 10 can never share a key.
                            case 3010:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_10", activity);
                                break;
                            case 3011:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_11", activity);
                                break;
                            case 3012:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_12", activity);
                                break;
                            case 3013:
                                // Written on one line but identical in shape to its neighbours:
                                // 3013 maps to suffix 13.
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS, isChecked, "ad12_pref_12_or_24_format_premium_clock_13", activity);
                                break;
                            case 3014:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_14", activity);
                                break;
                            // 3015 is the last premium style here. Values of 3016 and above, and
                            // any free-range value that reaches this switch, fall through without
                            // saving.
                            case 3015:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_12_or_24_format_premium_clock_15", activity);
                                break;
                        }
                    }
                } else {
                    // Second category: the same reveal-or-hide logic as above, using
                    // freeStyleFlags and premiumStyleFlags in place of ad12Flags and
                    // ad12PremiumFlags.
                    if (isChecked) { // 12-hour format is set
                        if (activity.isFreeClock) {
                            // freeStyleFlags is read at clockStyle minus one, matching free style
                            // values 1 to 18. Style 1 reads index 0 and style 18 reads index 17. A
                            // clockStyle of 0 would give index -1 and throw before the save.
                            if (activity.freeStyleFlags[activity.clockStyle - 1]) {
                                activity.amPmRow.setVisibility(View.VISIBLE);
                                if (activity.amPmCheckBox.isChecked()) {
                                    // Shown directly because the AM/PM box is already ticked;
                                    // otherwise the activity decides below.
                                    activity.amPmClock.setVisibility(View.VISIBLE);
                                } else {
                                    activity.updateAmPmVisibility();
                                }
                            } else {
                                activity.updateAmPmVisibility();
                                activity.amPmRow.setVisibility(View.GONE);
                            }
                        } else {
                            // Premium styles in this category use clockStyle values 101 to 119 for
                            // their keys, but this lookup reads premiumStyleFlags at
                            // clockStyleNumber minus one. The row therefore follows the style that
                            // clockStyleNumber points at, while the save below follows clockStyle.
                            if (activity.premiumStyleFlags[activity.clockStyleNumber - 1]) {
                                activity.amPmRow.setVisibility(View.VISIBLE);
                                if (activity.amPmCheckBox.isChecked()) {
                                    // Marker shown because the sibling box is ticked.
                                    activity.amPmClock.setVisibility(View.VISIBLE);
                                } else {
                                    activity.updateAmPmVisibility();
                                }
                            } else {
                                // Unsupported style: the activity is called first, then the row is
                                // hidden, so the row ends GONE.
                                activity.updateAmPmVisibility();
                                activity.amPmRow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // when 12 hour-format has just been deactivated
                        activity.updateAmPmVisibility();
                        // As in the first category, unticking never reads a capability array, so
                        // an unusual style value cannot fail here.
                        activity.amPmRow.setVisibility(View.GONE);
                    }

                    // Keys in this category start with free_clock_pref_ or premium_clock_pref_ and
                    // end with style_ followed by the style number.
                    if (activity.isFreeClock) {
                        switch (activity.clockStyle) {
                            // Free style values here equal the key suffix directly: clockStyle 1
                            // writes the key ending in style_1.
                            case 1:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_1", activity);
                                break;
                            case 2:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_2", activity);
                                break;
                            case 3:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_3", activity);
                                break;
                            case 4:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_4", activity);
                                break;
                            // Worked example: clockStyle 5 writes
                            // free_clock_pref_12_or_24_format_style_5.
                            case 5:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_5", activity);
                                break;
                            case 6:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_6", activity);
                                break;
                            case 7:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_7", activity);
                                break;
                            case 8:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_8", activity);
                                break;
                            case 9:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_9", activity);
                                break;
                            case 10:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_10", activity);
                                break;
                            case 11:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_11", activity);
                                break;
                            case 12:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_12", activity);
                                break;
                            case 13:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_13", activity);
                                break;
                            case 14:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_14", activity);
                                break;
                            case 15:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_15", activity);
                                break;
                            case 16:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_16", activity);
                                break;
                            case 17:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_17", activity);
                                break;
                            // 18 is the top free style. When unticking, 0 or 19 reaches this
                            // switch and saves nothing. When ticking, 0 has already thrown at the
                            // freeStyleFlags lookup.
                            case 18:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_12_or_24_format_style_18", activity);
                                break;
                        }
                    } else {
                        // Premium values here run from 101 to 119, one more style than the free
                        // range. The suffix is clockStyle minus 100.
                        switch (activity.clockStyle) {
                            // clockStyle 101 writes the key ending in style_1.
                            case 101:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_1", activity);
                                break;
                            case 102:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_2", activity);
                                break;
                            case 103:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_3", activity);
                                break;
                            case 104:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_4", activity);
                                break;
                            case 105:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_5", activity);
                                break;
                            case 106:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_6", activity);
                                break;
                            // 107 minus 100 gives the suffix 7.
                            case 107:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_7", activity);
                                break;
                            case 108:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_8", activity);
                                break;
                            case 109:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_9", activity);
                                break;
                            case 110:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_10", activity);
                                break;
                            case 111:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_11", activity);
                                break;
                            case 112:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_12", activity);
                                break;
                            case 113:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_13", activity);
                                break;
                            case 114:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_14", activity);
                                break;
                            case 115:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_15", activity);
                                break;
                            case 116:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_16", activity);
                                break;
                            case 117:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_17", activity);
                                break;
                            case 118:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_18", activity);
                                break;
                            // 119 is the highest premium style, giving suffix 19; the free range
                            // in this category stops at 18.
                            case 119:
                                ColorPrefs.saveBooleanThenRefresh(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_12_or_24_format_style_19", activity);
                                break;
                        }
                    }
                }
                // Runs once after either category's save, on every path through this case. That
                // includes styles that matched no key, so the widget is asked to update even when
                // no preference changed.
                activity.sendWidgetUpdate();
                // Ends case 0. Without it, control would run into default and also save the
                // two-digit key with the 12/24 value.
                break;
            }
            // Any non-zero kind lands here. Unlike the 12/24 flow, no view visibility is changed;
            // only a preference is saved. The split on category, free-or-premium and style mirrors
            // the 12/24 flow with the same value ranges. As a result, each style owns one key in
            // each flow.
            default: {
                // saves the state of the check box that represents whether the hour is shown
                // as a two digit sequence even if it's 1 digit
                if (activity.clockCategory == 1) {
                    // Only the middle of the key differs from the 12/24 keys:
                    // hours_always_as_two_digit takes the place of 12_or_24_format.
                    if (activity.isFreeClock) {
                        switch (activity.clockStyle) {
                            // clockStyle 2001 writes the key ending in two_digit_free_clock_1,
                            // that is, clockStyle minus 2000.
                            case 2001:
                                // Calls saveBooleanThenSetFlag instead of saveBooleanThenRefresh.
                                // isChecked is passed twice: once after PREFS and again as the
                                // last argument, after the activity.
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_1", activity, isChecked);
                                // Same reason as in the 12/24 flow: this break stops the 2001
                                // value from also being written to the 2002 key.
                                break;
                            case 2002:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_2", activity, isChecked);
                                break;
                            case 2003:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_3", activity, isChecked);
                                break;
                            case 2004:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_4", activity, isChecked);
                                break;
                            case 2005:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_5", activity, isChecked);
                                break;
                            case 2006:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_6", activity, isChecked);
                                break;
                            case 2007:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_7", activity, isChecked);
                                break;
                            case 2008:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_8", activity, isChecked);
                                break;
                            // 2009 minus 2000 gives the suffix 9.
                            case 2009:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_9", activity, isChecked);
                                break;
                            case 2010:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_10", activity, isChecked);
                                break;
                            case 2011:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_11", activity, isChecked);
                                break;
                            case 2012:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_12", activity, isChecked);
                                break;
                            case 2013:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_13", activity, isChecked);
                                break;
                            case 2014:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_14", activity, isChecked);
                                break;
                            case 2015:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_15", activity, isChecked);
                                break;
                            case 2016:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_16", activity, isChecked);
                                break;
                            case 2017:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_17", activity, isChecked);
                                break;
                            // 2018 ends the free range here, matching the 12/24 switch. 2019 saves
                            // nothing.
                            case 2018:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_free_clock_18", activity, isChecked);
                                break;
                        }
                    } else {
                        // Premium range 3001 to 3015, with suffix clockStyle minus 3000.
                        switch (activity.clockStyle) {
                            case 3001:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_1", activity, isChecked);
                                break;
                            case 3002:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_2", activity, isChecked);
                                break;
                            case 3003:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_3", activity, isChecked);
                                break;
                            case 3004:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_4", activity, isChecked);
                                break;
                            case 3005:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_5", activity, isChecked);
                                break;
                            case 3006:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_6", activity, isChecked);
                                break;
                            case 3007:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_7", activity, isChecked);
                                break;
                            case 3008:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_8", activity, isChecked);
                                break;
                            // Worked example: clockStyle 3009 writes the key ending in
                            // two_digit_premium_clock_9.
                            case 3009:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_9", activity, isChecked);
                                break;
                            case 3010:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_10", activity, isChecked);
                                break;
                            case 3011:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_11", activity, isChecked);
                                break;
                            case 3012:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_12", activity, isChecked);
                                break;
                            case 3013:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_13", activity, isChecked);
                                break;
                            case 3014:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_14", activity, isChecked);
                                break;
                            // 3015 is the last premium value handled; anything above it saves
                            // nothing.
                            case 3015:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "ad12_pref_hours_always_as_two_digit_premium_clock_15", activity, isChecked);
                                break;
                        }
                    }
                } else {
                    // Second category for the two-digit option. The keys follow the 12/24 keys
                    // with the option name swapped.
                    if (activity.isFreeClock) {
                        switch (activity.clockStyle) {
                            // clockStyle 1 writes
                            // free_clock_pref_hours_always_as_two_digit_style_1.
                            case 1:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_1", activity, isChecked);
                                break;
                            case 2:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_2", activity, isChecked);
                                break;
                            case 3:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_3", activity, isChecked);
                                break;
                            case 4:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_4", activity, isChecked);
                                break;
                            case 5:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_5", activity, isChecked);
                                break;
                            case 6:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_6", activity, isChecked);
                                break;
                            case 7:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_7", activity, isChecked);
                                break;
                            case 8:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_8", activity, isChecked);
                                break;
                            // Style 9 maps straight to suffix 9, since free values in this
                            // category carry no offset.
                            case 9:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_9", activity, isChecked);
                                break;
                            case 10:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_10", activity, isChecked);
                                break;
                            case 11:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_11", activity, isChecked);
                                break;
                            case 12:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_12", activity, isChecked);
                                break;
                            case 13:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_13", activity, isChecked);
                                break;
                            case 14:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_14", activity, isChecked);
                                break;
                            case 15:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_15", activity, isChecked);
                                break;
                            case 16:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_16", activity, isChecked);
                                break;
                            case 17:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_17", activity, isChecked);
                                break;
                            // 18 is the last free style; higher values save nothing. Because no
                            // array is read in this flow, 0 or a negative style cannot throw here
                            // either; it simply saves nothing.
                            case 18:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "free_clock_pref_hours_always_as_two_digit_style_18", activity, isChecked);
                                break;
                        }
                    } else {
                        // Premium values 101 to 119, with suffix clockStyle minus 100.
                        switch (activity.clockStyle) {
                            // clockStyle 101 writes the key ending in two_digit_style_1.
                            case 101:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_1", activity, isChecked);
                                break;
                            case 102:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_2", activity, isChecked);
                                break;
                            case 103:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_3", activity, isChecked);
                                break;
                            case 104:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_4", activity, isChecked);
                                break;
                            case 105:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_5", activity, isChecked);
                                break;
                            case 106:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_6", activity, isChecked);
                                break;
                            case 107:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_7", activity, isChecked);
                                break;
                            case 108:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_8", activity, isChecked);
                                break;
                            case 109:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_9", activity, isChecked);
                                break;
                            // 110 minus 100 gives the suffix 10.
                            case 110:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_10", activity, isChecked);
                                break;
                            case 111:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_11", activity, isChecked);
                                break;
                            case 112:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_12", activity, isChecked);
                                break;
                            case 113:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_13", activity, isChecked);
                                break;
                            case 114:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_14", activity, isChecked);
                                break;
                            case 115:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_15", activity, isChecked);
                                break;
                            case 116:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_16", activity, isChecked);
                                break;
                            case 117:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_17", activity, isChecked);
                                break;
                            case 118:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_18", activity, isChecked);
                                break;
                            // clockStyle 119 gives suffix 19, the largest handled in either flow.
                            case 119:
                                ColorPrefs.saveBooleanThenSetFlag(ClockSettings.PREFS,
                                        isChecked, "premium_clock_pref_hours_always_as_two_digit_style_19", activity, isChecked);
                                break;
                        }
                    }
                }
                // Same closing step as the 12/24 flow, and it runs even when no case matched. Beyond
                // the preference write, whose helper has the activity refresh the preview's hour
                // format, this is the only effect of a toggle.
                activity.sendWidgetUpdate();
                break;
            }

        }
    }
}
