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

public final class ClockToggleListener
  implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final ClockCustomizationActivity activity;

  public ClockToggleListener(ClockCustomizationActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    ClockCustomizationActivity owner = this.activity;
    Boolean value;
    switch (this.mode) {
      case 0:
        // Wallpaper as preview background; needs storage permission to read it
        if (isChecked) {
          if (ContextCompat.checkSelfPermission(owner.hostActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner.hostActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1234);
          } else {
            owner.previewImage.setImageDrawable(WallpaperManager.getInstance(owner.hostActivity).getDrawable());
            ClockSettings.setWallpaperBackground(isChecked);
          }
        } else {
          ClockSettings.setWallpaperBackground(isChecked);
          owner.previewImage.setImageDrawable(null);
          owner.previewImage.setBackgroundColor(ResourcesCompat.getColor(owner.getResources(), R.color.colorGray, null));
        }
        return;
      default:
        // AM/PM visibility, stored per clock style
        if (isChecked) {
          owner.amPmClock.setVisibility(View.VISIBLE);
        } else {
          owner.updateAmPmVisibility();
        }

        if (owner.clockCategory == 1) {
          if (owner.isFreeClock) {
            switch (owner.clockStyle) {
              case 2001:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_1");
                break;
              case 2002:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_2");
                break;
              case 2003:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_3");
                break;
              case 2004:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_4");
                break;
              case 2005:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_5");
                break;
              case 2006:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_6");
                break;
              case 2007:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_7");
                break;
              case 2008:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_8");
                break;
              case 2009:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_9");
                break;
              case 2010:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_10");
                break;
              case 2011:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_11");
                break;
              case 2012:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_12");
                break;
              case 2013:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_13");
                break;
              case 2014:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_14");
                break;
              case 2015:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_15");
                break;
              case 2016:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_16");
                break;
              case 2017:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_17");
                break;
              case 2018:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_free_clock_18");
                break;
              default:
            }
          } else {
            switch (owner.clockStyle) {
              case 3001:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_1");
                break;
              case 3002:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_2");
                break;
              case 3003:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_3");
                break;
              case 3004:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_4");
                break;
              case 3005:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_5");
                break;
              case 3006:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_6");
                break;
              case 3007:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_7");
                break;
              case 3008:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_8");
                break;
              case 3009:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_9");
                break;
              case 3010:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_10");
                break;
              case 3011:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_11");
                break;
              case 3012:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_12");
                break;
              case 3013:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_13");
                break;
              case 3014:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_14");
                break;
              case 3015:
                value = isChecked;
                WidgetHelper.putPreference(ClockSettings.preferences, value, "ad12_pref_am_or_pm_visibility_premium_clock_15");
                break;
              default:
            }
          }
        } else if (owner.isFreeClock) {
          switch (owner.clockStyle) {
            case 1:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_1");
              break;
            case 2:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_2");
              break;
            case 3:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_3");
              break;
            case 4:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_4");
              break;
            case 5:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_5");
              break;
            case 6:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_6");
              break;
            case 7:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_7");
              break;
            case 8:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_8");
              break;
            case 9:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_9");
              break;
            case 10:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_10");
              break;
            case 11:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_11");
              break;
            case 12:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_12");
              break;
            case 13:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_13");
              break;
            case 14:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_14");
              break;
            case 15:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_15");
              break;
            case 16:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_16");
              break;
            case 17:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_17");
              break;
            case 18:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "free_clock_pref_am_or_pm_visibility_style_18");
              break;
            default:
          }
        } else {
          switch (owner.clockStyle) {
            case 101:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_1");
              break;
            case 102:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_2");
              break;
            case 103:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_3");
              break;
            case 104:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_4");
              break;
            case 105:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_5");
              break;
            case 106:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_6");
              break;
            case 107:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_7");
              break;
            case 108:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_8");
              break;
            case 109:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_9");
              break;
            case 110:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_10");
              break;
            case 111:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_11");
              break;
            case 112:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_12");
              break;
            case 113:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_13");
              break;
            case 114:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_14");
              break;
            case 115:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_15");
              break;
            case 116:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_16");
              break;
            case 117:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_17");
              break;
            case 118:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_18");
              break;
            case 119:
              value = isChecked;
              WidgetHelper.putPreference(ClockSettings.preferences, value, "premium_clock_pref_am_or_pm_visibility_style_19");
              break;
            default:
          }
        }

        owner.sendWidgetUpdate();
        return;
    }
  }
}
