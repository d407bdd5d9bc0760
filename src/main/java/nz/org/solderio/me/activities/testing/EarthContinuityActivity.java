/*
 * Screen for entering or viewing an earth continuity test. A recycler view's adapter holds the
 * switchboard name, earth electrode and equipotential fields along with a list of subcircuits. The
 * add button opens EarthContinuitySubCircuitActivity, and onActivityResult adds the subcircuit it
 * returns or replaces an existing one. A stored test is loaded from its record's JSON into
 * originalData, and becomes read-only when the record is not the current user's. Done sends the
 * collected entity as a create or update, and a matching ApiResponse closes the screen with
 * RESULT_OK. Back asks for confirmation when the form differs from originalData.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.adapters.EarthContinuityListAdapter;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthContinuityRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.entities.EarthContinuity;
import nz.org.solderio.me.endpoint.jsons.entities.Subcircuit;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;

public class EarthContinuityActivity extends MEActivity {
    @Bind(R.id.RL_EarthContinuity_contentview)
    RelativeLayout rlContentView;
    @Bind(R.id.TB_EarthContinuity_actionbar)
    Toolbar tbActionBar;
    @Bind(R.id.RV_EarthContinuity_content_list)
    RecyclerView rvContentList;
    @Bind(R.id.FAB_add_btn)
    FloatingActionButton fabAdd;

    private String TAG = EarthContinuityActivity.class.getSimpleName();
    private String jobID;
    private String testID;
    private EarthContinuity originalData;
    private String UUID;
    private EarthContinuityListAdapter mAdapter;

    /**
     * These hold the header values read from the adapter's text fields when a result comes back.
     * They are written back into the adapter so a redraw keeps what the user had typed.
     */
    private String switchboardName;
    private String earthElectrodeStr;
    private String equiPotentialStr;

    /**
     * Used as the adapter's list only for a new test; a loaded test uses the subcircuit list taken
     * from its record instead.
     */
    private ArrayList<Subcircuit> dataList;

    public EarthContinuityActivity() {
        originalData = new EarthContinuity();
        dataList = new ArrayList<Subcircuit>();
    }

    @OnClick(R.id.FAB_add_btn)
    public void onAddButtonClicked() {
        Intent addIntent = new Intent(EarthContinuityActivity.this, EarthContinuitySubCircuitActivity.class);
        addIntent.putExtra("jobId", jobID);
        // REQUEST_SUBCIRCUIT is the request code onActivityResult accepts; with no "index" extra
        // the result is added as a new subcircuit.
        startActivityForResult(addIntent, BaseConstant.REQUEST_SUBCIRCUIT);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earth_continuity);
        ButterKnife.bind(this);

        // Registers this activity on the UI bus, through which the @Subscribe method can receive
        // ApiResponse events.
        BusProvider.getUIBusInstance().register(this);
        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        UUID = Utils.getRandomUUID();


        setRootView(rlContentView);
        setupContentList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the subcircuit screen is handled; a cancelled result
        // leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == BaseConstant.REQUEST_SUBCIRCUIT) {
            Subcircuit item = (Subcircuit) data.getSerializableExtra("Subcircuit");
            // A missing index gives -1, which appends the item as a new subcircuit. Any other
            // value replaces the entry at that position; for example, index 2 replaces the third
            // subcircuit.
            int index = data.getIntExtra("index", -1);
            if (item != null) {
                if (index == -1) {
                    mAdapter.getDataList().add(item);
                } else {
                    mAdapter.getDataList().set(index, item);
                }
                // The header text is copied out of the adapter's fields and set back on the
                // adapter before notifyDataSetChanged, so the redraw shows the unsaved
                // switchboard, electrode and equipotential values instead of older ones.
                switchboardName = mAdapter.getMetSwitchBoardName().getText();
                earthElectrodeStr = mAdapter.getMetEarthElectrode().getText();
                equiPotentialStr = mAdapter.getMetEquiPotential().getText();

                mAdapter.setSwitchboardName(switchboardName);
                mAdapter.setEarthElectrodeValue(earthElectrodeStr);
                mAdapter.setEquiPotentialValue(equiPotentialStr);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Reads the switchboard name without validation, so pressing back never raises validation
        // errors.
        if (originalData.equals(getDataFromUI(true))) {
            finish();
        } else {
            ExitConfirmDialog.showExitConfirmDialog(this);
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        saveTest();
    }

    @Override
    public void onMenuItemInfoClicked() {
    }


    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        if (response.getEndpointPath().equals("jobs/{job_id}/earth_continuity_electrical_tests") ||
                response.getEndpointPath().equals("jobs/{job_id}/earth_continuity_electrical_tests/{id}")) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }


    private void setupContentList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvContentList.setHasFixedSize(true);
        rvContentList.setLayoutManager(llm);

        if (testID == null) {
            // A new test starts with null header values and the empty dataList.
            mAdapter = new EarthContinuityListAdapter(jobID, null, null, null, dataList);
            setupBaseUI(tbActionBar, R.menu.menu_done, R.string.earth_continuity, true);
        } else {
            Gson gson = JsonParser.getGsonBuilder();
            ElectricalTestEarthContinuityRecord testRecord =
                    (ElectricalTestEarthContinuityRecord) ElectricalTestDatabase.getInstance()
                            .getTest(testID, ElectricalTestEarthContinuityRecord.class);
            if (testRecord.belongsToCurrentUser()) {
                setupBaseUI(tbActionBar, R.menu.menu_done, R.string.earth_continuity, true);
            } else {
                setupBaseUI(tbActionBar, BaseConstant.NO_MENU_ITEM, R.string.earth_continuity, true);
                disableViewGroup(rlContentView);
            }

            String jsonStr = testRecord.getJson();
            originalData = gson.fromJson(jsonStr, EarthContinuity.class);

            // The two numbers are turned into strings by concatenation for the adapter's text
            // fields. When the record has no subcircuits, an empty list is used so that later
            // additions have a list to go into.
            mAdapter = new EarthContinuityListAdapter(
                    jobID,
                    originalData.getSwitchboardName(),
                    "" + originalData.getEarthElectrodeValue(),
                    "" + originalData.getEquiPotentialValue(),
                    (originalData.getSubcircuits() != null) ? originalData.getSubcircuits() : new ArrayList<Subcircuit>());
        }

        rvContentList.setAdapter(mAdapter);
        // Attaching the floating button to the list lets the button react to the list's scrolling.
        fabAdd.attachToRecyclerView(rvContentList);
    }

    /**
     * test data saved with server endpoint
     */
    private void saveTest() {
        setDataHasError(false);
        ElectricalTestWrapper<EarthContinuity> dataWrapper = new ElectricalTestWrapper<>();
        getDataCollection(dataWrapper);
        if (!isDataHasError()) {
            // An existing test id selects an update of that record; otherwise a new record is
            // created under the job.
            if (testID != null) {
                ElectricalTestEndpoint.updateTest(dataWrapper, jobID, testID, "earth_continuity_electrical_test",
                        "jobs/{job_id}/earth_continuity_electrical_tests/{id}", ElectricalTestEarthContinuityRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(dataWrapper, jobID, "earth_continuity_electrical_test",
                        "jobs/{job_id}/earth_continuity_electrical_tests", ElectricalTestEarthContinuityRecord.class);
            }
        }
    }

    /**
     * Format data follow format of EarthContinuity data
     *
     * @param dataWrapper data wrapper
     */
    private void getDataCollection(ElectricalTestWrapper<EarthContinuity> dataWrapper) {
        setDataHasError(false);

        EarthContinuity earthContinuity = getDataFromUI(false);
        dataWrapper.setData(earthContinuity);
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
     * Only the switchboard name changes between the two modes: it is validated when saving and
     * read raw when going back. The electrode and equipotential texts are always read raw. Each is
     * parsed only when non-empty, so an empty field leaves the entity's default in place. For
     * example, "0.5" is stored as 0.5, while text that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    private EarthContinuity getDataFromUI(boolean isOnBackPressed) {
        EarthContinuity earthContinuity = new EarthContinuity();

        String tempSwitchboardName;
        if (isOnBackPressed) {
            tempSwitchboardName = mAdapter.getMetSwitchBoardName().getText();
        } else {
            tempSwitchboardName = mAdapter.getMetSwitchBoardName().getTextWithValidation(this);
        }
        String earthElectrodeStr = mAdapter.getMetEarthElectrode().getText();
        String equiPotentialStr = mAdapter.getMetEquiPotential().getText();

        earthContinuity.setSwitchboardName(tempSwitchboardName);

        if (!Utils.isValueEmpty(earthElectrodeStr)) {
            earthContinuity.setEarthElectrodeValue(Double.parseDouble(earthElectrodeStr));
        }
        if (!Utils.isValueEmpty(equiPotentialStr)) {
            earthContinuity.setEquiPotentialValue(Double.parseDouble(equiPotentialStr));
        }
        // The adapter's own list is set on the entity, so it reflects every subcircuit added or
        // replaced in onActivityResult.
        earthContinuity.setSubcircuits(mAdapter.getDataList());

        return earthContinuity;
    }
}
