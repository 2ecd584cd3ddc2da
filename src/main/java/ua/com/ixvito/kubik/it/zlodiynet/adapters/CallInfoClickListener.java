/*
 * Opens CallInfoActivity for one phone number when its info icon is tapped. It briefly fades the
 * tapped view, takes the owning fragment from the adapter's listener, and starts the activity with
 * the entry's id and a mode of 1 as extras.
 */
package ua.com.ixvito.kubik.it.zlodiynet.adapters;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import model.PhoneNumber;

import ua.com.ixvito.kubik.it.zlodiynet.activity.CallInfoActivity;
import ua.com.ixvito.kubik.it.zlodiynet.fragments.PhoneNumberDBFragment;

public class CallInfoClickListener implements View.OnClickListener {

    public final PhoneNumberBDAdapter adapter;
    public final PhoneNumber entry;

    public CallInfoClickListener(PhoneNumberBDAdapter adapter, PhoneNumber entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation buttonClick = new AlphaAnimation(1.F, 0.1F);
        v.startAnimation(buttonClick);

        // The adapter's listener must be a PhoneNumberDBFragment, or this cast throws
        // ClassCastException.
        Fragment fragment = (PhoneNumberDBFragment) adapter.listener;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), CallInfoActivity.class);
        // Only the id is passed; the activity gets no other data about the entry from this intent.
        intent.putExtra("id", this.entry.id);
        intent.putExtra("mode", 1);
        fragment.startActivity(intent);

    }
}
