/*
 * Filters the adapter's rows by a search text on the filter's worker thread and hands the result
 * to the main thread. performFiltering keeps every row whose type is above 0, plus history rows
 * whose number or comment contains the text, ignoring case. publishResults then points the
 * adapter's visibleItems at that list and refreshes the view. An empty text returns allItems
 * itself, not a copy.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.widget.Filter;

import java.util.LinkedList;

import model.CallHistoryEntity;

import app.util.Logger;

public class HistoryFilter extends Filter {
    public final CallHistoryAdapter owner;

    public HistoryFilter(CallHistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public FilterResults performFiltering(CharSequence searchQuery) {
        String needle = searchQuery.toString();
        Logger.logDebug("Запрос поиска -> " + needle);
        LinkedList<CallHistoryEntity> filteredCallList;
        if (needle.isEmpty()) {
            filteredCallList = owner.allItems;
        } else {
            filteredCallList = new LinkedList<>();
            for (CallHistoryEntity call : owner.allItems) {
                // information and ad rows are always kept
                if (call.type > 0) {
                    filteredCallList.add(call);
                    continue;
                }
                // Both sides are lower-cased, so the text "ANK" matches a comment of "bank";
                // number and comment are tested separately.
                if (call.number.toLowerCase().contains(needle.toLowerCase()) ||
                        call.comment.toLowerCase().contains(needle.toLowerCase())) {
                    filteredCallList.add(call);
                }
            }
            Logger.logDebug("Копирование фильтра -> " + needle);
        }
        // The list shown is left alone on this, the filter's thread; publishResults swaps it in
        // on the main thread.

        FilterResults result = new FilterResults();
        result.values = filteredCallList;
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        try {
            owner.visibleItems = (LinkedList<CallHistoryEntity>) results.values;
            // A null result falls back to the full list. A ClassCastException is only logged,
            // leaving the shown list and the view unchanged.
            if(owner.visibleItems==null)owner.visibleItems = owner.allItems;
            owner.notifyDataSetChanged();
        } catch (ClassCastException e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }
}
