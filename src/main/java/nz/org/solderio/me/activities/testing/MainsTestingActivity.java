/*
 * Lets the user fill in, or edit, a mains electrical test for a job and sends it to the server.
 * onCreate binds the views, reads the job and test ids from the intent and prepares the spinners.
 * For an existing test it then loads the stored JSON into originalData and copies every value into
 * the views. The switchboard-type spinner decides which reading fields are visible, and the
 * matching getWire…Data method reads only those fields back, on top of the common ones from
 * addDefaultData. Saving sends a create or update request, and a response on either endpoint path
 * closes the screen with RESULT_OK. Pressing back compares the views with originalData and asks
 * before discarding changes.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestMainsRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.entities.MainsTesting;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

/**
 * setupBaseUI, disableViewGroup, the done-menu callbacks and the data-error flag used by saveTest
 * are not defined here; they are inherited from MEActivity.
 */
public class MainsTestingActivity extends MEActivity {
    private final String TAG = MainsTestingActivity.class.getSimpleName();

    @Bind(R.id.TB_MainsTestingActivity_actionbar)
    Toolbar tbActionBar;

    @Bind(R.id.MET_MainsTestingActivity_switchboard_name)
    MEEditText metSwitchboardName;

    @Bind(R.id.SP_MainsTestingActivity_switchboard_type)
    Spinner spSwitchboardType;

    @Bind(R.id.SP_MainsTestingActivity_volt_drop_unit)
    Spinner spVoltDropUnit;

    @Bind(R.id.MET_MainsTestingActivity_max_demand)
    MEEditText metMaxDemandView;

    @Bind(R.id.MET_MainsTestingActivity_volt_drop_v)
    MEEditText metVoltDropV;

    @Bind(R.id.MET_MainsTestingActivity_volt_drop_percentage)
    MEEditText metVoltDropPercentage;

    @Bind(R.id.LL_MainsTestingActivity_content)
    LinearLayout llContentView;

    @Bind(R.id.LL_MainsTestingActivity_earth_continuity)
    LinearLayout llEarthContinuity;

    @Bind(R.id.MLCB_MainsTestingActivity_core_size_for_load)
    MELabeledCheckBox mlcbCoreSizeForLoad;

    @Bind(R.id.MLCB_MainsTestingActivity_connection_suitable)
    MELabeledCheckBox mlcbConnectionSuitable;

    @Bind(R.id.MET_MainsTestingActivity_l1_n)
    MEEditText metL1N;

    @Bind(R.id.MET_MainsTestingActivity_l1_l2)
    MEEditText metL1L2;

    @Bind(R.id.MET_MainsTestingActivity_l1_l3)
    MEEditText metL1L3;

    @Bind(R.id.MET_MainsTestingActivity_l1_e)
    MEEditText metL1E;

    @Bind(R.id.MET_MainsTestingActivity_l2_l3)
    MEEditText metL2L3;

    @Bind(R.id.MET_MainsTestingActivity_l2_n)
    MEEditText metL2N;

    @Bind(R.id.MET_MainsTestingActivity_l2_e)
    MEEditText metL2E;

    @Bind(R.id.MET_MainsTestingActivity_l3_n)
    MEEditText metL3N;

    @Bind(R.id.MET_MainsTestingActivity_l3_e)
    MEEditText metL3E;

    @Bind(R.id.MET_MainsTestingActivity_n_e)
    MEEditText metNE;

    @Bind(R.id.MET_MainsTestingActivity_earth_earth)
    MEEditText metEarthEarth;

    @Bind(R.id.MET_MainsTestingActivity_earth_neutral)
    MEEditText metEarthNeutral;

    @Bind(R.id.MET_MainsTestingActivity_earth_l1)
    MEEditText metEarthL1;

    @Bind(R.id.MET_MainsTestingActivity_earth_l2)
    MEEditText metEarthL2;

    @Bind(R.id.MET_MainsTestingActivity_earth_l3)
    MEEditText metEarthL3;

    @Bind(R.id.MET_MainsTestingActivity_bottom_input)
    MEEditText metBottomInput;

