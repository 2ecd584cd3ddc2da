/*
 * Shows how many numbers the phone's local database holds next to the count reported by the
 * server, and lets the user start a background download of the database. onCreate binds the views,
 * wires the two buttons and the reload switch to onClick, and fills both counts through
 * refreshDbCounts. onClick turns a button into a job mode and enqueues one LoadDataWork request
 * through WorkManager, unless one with the same tag is already scheduled. It then follows that
 * request's state in a progress dialog and refreshes the counts on success. The server count
 * arrives asynchronously through ServerDbSizeCallback and is written by showServerCount.
 */
package ua.com.ixvito.kubik.it.zlodiynet.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ServerDbSizeCallback;

import app.dialog.AlertDialogFragment;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.util.AdHelper;
import app.util.PrefsStore;

import work.WorkUtils;

import ua.com.ixvito.kubik.it.zlodiynet.R;
import ua.com.ixvito.kubik.it.zlodiynet.database.AppDatabase;
import ua.com.ixvito.kubik.it.zlodiynet.metadata.App;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.ApiService;
import ua.com.ixvito.kubik.it.zlodiynet.retrofit.RetrofitApiUtils;
import ua.com.ixvito.kubik.it.zlodiynet.workmanager.LoadDataWork;

/**Це активность закачки БД с интернета*/
public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_ACTION = 0;
    public int dbSizeState = -1;
    public int phoneDbCount;
    public int serverDbCount;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btnUpdateDb)
    public Button mBtnUpdateDb;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btnActualisationDb)
    public Button mBtnActualisationDb;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvInfoPhoneDB)
    public TextView mTvInfoPhoneDb;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvInfoServerDb)
    public TextView mTvInfoServerDb;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.main_toolbar)
    public Toolbar mToolbar;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.switch_reload_db)
    public SwitchCompat mSwitchReload;

    /**
     * The progress dialog of the last job started here; closed when the activity is destroyed.
     */
    public ProgressDialog progressDialog;

    /**
     * Taken once from App.database when the activity object is built; refreshDbCounts reads the
     * local count through it.
     */
    public final AppDatabase database;
    public final Context context;


    /**
     * Runs before onCreate, so App.database must already be set by this point or database stays
     * null.
     */
    public UpdateActivity() {
        this.database = App.database;
        this.context = UpdateActivity.this;

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Fades the tapped view from full opacity to 10% as click feedback before the action is
        // chosen.
        AlphaAnimation buttonClick = new AlphaAnimation(1.F, 0.1F);
        v.startAnimation(buttonClick);

        // -1 means nothing to enqueue; 2 and 3 are passed to LoadDataWork as job_mode.
        int action = -1;
        switch (v.getId()) {
            case R.id.btnUpdateDb:
                action = 2;

                break;
            case R.id.btnActualisationDb:
                action = 3;
                break;
            // Turning the switch on only shows a warning dialog with a single positive button;
            // action stays -1, so the switch never starts a job by itself.
            case R.id.switch_reload_db:
                if (mSwitchReload.isChecked()) {
                    String alertTitle = getString(R.string.alert_dialog_default_title);
                    String message = getString(R.string.alert_clear_db);
                    Bundle args = new Bundle();
                    args.putString("title", alertTitle);
                    args.putString("message", message);
                    args.putBoolean("positiveButton", true);
                    args.putBoolean("negativeButton", false);
                    args.putBoolean("neutralButton", false);
                    args.putInt("requestCode", 0);
                    AlertDialogFragment alertDialog = new AlertDialogFragment();
                    alertDialog.setArguments(args);
                    alertDialog.show(getSupportFragmentManager(), "tag");
                }
                break;
        }
        if (action == -1) {
            return;
        }

        // Read before the switch is reset below, so the request carries the user's reload choice.
        boolean clearDb = mSwitchReload.isChecked();

        UUID requestId;
        // When work tagged load_data_from_db is already scheduled, no second request is built, and
        // the null UUID marks this case for the check after the switch reset.
        if (WorkUtils.isScheduled("load_data_from_db")) {
            requestId = App.getNullUuid();
        } else {
            Data inputData = new Data.Builder()
                    .putInt("job_mode", action)
                    .putBoolean("clear_db", clearDb)
                    .build();
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // The work waits until a network connection exists and at least one second has passed,
            // so the progress dialog can open before it runs.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadDataWork.class)
                    .addTag("load_data_from_db")
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .setInitialDelay(1, TimeUnit.SECONDS)
                    .build();
            WorkManager.getInstance(App.getInstance()).enqueue(request);
            requestId = request.getId();
        }

        // Cleared in both branches, so one reload choice applies to at most one request.
        mSwitchReload.setChecked(false);

        if(requestId.equals(App.getNullUuid())) {
            Toast.makeText(context,getString(R.string.info_warning_load_data), Toast.LENGTH_SHORT).show();
            return;
        }

        //SHOW PROGRESS
        String message = getString(R.string.info_progress_dialog_update_db);
        ProgressDialog dialog = new ProgressDialog(this);
        progressDialog = dialog;
        dialog.setMessage(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(true);
        dialog.setProgress(0);
        dialog.setCancelable(true);
        dialog.setMax(100);
        dialog.show();

        // A one-element array, because the observer lambda cannot reassign a captured local but
        // can change an array slot.
        int[] updatePercent = {0};

        dialog.setMessage("Запуск задачи");

        WorkManager workManager = WorkManager.getInstance(App.getInstance());
        // The observer follows this activity's lifecycle. If each state is delivered once,
        // progress goes 15 (ENQUEUED), then 35 (RUNNING), then 100 (SUCCEEDED); a repeated state
        // adds its step again.
        workManager.getWorkInfoByIdLiveData(requestId).observe(this, workInfo -> {
            switch (workInfo.getState()) {
                case ENQUEUED:
                    updatePercent[0] = updatePercent[0] + 15;
                    dialog.setProgress(updatePercent[0]);
                    dialog.setMessage("Подключение к серверу");
                    break;

                case RUNNING:
                    updatePercent[0] = updatePercent[0] + 20;
                    dialog.setProgress(updatePercent[0]);
                    dialog.setMessage("Обновление базы");
                    break;

                case SUCCEEDED:
                    updatePercent[0] = updatePercent[0] + 65;
                    dialog.setProgress(updatePercent[0]);
                    dialog.setMessage("Завершение работы");
                    // The dialog closes two seconds later, keeping the final message on screen.
                    // LiveData delivers on the main thread, which must not sleep meanwhile.
                    dialog.getWindow().getDecorView().postDelayed(dialog::dismiss, 2000);

                    // The finished job may have changed the local table, so both counts are read
                    // again.
                    refreshDbCounts();
                    break;

                // The remaining states (failed, blocked, cancelled) reset the percentage and close
                // the dialog right away.
                default:
                    updatePercent[0] = 0;
                    dialog.dismiss();
                    break;
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_update);
        ButterKnife.bind(this, getWindow().getDecorView());

        mBtnUpdateDb.setOnClickListener(this);
        mBtnActualisationDb.setOnClickListener(this);
        mSwitchReload.setOnClickListener(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.main_menu_update_db);
        }

        refreshDbCounts();

        AdHelper.showInterstitial(this, true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer stops with this activity, so its progress dialog is closed here.
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * The local count is read synchronously on the calling thread; the server count is only
     * requested here and shown later through the callback.
     */
    public final void refreshDbCounts() {

        phoneDbCount = database.getTelephoneNumberDao().getCount();
        String phoneCountText = getString(R.string.info_update_db_count_numbers_by_phone) + " " + phoneDbCount;
        mTvInfoPhoneDb.setText(phoneCountText);

        //GET SIZE DB FROM SERVER
        // The helper returns an error message string instead of the service on failure
        Object apiServiceOrError = RetrofitApiUtils.getAPIServiceCatchError();
        ApiService service;
        // A String result is the helper's error message: service stays null, no request is sent,
        // and the server label keeps its previous text.
        if (apiServiceOrError instanceof String) {
            service = null;
        } else {
            service = (ApiService) apiServiceOrError;
        }
        if (service != null) {
            String secureId = PrefsStore.getSecureId();
            // Made visible just before the request is enqueued; this method never hides it again.
            mProgressBar.setVisibility(View.VISIBLE);
            service.getSizeDBServer("zlodiy/hs/getSizeDbServer", secureId)
                    .enqueue(new ServerDbSizeCallback(UpdateActivity.this));
        }
    }

    /**
     * A count of -1 means the server gave no number: for example 1200 shows the label followed by
     * " 1200", while -1 shows the label followed by the not-data text in parentheses.
     * serverDbCount is stored as given, -1 included.
     */
    public static void showServerCount(UpdateActivity activity, int count) {
        String info = activity.getString(R.string.info_update_db_count_numbers_by_server);
        StringBuilder text = new StringBuilder();
        if (count != -1)
            text.append(info).append(" ").append(count);
        else
            text.append(info).append(" (").append(activity.getString(R.string.info_not_data)).append(")");

        activity.mTvInfoServerDb.setText(text.toString());
        activity.serverDbCount = count;
    }


}
