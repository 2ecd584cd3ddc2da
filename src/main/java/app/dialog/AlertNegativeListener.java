/*
 * Handles the alert's negative button, reporting result code 1 through finishWithResult with null
 * data to the listener or target fragment.
 */
package app.dialog;

import android.content.DialogInterface;

public class AlertNegativeListener implements DialogInterface.OnClickListener {

    private final AlertDialogFragment fragment;

    public AlertNegativeListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AlertDialogFragment.finishWithResult(fragment, 1, null);
    }
}
