/*
 * Shows a generic message dialog built entirely from arguments: a title, a message, and up to
 * three buttons, each switched on by a boolean argument and given an optional caption. An empty
 * title or caption falls back to a string resource. Each button's listener calls finishWithResult
 * with 0 for positive, 1 for negative or 2 for neutral. That result goes to a target fragment's
 * onActivityResult when one is set, and otherwise to resultListener with requestCode, followed by
 * dismiss; both paths pass null as data.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.DialogFragment;
import app.util.Logger;
import ua.com.ixvito.kubik.it.zlodiynet.R;

public class AlertDialogFragment extends DialogFragment {
    public int requestCode;
    /**
     * A caller may set this before the fragment attaches; onAttach then keeps it instead of
     * falling back to the activity.
     */
    public AlertResultListener resultListener;
    public static final int defaultResult = 0;

    public interface AlertResultListener {
        void onResult(int resultCode, int requestType, Intent data);
    }

    public static void finishWithResult(AlertDialogFragment fragment, int resultCode, Intent data) {
        if (fragment.getTargetFragment() == null) {
            if (fragment.resultListener != null)
                fragment.resultListener.onResult(resultCode, fragment.requestCode, null);
            fragment.dismiss();

        }
        else
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), resultCode, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title", "");
        // Bundle.getString with a default returns "" both when the key is missing and when it maps
        // to null, so this isEmpty check covers all three cases without a null check.
        if (title.isEmpty())
            title = getResources().getString(R.string.alert_dialog_default_title);
        String message = getArguments().getString("message", "");

        boolean posButton;
        boolean negButton;
        boolean neutButton;

        requestCode = getArguments().getInt("requestCode");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);

        String tPosButton = getArguments().getString("titlePositiveButton", "");
        String tNegButton = getArguments().getString("titleNegativeButton", "");
        String tNeutButton = getArguments().getString("titleNeutralButton", "");

        if (tPosButton.isEmpty())
            tPosButton = getString(R.string.alert_dialog_button_caption_ok);
        if (tNegButton.isEmpty())
            tNegButton = getString(R.string.alert_dialog_button_caption_no);
        if (tNeutButton.isEmpty())
            tNeutButton = getString(R.string.alert_dialog_button_caption_cancel);

        // getBoolean defaults to false, so a button appears only when its flag is explicitly true;
        // if no flag is set, the dialog has no buttons.
        posButton = getArguments().getBoolean("positiveButton");
        if (posButton)
            builder.setPositiveButton(tPosButton, new AlertPositiveListener(this));
        negButton = getArguments().getBoolean("negativeButton");
        if (negButton)
            builder.setNegativeButton(tNegButton, new AlertNegativeListener(this));
        neutButton = getArguments().getBoolean("neutralButton");
        if (neutButton)
            builder.setNeutralButton(tNeutButton, new AlertNeutralListener(this));
        // Create the AlertDialog object and return it
        return builder.create();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (resultListener != null)
            return;
        try {
            resultListener = (AlertResultListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {

        try {
            androidx.fragment.app.FragmentTransaction ft;
            ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("AlertDialogShow " + e.getLocalizedMessage());
        }
    }
}
