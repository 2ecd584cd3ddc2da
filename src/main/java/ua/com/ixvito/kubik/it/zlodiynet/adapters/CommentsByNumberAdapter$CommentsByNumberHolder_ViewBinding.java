/*
 * Finds the date, comment and card views of a comment row inside the given root view and stores
 * each one in the matching field of the holder, casting it to its declared type.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CommentsByNumberAdapter$CommentsByNumberHolder_ViewBinding implements Unbinder {
  public CommentsByNumberAdapter$CommentsByNumberHolder_ViewBinding(CommentsByNumberAdapter.CommentsByNumberHolder target,
      View source) {
    target.main_cardview = Utils.castView(Utils.findRequiredView(source, R.id.main_cardview, "field 'main_cardview'"), R.id.main_cardview, "field 'main_cardview'", CardView.class);
    target.main_item_list_comment = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_comment, "field 'main_item_list_comment'"), R.id.item_list_of_comment, "field 'main_item_list_comment'", TextView.class);
    // A missing id or a view of the wrong type makes the lookup fail right away, naming the field
    // in the message.
    target.main_item_list_date = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_date, "field 'main_item_list_date'"), R.id.item_list_of_date, "field 'main_item_list_date'", TextView.class);
  }

  /**
   * Nothing is cleared here; the holder keeps its views.
   */
  @Override
  public void unbind() {
  }
}
