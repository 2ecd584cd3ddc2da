/*
 * Handles touch gestures on black/white list rows. A swipe deletes the row's item from the
 * database inside a transaction, then removes it from the adapter's filtered and full lists and
 * tells the RecyclerView. onMove reorders only filteredItems in memory.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.dao.BlackWhiteListDaoImpl;
import presenter.ListDialogHost;
import app.entity.BlackWhiteItem;
import ua.com.ixvito.kubik.it.zlodiynet.adapters.BlackWhiteListAdapter;

public class BlackWhiteTouchCallback extends ItemTouchHelper.Callback {

    public final BlackWhiteListAdapter adapter;

    public BlackWhiteTouchCallback(final BlackWhiteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView,
                                final RecyclerView.ViewHolder viewHolder) {
        // swipe towards the end only, no dragging
        return ItemTouchHelper.END | ItemTouchHelper.END << 8;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView,
                          final RecyclerView.ViewHolder source,
                          final RecyclerView.ViewHolder target) {
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift the rows in between by one. Moving 1 to 3 swaps (1,2) then (2,3),
        // so the item ends at 3 and the old rows 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.filteredItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.filteredItems, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // The position is read before any list changes, so it still indexes the swiped row.
        final int position = viewHolder.getAdapterPosition();
        final BlackWhiteItem item = adapter.filteredItems.get(position);
        // The casts require adapter.listener to be a ListDialogHost and the DAO to be
        // BlackWhiteListDaoImpl; anything else throws ClassCastException.
        final BlackWhiteListDaoImpl dao = (BlackWhiteListDaoImpl) ((ListDialogHost) adapter.listener).repository.database.getBlackWhiteListDao();
        // If handle throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block rolls the deletion back.
        dao.database.beginTransaction();
        try {
            dao.deletionAdapter.handle(item);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // The filtered list is cut by index and the full list by object equality.
        adapter.filteredItems.remove(position);
        // During a search filteredItems is a copy; the full list loses the entry too.
        adapter.items.remove(item);
        // The notify comes after both lists shrink, so the adapter's count already matches.
        adapter.notifyItemRangeRemoved(position, 1);
    }
}
