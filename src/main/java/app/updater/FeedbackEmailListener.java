/*
 * Opens an email composer prefilled with the feedback address. The subject is built from the app
 * name and feedback title, and the body holds the app name, a version label, and the device's
 * Android release and model. It first limits a chooser to the Gmail package. If anything in that
 * attempt throws, it rebuilds the same message without a package restriction so any email app can
 * take it.
 */
package app.updater;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.zenrevia.digitalclock.widget.activity.MainActivity;
import com.zenrevia.digitalclock.widget.free.R;

import kotlin.jvm.internal.Intrinsics;

/** Sends feedback email via GMail intent or generic email chooser. */
public final class FeedbackEmailListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public FeedbackEmailListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = mainActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Intent gmailIntent = new Intent(Intent.ACTION_SEND);
            gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            gmailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getResources().getString(R.string.app_name) + ' '
                            + activity.getResources().getString(R.string.title_activity_feedback));
            // The body is assembled as app name, a fixed version string, a version-detail label,
            // the OS release, two spaces, then the device model.
            gmailIntent.putExtra(Intent.EXTRA_TEXT,
                    activity.getResources().getString(R.string.app_name) + " 5.6.9 "
                            + activity.getResources().getString(R.string.feedback_version_detail) + ' '
                            + Build.VERSION.RELEASE + "  " + Build.MODEL);
            gmailIntent.setType("text/html");
            // Restricting the intent to this package limits the chooser to that one app.
            gmailIntent.setPackage("com.google.android.gm");
            activity.startActivity(Intent.createChooser(gmailIntent,
                    activity.getResources().getString(R.string.feedback_activity_toast_select_email_client)));
        } catch (Exception e) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getResources().getString(R.string.app_name) + ' '
                            + activity.getResources().getString(R.string.title_activity_feedback));
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    activity.getResources().getString(R.string.app_name) + " 5.6.9 "
                            + activity.getResources().getString(R.string.feedback_version_detail) + ' '
                            + Build.VERSION.RELEASE + "  " + Build.MODEL);
            // The rfc822 type narrows the chooser to apps that handle email messages rather than
            // to every text-sharing target.
            emailIntent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(emailIntent,
                    activity.getResources().getString(R.string.feedback_activity_toast_select_email_client)));
        }
    }
}
