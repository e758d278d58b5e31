/*
 * Reacts to a successful Play Core update check by launching the full-screen immediate update flow
 * from the main activity. It acts only when the returned info reports an available update that
 * allows the immediate type. In every other case, including an update already in progress, it does
 * nothing.
 */
package app.updater;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zenrevia.digitalclock.widget.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** Starts an in-app update when one is available. */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final AppUpdateManager appUpdateManager;
    public final MainActivity mainActivity;

    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, MainActivity mainActivity) {
        this.appUpdateManager = appUpdateManager;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Both checks must pass, so an update that only allows the flexible type is skipped.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The activity's result callback receives the outcome of this flow under request
                // code 5555.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, mainActivity, 5555);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and the check is not retried here.
                e.printStackTrace();
            }
        }
    }
}
