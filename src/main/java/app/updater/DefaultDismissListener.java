package app.updater;

import android.content.DialogInterface;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

/** Dismiss listener that does nothing. */
public final class DefaultDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
    }
}
