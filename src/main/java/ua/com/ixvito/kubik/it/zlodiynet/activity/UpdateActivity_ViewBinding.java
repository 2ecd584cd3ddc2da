/*
 * Assigns the activity's seven view fields from its layout, which ButterKnife.bind in onCreate
 * looks up by the class name UpdateActivity_ViewBinding. Each field is found by its resource id
 * and cast to the declared widget type, so a missing view or a wrong type fails while binding
 * rather than on first use.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class UpdateActivity_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: findRequiredView fails when the id is missing, and castView fails
     * when the view is not the expected class, both naming the field in the message.
     */
    public UpdateActivity_ViewBinding(UpdateActivity updateActivity, View view) {
        updateActivity.mToolbar = Utils.castView(Utils.findRequiredView(view, R.id.main_toolbar, "field 'mToolbar'"), R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
        updateActivity.mBtnUpdateDb = Utils.castView(Utils.findRequiredView(view, R.id.btnUpdateDb, "field 'mBtnUpdateDb'"), R.id.btnUpdateDb, "field 'mBtnUpdateDb'", Button.class);
        updateActivity.mBtnActualisationDb = Utils.castView(Utils.findRequiredView(view, R.id.btnActualisationDb, "field 'mBtnActualisationDb'"), R.id.btnActualisationDb, "field 'mBtnActualisationDb'", Button.class);
        updateActivity.mTvInfoPhoneDb = Utils.castView(Utils.findRequiredView(view, R.id.tvInfoPhoneDB, "field 'mTvInfoPhoneDb'"), R.id.tvInfoPhoneDB, "field 'mTvInfoPhoneDb'", TextView.class);
        updateActivity.mTvInfoServerDb = Utils.castView(Utils.findRequiredView(view, R.id.tvInfoServerDb, "field 'mTvInfoServerDb'"), R.id.tvInfoServerDb, "field 'mTvInfoServerDb'", TextView.class);
        updateActivity.mSwitchReload = Utils.castView(Utils.findRequiredView(view, R.id.switch_reload_db, "field 'mSwitchReload'"), R.id.switch_reload_db, "field 'mSwitchReload'", SwitchCompat.class);
        updateActivity.mProgressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Releases nothing: the activity's fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
