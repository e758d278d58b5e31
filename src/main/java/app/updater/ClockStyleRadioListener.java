package app.updater;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity;

import settings.ClockSettings;

public final class ClockStyleRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final ClockCustomizationActivity activity;

  public ClockStyleRadioListener(ClockCustomizationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ClockCustomizationActivity owner = this.activity;
    checkedId = group.getCheckedRadioButtonId();
    View option = owner.radioOptionB;
    if (checkedId == option.getId()) {
      ClockSettings.setFontOption(1);
    } else {
      option = owner.radioOptionC;
      if (checkedId == option.getId()) {
        ClockSettings.setFontOption(2);
      } else {
        option = owner.radioOptionA;
        if (checkedId == option.getId())
          ClockSettings.setFontOption(3);
      }
    }

    Dialog dialog = owner.fontDialog;
    dialog.dismiss();
  }
}
