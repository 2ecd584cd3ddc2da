/*
 * Fills the five view fields of a PhoneNumberHolder from one inflated list row, in the form
 * ButterKnife's generated bindings take. For each field the constructor finds the required view by
 * id in the source row, then casts it to the field's type. The quoted field name is used only in
 * error messages. findRequiredView throws when the id is absent from the layout, and castView
 * throws when the view has another type. Because of that, the row layout and the holder's fields
 * must match.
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

public class PhoneNumberBDAdapter$PhoneNumberHolder_ViewBinding implements Unbinder {
    public PhoneNumberBDAdapter$PhoneNumberHolder_ViewBinding(final PhoneNumberBDAdapter.PhoneNumberHolder target, View source) {
        target.main_cardview = Utils.castView(Utils.findRequiredView(source, R.id.item_list_orders_main_cardview, "field 'main_cardview'"), R.id.item_list_orders_main_cardview, "field 'main_cardview'", CardView.class);
        target.main_item_list_phone_number = Utils.castView(Utils.findRequiredView(source, R.id.item_list_phone_number, "field 'main_item_list_phone_number'"), R.id.item_list_phone_number, "field 'main_item_list_phone_number'", TextView.class);
        target.main_item_list_of_comment = Utils.castView(Utils.findRequiredView(source, R.id.item_list_of_comment, "field 'main_item_list_of_comment'"), R.id.item_list_of_comment, "field 'main_item_list_of_comment'", TextView.class);
        target.image_view_info = Utils.castView(Utils.findRequiredView(source, R.id.ivInfo, "field 'image_view_info'"), R.id.ivInfo, "field 'image_view_info'", AppCompatImageView.class);
        // The field name and the view id differ here; a renamed id must be changed in this call
        // and in the holder's BindView annotation alike.
        target.circle_image_view_user = Utils.castView(Utils.findRequiredView(source, R.id.ivBlockCall, "field 'circle_image_view_user'"), R.id.ivBlockCall, "field 'circle_image_view_user'", CircleImageView.class);
    }

    // No reference to the holder is kept, so there is nothing to release
    @Override
    public void unbind() {
    }
}
