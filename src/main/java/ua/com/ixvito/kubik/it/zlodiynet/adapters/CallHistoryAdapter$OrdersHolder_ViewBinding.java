/*
 * Fills the six view fields of a history row holder: the card, the date, number and comment texts,
 * the info icon and the round status icon. Each view is found by id under the row root and cast to
 * the field's type. A missing id or a wrong type throws while the holder is being created, not
 * later at bind time, and the quoted field name appears in the message.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallHistoryAdapter$OrdersHolder_ViewBinding implements Unbinder {
  public CallHistoryAdapter$OrdersHolder_ViewBinding(CallHistoryAdapter.OrdersHolder target,
      View source) {
    target.main_cardview = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
    target.main_item_list_call_date = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_call_date, "field 'main_item_list_call_date'"), R.id.item_list_call_date, "field 'main_item_list_call_date'", TextView.class);
    target.main_item_list_of_number = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_of_number, "field 'main_item_list_of_number'"), R.id.item_list_of_number, "field 'main_item_list_of_number'", TextView.class);
    target.main_item_list_of_comment = Utils.castView(
        Utils.findRequiredView(source, R.id.item_list_of_comment, "field 'main_item_list_of_comment'"), R.id.item_list_of_comment, "field 'main_item_list_of_comment'", TextView.class);
    target.image_view_info = Utils.castView(
        Utils.findRequiredView(source, R.id.ivInfo, "field 'image_view_info'"), R.id.ivInfo, "field 'image_view_info'", AppCompatImageView.class);
    // The status icon field comes from the ivBlockCall id, so the view with that id in
    // item_list_call_history must be a CircleImageView.
    target.circle_image_view_user = Utils.castView(
        Utils.findRequiredView(source, R.id.ivBlockCall, "field 'circle_image_view_user'"), R.id.ivBlockCall, "field 'circle_image_view_user'", CircleImageView.class);
  }

  /**
   * Releases nothing; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
