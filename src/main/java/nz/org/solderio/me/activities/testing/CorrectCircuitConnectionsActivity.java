/*
 * Screen for entering or viewing a correct circuit connections test for one job, made of two text
 * fields with suggestions and three checkboxes. onCreate reads the jobId and test_id extras. With
 * a test id it loads the stored record, parses its JSON into originalData and fills the views. If
 * the record is not the current user's, the done menu is hidden and the views are disabled. Done
 * collects the form into a wrapper and sends a create or update through ElectricalTestEndpoint.
 * When an ApiResponse for either endpoint path reaches the subscriber, the screen returns
 * RESULT_OK and closes. Back compares the form with originalData and asks for confirmation before
 * leaving if they differ.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCorrectCircuitConnectionsRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.CorrectCircuitConnections;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class CorrectCircuitConnectionsActivity extends MEActivity {
    @Bind(R.id.LL_CorrectCircuitConnectionsActivity_rootview)
    LinearLayout rootView;
    @Bind(R.id.MET_CorrectCircuitConnectionsActivity_switchboard_name)
    MEEditText metSwitchboardName;
    @Bind(R.id.MET_CorrectCircuitConnectionsActivity_subcircuit)
    MEEditText metSubcircuit;
    @Bind(R.id.MLCB_CorrectCircuitConnectionsActivity_no_short_circuit)
    MELabeledCheckBox mlcbNoShortCircuit;
    @Bind(R.id.MLCB_CorrectCircuitConnectionsActivity_no_transposition)
    MELabeledCheckBox mlcbNoTransposition;
    @Bind(R.id.MLCB_CorrectCircuitConnectionsActivity_resistance_pn)
    MELabeledCheckBox mlcbResistancePN;

    @Bind(R.id.TB_CorrectCircuitConnectionsActivity_actionbar)
    Toolbar actionBar;

    private final String TAG = CorrectCircuitConnectionsActivity.class.getSimpleName();
    /**
     * Starts as an empty entity, so for a new test back compares the form against empty values.
     * When a test id is given it is replaced by the parsed stored record.
     */
    private CorrectCircuitConnections originalData;
    private String jobID;
    private String testID;
    /**
     * Created once in onCreate and used as the id of a new test, so pressing Done twice on the
     * same screen sends the same id both times.
     */
    private String UUID;

    public CorrectCircuitConnectionsActivity() {
        originalData = new CorrectCircuitConnections();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_circuit_connections);
        // Must come after setContentView, because binding looks the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        UUID = Utils.getRandomUUID();

        // Needs jobID and testID already read, since it uses them to load suggestions and the
        // stored record.
        setupUIByData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeListener in onPause, so this activity is registered with the database
        // only while it is in the foreground.
        ElectricalTestDatabase.getInstance().addListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }


    @Override
    public void onBackPressed() {
        // Passing true reads the text fields without validation, so pressing back never triggers
        // validation on the form. Whether to leave directly depends on the entity's equals
        // comparing the form with originalData.
        CorrectCircuitConnections dataFromUI = getDataFromUI(true);
        if (originalData.equals(dataFromUI)) {
            finish();
        } else {
            ExitConfirmDialog.showExitConfirmDialog(this);
        }
    }

    @Override
    public void onMenuItemInfoClicked() {

    }

    @Override
    public void onMenuItemDoneClicked() {
        saveTest();
    }

    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        // Both the create path and the update path close the screen. The strings must match
        // exactly those passed in saveTest, otherwise the response is ignored and the screen stays
        // open.
        if (response.getEndpointPath().equals("jobs/{job_id}/circuit_connection_electrical_tests") ||
                response.getEndpointPath().equals("jobs/{job_id}/circuit_connection_electrical_tests/{id}")) {
            Intent returnIntent = new Intent();
            // The result intent carries no data; the caller only learns that the save finished.
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    private void setupUIByData() {
        // Suggestions come from names already saved for this job, so the same switchboard or
        // subcircuit name can be reused across tests.
        ArrayAdapter<String> switchboardNamesAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSwitchboardNames(jobID));
        metSwitchboardName.setInputAdapter(switchboardNamesAdapter);

        ArrayAdapter<String> subcircuitsNamesAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSubCircuitNames(jobID));
        metSubcircuit.setInputAdapter(subcircuitsNamesAdapter);

        // A null test id means a new test: the menu is set up with done and the fields stay empty.
        if (testID != null) {
            Gson gson = JsonParser.createNewGson();
            ElectricalTestCorrectCircuitConnectionsRecord correctCircuitConnectionsRecord =
                    (ElectricalTestCorrectCircuitConnectionsRecord) ElectricalTestDatabase.getInstance()
                            .getTest(testID, ElectricalTestCorrectCircuitConnectionsRecord.class);
            // Ownership decides whether the loaded test can be edited; for another user's record
            // there is no done item, so saveTest cannot be reached from the menu.
            if (correctCircuitConnectionsRecord.belongsToCurrentUser()) {
                setupBaseUI(actionBar, R.menu.menu_done, R.string.correct_circuit_connections, true);
            } else {
                setupBaseUI(actionBar, BaseConstant.NO_MENU_ITEM, R.string.correct_circuit_connections, true);
                disableViewGroup(rootView);
            }

            String jsonStr = correctCircuitConnectionsRecord.getJson();
            // Replacing originalData here makes back compare the form against the stored values
            // rather than against an empty entity.
            originalData = gson.fromJson(jsonStr, CorrectCircuitConnections.class);

            metSwitchboardName.setText(originalData.getSwitchboardName());
            metSubcircuit.setText(originalData.getSubcircuit());
            mlcbNoShortCircuit.setChecked(originalData.isNoShortCircuit());
            mlcbResistancePN.setChecked(originalData.isResistancePN());
            mlcbNoTransposition.setChecked(originalData.isNoTransposition());

        } else {
            setupBaseUI(actionBar, R.menu.menu_done, R.string.correct_circuit_connections, true);
        }
    }

    /**
     * test data saved with server endpoint
     */
    private void saveTest() {
        // The error flag is reset first so that only problems found while collecting this time can
        // stop the request.
        setDataHasError(false);
        ElectricalTestWrapper<CorrectCircuitConnections> dataWrapper = new ElectricalTestWrapper<>();
        getDataCollection(dataWrapper);
        if (!isDataHasError()) {
            // An existing test id selects an update of that record; otherwise a new record is
            // created under the job.
            if (testID != null) {
                ElectricalTestEndpoint.updateTest(dataWrapper, jobID, testID, "circuit_connection_electrical_test",
                        "jobs/{job_id}/circuit_connection_electrical_tests/{id}", ElectricalTestCorrectCircuitConnectionsRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(dataWrapper, jobID, "circuit_connection_electrical_test",
                        "jobs/{job_id}/circuit_connection_electrical_tests", ElectricalTestCorrectCircuitConnectionsRecord.class);
            }
        }
    }


    /**
     * save data to match ApiFields
     *
     * @param dataWrapper data wrapper
     */
    private void getDataCollection(ElectricalTestWrapper<CorrectCircuitConnections> dataWrapper) {
        CorrectCircuitConnections data = getDataFromUI(false);
        dataWrapper.setData(data);
        dataWrapper.setDate(Utils.getCurrentDateStringJson());
        // A new test is sent with the UUID made in onCreate, while an existing test keeps its
        // stored id.
        if (testID == null) {
            dataWrapper.setId(UUID);
        } else {
            dataWrapper.setId(testID);
        }
    }


    /**
     * With true, the two text fields are read as they are; with false, they are read through
     * getTextWithValidation, which is given this activity. Checkbox states are read the same way
     * in both cases.
     */
    private CorrectCircuitConnections getDataFromUI(boolean isOnBackPressed) {
        CorrectCircuitConnections data = new CorrectCircuitConnections();
        if (isOnBackPressed) {
            data.setSwitchboardName(metSwitchboardName.getText());
            data.setSubcircuit(metSubcircuit.getText());
        } else {
            data.setSwitchboardName(metSwitchboardName.getTextWithValidation(this));
            data.setSubcircuit(metSubcircuit.getTextWithValidation(this));
        }

        data.setNoShortCircuit(mlcbNoShortCircuit.isChecked());
        data.setNoTransposition(mlcbNoTransposition.isChecked());
        data.setResistancePN(mlcbResistancePN.isChecked());

        return data;
    }

}
