/*
 * When the main activity's rate prompt was requested but never rated, dismissing the dialog
 * restarts the prompt countdown. The first-launch time becomes now, the launch count returns to
 * zero, and the thresholds become five launches and three days. If the user rated, or no prompt
 * was requested, nothing is written.
 */
package app.updater;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchCountDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity mainActivity;

    public LaunchCountDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (!mainActivity.isRated && mainActivity.isRateUsRequested) {
            MainActivity activeActivity = mainActivity.activeActivity;

            // Reset launch count
            long currentTime = System.currentTimeMillis();
            // Both editors write the same default preferences file, and apply() commits
            // asynchronously, so values may reach disk after this method returns.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activeActivity).edit();
            editor.putLong("first_launch_time", currentTime);
            editor.putInt("launch_count", 0);
            editor.apply();

            // Reset rate-us requirements
            SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(activeActivity).edit();
            editor2.putInt("launches_required", 5);
            editor2.putInt("days_required", 3);
            editor2.apply();
        }
    }
}
