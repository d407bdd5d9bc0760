/*
 * Lets the user enter or view one insulation resistance test for a job, in one of three scopes
 * chosen from a radio group: entire installation, subcircuit or heating appliance. Choosing a
 * scope shows that scope's name row and refills a shared spinner, and the spinner's listener then
 * shows one of three reading fields. For an existing test, the stored record is read from
 * ElectricalTestDatabase, parsed into originalData and written into the views. A record that does
 * not belong to the current user gets no done menu and has its views disabled. Done builds a
 * wrapper from the views and calls the update or create endpoint. The activity finishes when a
 * matching ApiResponse reaches onDataUpdatedUi, which it can only do while the activity is
 * registered, between onResume and onPause.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestInsulationResistanceRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.InsulationResistance;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;

public class InsulationResistanceActivity extends MEActivity {
    /**
     * For a new test, originalData is built from this label and the entire-installation scope, and
     * that object is the baseline onBackPressed compares against.
     */
    public static final String SINGLE_PHASE = "Single phase";
    @Bind(R.id.TB_InsulationResistanceActivity_actionbar)
    Toolbar tbActionBar;
    @Bind(R.id.LL_InsulationResistanceActivity_root_view)
    LinearLayout llRootView;
    @Bind(R.id.RG_InsulationResistanceActivity_OptionsGroup)
    RadioGroup rgOptionsGrouop;
    @Bind(R.id.MET_InsulationResistanceActivity_switchboard_name)
    MEEditText metSwitchboardName;
    @Bind(R.id.MET_InsulationResistanceActivity_pn_earth)
    MEEditText metPNEarth;
    @Bind(R.id.MET_InsulationResistanceActivity_l1_l2_n_earth)
    MEEditText metL1L2NEarth;
    @Bind(R.id.MET_InsulationResistanceActivity_l1_l2_l3_n_earth)
    MEEditText metL1L2L3NEarth;

    @Bind(R.id.SP_InsulationResistanceActivity_spinner)
    Spinner spSpinner;
    @Bind(R.id.TV_InsulationResistanceActivity_spinner_title)
    TextView tvSpinnerTitle;
    @Bind(R.id.LL_InsulationResistanceActivity_spinner_container)
    LinearLayout llSpinnerContainer;
    @Bind(R.id.LL_InsulationResistanceActivity_switchboard_name)
    LinearLayout llSwitchboardName;
    @Bind(R.id.LL_InsulationResistanceActivity_appliance_name)
    LinearLayout llApplianceName;
    @Bind(R.id.LL_InsulationResistanceActivity_subcircuit_name)
    LinearLayout llSubcircuitName;
    @Bind(R.id.MET_InsulationResistanceActivity_appliance_name)
    MEEditText metApplianceName;
    @Bind(R.id.MET_InsulationResistanceActivity_subcircuit_name)
    MEEditText metSubcircuitName;
    /**
     * Replaced by the parsed stored record in setupUIByData when a test id was supplied.
     */
    private InsulationResistance originalData = new InsulationResistance(SINGLE_PHASE, InsulationResistance.TestScope.ENTIRE_INSTALLATION);
    private String jobID;
    private String testID;
    /**
     * Made once per onCreate and used as the id only while testID is null, so repeated saves from
     * one instance of the activity send the same id.
     */
    private String UUID;
    /**
     * These indexes are the radio buttons' child positions in rgOptionsGrouop. They are used with
     * getChildAt and compared with UIHelper.getSelectedIndexFromRadioGroup, so the button order in
     * the layout must match them.
     */
    public static final int ENTIRE_INSTALLATION = 0;
    public static final int SUBCIRCUIT = 1;
    public static final int HEATING_APPLIANCE_WITH_ELEMENT = 2;


    /**
     * The order matters. Views must be bound before any field is used. setupRadioGroup must attach
     * its listener and check the first button before setupUIByData runs, because setupUIByData
     * relies on the listener to refill the spinner before it sets a selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulation_resistance);
        ButterKnife.bind(this);
        // A null testID means a new test. Everywhere else, a null here picks create over update,
        // the new UUID over the stored id, and an empty form over loading a record.
        this.jobID = getIntent().getStringExtra("jobId");
        this.testID = getIntent().getStringExtra("test_id");
        this.UUID = Utils.getRandomUUID();

        setupRadioGroup();
        setupUIByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the database while it is in the foreground so
        // onDataUpdatedUi can receive responses. onPause removes it again.
        ElectricalTestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }

    /**
     * Reads the views without validation so that leaving the screen never raises field errors. Any
     * difference from originalData, as decided by InsulationResistance.equals, asks for
     * confirmation before exiting.
     */
    @Override
    public void onBackPressed() {
        if (!originalData.equals(getDataFromUI(true))) {
            ExitConfirmDialog.showExitConfirmDialog(this);
        } else {
            finish();
        }
    }

    /**
     * The info item has no action on this screen.
     */
    @Override
    public void onMenuItemInfoClicked() {

    }

    /**
     * The done item exists only when setupBaseUI was given R.menu.menu_done, which happens for a
     * new test or a record owned by the current user.
     */
    @Override
    public void onMenuItemDoneClicked() {
        saveTest();
    }

    /**
     * Matching is done only by endpoint path template, using the same two strings that saveTest
     * passes. If either string changes in one place, it must change in the other, or the activity
     * will never finish after a save.
     */
    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        if (response.getEndpointPath().equals("jobs/{job_id}/insulation_resistance_electrical_tests") || response.getEndpointPath().equals("jobs/{job_id}/insulation_resistance_electrical_tests/{id}")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The error flag is cleared before collecting so that a failure from an earlier attempt does
     * not block this one. The validating getters receive this activity, and a request is sent only
     * if the flag is still false after collection.
     */
    private void saveTest() {
        setDataHasError(false);
        ElectricalTestWrapper<InsulationResistance> wrapper = new ElectricalTestWrapper<>();
        getDataCollection(wrapper);

        if (!isDataHasError()) {
            // An existing test id means update with that id. Otherwise the test is created under
            // the job.
            if (testID != null) {
                ElectricalTestEndpoint.
                        updateTest
                                (
                                        wrapper,
                                        jobID,
                                        testID,
                                        "insulation_resistance_electrical_test",
                                        "jobs/{job_id}/insulation_resistance_electrical_tests/{id}",
                                        ElectricalTestInsulationResistanceRecord.class
                                );
            } else {
                ElectricalTestEndpoint.
                        createTest
                                (
                                        wrapper,
                                        jobID,
                                        "insulation_resistance_electrical_test",
                                        "jobs/{job_id}/insulation_resistance_electrical_tests",
                                        ElectricalTestInsulationResistanceRecord.class
                                );
            }
        }
    }


    /**
     * Fills the wrapper with validated data, the current date string and an id: the UUID from
     * onCreate for a new test, or the existing testID for an update.
     */
    private void getDataCollection(ElectricalTestWrapper<InsulationResistance> pElectricalTestWrapper) {
        pElectricalTestWrapper.setData(getDataFromUI(false));
        pElectricalTestWrapper.setDate(Utils.getCurrentDateStringJson());
        if (testID == null) {
            //new data
            //a new test uses the UUID generated in onCreate
            pElectricalTestWrapper.setId(UUID);
        } else {
            //existing data, update only
            pElectricalTestWrapper.setId(testID);
        }
    }

    /**
     * The isOnBackPressed flag only controls whether the name is read through the validating
     * getter. Readings are always read as raw text. An index outside 0 to 2, such as when no
     * button is checked, returns an empty InsulationResistance.
     */
    private InsulationResistance getDataFromUI(boolean isOnBackPressed) {
        rgOptionsGrouop.getCheckedRadioButtonId();
        InsulationResistance insulationResistance = new InsulationResistance();

        switch (UIHelper.getSelectedIndexFromRadioGroup(rgOptionsGrouop)) {
            case ENTIRE_INSTALLATION:
                if (isOnBackPressed) {
                    insulationResistance.setName(metSwitchboardName.getText());
                } else {
                    insulationResistance.setName(metSwitchboardName.getTextWithValidation(this));
                }
                // Stores the spinner's current entry through UIHelper as the number of phases.
                // setupUIByData later matches this text by the substrings "Single", "Two" and
                // "Three" to restore the selection.
                insulationResistance.setNumberOfPhase(UIHelper.getSpinnerCurrentSelection(spSpinner));
                insulationResistance.setTestScope(InsulationResistance.TestScope.ENTIRE_INSTALLATION);
                // Entire installation and subcircuit have only two spinner positions: position 0
                // reads the P-N-Earth field and any other position reads the L1-L2-L3-N-Earth
                // field.
                if (spSpinner.getSelectedItemPosition() == 0) {
                    insulationResistance.setTestValue(metPNEarth.getText());
                } else {
                    insulationResistance.setTestValue(metL1L2L3NEarth.getText());
                }
                break;
            case SUBCIRCUIT:
                if (isOnBackPressed) {
                    insulationResistance.setName(metSubcircuitName.getText());
                } else {
                    insulationResistance.setName(metSubcircuitName.getTextWithValidation(this));
                }
                insulationResistance.setNumberOfPhase(UIHelper.getSpinnerCurrentSelection(spSpinner));
                insulationResistance.setTestScope(InsulationResistance.TestScope.SUBCIRCUIT);

                if (spSpinner.getSelectedItemPosition() == 0) {
                    insulationResistance.setTestValue(metPNEarth.getText());
                } else {
                    insulationResistance.setTestValue(metL1L2L3NEarth.getText());
                }
                break;
            case HEATING_APPLIANCE_WITH_ELEMENT:
                if (isOnBackPressed) {
                    insulationResistance.setName(metApplianceName.getText());
                } else {
                    insulationResistance.setName(metApplianceName.getTextWithValidation(this));
                }

                insulationResistance.setNumberOfPhase(UIHelper.getSpinnerCurrentSelection(spSpinner));
                insulationResistance.setTestScope(InsulationResistance.TestScope.HEATING_APPLIANCE_WITH_ELEMENT);

                // The heating appliance spinner has three positions. For example, position 1 reads
                // metL1L2NEarth, and position 2 or higher reads metL1L2L3NEarth.
                if (spSpinner.getSelectedItemPosition() == 0) {
                    insulationResistance.setTestValue(metPNEarth.getText());
                } else if (spSpinner.getSelectedItemPosition() == 1) {
                    insulationResistance.setTestValue(metL1L2NEarth.getText());
                } else {
                    insulationResistance.setTestValue(metL1L2L3NEarth.getText());
                }
                break;
        }

        return insulationResistance;
    }


    /**
     * For an existing test, loads the stored record, chooses the menu and editability by
     * ownership, and restores the scope, name, spinner position and reading. A new test gets the
     * done menu. In both cases, saved switchboard and subcircuit names for this job are attached
     * as input suggestions.
     */
    private void setupUIByData() {
        if (testID != null) {
            //existing data, prepopulate the views
            //read data from the local database
            Gson gson = JsonParser.createNewGson();
            ElectricalTestInsulationResistanceRecord insulationResistanceRecord = (ElectricalTestInsulationResistanceRecord) ElectricalTestDatabase.
                    getInstance().
                    getTest(testID, ElectricalTestInsulationResistanceRecord.class);

            // Ownership decides editability. Someone else's record gets no done item and has its
            // whole root view group disabled.
            if (insulationResistanceRecord.belongsToCurrentUser()) {
                setupBaseUI(tbActionBar, R.menu.menu_done, R.string.insulation_resistance, true);
            } else {
                setupBaseUI(tbActionBar, BaseConstant.NO_MENU_ITEM, R.string.insulation_resistance, true);
                disableViewGroup(llRootView);
            }

            String jsonStr = insulationResistanceRecord.getJson();
            // originalData now holds the stored values, so a later back press compares the form
            // against what was saved rather than the new-test default.
            originalData = gson.fromJson(jsonStr, InsulationResistance.class);
            switch (originalData.getTestScope()) {
                case ENTIRE_INSTALLATION: {
                    ((RadioButton) rgOptionsGrouop.getChildAt(ENTIRE_INSTALLATION)).setChecked(true);
                    metSwitchboardName.setText(originalData.getName());
                    // A phase text matching neither "Single" nor "Three" leaves the spinner where
                    // the listener put it and fills no reading field.
                    if (originalData.getNumberOfPhase().contains("Single")) {
                        spSpinner.setSelection(0);
                        metPNEarth.setText(originalData.getTestValue());
                    } else if (originalData.getNumberOfPhase().contains("Three")) {
                        spSpinner.setSelection(1);
                        metL1L2L3NEarth.setText(originalData.getTestValue());
                    }
                }
                break;
                case SUBCIRCUIT:
                    ((RadioButton) rgOptionsGrouop.getChildAt(SUBCIRCUIT)).setChecked(true);
                    metSubcircuitName.setText(originalData.getName());
                    if (originalData.getNumberOfPhase().contains("Single")) {
                        spSpinner.setSelection(0);
                        metPNEarth.setText(originalData.getTestValue());
                    } else if (originalData.getNumberOfPhase().contains("Three")) {
                        spSpinner.setSelection(1);
                        metL1L2L3NEarth.setText(originalData.getTestValue());
                    }
                    break;
                case HEATING_APPLIANCE_WITH_ELEMENT:
                    ((RadioButton) rgOptionsGrouop.getChildAt(HEATING_APPLIANCE_WITH_ELEMENT)).setChecked(true);
                    metApplianceName.setText(originalData.getName());
                    metPNEarth.setText(originalData.getTestValue());
                    if (originalData.getNumberOfPhase().contains("Single")) {
                        spSpinner.setSelection(0);
                        metPNEarth.setText(originalData.getTestValue());
                    } else if (originalData.getNumberOfPhase().contains("Two")) {
                        spSpinner.setSelection(1);
                        metL1L2NEarth.setText(originalData.getTestValue());
                    } else if (originalData.getNumberOfPhase().contains("Three")) {
                        spSpinner.setSelection(2);
                        metL1L2L3NEarth.setText(originalData.getTestValue());
                    }
                    break;

            }


        } else {
            setupBaseUI(tbActionBar, R.menu.menu_done, R.string.insulation_resistance, true);
        }

        // Suggestions come from names already saved for this job. The appliance name field gets no
        // suggestion list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSwitchboardNames(jobID));
        metSwitchboardName.setInputAdapter(adapter);

        ArrayAdapter<String> subcircuitAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSubCircuitNames(jobID));
        metSubcircuitName.setInputAdapter(subcircuitAdapter);


    }


    /**
     * The listener is attached before the first button is checked so that this initial check runs
     * it and builds the entire-installation spinner. Each change hides the name rows, moves focus
     * to the root so it does not stay in a field that is about to be hidden, and then shows the
     * chosen scope.
     */
    private void setupRadioGroup() {
        rgOptionsGrouop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideAllViews();
                llRootView.requestFocus();
                switch (UIHelper.getSelectedIndexFromRadioGroup(group)) {
                    case ENTIRE_INSTALLATION:
                        showEntireInstallationViews();
                        break;
                    case SUBCIRCUIT:
                        showSubcircuitViews();
                        break;
                    case HEATING_APPLIANCE_WITH_ELEMENT:
                        showHeatingApplianceViews();
                        break;

                }
            }
        });

        ((RadioButton) rgOptionsGrouop.getChildAt(ENTIRE_INSTALLATION)).setChecked(true);
    }

    /**
     * Uses the phase list together with NumberPhasesSelectListener, which handles positions 0 to
     * 2. P-N-Earth is shown at once, and the spinner listener then adjusts which reading field is
     * visible.
     */
    private void showHeatingApplianceViews() {
        llSpinnerContainer.setVisibility(View.VISIBLE);
        llApplianceName.setVisibility(View.VISIBLE);
        tvSpinnerTitle.setText(R.string.number_of_phases);
        UIHelper.setupSpinner(this, spSpinner, R.array.num_pahse, R.layout.view_item_spinner, new NumberPhasesSelectListener());
        metPNEarth.setVisibility(View.VISIBLE);
    }

    /**
     * Subcircuit and entire installation share the two-position type listener, so their spinner
     * arrays are expected to have matching single and three phase positions.
     */
    private void showSubcircuitViews() {
        llSpinnerContainer.setVisibility(View.VISIBLE);
        llSubcircuitName.setVisibility(View.VISIBLE);
        tvSpinnerTitle.setText(R.string.subcircuit_type);
        UIHelper.setupSpinner(this, spSpinner, R.array.subcircuit_type, R.layout.view_item_spinner, new SwitchBoardOrSubcircuitTypeListener());
        metPNEarth.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other two scopes, this one does not set the spinner container visible. Since
     * hideAllViews never hides the container, it keeps whatever visibility it last had.
     */
    private void showEntireInstallationViews() {
        llSwitchboardName.setVisibility(View.VISIBLE);
        tvSpinnerTitle.setText(R.string.switchboard_type);
        UIHelper.setupSpinner(this, spSpinner, R.array.switchboard_type, R.layout.view_item_spinner, new SwitchBoardOrSubcircuitTypeListener());
        metPNEarth.setVisibility(View.VISIBLE);
    }


    /**
     * Hides only the three name rows. The reading fields are left to the spinner listeners.
     */
    private void hideAllViews() {
        llSwitchboardName.setVisibility(View.GONE);
        llSubcircuitName.setVisibility(View.GONE);
        llApplianceName.setVisibility(View.GONE);
    }

    /**
     * Called first by both spinner listeners so that exactly one reading field is left visible for
     * a handled position.
     */
    private void hideAllMEEditTexts() {
        metPNEarth.setVisibility(View.GONE);
        metL1L2L3NEarth.setVisibility(View.GONE);
        metL1L2NEarth.setVisibility(View.GONE);
    }


    /**
     * Maps phase positions to reading fields: 0 to P-N-Earth, 1 to L1-L2-N-Earth and 2 to
     * L1-L2-L3-N-Earth. Any other position leaves all three hidden.
     */
    private class NumberPhasesSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            hideAllMEEditTexts();

            switch (position) {
                case 0:
                    //single phase
                    metPNEarth.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //two phase
                    metL1L2NEarth.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //three phase
                    metL1L2L3NEarth.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Handles only positions 0 and 1, so metL1L2NEarth is never shown for these scopes. This
     * matches getDataFromUI, which reads that field only for the appliance scope.
     */
    private class SwitchBoardOrSubcircuitTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            hideAllMEEditTexts();

            switch (position) {
                case 0:
                    //single phase
                    metPNEarth.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //three phase
                    metL1L2L3NEarth.setVisibility(View.VISIBLE);
                    break;
            }

        }

        /**
         * Nothing is done when the selection is cleared, so the last visible reading field stays
         * shown.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


}
