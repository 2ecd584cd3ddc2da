/*
 * Bridges the list screen and the database: it builds a row from the dialog's extras in the
 * current mode, writes it, and reloads the fragment's adapter.
 */
package presenter;

import android.content.Context;
import android.content.Intent;

import app.dao.BlackWhiteListDaoImpl;
import app.entity.BlackWhiteItem;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.BlackWhiteListAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.BlackWhiteListFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

/**
 * Takes the add/edit dialog's result for the black or white list: request 100 adds a row, request
 * 200 rewrites the row with the returned id; then the list is read again.
 */
public class ListDialogHost implements BlackWhiteListAdapter.Listener {

    public final BlackWhiteListView view;
    public Context context;
    // 0 is the black list, any other value the white list
    public int mode;
    // holds the database
    public final App repository = App.getInstance();

    public ListDialogHost(BlackWhiteListView view) {
        this.view = view;
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        // only OK (0) carries a number and a comment
        if (resultCode != 0)
            return;
        BlackWhiteListDaoImpl dao = (BlackWhiteListDaoImpl) repository.database.getBlackWhiteListDao();
        // The row is always visible (hide false) and takes its list from mode, so mode must be set
        // before a result arrives.
        BlackWhiteItem item = new BlackWhiteItem(mode, data.getStringExtra("number"), data.getStringExtra("comment"), false);
        if (requestCode == 100) {
            dao.insert(item);
        } else if (requestCode == 200) {
            // A result without an id extra gives id 0.
            item.id = data.getIntExtra("id", 0);
            // The update runs in its own transaction; endTransaction in finally commits only when
            // setTransactionSuccessful was reached and rolls back otherwise.
            dao.database.beginTransaction();
            try {
                dao.__updateAdapterOfBlackWhiteItem.handle(item);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        }
        // The view is cast to BlackWhiteListFragment, so any other BlackWhiteListView
        // implementation throws here.
        BlackWhiteListAdapter adapter = ((BlackWhiteListFragment) view).adapter;
        // The reload runs after either branch, and also for request codes other than 100 and 200.
        adapter.loadItems();
        adapter.notifyDataSetChanged();
    }
}
