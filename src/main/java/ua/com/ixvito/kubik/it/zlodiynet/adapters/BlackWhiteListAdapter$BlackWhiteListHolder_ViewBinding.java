/*
 * Looks up the three views of a black/white list row inside the given root view and assigns each
 * one to the matching field of the holder, casting it to CardView or TextView.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class BlackWhiteListAdapter$BlackWhiteListHolder_ViewBinding implements Unbinder {
  public BlackWhiteListAdapter$BlackWhiteListHolder_ViewBinding(BlackWhiteListAdapter.BlackWhiteListHolder target,
      View source) {
    // Each lookup is required: findRequiredView fails at once if the id is absent, and castView
    // fails if the view has another type, with the quoted field name in the message.
    target.main_cardview = Utils.castView(Utils.findRequiredView(source, R.id.main_cardview, "field 'main_cardview'"), R.id.main_cardview, "field 'main_cardview'", CardView.class);
    target.main_item_list_phone_number = Utils.castView(Utils.findRequiredView(source, R.id.item_list_phone_number, "field 'main_item_list_phone_number'"), R.id.item_list_phone_number, "field 'main_item_list_phone_number'", TextView.class);
    target.main_item_list_comment = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_comment, "field 'main_item_list_comment'"), R.id.item_list_of_comment, "field 'main_item_list_comment'", TextView.class);
  }

  /**
   * The body is empty, so the holder's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
