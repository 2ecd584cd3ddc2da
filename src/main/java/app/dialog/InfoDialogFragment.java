/*
 * Builds a plain alert whose message is the "sms_body" argument, with a single positive button
 * handled by NoOpClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the text of an SMS from the call history (argument "sms_body") with an OK button.
 */
public class InfoDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was shown without a bundle; a bundle without
        // the "sms_body" key gives a null message.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString("sms_body"))
                .setPositiveButton(android.R.string.ok, new NoOpClickListener(this))
                .create();
    }
}
