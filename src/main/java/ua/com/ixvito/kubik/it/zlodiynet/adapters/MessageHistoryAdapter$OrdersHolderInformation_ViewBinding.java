/*
 * Fills the five view fields of the message row holder from ids found in the row view: a card,
 * three text views and a share button. ButterKnife.bind reaches this class through the holder's
 * binary class name followed by _ViewBinding.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class MessageHistoryAdapter$OrdersHolderInformation_ViewBinding implements Unbinder {
  public MessageHistoryAdapter$OrdersHolderInformation_ViewBinding(MessageHistoryAdapter.OrdersHolderInformation target,
      View source) {
    // Each lookup fails, with the quoted field description in its message, if the id is absent or
    // the view has another type, so item_list_information_new must hold every one of these ids.
    target.main_cardview = Utils.castView(Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
    target.main_item_list_of_title = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_title, "field 'main_item_list_of_title'"), R.id.item_list_of_title, "field 'main_item_list_of_title'", TextView.class);
    target.main_item_list_of_information = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_information, "field 'main_item_list_of_information'"), R.id.item_list_of_information, "field 'main_item_list_of_information'", TextView.class);
    target.main_item_list_information_date = Utils.castView(Utils.findRequiredView(source, R.id.item_list_information_date, "field 'main_item_list_information_date'"), R.id.item_list_information_date, "field 'main_item_list_information_date'", TextView.class);
    target.main_image_button_share = Utils.castView(Utils.findRequiredView(source, R.id.image_button_share, "field 'main_image_button_share'"), R.id.image_button_share, "field 'main_image_button_share'", AppCompatImageButton.class);
  }

  /**
   * Does not clear the holder's fields, so they keep referring to the views after this call.
   */
  @Override
  public void unbind() {
  }
}
