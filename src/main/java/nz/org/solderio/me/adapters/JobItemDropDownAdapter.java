/*
 * Serves the job row's drop-down options as an ArrayAdapter and also listens for selections on
 * them. A selected position is matched against four fixed indexes, which must follow the order of
 * the options array. The chosen screen is then started with the job id, except certificates, which
 * get no id.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import nz.org.solderio.me.activities.JobDetailsActivity;
import nz.org.solderio.me.activities.certificates.CertificatesActivity;
import nz.org.solderio.me.activities.testing.TestingActivity;
import nz.org.solderio.me.activities.workplace.WorkplaceHealthAndSafetyActivity;
import nz.org.solderio.me.common.UIHelper;

/**
 * The options of a job row's drop-down (R.array.dropdown_job_list_item); choosing one opens that
 * part of the job, as the job screen opens it.
 */
public class JobItemDropDownAdapter extends ArrayAdapter<SpannableString> implements AdapterView.OnItemSelectedListener {

    /**
     * These are positions in the options array, so reordering that array changes which screen each
     * option opens.
     */
    private static final int JOB_DETAILS = 0;
    private static final int WORKPLACE = 1;
    private static final int TESTING = 2;
    private static final int CERTIFICATES = 3;

    private final Activity activity;
    private final String jobId;

    public JobItemDropDownAdapter(Activity activity, int resource, SpannableString[] options, String jobId) {
        super(activity, resource, options);
        this.activity = activity;
        this.jobId = jobId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any position past 3 falls to default and opens nothing.
        switch (position) {
            case JOB_DETAILS:
                UIHelper.startActivityFromRightWithDataID(activity, JobDetailsActivity.class, jobId, "jobId");
                break;
            case WORKPLACE:
                UIHelper.startActivityFromBottomWithDataID(activity, WorkplaceHealthAndSafetyActivity.class, jobId, "jobId");
                break;
            case TESTING:
                UIHelper.startActivityFromBottomWithDataID(activity, TestingActivity.class, jobId, "jobId");
                break;
            case CERTIFICATES:
                // Only the class is passed here, so the certificates screen is not told which job
                // was chosen.
                UIHelper.startActivityFromBottom(activity, CertificatesActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
