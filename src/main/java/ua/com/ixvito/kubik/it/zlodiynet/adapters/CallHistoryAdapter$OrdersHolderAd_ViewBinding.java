/*
 * Fills the two view fields of an ad row holder from its inflated layout. Both ad layouts that
 * OrdersHolderAd may inflate must therefore contain these ids, with these view types.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallHistoryAdapter$OrdersHolderAd_ViewBinding implements Unbinder {
  public CallHistoryAdapter$OrdersHolderAd_ViewBinding(
      CallHistoryAdapter.OrdersHolderAd target, View source) {
    target.main_cardview = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
    target.ad_view = Utils.castView(
        Utils.findRequiredView(source, R.id.adView, "field 'ad_view'"), R.id.adView, "field 'ad_view'", AdView.class);
  }

  /**
   * Has an empty body, so unbinding leaves the holder's view references in place.
   */
  @Override
  public void unbind() {
  }
}
