/*
 * Shows one job with its client, date, reference code, progress switch and assigned people. It
 * also creates a new job when started with the jobId extra "new_id". onCreate picks the mode; for
 * a new job it makes a fresh id and queues the reference-code dialog, which onResume opens.
 * onDataUpdatedUi fills the views from the local databases, and the activity listens to
 * JobsDatabase only between onResume and onPause. Saving goes through onMenuItemDoneClicked, which
 * validates input and sends a create or update request. onApiResponse handles replies tagged with
 * TAG, reopening the dialog when the reference code is taken.
 */
package nz.org.solderio.me.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.certificates.CertificatesActivity;
import nz.org.solderio.me.activities.testing.TestingActivity;
import nz.org.solderio.me.activities.workplace.WorkplaceHealthAndSafetyActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ClientsDatabase;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.database.records.JobRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.JobsEndpoint;
import nz.org.solderio.me.endpoint.jsons.entities.JobSubmissionJson;
import nz.org.solderio.me.endpoint.jsons.entities.ReportJson;
import nz.org.solderio.me.fragments.dialogs.ProgressDialogFragment;
import nz.org.solderio.me.fragments.dialogs.ReportDialogFragment;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.widgets.PeopleList;

public class JobDetailsActivity extends MEActivity {
    /**
     * TAG is also the request tag passed to JobsEndpoint, so onApiResponse can skip responses
     * meant for other screens.
     */
    private static final String TAG = "JobDetailsActivity";

    /**
     * Fragment tag shared by every show and hide of the progress dialog. Both submission paths
     * show it, and onApiResponse hides it.
     */
    private static final String PROGRESS_DIALOG_TAG = "job_progress";

    @Bind(R.id.JobDetailsActivity_rootView) View rootView;
    @Bind(R.id.TB_JobDetailsActivity_actionbar) Toolbar actionBar;
    @Bind(R.id.TV_JobDetailsActivity_client_name) TextView clientNameView;
    @Bind(R.id.TV_JobDetailsActivity_client_address) TextView clientAddressView;
    @Bind(R.id.TV_JobDetailsActivity_job_date) TextView jobDateView;
    @Bind(R.id.TV_JobDetailsActivity_job_reference_code) TextView jobReferenceCodeView;
    @Bind(R.id.SW_JobDetailsActivity_job_progress) SwitchCompat jobStateSwitch;
    @Bind(R.id.job_progress_layout) View jobProgressLayout;
    @Bind(R.id.emergency_layout) View emergencyLayout;
    @Bind(R.id.emergency_text) TextView emergencyText;
    @Bind(R.id.PL_people_list) PeopleList plPeopleList;

    /**
     * True when the launch extra was "new_id". In that case jobId is replaced by a random UUID and
     * nothing exists on the server yet.
     */
    private boolean newJobCreationMode;
    private String jobId;
    private String jobReferenceCode;
    private String clientId;
    /**
     * Set from the stored job in onDataUpdatedUi and stays false in new-job mode, which is why
     * onMenuItemDoneClicked tests newJobCreationMode first.
     */
    private boolean isJobBelongsToCurrentUser;
    /**
     * Lets onDataUpdatedUi copy the reference code and progress state from the record only once.
     * Later data updates then do not overwrite a code the user typed or a switch they toggled
     * before saving.
     */
    private boolean refreshJobDetails = true;
    /**
     * Set in onCreate for a new job and consumed in onResume, so the dialog opens once the
     * activity is resumed.
     */
    private boolean showJobReferenceDialog;

    @OnClick(R.id.LL_JobDetailsActivity_job_id)
    public void onJobIDClicked() {
        showJobReferenceDialog(false);
    }

