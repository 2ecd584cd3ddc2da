/*
 * Narrows the adapter's phone numbers to those whose number contains the search text, ignoring
 * case. performFiltering builds the matching list from adapter.allNumbers, and publishResults
 * stores it in adapter.filteredNumbers and refreshes the view; an empty search yields the full
 * list.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

import model.PhoneNumber;

public class PhoneNumberFilter extends Filter {

    public final PhoneNumberBDAdapter adapter;

    public PhoneNumberFilter(PhoneNumberBDAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // The constraint must not be null, or toString throws.
        String charString = constraint.toString();
        Logger.logDebug(charString);
        // Only the result is built here, on the filter's thread; publishResults shows it on the
        // main thread.
        List<PhoneNumber> filteredNumbers;
        if (charString.isEmpty()) {

            // The same allNumbers object, not a copy.
            filteredNumbers = adapter.allNumbers;
        } else {
            List<PhoneNumber> filteredList = new ArrayList<>();
            for (PhoneNumber phoneNumber : adapter.allNumbers) {
                // For the search "456", "1234567890123" matches and "1112223" does not.
                if (phoneNumber.getNumber().toLowerCase().contains(
                        charString.toLowerCase()))
                    filteredList.add(phoneNumber);
            }
            filteredNumbers = filteredList;

        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredNumbers;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint,
                                  FilterResults results) {
        try {
            // The cast fails if results hold the initial LinkedList, from an empty search before
            // loading ends; the exception is logged and the shown list stays as it was.
            adapter.filteredNumbers = (ArrayList<PhoneNumber>) results.values;
            // A null result falls back to the full list rather than an empty one.
            if (adapter.filteredNumbers == null) {
                adapter.filteredNumbers = adapter.allNumbers;
            }
            adapter.notifyDataSetChanged();
        } catch (ClassCastException ex) {
            Logger.logError(ex.getLocalizedMessage());
        }
    }
}
