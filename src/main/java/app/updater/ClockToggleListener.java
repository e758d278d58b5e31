/*
 * Handles checked-state changes for two kinds of toggle on the clock customization screen; the
 * mode integer fixed at construction picks which. Mode 0 switches the preview image between the
 * device wallpaper and a plain gray background, and asks for storage read permission first when it
 * is missing. Any other mode shows or hides the AM/PM view in the preview, saves that choice under
 * a preference key picked from the owner's clockCategory, isFreeClock and clockStyle fields, then
 * calls the owner's sendWidgetUpdate. The listener keeps no state of its own: every value it reads
 * or writes lives on the owning activity or in ClockSettings.
 */
package app.updater;

import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;
import com.zenrevia.digitalclock.widget.free.R;

import settings.ClockSettings;

/**
 * Each instance is tied to one activity and one mode for its whole life, because both fields are
 * final and set only by the constructor.
 */
public final class ClockToggleListener
  implements CompoundButton.OnCheckedChangeListener {
  /**
   * Only 0 selects the wallpaper branch; every other value, negative ones included, falls through
   * to the AM/PM branch.
   */
  public final int mode;
  /**
   * Owning screen whose views, flags and style fields each callback reads and updates; the
   * listener adds no lifecycle handling of its own.
   */
  public final ClockCustomizationActivity activity;

  /**
   * Stores the arguments as given, with no range check on mode, so any unexpected mode value
   * quietly behaves as the AM/PM toggle.
   */
  public ClockToggleListener(ClockCustomizationActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  /**
   * The compoundButton argument is never used, so the outcome depends only on isChecked and on the
   * owner's fields at the moment of the call.
   */
  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Kept in a local so each branch reads the same reference.
    ClockCustomizationActivity owner = this.activity;
    switch (this.mode) {
      case 0:
        // Wallpaper as preview background; needs storage permission to read it
        if (isChecked) {
          // Checked on every switch-on, not cached. When the permission is not granted, the
          // request goes out with code 1234 and nothing else happens here: the preview keeps its
          // current image and the setting is not saved. The grant result comes back through the
          // host activity's permission callback with that code, so whatever completes turning the
          // option on has to happen there.
          if (ContextCompat.checkSelfPermission(owner.hostActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner.hostActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1234);
          } else {
            // The drawable is set before the setting is saved, so if fetching the wallpaper
            // throws, the stored flag stays unchanged.
            owner.previewImage.setImageDrawable(WallpaperManager.getInstance(owner.hostActivity).getDrawable());
            ClockSettings.setWallpaperBackground(isChecked);
          }
        } else {
          // Turning the option off needs no permission, so the flag is saved first and without
          // conditions.
          ClockSettings.setWallpaperBackground(isChecked);
          // The image drawable is cleared so that the gray color set on the next line, which goes
          // on the view's background, is not hidden behind the old wallpaper image.
          owner.previewImage.setImageDrawable(null);
          owner.previewImage.setBackgroundColor(ResourcesCompat.getColor(owner.getResources(), R.color.colorGray, null));
        }
        // Returning here means the wallpaper toggle never reaches sendWidgetUpdate, unlike the
        // AM/PM branch.
        return;
      default:
        // AM/PM visibility, stored per clock style
        if (isChecked) {
          // Turning the option on forces the view visible directly. Turning it off hands the
          // decision to updateAmPmVisibility instead of forcing the view hidden, so the owner's
          // own rules decide the final state.
          owner.amPmClock.setVisibility(View.VISIBLE);
        } else {
          owner.updateAmPmVisibility();
        }

        // Picks one of four key tables. Category 1 uses the ad12_ keys with style codes 2001–2018
        // (free) or 3001–3015 (premium); any other category uses codes 1–18 (free) or 101–119
        // (premium). For example, category 1, free, style 2007 gives the key ending free_clock_7,
        // while category 0, premium, style 105 gives
        // premium_clock_pref_am_or_pm_visibility_style_5.
        if (owner.clockCategory == 1) {
          if (owner.isFreeClock) {
            // The key suffix is the style code minus 2000, so 2001 maps to free_clock_1 and 2018
            // to free_clock_18.
            switch (owner.clockStyle) {
              case 2001:
                // The argument order is preferences, value, key, with the boolean before the key
                // name, in every call below.
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_1");
                break;
              case 2002:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_2");
                break;
              case 2003:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_3");
                break;
              case 2004:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_4");
                break;
              case 2005:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_5");
                break;
              case 2006:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_6");
                break;
              case 2007:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_7");
                break;
              case 2008:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_8");
                break;
              case 2009:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_9");
                break;
              case 2010:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_10");
                break;
              case 2011:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_11");
                break;
              case 2012:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_12");
                break;
              case 2013:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_13");
                break;
              case 2014:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_14");
                break;
              case 2015:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_15");
                break;
              case 2016:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_16");
                break;
              case 2017:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_17");
                break;
              case 2018:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_free_clock_18");
                break;
              // A style code outside 2001–2018 saves nothing, yet the visibility change above has
              // already been applied and sendWidgetUpdate still runs.
              default:
            }
          } else {
            // Premium codes in this category carry a 3000 offset and stop at 3015, so there are 15
            // premium keys against 18 free ones.
            switch (owner.clockStyle) {
              case 3001:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_1");
                break;
              case 3002:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_2");
                break;
              case 3003:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_3");
                break;
              case 3004:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_4");
                break;
              case 3005:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_5");
                break;
              case 3006:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_6");
                break;
              case 3007:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_7");
                break;
              case 3008:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_8");
                break;
              case 3009:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_9");
                break;
              case 3010:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_10");
                break;
              case 3011:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_11");
                break;
              case 3012:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_12");
                break;
              case 3013:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_13");
                break;
              case 3014:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_14");
                break;
              case 3015:
                WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "ad12_pref_am_or_pm_visibility_premium_clock_15");
                break;
              // Unmatched premium codes fall through without writing, as in the free table.
              default:
            }
          }
        } else if (owner.isFreeClock) {
          // Outside category 1, free style codes are used as the suffix unchanged: style 12 writes
          // free_clock_pref_am_or_pm_visibility_style_12.
          switch (owner.clockStyle) {
            case 1:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_1");
              break;
            case 2:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_2");
              break;
            case 3:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_3");
              break;
            case 4:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_4");
              break;
            case 5:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_5");
              break;
            case 6:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_6");
              break;
            case 7:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_7");
              break;
            case 8:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_8");
              break;
            case 9:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_9");
              break;
            case 10:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_10");
              break;
            case 11:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_11");
              break;
            case 12:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_12");
              break;
            case 13:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_13");
              break;
            case 14:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_14");
              break;
            case 15:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_15");
              break;
            case 16:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_16");
              break;
            case 17:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_17");
              break;
            case 18:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "free_clock_pref_am_or_pm_visibility_style_18");
              break;
            // Codes outside 1–18, including the 2000-range codes, store nothing on this path.
            default:
          }
        } else {
          // Premium codes here carry a 100 offset, so 101 maps to style_1 and 119 to style_19; 19
          // keys in this table, one more than the free table.
          switch (owner.clockStyle) {
            case 101:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_1");
              break;
            case 102:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_2");
              break;
            case 103:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_3");
              break;
            case 104:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_4");
              break;
            case 105:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_5");
              break;
            case 106:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_6");
              break;
            case 107:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_7");
              break;
            case 108:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_8");
              break;
            case 109:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_9");
              break;
            case 110:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_10");
              break;
            case 111:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_11");
              break;
            case 112:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_12");
              break;
            case 113:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_13");
              break;
            case 114:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_14");
              break;
            case 115:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_15");
              break;
            case 116:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_16");
              break;
            case 117:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_17");
              break;
            case 118:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_18");
              break;
            case 119:
              WidgetHelper.putPreference(ClockSettings.preferences, isChecked, "premium_clock_pref_am_or_pm_visibility_style_19");
              break;
            // Any other code, such as a 3000-range value reaching this path, is ignored without
            // error.
            default:
          }
        }

        // Runs for every non-zero mode after the key write, whether or not a key matched, so the
        // widget side is always told to refresh once the preview has changed.
        owner.sendWidgetUpdate();
        return;
    }
  }
}