    /**
     * referenceCodeTaken replaces the prompt with a red warning; it is true only after the server
     * rejects the code. In new-job mode the positive button also calls onMenuItemDoneClicked, so
     * confirming the dialog is what submits the new job.
     */
    private void showJobReferenceDialog(boolean referenceCodeTaken) {
        final AlertDialog jobReferenceDialog = UIHelper.getAlertDialog(this, R.layout.view_dialog_job_details_reference, newJobCreationMode ?
                R.string.save_job : R.string.save, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed code replaces jobReferenceCode and the label. It reaches the server
                // only through onMenuItemDoneClicked: right away for a new job, otherwise when
                // Done is pressed.
                jobReferenceCode = ((EditText)((AlertDialog) dialog).findViewById(R.id.job_reference)).getText().toString();
                jobReferenceCodeView.setText(jobReferenceCode);
                if (newJobCreationMode) {
                    onMenuItemDoneClicked();
                }
            }
        });

        TextView titleView = (TextView) jobReferenceDialog.findViewById(R.id.TV_Dialog_title);
        titleView.setTypeface(MEFont.getFontBold());

        if (referenceCodeTaken) {
            TextView textView = (TextView) jobReferenceDialog.findViewById(R.id.job_reference_text_view);
            textView.setText(R.string.reference_code_taken);
            textView.setTextColor(getResources().getColor(R.color.red));
        }

        final EditText referenceEditText = (EditText) jobReferenceDialog.findViewById(R.id.job_reference);
        referenceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the positive button disabled while the field is empty, so an empty code
                // cannot be confirmed.
                jobReferenceDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(referenceEditText.getText()));
            }
        });
        // show must come before getButton and the setText below, because the dialog's buttons
        // exist only once it is shown. The setText then fires the watcher while the button is
        // present.
        jobReferenceDialog.show();
        referenceEditText.setText(jobReferenceCode);

        // Overrides the watcher's result. For a new job, Save starts disabled even with a
        // prefilled code: after a reference_code_taken error the old code "ABC" is refilled, the
        // watcher enables the button, and this line disables it until the user edits. For an
        // existing job it starts enabled.
        jobReferenceDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!newJobCreationMode);
    }

    @OnClick(R.id.RL_JobDetailsActivity_workplace)
    public void onsafetyClicked() {
        UIHelper.startActivityFromBottomWithDataID(this, WorkplaceHealthAndSafetyActivity.class, jobId, "jobId");
    }

    @OnClick(R.id.RL_JobDetailsActivity_testing)
    public void onTestingClicked() {
        UIHelper.startActivityFromBottomWithDataID(this, TestingActivity.class, jobId, "jobId");
    }

    @OnClick(R.id.RL_JobDetailsActivity_certificates)
    public void onCertificatesClicked() {
        // Unlike the workplace and testing screens, no job id is passed here.
        UIHelper.startActivityFromBottom(this, CertificatesActivity.class);
    }

    @OnClick(R.id.Btn_add_person)
    public void onAddPersonButtonClicked() {
        // REQUEST_ADD_USER is matched in onActivityResult; the current ids are passed so the search
        // can tell who is already on the job.
        SearchUserActivity.start(this, BaseConstant.REQUEST_ADD_USER, plPeopleList.getUserIds());
    }

    @OnClick(R.id.TW_JobDetailsActivity_job_progress)
    public void onJobStateSwitchClicked() {
        // The label toggles the switch. The new state goes to the server only as the status in the
        // update sent by onMenuItemDoneClicked.
        jobStateSwitch.toggle();
    }

    @OnClick(R.id.client_info)
    public void onClientInfoClicked() {
        openClientActivity();
    }

    @OnClick(R.id.emergency_layout)
    public void onEmergencyContactClicked() {
        openClientActivity();
    }

    /**
     * clientId comes from the launch extra for a new job and from the job record otherwise. For an
     * existing job it stays null until onDataUpdatedUi has found the record.
     */
    private void openClientActivity() {
        UIHelper.startActivityFromBottomWithDataID(this, EditClientInfoActivity.class, clientId, "clientId");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_details_redesign);
        ButterKnife.bind(this);

        jobId = getIntent().getStringExtra("jobId");
        // The mode must be known before setupBaseUI, which picks the menu resource from it.
        newJobCreationMode = "new_id".equals(jobId);

        plPeopleList.setActivityName("job");
        setupBaseUI(actionBar, newJobCreationMode ? R.menu.menu_job_details_new : R.menu.menu_job_details, R.string.job_details, true);

        if (newJobCreationMode) {
            // The id is made here and sent as the id in createJob, so onApiResponse can reopen the
            // saved job with the same value.
            jobId = Utils.getRandomUUID();
            clientId = getIntent().getStringExtra("clientId");

            // The current user is listed from the start, so the people check in
            // onMenuItemDoneClicked passes without anyone being added.
            plPeopleList.addPerson(UsersDatabase.getInstance().getCurrentUser());

            // This section is never shown again in this class. After creation, a new activity
            // instance displays the saved job.
            findViewById(R.id.job_details).setVisibility(View.GONE);

            showJobReferenceDialog = true;

        } else {
            plPeopleList.setPeople(UsersDatabase.getInstance().getUsersForJob(jobId));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with removeListener in onPause, so the activity is registered with JobsDatabase
        // only while resumed.
        JobsDatabase.getInstance().addListener(this);

        if (showJobReferenceDialog) {
            showJobReferenceDialog(false);
            // Cleared so that returning from another screen does not reopen the dialog.
            showJobReferenceDialog = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JobsDatabase.getInstance().removeListener(this);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDataUpdatedUi() {
        // In new-job mode the client record is used without a null check, so the clientId extra
        // must name a client already in ClientsDatabase. For an existing job, an id with no local
        // record closes the screen.
        ClientRecord clientRecord = null;
        if (newJobCreationMode) {
            clientRecord = ClientsDatabase.getInstance().getClient(clientId);
            clientNameView.setText(Utils.getFullName(clientRecord.firstName, clientRecord.lastName));
            clientAddressView.setText(clientRecord.address);
            plPeopleList.setActivityOwnerId(AuthDataStorage.getUserId());

            // Only the displayed date is formatted here. The request date comes from
            // getCurrentDateStringJson when the job is submitted.
            jobDateView.setText(Utils.getCurrentDateString("dd/MM/yy"));
            // New jobs have no progress switch; onMenuItemDoneClicked always creates them with
            // status in_progress.
            jobProgressLayout.setVisibility(View.GONE);

        } else {
            JobRecord job = JobsDatabase.getInstance().getJob(jobId);
            if (job != null) {
                isJobBelongsToCurrentUser = job.belongsToCurrentUser();
                // Only the owner may edit the people list. Others see it read-only and are stopped
                // with a message at Done.
                plPeopleList.setEditable(isJobBelongsToCurrentUser);
                plPeopleList.setActivityOwnerId(job.ownerId);

                clientId = job.clientId;

                clientRecord = ClientsDatabase.getInstance().getClient(clientId);
                if (clientRecord != null) {
                    clientNameView.setText(Utils.getFullName(clientRecord.firstName, clientRecord.lastName));
                    clientAddressView.setText(clientRecord.address);
                }

                jobDateView.setText(Utils.getStringDateFromJson(job.date));

                if (refreshJobDetails) {
                    jobReferenceCode = job.referenceCode;
                    jobReferenceCodeView.setText(jobReferenceCode);
                    jobProgressLayout.setVisibility(View.VISIBLE);
                    jobStateSwitch.setChecked(job.isInProgress());
                    jobStateSwitch.setEnabled(true);
                    refreshJobDetails = false;
                }
            } else {
                finish();
            }
        }

        // The emergency row appears only when the contact is non-empty. In the finish branch
        // clientRecord stays null, so the row is hidden.
        if (clientRecord != null && !TextUtils.isEmpty(clientRecord.emergencyContact)) {
            emergencyLayout.setVisibility(View.VISIBLE);

            emergencyText.setText(clientRecord.emergencyContact);
        } else {
            emergencyLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        // Every ApiResponse posted on the bus arrives here; the tag check ignores those sent by
        // other screens.
        if (TAG.equals(response.getTag())) {
            // The progress dialog is hidden for every tagged response, whether it succeeded or
            // failed.
            ProgressDialogFragment.hideDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);

            if (response.isSucceeded()) {
                // Report replies are recognised by endpoint path. A sent report leaves the
                // activity open, while a successful create or update closes it.
                if ("jobs/{id}/reports".equals(response.getEndpointPath())) {
                    Snackbar.make(rootView, R.string.job_report_sent, Snackbar.LENGTH_LONG).show();
                } else {
                    // After creation the screen restarts with the generated jobId instead of
                    // "new_id", so the new instance opens the saved job in view mode.
                    if (newJobCreationMode) {
                        Intent intent = new Intent(this, JobDetailsActivity.class);
                        intent.putExtra("jobId", jobId);
                        startActivity(intent);
                    }
                    finish();
                }
            } else {
                // A taken code reopens the dialog with the warning. In new-job mode, confirming it
                // submits the creation again.
                if ("reference_code_taken".equals(response.getErrorCode())) {
                    showJobReferenceDialog(true);
                } else {
                    UIHelper.showErrorSnackbarIfNeeded(rootView, response);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add-user request from onAddPersonButtonClicked is handled, and only on
        // RESULT_OK, so a cancelled search changes nothing.
        if (resultCode == RESULT_OK && requestCode == BaseConstant.REQUEST_ADD_USER) {
            plPeopleList.onActivityResult(data);
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        // The checks run in order and stop at the first failure, each with its own snackbar:
        // ownership (existing jobs only), a non-empty reference code, at least one person, then
        // network. The progress dialog appears only after all of them pass.
        if (!newJobCreationMode && !isJobBelongsToCurrentUser) {
            Snackbar.make(rootView, R.string.job_not_an_owner, Snackbar.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(jobReferenceCode)) {
            Snackbar.make(rootView, R.string.job_reference_code_empty, Snackbar.LENGTH_LONG).show();
            return;
        }
        if (plPeopleList.getPeople().isEmpty()) {
            Snackbar.make(rootView, R.string.no_people_on_job, Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            Snackbar.make(rootView, R.string.network_unavailable, Snackbar.LENGTH_LONG).show();
            return;
        }
        ProgressDialogFragment.showDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);

        JobSubmissionJson jobSubmissionJson = new JobSubmissionJson();
        jobSubmissionJson.id = jobId;
        jobSubmissionJson.referenceCode = jobReferenceCode;
        jobSubmissionJson.clientId = clientId;
        jobSubmissionJson.userIds = plPeopleList.getUserIds();
        // A new job is sent with today's date, the current user as owner and status in_progress.
        // An update sends no date or owner, and its status follows the switch: checked gives
        // in_progress, unchecked gives completed.
        if (newJobCreationMode) {
            jobSubmissionJson.date = Utils.getCurrentDateStringJson();
            jobSubmissionJson.ownerId = AuthDataStorage.getUserId();
            jobSubmissionJson.status = "in_progress";
            JobsEndpoint.createJob(TAG, jobSubmissionJson);
        } else {
            jobSubmissionJson.status = jobStateSwitch.isChecked() ? "in_progress" : "completed";
            JobsEndpoint.updateJob(TAG, jobId, jobSubmissionJson);
        }
    }

    @Override
    public void onMenuItemEmailClicked() {
        // A report needs a job that is already saved, so new-job mode only shows a message.
        if (newJobCreationMode) {
            Snackbar.make(rootView, R.string.job_not_saved_for_report, Snackbar.LENGTH_LONG).show();
        } else {
            ReportDialogFragment.showDialog(getSupportFragmentManager(), jobId);
        }
    }

    /**
     * The reply is recognised in onApiResponse by the path "jobs/{id}/reports". It only shows a
     * snackbar and leaves the activity open.
     */
    public void sendJobDetails(ReportJson content) {
        ProgressDialogFragment.showDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);

        JobsEndpoint.sendJobDetails(TAG, jobId, content);
    }
}
