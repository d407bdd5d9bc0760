/*
 * Shows a menu of nine electrical test types for one job and opens the chosen entry form for a
 * result. Each click handler passes on the job id, read from the launching intent under "jobId",
 * together with REQUEST_TEST. When a form returns RESULT_OK, the menu finishes at once with
 * RESULT_OK, so the caller can reload its list. jobID is set in onCreate and read by every
 * handler.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;

public class TestTypeActivity extends MEActivity {

    @Bind(R.id.LL_TestTypeActivity_rootview)
    LinearLayout rootView;
    @Bind(R.id.TB_TestTypeActivity_actionbar)
    Toolbar actionBar;

    /**
     * Job id taken from the launching intent's "jobId" extra. If the caller left it out, it is
     * null and is passed on as null to each form.
     */
    private String jobID;
    /**
     * Set only when a child form returns RESULT_OK. onBackPressed reads it to decide whether to
     * pass a success result up.
     */
    private boolean isNewTestAdded = false;

    @OnClick(R.id.TV_TestTypeActivity_mains_testing)
    public void onMainsTestingViewClicked() {
        // REQUEST_TEST must match the check in onActivityResult, or a saved test would not close
        // this menu.
        UIHelper.startActivityFromBottomWithDataIDForResult(this, MainsTestingActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_earth_continuity)
    public void onEarthContinuityViewClicked() {
        // Same launch pattern as the mains entry; only the target form class differs.
        UIHelper.startActivityFromBottomWithDataIDForResult(this, EarthContinuityActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_insulation_resistance)
    public void onInsulationResistanceViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, InsulationResistanceActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_circuit_polarity)
    public void onCircuitPolarityViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, CircuitPolarityActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_correct_circuit_connections)
    public void onCorrectCircuitViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, CorrectCircuitConnectionsActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_earth_fault_loop_impendance)
    public void onEarthFaultLoopViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, EarthFaultLoopImpedanceActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_rcd)
    public void onRCDViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, RCDTestingActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_phase_rotation)
    public void onPhaseRotationViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, PhaseRotationActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @OnClick(R.id.TV_TestTypeActivity_visual_inspections)
    public void onVisualInspectionViewClicked() {
        UIHelper.startActivityFromBottomWithDataIDForResult(this, VisualInspectionActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_type);
        // Binding has to come before setupBaseUI, because actionBar stays null until the binder
        // has run.
        ButterKnife.bind(this);
        setupBaseUI(actionBar, BaseConstant.NO_MENU_ITEM, R.string.type_of_test_to_record, true);
        // Read after binding and before any click can arrive, so every handler sees the job id.
        jobID = getIntent().getStringExtra("jobId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_TEST with RESULT_OK counts; a cancelled child form leaves this menu open.
        if (requestCode == BaseConstant.REQUEST_TEST && resultCode == RESULT_OK) {
            isNewTestAdded = true;
            // The intent carries no extras, since TestingActivity checks only the request and
            // result codes.
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            // Finishing here closes the menu as well, so a saved test returns the user straight to
            // the list.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Without this, the default back path would return RESULT_CANCELED and the list screen
        // would skip its reload.
        if (isNewTestAdded) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        // The superclass finishes the activity, which delivers whatever result was set just above.
        super.onBackPressed();
    }
}
