package app.updater;

import android.content.IntentSender;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

import f4.b_2;
import l5.g_2;

/** Starts an in-app update when one is available. */
public final class AppUpdateSuccessListener implements b_2 {

    public final w3.b_2 appUpdateManager;
    public final MainActivity mainActivity;

    public AppUpdateSuccessListener(w3.b_2 appUpdateManager, MainActivity mainActivity) {
        this.appUpdateManager = appUpdateManager;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        w3.a_2 appUpdateInfo = (w3.a_2) obj;
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        w3.b_2 appUpdateManager = this.appUpdateManager;
        g_2.f(appUpdateManager, "$appUpdateManager");
        MainActivity mainActivity = this.mainActivity;
        g_2.f(mainActivity, "this$0");
        if (appUpdateInfo.n() == 2 && appUpdateInfo.b(w3.c_2.c()) != null) {
            try {
                appUpdateManager.b(appUpdateInfo, mainActivity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
