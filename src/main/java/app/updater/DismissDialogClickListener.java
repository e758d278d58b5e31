package app.updater;

import android.content.DialogInterface;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

/** Dismisses the dialog on click. */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        dialog.dismiss();
    }
}
