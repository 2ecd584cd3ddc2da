package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.base.BaseDialogFragment;
import app.entity.BlackWhiteItem;
import app.util.PrefsStore;
import ua.com.ixvito.kubik.it.zlodiynet.R;

public class AddListDialogFragment extends BaseDialogFragment {

    public int requestCode;
    public AddListResultListener resultListener;

    public boolean focusOnPhone = true;
    public BlackWhiteItem contact;

    public EditText phoneField;
    public EditText commentField;

    public interface AddListResultListener {
        void onResult(int resultCode, int requestType, Intent data);
    }

    /**
     * With a target fragment, it gets onActivityResult with the target request code. Otherwise
     * resultListener, if set, gets requestCode and the intent, and the dialog is dismissed.
     */
    public static void finishWithResult(AddListDialogFragment fragment, int resultCode, Intent data) {
        if (fragment.getTargetFragment() == null) {
            if (fragment.resultListener != null)
                fragment.resultListener.onResult(resultCode, fragment.requestCode, data);
            fragment.dialog.dismiss();

        }
        else
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), resultCode, data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mView = mInflater.inflate(R.layout.dialog_add_black_white_list, null);

        String title = getArguments().getString("title", "");
        // Null data means no item. The phone field then starts with the stored country_code
        // preference, and no id is returned.
        contact = (BlackWhiteItem) getArguments().getSerializable("data");
        requestCode = getArguments().getInt("requestCode");

        phoneField = mView.findViewById(R.id.edtPhoneNumber);
        commentField = mView.findViewById(R.id.edtComment);

        if (contact == null)
            phoneField.setText(PrefsStore.getStringPref("country_code"));
        else
            phoneField.setText(contact.number);

        if (contact != null)
            commentField.setText(contact.comment);

        // When focusOnPhone is false, the phone field is disabled and focus goes to the comment
        // field instead.
        phoneField.setEnabled(focusOnPhone);

        // Below Android P only focusability is set; from P on, focus is requested explicitly.
        if (focusOnPhone)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                phoneField.setFocusable(true);
            else
                phoneField.requestFocus();
        else
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            commentField.setFocusable(true);
        else
            commentField.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mView);

        // Add action buttons
        builder.setTitle(title);
        builder.setPositiveButton(R.string.dialog_add_black_white_list_button_caption_ok, new AddListPositiveListener(this));
        builder.setNegativeButton(R.string.dialog_add_black_white_list_button_caption_no, new AddListNegativeListener(this));

        return builder.create();

    }

    /**
     * Runs after onCreateDialog, so dialog exists. Clearing these flags lets the window take input
     * focus, and the soft keyboard opens when it shows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * data may be null. requestCode is echoed to the listener as requestType.
     */
    public static AddListDialogFragment newInstance(String title, BlackWhiteItem data, int requestCode) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("data", data);
        args.putInt("requestCode", requestCode);
        AddListDialogFragment fragment = new AddListDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike AlertDialogFragment, an existing listener is replaced by the activity. A failed
        // cast keeps the previous value.
        try {
            resultListener = (AddListDialogFragment.AddListResultListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contact = null;
    }

}
