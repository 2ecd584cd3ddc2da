/*
 * Handles the list dialog's No button, finishing it with result code 1 and null data so that
 * receivers get no Intent.
 */
package app.dialog;

import android.content.DialogInterface;

public class AddListNegativeListener implements DialogInterface.OnClickListener {

    private final AddListDialogFragment fragment;

    public AddListNegativeListener(AddListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AddListDialogFragment.finishWithResult(fragment, 1, null);
    }
}
