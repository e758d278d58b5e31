package app.updater;

import android.content.DialogInterface;


/** Dismiss listener that does nothing. */
public final class DefaultDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
