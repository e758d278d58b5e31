/*
 * Closes the dialog the click came from, whichever button was pressed.
 */
package app.updater;

import android.content.DialogInterface;


/** Dismisses the dialog on click. */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
