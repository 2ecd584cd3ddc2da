/*
 * Handles the alert's positive button, reporting AlertDialogFragment.defaultResult (0) through
 * finishWithResult with null data to the listener or target fragment.
 */
package app.dialog;

import android.content.DialogInterface;

public class AlertPositiveListener implements DialogInterface.OnClickListener {

    private final AlertDialogFragment fragment;

    public AlertPositiveListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AlertDialogFragment.finishWithResult(fragment, AlertDialogFragment.defaultResult, null);
    }
}
