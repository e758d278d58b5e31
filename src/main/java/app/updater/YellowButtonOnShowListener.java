/*
 * Recolors the positive button of the captured alert dialog to the yellow color resource once the
 * dialog appears. This has to happen in onShow because the dialog's buttons exist only after it is
 * shown. The dialog argument passed to onShow is ignored in favor of the captured instance.
 */
package app.updater;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.zenrevia.digitalclock.widget.activity.MainActivity;
import com.zenrevia.digitalclock.widget.free.R;

import kotlin.jvm.internal.Intrinsics;

/** Colors a button of the suggest-us dialog yellow once it is shown. */
public final class YellowButtonOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog alertDialog;
    public final MainActivity activity;

    public YellowButtonOnShowListener(AlertDialog alertDialog, MainActivity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // A null theme resolves the color without any theme attributes.
        button.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorYellow, null));
    }
}
