/*
 * Finds each of CallInfoFragment's eight annotated views by id in the inflated layout and casts it
 * into the matching field. A missing id or a view of the wrong type throws, with the field's name
 * in the message. No click listeners are bound here, because the fragment attaches its own in
 * onCreateView.
 */
package ua.com.ixvito.kubik.it.zlodiynet.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class CallInfoFragment_ViewBinding implements Unbinder {
  public CallInfoFragment_ViewBinding(CallInfoFragment target, View source) {
    target.mRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.relativeLayoutAboutCall, "field 'mRelativeLayout'"), R.id.relativeLayoutAboutCall, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mNumberPhone = Utils.castView(Utils.findRequiredView(source, R.id.tvNumberPhone, "field 'mNumberPhone'"), R.id.tvNumberPhone, "field 'mNumberPhone'", TextView.class);
    target.mComment = Utils.castView(Utils.findRequiredView(source, R.id.tvComment, "field 'mComment'"), R.id.tvComment, "field 'mComment'", TextView.class);
    target.mAddComment = Utils.castView(Utils.findRequiredView(source, R.id.tvAddComment, "field 'mAddComment'"), R.id.tvAddComment, "field 'mAddComment'", TextView.class);
    target.mFindInternet = Utils.castView(Utils.findRequiredView(source, R.id.tvFindInternet, "field 'mFindInternet'"), R.id.tvFindInternet, "field 'mFindInternet'", TextView.class);
    target.mAddTag = Utils.castView(Utils.findRequiredView(source, R.id.tvAddTag, "field 'mAddTag'"), R.id.tvAddTag, "field 'mAddTag'", TextView.class);
    target.mProfileImage = Utils.castView(Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'"), R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    target.mAdView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Empty, so every field stays set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
