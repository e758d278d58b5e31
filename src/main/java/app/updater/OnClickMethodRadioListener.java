/*
 * Saves the on-click method picked in ClockCustomizationActivity's radio group as 1, 2 or 3
 * through ClockSettings, then closes that activity's onClickMethodDialog.
 */
package app.updater;

import android.view.View;
import android.widget.RadioGroup;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;

import settings.ClockSettings;

public final class OnClickMethodRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final ClockCustomizationActivity activity;

  public OnClickMethodRadioListener(ClockCustomizationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ClockCustomizationActivity owner = this.activity;
    checkedId = group.getCheckedRadioButtonId();
    View option = owner.radioNone;
    // The none button maps to 1, customization to 2 and the alarm app to 3; any other id saves
    // nothing, but the dialog still closes.
    if (checkedId == option.getId()) {
      ClockSettings.setOnClickMethod(1);
    } else {
      option = owner.radioCustomization;
      if (checkedId == option.getId()) {
        ClockSettings.setOnClickMethod(2);
      } else {
        option = owner.radioAlarmApp;
        if (checkedId == option.getId())
          ClockSettings.setOnClickMethod(3);
      }
    }

    owner.onClickMethodDialog.dismiss();
  }
}
