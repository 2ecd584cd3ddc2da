/*
 * Handles the alert's neutral button, reporting result code 2 through finishWithResult with null
 * data to the listener or target fragment.
 */
package app.dialog;

import android.content.DialogInterface;

public class AlertNeutralListener implements DialogInterface.OnClickListener {

    private final AlertDialogFragment fragment;

    public AlertNeutralListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AlertDialogFragment.finishWithResult(fragment, 2, null);
    }
}