    // Check boxes
    @Bind(R.id.MLCB_MainsTestingActivity_l1_l1)
    MELabeledCheckBox mlcbL1L1;

    @Bind(R.id.MLCB_MainsTestingActivity_l1_neutral)
    MELabeledCheckBox mlcbL1Neutral;

    @Bind(R.id.MLCB_MainsTestingActivity_l1_earth)
    MELabeledCheckBox mlcbL1Earth;

    @Bind(R.id.MLCB_MainsTestingActivity_neutral_earth)
    MELabeledCheckBox mlcbNeutralEarth;

    @Bind(R.id.MLCB_MainsTestingActivity_l2_l2)
    MELabeledCheckBox mlcbL2L2;

    @Bind(R.id.MLCB_MainsTestingActivity_l3_l3)
    MELabeledCheckBox mlcbL3L3;

    @Bind(R.id.MLCB_MainsTestingActivity_neutral_neutral)
    MELabeledCheckBox mlcbNeutralNeutral;

    @Bind(R.id.MLCB_MainsTestingActivity_earth_earth)
    MELabeledCheckBox mlcbEarthEarth;

    @Bind(R.id.MET_MainsTestingActivity_earth_continuity_earth_earth)
    MEEditText metEarthContinuityEarthEarth;

    // variables for Backend
    private String jobID;
    /**
     * Null means a new test: saving then calls createTest and uses UUID as the record id;
     * otherwise it calls updateTest with this id.
     */
    private String testID;
    /**
     * Set once per onCreate, so repeated saves of the same new test from one activity instance
     * send the same id.
     */
    private String UUID;
    /**
     * The baseline that onBackPressed compares against. For a new test it stays this object built
     * from the two-wire type string; for an existing test setupUIByData replaces it with the
     * parsed record.
     */
    private MainsTesting originalData = new MainsTesting("Single phase 2 wire (MEN)");
    /**
     * False until the volt-drop listener has run once. That first run loads the stored volt-drop
     * value from originalData instead of moving text between the two fields.
     */
    private boolean isUIUpdated = false;
    /**
     * Defaults to false, so the spinner's first selection does not move focus to a volt-drop
     * field; every later selection does.
     */
    private boolean isVoltDropSpinnerFirstChoose;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeListener in onPause, so this activity is registered only while it is
        // resumed.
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
        // The layout must be set before ButterKnife.bind, because every binding is a required
        // lookup.
        setContentView(R.layout.activity_mains_testing);
        ButterKnife.bind(this);

        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");

        // Generated even when editing an existing test; it is used as the id only when testID is
        // null.
        UUID = Utils.getRandomUUID();

