/*
 * Narrows the adapter's items to those whose number contains the typed text, ignoring case, and
 * hands the subset back to the adapter. performFiltering reads adapter.items and builds the
 * result, and publishResults writes it to adapter.filteredItems and calls notifyDataSetChanged.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.entity.BlackWhiteItem;

import app.util.Logger;

public class BlackWhiteListFilter extends Filter {
    
    public final BlackWhiteListAdapter adapter;
    
    public BlackWhiteListFilter(BlackWhiteListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        Logger.logDebug(query);
        // Only the result is built here, on the filter's thread; publishResults shows it on the
        // main thread.
        List<BlackWhiteItem> filteredItems;
        // An empty query returns the items list itself, so the full list is shown again.
        if (query.isEmpty()) {
            filteredItems = adapter.items;
        } else {
            List<BlackWhiteItem> filteredList = new ArrayList<>();
            for (BlackWhiteItem item : adapter.items) {
                // Substring match on the lowercased number, for example a query of "067" keeps
                // "+380671234567"; the case folding only changes letters in either string.
                if (item.number.toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filteredList.add(item);
                }
            }
            filteredItems = filteredList;
        }
        
        FilterResults results = new FilterResults();
        results.values = filteredItems;
        return results;
    }
    
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // If the cast fails, the error is logged, and filteredItems and the view stay as they
        // were.
        try {
            //noinspection unchecked
            adapter.filteredItems = (ArrayList<BlackWhiteItem>) results.values;
            // A null result falls back to the full items list.
            if (adapter.filteredItems == null) {
                adapter.filteredItems = adapter.items;
            }
            adapter.notifyDataSetChanged();
        } catch (ClassCastException cce) {
            Logger.logError(cce.getLocalizedMessage());
        }
    }
}
