/*
 * Collects the inputs for sending a job's details by email and hands them to the host
 * JobDetailsActivity. onCreate gathers the email addresses of the job's users as suggestions;
 * onCreateDialog inflates the form, wires an autocomplete address field and three checkboxes, and
 * returns an AlertDialog whose Send button builds a ReportJson. The address watcher, each checkbox
 * and onResume all call refreshSendButton, which enables Send only when an address is entered and
 * at least one section is ticked.
 */
package nz.org.solderio.me.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.JobDetailsActivity;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.endpoint.jsons.entities.ReportJson;

public class ReportDialogFragment extends DialogFragment {
    public static final String TAG = "ReportDialogFragment";

    private AutoCompleteTextView emailView;

    /**
     * The three sections the report may include; at least one must be ticked before Send is
     * enabled.
     */
    private CheckBox workplaceCheckbox, testingCheckbox, certificateCheckbox;

    /**
     * Suggestions for the address field, one per user of the job, in the order the database
     * returns them.
     */
    private List<String> emailList = new LinkedList<>();

    private JobDetailsActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a JobDetailsActivity, because Send calls its sendJobDetails.
        activity = (JobDetailsActivity) getActivity();
        // Set by showDialog; the users of this job supply the address suggestions.
        final String jobId = getArguments().getString("jobId");

        List<UserRecord> users = UsersDatabase.getInstance().getUsersForJob(jobId);
        for (UserRecord userRecord : users) {
            emailList.add(userRecord.email);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Send starts disabled. The button only exists after the dialog is shown, so it is set
        // here, not in onCreateDialog. Each resume sets it from the address and checkboxes.
        refreshSendButton();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is handed to the dialog builder below.
        View view = inflater.inflate(R.layout.view_dialog_job_details_send_email, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.TV_Dialog_title);
        tvTitle.setTypeface(MEFont.getFontBold());

        emailView = (AutoCompleteTextView) view.findViewById(R.id.email_address);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, emailList);
        emailView.setAdapter(adapter);
        // Suggestions appear as soon as one character has been typed.
        emailView.setThreshold(1);

        emailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks Send after each edit, so clearing the address disables it again.
                refreshSendButton();
            }
        });

        workplaceCheckbox = (CheckBox) view.findViewById(R.id.workplace_checkbox);
        testingCheckbox = (CheckBox) view.findViewById(R.id.testing_checkbox);
        certificateCheckbox = (CheckBox) view.findViewById(R.id.certificates_checkbox);

        // One listener is shared by all three checkboxes, since each click only needs Send
        // re-checked.
        CheckboxListener checkboxListener = new CheckboxListener();
        workplaceCheckbox.setOnClickListener(checkboxListener);
        testingCheckbox.setOnClickListener(checkboxListener);
        certificateCheckbox.setOnClickListener(checkboxListener);

        final EditText messageView = (EditText) view.findViewById(R.id.message);

        // positive button sends the report
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.send_job_details, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the address, optional message and checkbox states at the moment
                        // Send is pressed; the dialog then closes as usual for a positive button.
                        activity.sendJobDetails(ReportJson.create(emailView.getText().toString(), messageView.getText().toString(),
                                workplaceCheckbox.isChecked(), testingCheckbox.isChecked(), certificateCheckbox.isChecked()));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Needs the shown dialog, since getDialog and its button exist only after it is shown.
     */
    private void refreshSendButton() {
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        positiveButton.setEnabled(!TextUtils.isEmpty(emailView.getText().toString()) &&
                (workplaceCheckbox.isChecked() || testingCheckbox.isChecked() || certificateCheckbox.isChecked()));
    }

    /**
     * A new fragment is created on each call; the job ID travels in the arguments so onCreate can
     * load the matching users.
     */
    public static void showDialog(FragmentManager fm, String jobId) {
        Bundle args = new Bundle();
        args.putString("jobId", jobId);

        ReportDialogFragment dialog = new ReportDialogFragment();
        dialog.setArguments(args);

        dialog.show(fm, TAG);
    }

    /**
     * Keeps Send in step with each checkbox click.
     */
    private class CheckboxListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            refreshSendButton();
        }
    }

}