        // setupSpinner must come first, because setupUIByData calls setSelection on both spinners
        // and relies on their listeners to show the matching wire views and volt-drop field.
        setupSpinner();
        setupUIByData();
    }

    @Override
    public void onBackPressed() {
        // The selected label text is what getDataFromUI matches against the four switchboard type
        // strings.
        String type = spSwitchboardType.getSelectedItem().toString();
        // Built with isOnBackPressed true, so the switchboard name is read without validation. Any
        // difference from originalData, as judged by MainsTesting.equals, shows the confirm dialog
        // instead of closing.
        if(!originalData.equals(getDataFromUI(type, true))){
            ExitConfirmDialog.showExitConfirmDialog(this);
        }else {
            finish();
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
    public void onDataUpdatedUi(final ApiResponse apiResponse) {
        // Accepts the create path and the update path used in saveTest. Only the endpoint path is
        // checked before RESULT_OK is returned.
        if(apiResponse.getEndpointPath().equals("jobs/{job_id}/mains_electrical_tests") ||
                apiResponse.getEndpointPath().equals("jobs/{job_id}/mains_electrical_tests/{id}")) {

            Intent intent = new Intent();
            // The returned intent carries no extras; the caller gets only the result code.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setupUIByData() {
        /* Set switchboard name to auto text box */
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, TestDatabase.getInstance().getAllSavedSwitchboardNames(jobID));
        // Suggestions come from the switchboard names already saved under this job id.
        metSwitchboardName.setInputAdapter(adapter);

        if(testID != null) {
            // get data
            Gson gson = JsonParser.getGsonBuilder();

            // The stored test is read from the local database by id; its JSON becomes originalData
            // below.
            ElectricalTestMainsRecord mainsRecord = (ElectricalTestMainsRecord) ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestMainsRecord.class);

            // A record that belongs to another user opens read-only: no done menu item is offered,
            // and the whole content group is disabled.
            boolean isUserDevice = mainsRecord.belongsToCurrentUser();
            if (isUserDevice)
                setupBaseUI(tbActionBar, R.menu.menu_done, R.string.main_testing, true);
            else {
                setupBaseUI(tbActionBar, BaseConstant.NO_MENU_ITEM, R.string.main_testing, true);
                disableViewGroup(llContentView);
            }

            // Replaces the default baseline, so back-press comparisons are made against the stored
            // record.
            originalData = gson.fromJson(mainsRecord.getJson(), MainsTesting.class);

            /* Set spinner selection and display the right view */
            spSwitchboardType.setSelection(getSpSwitchboardTypeSelection(originalData.getSwitchboardType()));

            // top
            metSwitchboardName.setText(originalData.getSwitchboardName());
            metMaxDemandView.setText(originalData.getMaximumDemand());
            mlcbCoreSizeForLoad.setChecked(originalData.isCorrectCoreSizeForLoad());

            // A non-empty volts value selects position 0 (volts); otherwise position 1
            // (percentage) is chosen, even when the percentage is also empty. The listener then
            // fills the chosen field from originalData, because isUIUpdated is still false on its
            // first run.
            if(originalData.getVoltDropInMains() != null && !originalData.getVoltDropInMains().equals("")) {
                spVoltDropUnit.setSelection(0);
            }
            else
                spVoltDropUnit.setSelection(1);

            mlcbConnectionSuitable.setChecked(originalData.isConnectionSuitable());

            // Bottom
            metL1N.setText(originalData.getL1N());
            // Every reading is copied whatever the switchboard type. Fields hidden for that type
            // still hold their stored values, but getDataFromUI reads back only the fields its
            // type uses.
            metL1L2.setText(originalData.getL1L2());
            metL1L3.setText(originalData.getL1L3());
            metL1E.setText(originalData.getL1E());
            metL2L3.setText(originalData.getL2L3());
            metL2N.setText(originalData.getL2N());
            metL2E.setText(originalData.getL2E());
            metL3N.setText(originalData.getL3N());
            metL3E.setText(originalData.getL3E());
            metNE.setText(originalData.getnE());

            // Check box
            mlcbL1L1.setChecked(originalData.isL1ToL1());
            mlcbL2L2.setChecked(originalData.isL2ToL2());
            mlcbL3L3.setChecked(originalData.isL3ToL3());

            mlcbL1Neutral.setChecked(originalData.isL1ToNeutral());
            mlcbL1Earth.setChecked(originalData.isL1ToEarth());

            mlcbNeutralEarth.setChecked(originalData.isNeutralToEarth());
            mlcbNeutralNeutral.setChecked(originalData.isNeutralToNeutral());

            mlcbEarthEarth.setChecked(originalData.isEarthToEarth());

            // metBottomInput holds the neutral-to-neutral value, and metEarthContinuityEarthEarth
            // holds the earth-continuity reading shown inside llEarthContinuity.
            metBottomInput.setText(originalData.getNeutralToNeutralValue());
            metEarthContinuityEarthEarth.setText(originalData.getEarthContinuityEarthToEarth());

            metEarthEarth.setText(originalData.getRemoteEarthToEarth());
            metEarthNeutral.setText(originalData.getRemoteEarthToNeutral());
            metEarthL1.setText(originalData.getRemoteEarthToL1());
            metEarthL2.setText(originalData.getRemoteEarthToL2());
            metEarthL3.setText(originalData.getRemoteEarthToL3());
        } else {
            // A new test is always editable, so the done menu is shown.
            setupBaseUI(tbActionBar, R.menu.menu_done, R.string.main_testing, true);
        }
    }

    /**
     * Maps a stored type string to a spinner position by the first of the digits 2, 3, 4 or 5 it
     * contains, checked in that order. For example, "Single phase 3 wire" gives 1 and "Three phase
     * 5 wire" gives 3. A string with none of those digits falls back to 0, and a null string
     * throws a NullPointerException at contains.
     */
    private int getSpSwitchboardTypeSelection(String switchboardType) {
        int position = 0;

        if(switchboardType.contains("2")) {
            position = 0;
        } else if(switchboardType.contains("3")) {
            position = 1;
        } else if(switchboardType.contains("4")) {
            position = 2;
        } else if(switchboardType.contains("5")) {
            position = 3;
        }

        return position;
    }

    private void setupSpinner() {
        // Attaching the listeners here means any later setSelection on either spinner runs them.
        UIHelper.setupSpinner(this, spSwitchboardType, R.array.switchboard_type_main_test, R.layout.view_item_spinner, new SwitchTypeSpinnerListener());

        UIHelper.setupSpinner(this, spVoltDropUnit, R.array.volt_drop_unit, R.layout.view_item_spinner, new VoltDropUnitTypeListener());
    }

    /**
     * Switches between the volts field (position 0) and the percentage field (any other position).
     * Only one of the two is kept visible, and only one holds text.
     */
    private class VoltDropUnitTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    metVoltDropPercentage.setVisibility(View.GONE);
                    metVoltDropV.setVisibility(View.VISIBLE);
                    // Focus is requested on every selection except the first, so opening the
                    // screen does not focus this field.
                    if(isVoltDropSpinnerFirstChoose) {
                        metVoltDropV.requestFocus();
                    } else {
                        isVoltDropSpinnerFirstChoose = true;
                    }

                    // The first run loads the stored value. Later runs carry over whatever was
                    // typed in the percentage field, with no unit conversion: "2.5" typed as a
                    // percentage becomes "2.5" in volts when the user switches to position 0.
                    if(!isUIUpdated) {
                        metVoltDropV.setText(originalData.getVoltDropInMains());
                        isUIUpdated = true;
                    } else {
                        metVoltDropV.setText(metVoltDropPercentage.getText());
                    }
                    // Clearing the hidden field matters because addDefaultData saves both
                    // volt-drop fields; this way only the visible one sends text.
                    metVoltDropPercentage.setText("");
                    break;

                // Any position other than 0 is handled as percentage, mirroring the volts branch
                // with the two fields swapped.
                default:
                    metVoltDropV.setVisibility(View.GONE);
                    metVoltDropPercentage.setVisibility(View.VISIBLE);
                    if(isVoltDropSpinnerFirstChoose) {
                        metVoltDropPercentage.requestFocus();
                    } else {
                        isVoltDropSpinnerFirstChoose = true;
                    }

                    // Same first-run rule as the volts branch, but loading the stored percentage
                    // value.
                    if(!isUIUpdated) {
                        metVoltDropPercentage.setText(originalData.getVoltDropInMainsPercentage());
                        isUIUpdated = true;
                    } else {
                        metVoltDropPercentage.setText(metVoltDropV.getText());
                    }
                    metVoltDropV.setText("");
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Positions 0 to 3 go straight to showWireView and must line up with
     * getSpSwitchboardTypeSelection and with the type strings matched in getDataFromUI.
     */
    private class SwitchTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
            showWireView(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private void showWireView(int type) {
        // Hiding everything first makes each call independent of the previous type. Without it,
        // views shown for a five-wire board would stay visible after switching to two wires. A
        // position outside 0 to 3 leaves every optional view hidden.
        hideAllOptionalWireViews();

        switch (type) {
            case 0:
                // Wire 2
                showWire2OptionalViews();
                break;
            case 1:
                // Wire 3
                showWire3OptionalViews();
                break;
            case 2:
                // Wire 4
                showWire4OptionalViews();
                break;
            case 3:
                // Wire 5
                showWire5OptionalViews();
                break;
        }
    }

    /**
     * Each show method lists the same views that its getWire…Data counterpart reads. A view shown
     * but not read is dropped on save, so the two lists must be changed together.
     */
    private void showWire2OptionalViews() {
        mlcbL1Neutral.setVisibility(View.VISIBLE);
        mlcbNeutralNeutral.setVisibility(View.VISIBLE);
        metBottomInput.setVisibility(View.VISIBLE);
    }

    /**
     * llEarthContinuity is shown for three and five wires, the two types whose getters read
     * metEarthContinuityEarthEarth.
     */
    private void showWire3OptionalViews() {
        mlcbL1Neutral.setVisibility(View.VISIBLE);
        mlcbL1Earth.setVisibility(View.VISIBLE);
        mlcbNeutralNeutral.setVisibility(View.VISIBLE);
        mlcbNeutralEarth.setVisibility(View.VISIBLE);
        mlcbEarthEarth.setVisibility(View.VISIBLE);

        llEarthContinuity.setVisibility(View.VISIBLE);
        metL1E.setVisibility(View.VISIBLE);
        metNE.setVisibility(View.VISIBLE);
    }

    /**
     * Four wires add the three-phase line readings and remote-earth L2 and L3, but no
     * earth-continuity group.
     */
    private void showWire4OptionalViews() {
        metL1L2.setVisibility(View.VISIBLE);
        metL1L3.setVisibility(View.VISIBLE);
        metL2L3.setVisibility(View.VISIBLE);
        metL2N.setVisibility(View.VISIBLE);
        metL3N.setVisibility(View.VISIBLE);
        metEarthL2.setVisibility(View.VISIBLE);
        metEarthL3.setVisibility(View.VISIBLE);
        mlcbL2L2.setVisibility(View.VISIBLE);
        mlcbL3L3.setVisibility(View.VISIBLE);
        mlcbNeutralNeutral.setVisibility(View.VISIBLE);
        metBottomInput.setVisibility(View.VISIBLE);
    }

    /**
     * Five wires show the four-wire set plus the earth readings for each conductor and the earth
     * checkbox.
     */
    private void showWire5OptionalViews() {
        metL1L2.setVisibility(View.VISIBLE);
        metL1L3.setVisibility(View.VISIBLE);
        metL1E.setVisibility(View.VISIBLE);
        metL2L3.setVisibility(View.VISIBLE);
        metL2N.setVisibility(View.VISIBLE);
        metL2E.setVisibility(View.VISIBLE);
        metL3N.setVisibility(View.VISIBLE);
        metL3E.setVisibility(View.VISIBLE);
        metNE.setVisibility(View.VISIBLE);
        metEarthL2.setVisibility(View.VISIBLE);
        metEarthL3.setVisibility(View.VISIBLE);
        mlcbL2L2.setVisibility(View.VISIBLE);
        mlcbL3L3.setVisibility(View.VISIBLE);
        mlcbNeutralNeutral.setVisibility(View.VISIBLE);
        mlcbEarthEarth.setVisibility(View.VISIBLE);
        llEarthContinuity.setVisibility(View.VISIBLE);
    }

    /**
     * The input views not in this list are never hidden by the wire logic; they are the ones
     * addDefaultData reads for every type: metL1N, metEarthEarth, metEarthNeutral, metEarthL1,
     * mlcbL1L1 and the top fields.
     */
    private void hideAllOptionalWireViews() {
        metL1L2.setVisibility(View.GONE);
        metL1L3.setVisibility(View.GONE);
        metL1E.setVisibility(View.GONE);
        metL2L3.setVisibility(View.GONE);
        metL2N.setVisibility(View.GONE);
        metL2E.setVisibility(View.GONE);
        metL3N.setVisibility(View.GONE);
        metL3E.setVisibility(View.GONE);
        metNE.setVisibility(View.GONE);
        metEarthL2.setVisibility(View.GONE);
        metEarthL3.setVisibility(View.GONE);
        mlcbL2L2.setVisibility(View.GONE);
        mlcbL1Neutral.setVisibility(View.GONE);
        mlcbL1Earth.setVisibility(View.GONE);
        mlcbNeutralEarth.setVisibility(View.GONE);
        mlcbL3L3.setVisibility(View.GONE);
        mlcbNeutralNeutral.setVisibility(View.GONE);
        mlcbEarthEarth.setVisibility(View.GONE);

        metBottomInput.setVisibility(View.GONE);
        llEarthContinuity.setVisibility(View.GONE);
    }


    // save test
    private void saveTest() {
        // The error flag is cleared before collecting and checked afterwards, once
        // getTextWithValidation has run on the switchboard name. A request goes out only if
        // collection finishes with the flag still clear.
        setDataHasError(false);
        String type = spSwitchboardType.getSelectedItem().toString();

        ElectricalTestWrapper<MainsTesting> dataCollection = new ElectricalTestWrapper<>();

        getDataCollection(type, dataCollection);

        if (!isDataHasError()) {
            // The endpoint paths here must match the ones onDataUpdatedUi checks, or the activity
            // will not close when the response arrives.
            if(testID != null) {
                ElectricalTestEndpoint.updateTest(dataCollection, jobID, testID, "mains_electrical_test", "jobs/{job_id}/mains_electrical_tests/{id}", ElectricalTestMainsRecord.class);
            }else {
                ElectricalTestEndpoint.createTest(dataCollection, jobID, "mains_electrical_test", "jobs/{job_id}/mains_electrical_tests", ElectricalTestMainsRecord.class);
            }
        }
    }


    /**
     * Fills the wrapper in place: the record data read with validation, the current date, and an
     * id that is UUID for a new test or testID for an existing one.
     */
    private void getDataCollection(String type, ElectricalTestWrapper<MainsTesting> dataCollection) {
        dataCollection.setData(getDataFromUI(type, false));
        dataCollection.setDate(Utils.getCurrentDateStringJson());
        // Add ID (new UUID or existing test ID)
        if(testID == null) {
            dataCollection.setId(UUID);
        }else {
            dataCollection.setId(testID);
        }
    }

    private MainsTesting getDataFromUI(String type, boolean isOnBackPressed){
        MainsTesting mainsTesting = new MainsTesting();

        // A label matching none of the four cases returns a MainsTesting from the no-argument
        // constructor, with nothing copied from the views.
        switch (type) {
            // Wire 2
            case "Single phase 2 wire (MEN)":
                getWireTwoData(mainsTesting, isOnBackPressed);
                break;
            // Wire 3
            case "Single phase 3 wire":
                getWireThreeData(mainsTesting, isOnBackPressed);
                break;
            // Wire 4
            case "Three phase 4 wire (MEN)":
                getWireFourData(mainsTesting, isOnBackPressed);
                break;
            // Wire 5
            case "Three phase 5 wire":
                getWireFiveData(mainsTesting, isOnBackPressed);
                break;
        }

        return mainsTesting;
    }

    // Get different data set from UI based on the wire number

    private void getWireTwoData(MainsTesting mainsTesting, boolean isOnBackPressed) {
        // Common fields first, then the two-wire extras, which are the three views that
        // showWire2OptionalViews makes visible.
        addDefaultData(mainsTesting, isOnBackPressed);

        mainsTesting.setL1ToNeutral(mlcbL1Neutral.isChecked());
        mainsTesting.setNeutralToNeutral(mlcbNeutralNeutral.isChecked());
        mainsTesting.setNeutralToNeutralValue(metBottomInput.getText());
    }

    /**
     * The common fields plus the eight three-wire views and the earth-continuity reading.
     */
    private void getWireThreeData(MainsTesting mainsTesting, boolean isOnBackPressed) {
        addDefaultData(mainsTesting, isOnBackPressed);

        mainsTesting.setL1ToNeutral(mlcbL1Neutral.isChecked());
        mainsTesting.setL1ToEarth(mlcbL1Earth.isChecked());
        mainsTesting.setNeutralToNeutral(mlcbNeutralNeutral.isChecked());
        mainsTesting.setEarthToEarth(mlcbEarthEarth.isChecked());
        mainsTesting.setNeutralToEarth(mlcbNeutralEarth.isChecked());

        mainsTesting.setL1E(metL1E.getText());
        mainsTesting.setnE(metNE.getText());
        mainsTesting.setEarthContinuityEarthToEarth(metEarthContinuityEarthEarth.getText());
    }

    /**
     * The four-wire getter reads the neutral-to-neutral value but no earth-continuity reading.
     */
    private void getWireFourData(MainsTesting mainsTesting, boolean isOnBackPressed) {
        addDefaultData(mainsTesting, isOnBackPressed);

        mainsTesting.setL1L2(metL1L2.getText());
        mainsTesting.setL1L3(metL1L3.getText());
        mainsTesting.setL2L3(metL2L3.getText());
        mainsTesting.setL2N(metL2N.getText());
        mainsTesting.setL3N(metL3N.getText());
        mainsTesting.setRemoteEarthToL2(metEarthL2.getText());
        mainsTesting.setRemoteEarthToL3(metEarthL3.getText());
        mainsTesting.setL2ToL2(mlcbL2L2.isChecked());
        mainsTesting.setL3ToL3(mlcbL3L3.isChecked());
        mainsTesting.setNeutralToNeutral(mlcbNeutralNeutral.isChecked());
        mainsTesting.setNeutralToNeutralValue(metBottomInput.getText());
    }

    /**
     * The five-wire getter reads the earth-continuity reading but not the neutral-to-neutral value
     * in metBottomInput.
     */
    private void getWireFiveData(MainsTesting mainsTesting, boolean isOnBackPressed) {
        addDefaultData(mainsTesting, isOnBackPressed);

        mainsTesting.setL1L2(metL1L2.getText());
        mainsTesting.setL1L3(metL1L3.getText());
        mainsTesting.setL1E(metL1E.getText());
        mainsTesting.setL2L3(metL2L3.getText());
        mainsTesting.setL2E(metL2E.getText());
        mainsTesting.setL2N(metL2N.getText());
        mainsTesting.setL3N(metL3N.getText());
        mainsTesting.setL3E(metL3E.getText());
        mainsTesting.setnE(metNE.getText());
        mainsTesting.setRemoteEarthToL2(metEarthL2.getText());
        mainsTesting.setRemoteEarthToL3(metEarthL3.getText());
        mainsTesting.setL2ToL2(mlcbL2L2.isChecked());
        mainsTesting.setL3ToL3(mlcbL3L3.isChecked());
        mainsTesting.setNeutralToNeutral(mlcbNeutralNeutral.isChecked());
        mainsTesting.setEarthToEarth(mlcbEarthEarth.isChecked());
        mainsTesting.setEarthContinuityEarthToEarth(metEarthContinuityEarthEarth.getText());
    }

    /**
     * Shared by all four types and used both for saving and for the back-press comparison. Only
     * the way the switchboard name is read differs between the two.
     */
    private void addDefaultData(MainsTesting mainsTesting, boolean isOnBackPressed) {
        // The switchboard name is only validated when saving
        if(isOnBackPressed) {
            mainsTesting.setSwitchboardName(metSwitchboardName.getText());
        }else {
            mainsTesting.setSwitchboardName(metSwitchboardName.getTextWithValidation(this));
        }

        mainsTesting.setSwitchboardType(UIHelper.getSpinnerCurrentSelection(spSwitchboardType));
        mainsTesting.setMaximumDemand(metMaxDemandView.getText());
        // Add all types data
        mainsTesting.setVoltDropInMains(metVoltDropV.getText());
        // Both volt-drop fields are stored; because the volt-drop listener clears the hidden one,
        // the record normally carries a value in just one of them.
        mainsTesting.setVoltDropInMainsPercentage(metVoltDropPercentage.getText());
        mainsTesting.setCorrectCoreSizeForLoad(mlcbCoreSizeForLoad.isChecked());
        mainsTesting.setConnectionSuitable(mlcbConnectionSuitable.isChecked());

        mainsTesting.setL1N(metL1N.getText());

        mainsTesting.setRemoteEarthToEarth(metEarthEarth.getText());
        mainsTesting.setRemoteEarthToNeutral(metEarthNeutral.getText());
        mainsTesting.setRemoteEarthToL1(metEarthL1.getText());

        mainsTesting.setL1ToL1(mlcbL1L1.isChecked());
    }

}
