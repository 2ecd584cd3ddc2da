/*
 * Shows the entries of one black or white list as cards in a RecyclerView, with search by phone
 * number. The constructor reads every row of the chosen list type that is not hidden into items,
 * using a raw query on the database held by the DAO. filteredItems starts as that same list, and
 * binding and the item count read only filteredItems. getFilter builds a BlackWhiteListFilter that
 * swaps filteredItems for a subset and refreshes the view. Each card gets a click listener tied to
 * this adapter and its item.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dao.BlackWhiteListDaoImpl;

import app.entity.BlackWhiteItem;

import java.util.ArrayList;
import java.util.List;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;

public class BlackWhiteListAdapter extends RecyclerView.Adapter<BlackWhiteListAdapter.BlackWhiteListHolder> implements Filterable {
    
    public final Context context;
    public final int listType;
    public final AppDatabase database;
    /**
     * Full result of the last load; the filter searches this list.
     */
    public List<BlackWhiteItem> items = new ArrayList<>();
    /**
     * The list currently on screen; positions passed to onBindViewHolder index into it.
     */
    public List<BlackWhiteItem> filteredItems = new ArrayList<>();
    public Listener listener;
    
    public BlackWhiteListAdapter(Context context, int listType, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.listType = listType;
        database = App.getInstance().database;
        // Loading runs synchronously in the constructor, so the database query happens on the
        // thread that creates the adapter.
        loadItems();
    }
    
    @Override
    public BlackWhiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_black_white, parent, false);
        return new BlackWhiteListHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final BlackWhiteListAdapter.BlackWhiteListHolder holder, int position) {
        // The position indexes filteredItems, not items, so rows follow the current search.
        final BlackWhiteItem item = filteredItems.get(position);
        holder.main_item_list_phone_number.setText(item.number);
        holder.main_item_list_comment.setText(item.comment);
        // typeOfList 0 picks the black icon; any other value picks the white one.
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), item.typeOfList == 0 ? R.drawable.ic_black_white_list_black_24 : R.drawable.ic_black_white_list_white_24, null);
        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to 60 by 60
        // pixels before it is placed left of the number.
        icon.setBounds(0, 0, 60, 60);
        holder.main_item_list_phone_number.setCompoundDrawables(icon, null, null, null);
        holder.main_cardview.setOnClickListener(new BlackWhiteItemClickListener(this, item));
    }
    
    /**
     * Replaces both lists with a fresh read; it does not notify the RecyclerView, so callers
     * outside the constructor need to refresh the view themselves.
     */
    public void loadItems() {
        BlackWhiteListDaoImpl dao = (BlackWhiteListDaoImpl) database.getBlackWhiteListDao();
        // The one placeholder is bound to listType, and only rows with hide = 0 are selected, so
        // hidden entries never reach either list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM blackwhitelist WHERE typeOfList = (?) AND hide = 0", 1);
        query.bindLong(1, listType);
        Cursor cursor = dao.database.query(query);
        List<BlackWhiteItem> list;
        try {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int typeOfListIndex = cursor.getColumnIndexOrThrow("typeOfList");
            int numberIndex = cursor.getColumnIndexOrThrow("number");
            int commentIndex = cursor.getColumnIndexOrThrow("comment");
            int hideIndex = cursor.getColumnIndexOrThrow("hide");
            int lineNumberIndex = cursor.getColumnIndexOrThrow("lineNumber");
            // The row count sizes the list up front.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int typeOfList = cursor.getInt(typeOfListIndex);
                String number = cursor.getString(numberIndex);
                String comment = cursor.getString(commentIndex);
                // hide is stored as an integer; any nonzero value counts as true.
                boolean hide = cursor.getInt(hideIndex) != 0;
                BlackWhiteItem item = new BlackWhiteItem(id, typeOfList, number, comment, hide);
                // lineNumber is not a constructor argument, so it is set after the item is built.
                item.lineNumber = cursor.getInt(lineNumberIndex);
                list.add(item);
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled
            // RoomSQLiteQuery even if a column lookup throws.
            cursor.close();
            query.release();
        }
        // Both fields point to the same list object, so until a filter runs they show identical
        // content.
        items = list;
        filteredItems = list;
    }
    
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
    
    @Override
    public Filter getFilter() {
        // A new filter is made on each call, bound to this adapter.
        return new BlackWhiteListFilter(this);
    }
    
    public static class BlackWhiteListHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.item_list_phone_number)
        @SuppressLint("NonConstantResourceId")
        public TextView main_item_list_phone_number;
        
        
        @BindView(R.id.item_list_of_comment)
        @SuppressLint("NonConstantResourceId")
        public TextView main_item_list_comment;
        
        
        @BindView(R.id.main_cardview)
        @SuppressLint("NonConstantResourceId")
        public CardView main_cardview;
        
        public BlackWhiteListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    /**
     * Declares no methods; the adapter only stores the instance it is given.
     */
    public interface Listener {
    
    }
}
