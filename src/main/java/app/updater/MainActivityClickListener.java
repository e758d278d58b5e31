/*
 * Handles clicks in two main-activity dialogs, with the mode fixed at construction. Mode 0 closes
 * the user-guide dialog and stops its video, and any other mode reads the rate dialog's bar. High
 * ratings go to the store listing, and lower ones open a suggestion dialog whose button starts
 * feedback email. Both rating paths mark the rate prompt as done and close the rate dialog.
 */
package app.updater;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.zenrevia.digitalclock.widget.activity.MainActivity;
import com.zenrevia.digitalclock.widget.free.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handling for the user guide and rate dialogs of MainActivity.
 */
public final class MainActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity mainActivity;
    public final View clickedView;

    public MainActivityClickListener(MainActivity mainActivity, View clickedView, int mode) {
        this.mode = mode;
        this.mainActivity = mainActivity;
        this.clickedView = clickedView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Closes the user guide dialog and stops its video
                VideoView videoView = (VideoView) clickedView;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(videoView, "$vvUserGuide");
                Dialog dialog = mainActivity.userGuideDialog;
                // Throws if the activity has not created its user-guide dialog yet.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                videoView.stopPlayback();
                return;
            }
            default: {
                // Rate dialog: high ratings open the store, others ask for feedback
                RatingBar ratingBar = (RatingBar) clickedView;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(ratingBar, "$ratingbar");
                // This is set before the rate dialog is dismissed below, so code reading isRated
                // during that dismissal already sees true.
                mainActivity.isRated = true;
                // Half-star ratings split here: 4.0 and 4.5 take this branch, while 3.5 goes to
                // feedback.
                if (ratingBar.getRating() >= 4.0f) {
                    Uri marketUri = Uri.parse("market://details?id=".concat("com.zenrevia.digitalclock.widget.free"));
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NO_HISTORY keeps the store screen off this app's back stack, and the
                    // document flags open it as a separate task.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        mainActivity.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        // This is reached when no app handles the market scheme, so the web
                        // listing opens in a browser instead.
                        Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id="
                                .concat("com.zenrevia.digitalclock.widget.free"));
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
                    }
                    // Rated: the back-press prompt is not offered again
                    new Handler().postDelayed(() -> PreferenceManager.getDefaultSharedPreferences(mainActivity.activeActivity)
                            .edit().putBoolean("dont_show_again", true).apply(), 1500L);
                    // The preference write above is delayed 1.5 seconds on the current thread's
                    // looper, while the dialog closes right away.
                    Dialog dialog = mainActivity.rateUsDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                } else {
                    SharedPreferences dftSharedPref =
                            PreferenceManager.getDefaultSharedPreferences(mainActivity.activeActivity);
                    dftSharedPref.edit()
                            .putBoolean("dont_show_again", true)
                            .apply();
                    AlertDialog.Builder suggestUsBuilder = new AlertDialog.Builder(mainActivity);
                    suggestUsBuilder.setCancelable(true);
                    suggestUsBuilder.setMessage(mainActivity.getResources().getString(R.string.activity_main_msg_suggest_us));
                    FeedbackEmailListener feedbackListener = new FeedbackEmailListener(mainActivity);
                    suggestUsBuilder.setPositiveButton(R.string.activity_main_suggest_us_button, feedbackListener);
                    Dialog dialog = mainActivity.rateUsDialog;
                    Intrinsics.checkNotNull(dialog);
                    // The rate dialog closes before the suggestion dialog is shown, so the two
                    // never appear together.
                    dialog.dismiss();
                    AlertDialog alertDialog = suggestUsBuilder.create();
                    // The show listener must be attached before show() to run, and it needs the
                    // created dialog instance to reach its button.
                    alertDialog.setOnShowListener(new YellowButtonOnShowListener(alertDialog, mainActivity));
                    alertDialog.show();
                }
                return;
            }
        }
    }
}
