/*
 * Edits one visual-inspection test for a job, which holds a single completed checkbox. With a
 * "test_id" extra it loads the stored record, shows its state and offers editing only if the
 * record belongs to the current user. Without that extra it starts a new test under a random UUID.
 * Done packs the checkbox into a wrapper, registers on the UI bus and calls update or create. When
 * an ApiResponse for either visual-inspection path arrives, the form finishes with RESULT_OK, and
 * back asks before discarding changes.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestVisualInspectRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.entities.VisualInspections;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;

public class VisualInspectionActivity extends MEActivity {

    @Bind(R.id.CB_VisualInspectionActivity_visual_inspection)
    CheckBox cbVisualInspection;
    @Bind(R.id.LL_VisualInspectionActivity_rootView)
    LinearLayout rootView;
    @Bind(R.id.TB_VisualInspectionActivity_actionbar)
    Toolbar tbActionBar;

    /**
     * Baseline for change detection in onBackPressed. It starts as a fresh VisualInspections for a
     * new test and is replaced by the parsed record when editing.
     */
    private VisualInspections originalData;

    private String jobID;
    private String testID;
    /**
     * Generated once in onCreate, so repeated saves of a new test in one session send the same id.
     */
    private String UUID;

    public VisualInspectionActivity() {
        super();
        originalData = new VisualInspections();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_inspection);
        ButterKnife.bind(this);

        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        // The id made here is used only when testID is null.
        UUID = Utils.getRandomUUID();

        setupUIByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElectricalTestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        VisualInspections data = getDataFromUI(true);
        // Only a difference from originalData brings up the confirmation dialog. An unchanged form
        // closes at once without setting a result.
        if (!originalData.equals(data)) {
            ExitConfirmDialog.showExitConfirmDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        isDataHasError();
        // saveTest clears the error flag itself before collecting data, so errors from an earlier
        // attempt do not block this one.
        saveTest();
    }

    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        // Both the update path and the create path are matched, because saveTest sends one or the
        // other depending on testID. Responses for other endpoints are ignored and the form stays
        // open.
        if (response.getEndpointPath().equals("jobs/{job_id}/visual_inspection_electrical_tests/{id}") ||
                response.getEndpointPath().equals("jobs/{job_id}/visual_inspection_electrical_tests")) {
            Intent intent = new Intent();
            // RESULT_OK makes TestTypeActivity close as well and pass success on to the list
            // screen.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setupUIByData() {
        // testID selects edit mode or create mode here, and again in saveTest and
        // getDataCollection.
        if (testID != null) {
            Gson gson = JsonParser.getGsonBuilder();
            ElectricalTestVisualInspectRecord visualInspectRecord = (ElectricalTestVisualInspectRecord) ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestVisualInspectRecord.class);
            // A record of another user opens read-only: no done menu is offered and the whole root
            // view group is disabled.
            if (visualInspectRecord.belongsToCurrentUser()) {
                setupBaseUI(tbActionBar, R.menu.menu_done, R.string.visual_inspection, true);
            } else {
                setupBaseUI(tbActionBar, BaseConstant.NO_MENU_ITEM, R.string.visual_inspection, true);
                disableViewGroup(rootView);
            }
            // The record's JSON is parsed into the baseline before the checkbox is set, so the
            // back-press comparison starts from the stored state.
            originalData = gson.fromJson(visualInspectRecord.getJson(), VisualInspections.class);
            cbVisualInspection.setChecked(originalData.isCompleted());
        } else {
            setupBaseUI(tbActionBar, R.menu.menu_done, R.string.visual_inspection, true);
        }
    }

    private void saveTest() {
        // Cleared before collecting, so only errors found in this attempt stop the request.
        setDataHasError(false);
        ElectricalTestWrapper<VisualInspections> wrapper = new ElectricalTestWrapper<>();
        getDataCollection(wrapper);
        if (!isDataHasError()) {
            // Registering on the bus is what lets onDataUpdatedUi receive the endpoint's response.
            // It happens only when a request is actually sent.
            BusProvider.getUIBusInstance().register(this);
            if (testID != null) {
                ElectricalTestEndpoint.updateTest(wrapper, jobID, testID, "visual_inspection_electrical_test", "jobs/{job_id}/visual_inspection_electrical_tests/{id}", ElectricalTestVisualInspectRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(wrapper, jobID, "visual_inspection_electrical_test", "jobs/{job_id}/visual_inspection_electrical_tests", ElectricalTestVisualInspectRecord.class);
            }
        }
    }

    private void getDataCollection(ElectricalTestWrapper<VisualInspections> wrapper) {
        wrapper.setData(getDataFromUI(false));
        // The date is the moment of saving, formatted by Utils for JSON.
        wrapper.setDate(Utils.getCurrentDateStringJson());
        if (testID == null) {
            // New tests use the UUID from onCreate, while existing ones keep their own id, which
            // updateTest also receives as a separate argument.
            wrapper.setId(UUID);
        } else {
            wrapper.setId(testID);
        }
    }

    private VisualInspections getDataFromUI(boolean isOnBackPressed) {
        VisualInspections visualInspections = new VisualInspections();
        // Only the checkbox state is copied into the new object, which is both what gets saved and
        // what onBackPressed compares with originalData.
        visualInspections.setIsCompleted(cbVisualInspection.isChecked());
        return visualInspections;
    }
}
