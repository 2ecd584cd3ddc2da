/*
 * Fills the card, title and excerpt fields of a notice row holder by looking up each id under the
 * row's root view. A missing id, or a view of another type, makes the lookup throw when the holder
 * is created, and the quoted field name appears in the message.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallHistoryAdapter$OrdersHolderInformation_ViewBinding implements Unbinder {
  public CallHistoryAdapter$OrdersHolderInformation_ViewBinding(
      CallHistoryAdapter.OrdersHolderInformation target, View source) {
    target.main_cardview = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
    target.main_item_list_of_title = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_of_title, "field 'main_item_list_of_title'"), R.id.item_list_of_title, "field 'main_item_list_of_title'", TextView.class);
    target.main_item_list_of_information = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_of_information, "field 'main_item_list_of_information'"), R.id.item_list_of_information, "field 'main_item_list_of_information'", TextView.class);
  }

  /**
   * Has an empty body, so the holder's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
