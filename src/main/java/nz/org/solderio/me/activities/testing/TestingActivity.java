/*
 * Lists all recorded electrical tests of one job and lets the user add more. onCreate binds the
 * views, reads the job id, sets up the list and asks TestEndpoint to refresh. onDataUpdatedUi
 * rebuilds the adapter from nine per-type queries against ElectricalTestDatabase and shows the
 * instructions when nothing is listed. The add button opens the type menu for a result, and a
 * RESULT_OK coming back triggers another refresh. The screen is registered with TestDatabase only
 * between onResume and onPause.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.adapters.TestListAdapter;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCircuitPolarityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCorrectCircuitConnectionsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthContinuityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthFaultLoopImpedanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestInsulationResistanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestMainsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestPhaseRotationRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRCDRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestVisualInspectRecord;
import nz.org.solderio.me.endpoint.TestEndpoint;

public class TestingActivity extends MEActivity {

    private final String TAG = TestingActivity.class.getSimpleName();
    @Bind(R.id.TB_TestingActivity_actionbar)
    Toolbar actionBar;
    @Bind(R.id.RV_TestingActivity_test_list)
    RecyclerView testList;
    @Bind(R.id.FAB_TestingActivity_add_btn)
    FloatingActionButton btnAdd;
    @Bind(R.id.TV_TestingActivity_add_instructions)
    TextView addInstructionsView;
    /**
     * Job id from the "jobId" extra. It is shared by the refresh request, the nine per-type
     * queries and the add flow.
     */
    private String jobID;

    @OnClick(R.id.FAB_TestingActivity_add_btn)
    public void onAddBtnClicked() {
        // REQUEST_TEST is matched in onActivityResult to reload the list after a test is added.
        UIHelper.startActivityFromBottomWithDataIDForResult(this, TestTypeActivity.class, jobID, "jobId", BaseConstant.REQUEST_TEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the database holds this activity as a
        // listener only while it is in the foreground; the two calls must stay paired.
        TestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TestDatabase.getInstance().removeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        ButterKnife.bind(this);
        setupBaseUI(actionBar, BaseConstant.NO_MENU_ITEM, R.string.testing, true);
        jobID = getIntent().getStringExtra("jobId");

        // setHasFixedSize lets the RecyclerView skip re-measuring itself when its content changes.
        testList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        testList.setLayoutManager(layoutManager);
        // attachToRecyclerView lets the floating button hide and show as the list scrolls.
        btnAdd.attachToRecyclerView(testList);

        // Loading starts only after the layout manager is set, so the first adapter can be laid
        // out as soon as it arrives.
        startLoadingData();
    }

    @Override
    public void startLoadingData() {
        // This only asks for a refresh. The list itself is redrawn in onDataUpdatedUi, not here.
        TestEndpoint.refreshTests(jobID);
    }

    @Override
    public void onDataUpdatedUi() {
        // A new adapter is built on every update instead of changing the old one. The nine lists,
        // each fetched for this job and one record class, are passed in the order the adapter
        // constructor takes them.
        TestListAdapter testListAdapter = new TestListAdapter(this,
                jobID,
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestVisualInspectRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestMainsRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestEarthContinuityRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestInsulationResistanceRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestCircuitPolarityRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestCorrectCircuitConnectionsRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestEarthFaultLoopImpedanceRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestRCDRecord.class),
                ElectricalTestDatabase.getInstance().getAllTestWithJodID(jobID, ElectricalTestPhaseRotationRecord.class)
        );
        // Setting the adapter before reading its count ties the instruction text to the data just
        // loaded. For example, when all nine queries come back empty and the adapter counts no
        // items, the instructions become visible.
        testList.setAdapter(testListAdapter);
        // The instructions show only while the list is empty.
        addInstructionsView.setVisibility(testListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a saved test (REQUEST_TEST with RESULT_OK) triggers a refresh; a back press with no added
        // test does not.
        if (requestCode == BaseConstant.REQUEST_TEST && resultCode == RESULT_OK) {
            startLoadingData();
        }
    }

}
