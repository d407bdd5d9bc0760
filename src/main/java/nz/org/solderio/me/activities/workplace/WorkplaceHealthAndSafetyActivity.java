/*
 * Hosts a job's risk and meeting tabs and starts the matching editor from the add button. The job
 * id from the intent feeds the subtitle lookup, the pager, the editor's extra and the refreshes in
 * onActivityResult. After a save, those refreshes reload the list named by the request code and
 * then the job itself.
 */
package nz.org.solderio.me.activities.workplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.adapters.WorkplacePager;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.database.records.JobRecord;
import nz.org.solderio.me.endpoint.JobsEndpoint;
import nz.org.solderio.me.endpoint.MeetingEndpoint;
import nz.org.solderio.me.endpoint.RiskEndpoint;

/**
 * A job's workplace health and safety (extra jobId): its risks and its meetings in two tabs, and
 * the add button makes a risk or a meeting for the tab shown.
 */
public class WorkplaceHealthAndSafetyActivity extends MEActivity {

    private String jobId;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workplace);
        jobId = getIntent().getStringExtra("jobId");
        setupBaseUI((Toolbar) findViewById(R.id.TB_WorkplaceActivity_actionbar), BaseConstant.NO_MENU_ITEM, R.string.workplace_health_and_safety, true);
        JobRecord job = JobsDatabase.getInstance().getJob(jobId);
        if (job != null) {
            // A job not found in JobsDatabase leaves the toolbar without a subtitle.
            getSupportActionBar().setSubtitle(job.referenceCode);
        }

        pager = (ViewPager) findViewById(R.id.VP_WorkplaceActivity_pager);
        pager.setAdapter(new WorkplacePager(getSupportFragmentManager(), jobId));
        ((TabLayout) findViewById(R.id.TL_WorkplaceActivity_tabs)).setupWithViewPager(pager);

        findViewById(R.id.FAB_WorkplaceActivity_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab index 0 is taken as risks and any other index as meetings, so this depends
                // on the tab order WorkplacePager gives.
                boolean risks = pager.getCurrentItem() == 0;
                // The job id travels under the jobId key that both editors read. The request code
                // tells onActivityResult which list to refresh.
                UIHelper.startActivityFromBottomWithDataIDForResult(WorkplaceHealthAndSafetyActivity.this,
                        risks ? RiskDetailsActivity.class : MeetingDetailActivity.class, jobId, "jobId",
                        risks ? BaseConstant.REQUEST_RISK : BaseConstant.REQUEST_MEETING);
            }
        });
    }

    /**
     * After a risk or meeting screen saves, its list and the job's counts are loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor triggers no refresh.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BaseConstant.REQUEST_RISK) {
            RiskEndpoint.refreshRisksByJobId(jobId);
        } else if (requestCode == BaseConstant.REQUEST_MEETING) {
            MeetingEndpoint.refreshMeetings(jobId);
        }
        // Any OK result refetches the job, even one with an unknown request code.
        JobsEndpoint.getJob(jobId);
    }
}
