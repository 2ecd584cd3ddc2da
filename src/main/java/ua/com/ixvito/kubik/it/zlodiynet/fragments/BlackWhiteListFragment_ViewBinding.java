/*
 * Binds the views of BlackWhiteListFragment's layout to its fields by id, and routes clicks on the
 * add button to onClickFbAdd through ButterKnife's debouncing listener, which ignores rapid repeat
 * taps. Each lookup uses findRequiredView, which throws with the field name when the id is absent,
 * and castView, which throws on a view of the wrong type.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class BlackWhiteListFragment_ViewBinding implements Unbinder {
  public View fbAddView;

  public BlackWhiteListFragment_ViewBinding(final BlackWhiteListFragment target, View source) {
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fb_add, "field 'fb_add' and method 'onClickFbAdd'");
    target.fb_add = Utils.castView(view, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
    fbAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFbAdd();
      }
    });
    target.mAdView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'", AdView.class);
    target.mSearchView = Utils.castView(Utils.findRequiredView(source, R.id.searchView, "field 'mSearchView'"), R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  /**
   * Does nothing, so the fields and the click listener stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
