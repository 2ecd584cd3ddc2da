package app.dialog;

import androidx.fragment.app.DialogFragment;

public class InfoDialogFragment extends DialogFragment {
}
