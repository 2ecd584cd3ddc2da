/*
 * Binds the RecyclerView with id list_orders_main to CallHistoryFragment's list_call_history field
 * and the search view to mSearchView, throwing if either id is missing or of the wrong type;
 * unbind clears nothing.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallHistoryFragment_ViewBinding implements Unbinder {
  public CallHistoryFragment_ViewBinding(CallHistoryFragment target, View source) {
    target.list_call_history = Utils.castView(Utils.findRequiredView(source, R.id.list_orders_main, "field 'list_call_history'"), R.id.list_orders_main, "field 'list_call_history'", RecyclerView.class);
    target.mSearchView = Utils.castView(Utils.findRequiredView(source, R.id.searchView, "field 'mSearchView'"), R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
  }
}
