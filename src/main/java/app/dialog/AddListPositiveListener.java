/*
 * Handles the list dialog's OK button by packing the entered number and comment as strings into an
 * Intent and finishing with result code 0.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

public class AddListPositiveListener implements DialogInterface.OnClickListener {
    public final AddListDialogFragment fragment;

    public AddListPositiveListener(AddListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        Intent intent = new Intent();
        // In add mode no "id" extra is written, so a receiver can recognise a new entry by its
        // absence.
        if (fragment.contact != null)
            intent.putExtra("id", fragment.contact.id);
        intent.putExtra("number", fragment.phoneField.getText().toString());
        intent.putExtra("comment", fragment.commentField.getText().toString());
        AddListDialogFragment.finishWithResult(fragment, 0, intent);
    }

}
