/*
 * Binds the two view fields of the ad row holder, a card and an AdView, by finding each required
 * id in the row view and casting it to the field's type.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class MessageHistoryAdapter$OrdersHolderAd_ViewBinding implements Unbinder {
  public MessageHistoryAdapter$OrdersHolderAd_ViewBinding(MessageHistoryAdapter.OrdersHolderAd target,
      View source) {
    target.main_cardview = Utils.castView(Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
    target.ad_view = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'ad_view'"), R.id.adView, "field 'ad_view'", AdView.class);
  }

  /**
   * Leaves the holder's fields set, so nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
