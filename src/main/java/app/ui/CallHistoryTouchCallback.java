/*
 * Turns swipes on call-history rows into actions. An end swipe removes the row. Rows not of type 0
 * leave only the in-memory lists. Type-0 rows are also deleted from the database: just that entry,
 * or in grouped mode every stored entry with the same number. After that, an empty history is
 * reported to the fragment. A start swipe places a phone call to the row's number and redraws the
 * row. getMovementFlags decides per row type which swipes are allowed.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;

import app.dao.CallHistoryDao;
import app.dao.CallHistoryDaoImpl;

import model.CallHistoryEntity;

import ua.com.ixvito.kubik.it.zlodiynet.adapters.CallHistoryAdapter;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.CallHistoryFragment;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class CallHistoryTouchCallback extends ItemTouchHelper.Callback {

    public final CallHistoryAdapter adapter;

    public CallHistoryTouchCallback(final CallHistoryAdapter adapter) {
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
        final int position = viewHolder.getAdapterPosition();
        // The type is read from visibleItems at the holder's current adapter position.
        final int itemType = adapter.visibleItems.get(position).type;
        // Type 2 rows get no flags at all, so they cannot be swiped.
        if (itemType == 2) {
            return 0;
        }
        // type 1 swipes towards the end only, other items both ways; no dragging
        final int swipeFlags = itemType == 1 ? ItemTouchHelper.END : ItemTouchHelper.START | ItemTouchHelper.END;
        // The same flags go into the idle bits and the swipe bits shifted by 8; the drag bits stay
        // zero.
        return swipeFlags | swipeFlags << 8;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView,
                          final RecyclerView.ViewHolder source,
                          final RecyclerView.ViewHolder target) {
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.visibleItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.visibleItems, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        if (direction == ItemTouchHelper.END) {

            final int position = viewHolder.getAdapterPosition();

            // Rows not of type 0 are removed from the list on screen and the full list with no
            // database change, and return before the empty-history check.
            if (adapter.visibleItems.get(position).type != 0) {
                // remove(position) returns the removed entity, which is then removed from allItems
                // by equality.
                adapter.allItems.remove(adapter.visibleItems.remove(position));
                adapter.notifyItemRangeRemoved(position, 1);
                return;
            }

            final CallHistoryEntity callHistoryEntity = adapter.visibleItems.get(position);
            adapter.visibleItems.remove(position);
            // in a search the full list is another list, so the row comes back after it unless taken off there too
            adapter.allItems.remove(callHistoryEntity);
            // The cast needs adapter.listener to be a CallHistoryFragment, or it throws
            // ClassCastException.
            final CallHistoryFragment fragment = (CallHistoryFragment) adapter.listener;
            final AppDatabase database = App.database;
            final CallHistoryDao dao = database.getCallHistoryDao();
            if (!adapter.groupByNumber) {
                dao.delete(callHistoryEntity);
            } else {
                // in grouped mode every entry with this number is deleted
                final String number = callHistoryEntity.number;
                // One bind argument selects every column of every row with this number, newest
                // first.
                final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id,date,number,comment,status,status_from,is_spam,is_not_danger,is_undefined,is_from_contact,is_sms,body_sms FROM CallHistory    WHERE number = (?) ORDER BY date DESC",
                        1);
                if (number == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, number);
                }
                final Cursor cursor = ((CallHistoryDaoImpl) dao).database.query(query);
                final ArrayList<CallHistoryEntity> sameNumberEntries;
                try {
                    // Column indexes are looked up once before the loop; a missing column throws
                    // IllegalArgumentException.
                    final int idIndex = cursor.getColumnIndexOrThrow("id");
                    final int dateIndex = cursor.getColumnIndexOrThrow("date");
                    final int numberIndex = cursor.getColumnIndexOrThrow("number");
                    final int commentIndex = cursor.getColumnIndexOrThrow("comment");
                    final int statusIndex = cursor.getColumnIndexOrThrow("status");
                    final int statusFromIndex = cursor.getColumnIndexOrThrow("status_from");
                    final int isSpamIndex = cursor.getColumnIndexOrThrow("is_spam");
                    final int isNotDangerIndex = cursor.getColumnIndexOrThrow("is_not_danger");
                    final int isUndefinedIndex = cursor.getColumnIndexOrThrow("is_undefined");
                    final int isFromContactIndex = cursor.getColumnIndexOrThrow("is_from_contact");
                    final int isSmsIndex = cursor.getColumnIndexOrThrow("is_sms");
                    final int bodySmsIndex = cursor.getColumnIndexOrThrow("body_sms");
                    // The capacity is sized to the row count, so the list does not grow while
                    // filling.
                    sameNumberEntries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int id = cursor.getInt(idIndex);
                        final long date = cursor.getLong(dateIndex);
                        final String entryNumber = cursor.getString(numberIndex);
                        final String comment = cursor.getString(commentIndex);
                        final int status = cursor.getInt(statusIndex);
                        final int statusFrom = cursor.getInt(statusFromIndex);
                        final boolean isSpam = cursor.getInt(isSpamIndex) != 0;
                        final boolean isNotDanger = cursor.getInt(isNotDangerIndex) != 0;
                        final boolean isUndefined = cursor.getInt(isUndefinedIndex) != 0;
                        final boolean isFromContact = cursor.getInt(isFromContactIndex) != 0;
                        final boolean isSms = cursor.getInt(isSmsIndex) != 0;
                        final String bodySms = cursor.getString(bodySmsIndex);
                        // Arguments follow the constructor's order, not the column order:
                        // isNotDanger comes before isSpam, and isFromContact before isUndefined.
                        sameNumberEntries.add(new CallHistoryEntity(id, date, entryNumber, comment, status, statusFrom,
                                isNotDanger, isSpam, isFromContact, isUndefined, isSms, bodySms));
                    }
                } finally {
                    // The cursor is closed and the query returned to Room's pool even if reading a
                    // row throws.
                    cursor.close();
                    query.release();
                }
                // Each matching row is deleted with its own DAO call, and the swiped entity is
                // among them.
                for (final CallHistoryEntity entry : sameNumberEntries) {
                    database.getCallHistoryDao().delete(entry);
                }
            }
            // Counted after the deletes, so the fragment hears of an empty history only once no
            // rows are left.
            if (database.getCallHistoryDao().getCount() == 0) {
                fragment.emptyListener.onHistoryEmpty();
            }
            // The view is notified only after the database work, for both single and grouped
            // deletion.
            adapter.notifyItemRangeRemoved(position, 1);

        } else {
            final int position = viewHolder.getAdapterPosition();
            final CallHistoryEntity callHistoryEntity = adapter.visibleItems.get(position);
            // An empty number places no call; the row is still redrawn below.
            if (!callHistoryEntity.number.isEmpty()) {
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission; a number
                // "123" becomes the URI "tel:123".
                final Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + callHistoryEntity.number));
                adapter.context.startActivity(intent);
            }
            // The row stays in the list, so it is drawn back in place.
            adapter.notifyItemChanged(position);
        }
    }
}
