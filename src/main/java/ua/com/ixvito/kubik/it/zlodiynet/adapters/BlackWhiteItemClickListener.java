/*
 * Opens an edit dialog for one black- or white-list entry when its row is clicked. It takes the
 * context, list mode and owning fragment from the adapter's listener, which it casts to
 * ListDialogHost. It then picks the title by mode and shows the dialog with that fragment as its
 * target under request code 200.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.content.Context;
import android.view.View;

import java.util.Objects;

import app.dialog.AddListDialogFragment;

import app.entity.BlackWhiteItem;

import presenter.ListDialogHost;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;

public class BlackWhiteItemClickListener implements View.OnClickListener {

    public final BlackWhiteListAdapter adapter;
    public final BlackWhiteItem entry;

    public BlackWhiteItemClickListener(BlackWhiteListAdapter adapter, BlackWhiteItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        ListDialogHost host = (ListDialogHost) adapter.listener;
        Context context = host.context;
        int titleId;
        // List type 0 is the black list, any other value the white list
        if (host.mode == 0) {
            titleId = R.string.main_menu_template_db_black_list_title;
        } else {
            titleId = R.string.main_menu_template_db_white_list_title;
        }
        AddListDialogFragment dialog = AddListDialogFragment.newInstance(context.getString(titleId), entry, 200);
        // Throws ClassCastException unless the host's view is a BlackWhiteListFragment; a null
        // view passes the cast and is stopped by requireNonNull.
        BlackWhiteListFragment fragment = (BlackWhiteListFragment) host.view;
        Objects.requireNonNull(fragment);
        dialog.setTargetFragment(fragment, 200);
        // getActivity() is null once the fragment is detached, so the click only works while the
        // fragment is attached.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "TAG");
    }
}
