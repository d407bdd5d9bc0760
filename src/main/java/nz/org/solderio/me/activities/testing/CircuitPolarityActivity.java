/*
 * Runs a form for a circuit polarity test, either new or loaded from a stored record, and sends it
 * to the server. onCreate binds the views, fills the switchboard type spinner, reads the job and
 * test ids from the intent, then fills the form; the spinner's listener switches between the
 * single-phase and three-phase groups of checkboxes. Done calls saveTest, which collects and
 * validates the form and calls the create or update endpoint. While resumed the activity listens
 * to ElectricalTestDatabase, and a response for either endpoint path closes it with RESULT_OK.
 * Back press compares the form with originalData to decide whether to confirm exit.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.CustomTypefaceSpan;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCircuitPolarityRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.CircuitPolarity;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class CircuitPolarityActivity extends MEActivity {
    /**
     * setupUIByData matches THREE and SINGLE against the stored switchboard type with contains, so
     * a value such as "Single phase" selects the single-phase group.
     */
    public static final String THREE    = "Three";
    public static final String SINGLE = "Single";
    /**
     * SINGLE_PHASE evaluates to "Single phase" and seeds originalData for a new test.
     */
    public static final String SINGLE_PHASE = SINGLE + " phase";

    private final String TAG = CircuitPolarityActivity.class.getSimpleName();

    @Bind(R.id.TB_CircuitPolarityActivity_actionbar)
    Toolbar             tbActionBar;
    @Bind(R.id.LL_CircuitPolarityActivity_contentView)
    LinearLayout llContentView;
    @Bind(R.id.SP_CircuitPolarityActivity_switchboard_type)
    Spinner             spSwitchboardType;
    @Bind(R.id.MET_CircuitPolarityActivity_switchboard_name)
    MEEditText          metSwitchboardName;
    @Bind(R.id.MET_CircuitPolarityActivity_subcircuit_name)
    MEEditText          metSubcircuitName;
    @Bind(R.id.TV_CircuitPolarityActivity_l1)
    TextView            tvTitleL1;
    @Bind(R.id.TV_CircuitPolarityActivity_l2)
    TextView            tvTitleL2;
    @Bind(R.id.TV_CircuitPolarityActivity_l3)
    TextView            tvTitleL3;
    @Bind(R.id.TV_CircuitPolarityActivity_phase)
    TextView            tvPhase;
    @Bind(R.id.TV_CircuitPolarityActivity_neutral)
    TextView            tvNeutral;
    @Bind(R.id.MLCB_CircuitPolarityActivity_l1)
    MELabeledCheckBox   mlcbL1;
    @Bind(R.id.MLCB_CircuitPolarityActivity_l2)
    MELabeledCheckBox   mlcbL2;
    @Bind(R.id.MLCB_CircuitPolarityActivity_l3)
    MELabeledCheckBox   mlcbL3;
    @Bind(R.id.MLCB_CircuitPolarityActivity_single_pole)
    MELabeledCheckBox   mlcbSignlePole;
    @Bind(R.id.MLCB_CircuitPolarityActivity_multi_pole)
    MELabeledCheckBox   mlcbMultiPole;
    @Bind(R.id.MLCB_CircuitPolarityActivity_confirm_neutral_busbar)
    MELabeledCheckBox   mlcbConfirmNeutralBusbar;
    @Bind(R.id.MLCB_CircuitPolarityActivity_phase_continuity)
    MELabeledCheckBox   mlcbPhaseContinuity;
    @Bind(R.id.MLCB_CircuitPolarityActivity_phase_no_continuity)
    MELabeledCheckBox   mlcbPhaseNoContinuity;
    @Bind(R.id.MLCB_CircuitPolarityActivity_all_poles)
    MELabeledCheckBox   mlcbALLPoles;

    /**
     * jobID and testID come from the intent extras "jobId" and "test_id". Throughout this class a
     * null testID means a new test: it decides the menu setup, the endpoint and the record id.
     */
    private String      jobID;
    private String      testID;
    /**
     * UUID is drawn once per onCreate and becomes the record id only when testID is null, so
     * repeated Done presses within one instance send the same id.
     */
    private String      UUID;

    /**
     * originalData is the baseline onBackPressed compares against. It holds a fresh single-phase
     * CircuitPolarity until setupUIByData replaces it with the parsed stored record.
     */
    private CircuitPolarity originalData = new CircuitPolarity(SINGLE_PHASE);

    //=========================================================================
    //  Overriding methods
    //=========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit_polarity);
        // ButterKnife.bind must follow setContentView and come before setupSpinner, since
        // setupSpinner and later steps use the bound fields.
        ButterKnife.bind(this);

        setupSpinner();

        // The ids are read before setupUIByData because it needs jobID for the name suggestions
        // and testID to decide whether to load a record.
        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        UUID = Utils.getRandomUUID();

        setupUIByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means this registration reaches
        // onDataUpdatedUi only while the screen is in front.
        ElectricalTestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        // getDataFromUI(true) reads the names without validation, so pressing back never marks
        // field errors. If the result is not equal to originalData, the exit confirmation opens
        // instead of finishing.
        if(!originalData.equals(getDataFromUI(true))) {
            ExitConfirmDialog.showExitConfirmDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onMenuItemInfoClicked() {
        //not support
    }

    @Override
    public void onMenuItemDoneClicked() {
        saveTest();
    }

    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        // These are the two paths saveTest passes for create and update, so a response to either
        // request sets RESULT_OK with an empty Intent and closes the screen. Responses for any
        // other path are ignored.
        if (response.getEndpointPath().equals("jobs/{job_id}/circuit_polarity_electrical_tests")
                || response.getEndpointPath().equals("jobs/{job_id}/circuit_polarity_electrical_tests/{id}")) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //=========================================================================
    //  Private methods
    //=========================================================================

    /**
     * Setup UI from existing data
     */
    private void setupUIByData() {
        // Both name fields get suggestion adapters built from the switchboard and subcircuit names
        // already saved for this job.
        ArrayAdapter<String> metSwitchboardNameAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSwitchboardNames(jobID));
        metSwitchboardName.setInputAdapter(metSwitchboardNameAdapter);

        ArrayAdapter<String> metSubcircuitNameAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item,
                TestDatabase.getInstance().getAllSavedSubCircuitNames(jobID));
        metSubcircuitName.setInputAdapter(metSubcircuitNameAdapter);

        if(testID != null){
            Gson gson = JsonParser.createNewGson();

            ElectricalTestCircuitPolarityRecord circuitPolarityRecord =
                    (ElectricalTestCircuitPolarityRecord) ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestCircuitPolarityRecord.class);
            // A test owned by someone else gets no done menu and is made read-only by disabling
            // the content views.
            if (circuitPolarityRecord.belongsToCurrentUser()) {
                // A test that belongs to the current user keeps the done menu and stays editable.
                setupBaseUI(tbActionBar, R.menu.menu_done, R.string.circuit_polarity, true);
            }else {
                setupBaseUI(tbActionBar, BaseConstant.NO_MENU_ITEM, R.string.circuit_polarity, true);
                disableViewGroup(llContentView);
            }

            String jsonStr = circuitPolarityRecord.getJson();
            // The parsed record replaces originalData, so back press compares against the stored
            // values rather than the empty default.
            originalData = gson.fromJson(jsonStr, CircuitPolarity.class);

            metSwitchboardName.setText(originalData.getSwitchboardName());
            metSubcircuitName.setText(originalData.getSubcircuit());

            // The SINGLE check runs first, so a type containing both words takes position 0. A
            // type with neither word leaves the spinner at its default and restores no checkboxes.
            // Only the checkboxes of the matching group are restored; the other group stays
            // unchecked.
            if(originalData.getSwitchboardType().contains(SINGLE)) {//wire 2
                spSwitchboardType.setSelection(0);
                mlcbPhaseContinuity.setChecked(originalData.isPhaseConfirmContinuity());
                mlcbPhaseNoContinuity.setChecked(originalData.isPhaseConfirmNoContinuity());
                mlcbConfirmNeutralBusbar.setChecked(originalData.isNeutralConfirmContinuity());
                mlcbSignlePole.setChecked(originalData.isNeutralSinglePole());
                mlcbMultiPole.setChecked(originalData.isNeutralMultiPole());
            } else if(originalData.getSwitchboardType().contains(THREE)) {//wire 3
                spSwitchboardType.setSelection(1);
                mlcbL1.setChecked(originalData.isConfirmL1());
                mlcbL2.setChecked(originalData.isConfirmL2());
                mlcbL3.setChecked(originalData.isConfirmL3());
                mlcbConfirmNeutralBusbar.setChecked(originalData.isNeutralConfirmContinuity());
                mlcbALLPoles.setChecked(originalData.isNeutralAllSwitchedPoles());
            }
        } else {
            // A new test always gets the done menu and an editable form.
            setupBaseUI(tbActionBar, R.menu.menu_done, R.string.circuit_polarity, true);
        }
    }

    /**
     * UI: spinner dialog styling
     */
    private void setupSpinner() {
        // The order of this array must match the positions used elsewhere: 0 for the single-phase
        // group and 1 for the three-phase group.
        String[] options = getResources().getStringArray(R.array.switchboard_type_circuit_polarity);
        SpannableString[] itemsSpannable = new SpannableString[options.length];

        for (int i = 0; i < itemsSpannable.length; i++) {
            itemsSpannable[i] = new SpannableString(options[i]);
            // Each entry gets a span over its full length, from 0 to its length, so every item is
            // drawn in the regular font.
            itemsSpannable[i].setSpan(new CustomTypefaceSpan("", MEFont.getFontRegular()), 0,
                    itemsSpannable[i].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ArrayAdapter<SpannableString> spinnerItem = new ArrayAdapter<>(this,
                R.layout.view_item_spinner, itemsSpannable);
        spinnerItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSwitchboardType.setAdapter(spinnerItem);
        // This listener drives the switching of visible groups, so selections made later in
        // setupUIByData also show the matching group.
        spSwitchboardType.setOnItemSelectedListener(new SwitchTypeSpinnerListener());
    }

    /**
     * Show views which just for type of switch board (WIRE 2 - WIRE3)
     */
    private void showOptionalView(int position) {
        // Positions other than 0 and 1 fall to default and leave visibility unchanged.
        switch (position) {
            case 0:
                showWire2Views();
            break;
            case 1:
                showWire3Views();
            break;
            default:
                break;
        }
    }

    /**
     * show views for wire 2 (1 phase)
     */
    private void showWire2Views() {
        // tvNeutral is changed by neither show method, and mlcbConfirmNeutralBusbar is shown in
        // both. Every other row belongs to exactly one group and is hidden by the other method.
        tvPhase.setVisibility(View.VISIBLE);
        mlcbMultiPole.setVisibility(View.VISIBLE);
        mlcbSignlePole.setVisibility(View.VISIBLE);
        mlcbPhaseContinuity.setVisibility(View.VISIBLE);
        mlcbPhaseNoContinuity.setVisibility(View.VISIBLE);
        mlcbConfirmNeutralBusbar.setVisibility(View.VISIBLE);

        tvTitleL2.setVisibility(View.GONE);
        tvTitleL1.setVisibility(View.GONE);
        tvTitleL3.setVisibility(View.GONE);

        mlcbL1.setVisibility(View.GONE);
        mlcbL2.setVisibility(View.GONE);
        mlcbL3.setVisibility(View.GONE);
        mlcbALLPoles.setVisibility(View.GONE);
    }

    /**
     * show views for WIRE 3 (3 phase)
     */
    private void showWire3Views() {
        // This mirrors showWire2Views: each view shown here is hidden there, except
        // mlcbConfirmNeutralBusbar.
        tvTitleL1.setVisibility(View.VISIBLE);
        tvTitleL2.setVisibility(View.VISIBLE);
        tvTitleL3.setVisibility(View.VISIBLE);
        mlcbL1.setVisibility(View.VISIBLE);
        mlcbL2.setVisibility(View.VISIBLE);
        mlcbL3.setVisibility(View.VISIBLE);
        mlcbALLPoles.setVisibility(View.VISIBLE);
        mlcbConfirmNeutralBusbar.setVisibility(View.VISIBLE);

        tvPhase.setVisibility(View.GONE);
        mlcbMultiPole.setVisibility(View.GONE);
        mlcbSignlePole.setVisibility(View.GONE);
        mlcbPhaseContinuity.setVisibility(View.GONE);
        mlcbPhaseNoContinuity.setVisibility(View.GONE);
    }

    /**
     * verify data, if data is valid send it to server for create/update
     */
    private void saveTest() {
        // The error flag is cleared first so that only failures from this attempt's validating
        // reads can block the request.
        setDataHasError(false);

        ElectricalTestWrapper<CircuitPolarity> circuitPolarityFormWrapper = new ElectricalTestWrapper<>();
        getDataCollection(circuitPolarityFormWrapper);
        // The flag is read after getDataCollection, whose validating getters receive this
        // activity. When the flag is set, nothing is sent and the screen stays open.
        if (!isDataHasError()) {
            // testID chooses both the endpoint call and the path string, and onDataUpdatedUi
            // matches these same paths to close the screen.
            if (testID != null) {
                ElectricalTestEndpoint.updateTest(circuitPolarityFormWrapper, jobID, testID, "circuit_polarity_electrical_test",
                        "jobs/{job_id}/circuit_polarity_electrical_tests/{id}", ElectricalTestCircuitPolarityRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(circuitPolarityFormWrapper, jobID, "circuit_polarity_electrical_test",
                        "jobs/{job_id}/circuit_polarity_electrical_tests", ElectricalTestCircuitPolarityRecord.class);
            }
        }
    }

    /**
     * fill the wrapper with data from UI, current date and test id
     */
    private void getDataCollection(ElectricalTestWrapper<CircuitPolarity> circuitPolarityFormWrapper) {
        // Passing false sends both name fields through getTextWithValidation, which is what lets
        // saveTest detect errors.
        circuitPolarityFormWrapper.setData(getDataFromUI(false));//false because of checking validation
        circuitPolarityFormWrapper.setDate(Utils.getCurrentDateStringJson());

        // A new test uses the UUID from onCreate; an existing test keeps its stored id, so the
        // update targets the same record.
        if (testID == null) {
            circuitPolarityFormWrapper.setId(UUID);
        } else {
            circuitPolarityFormWrapper.setId(testID);
        }
    }

    /**
     * get data from UI in the other to saving to server
     */
    private CircuitPolarity getDataFromUI(boolean isOnBackPressed) {
        CircuitPolarity data = new CircuitPolarity();
        // With true, the names are read as typed, so the back-press comparison shows no validation
        // errors.
        if (isOnBackPressed) {
            data.setSwitchboardName(metSwitchboardName.getText());
            data.setSubcircuit(metSubcircuitName.getText());
        } else {
            data.setSwitchboardName(metSwitchboardName.getTextWithValidation(this));
            data.setSubcircuit(metSubcircuitName.getTextWithValidation(this));
        }

        // The switchboard type is taken from the spinner's current selection, which the array
        // order ties to the contains checks in setupUIByData.
        data.setSwitchboardType(UIHelper.getSpinnerCurrentSelection(spSwitchboardType));

        // Every checkbox is read whether or not its group is visible, so values in the hidden
        // group are included too.
        data.setPhaseConfirmContinuity(mlcbPhaseContinuity.isChecked());
        data.setPhaseConfirmNoContinuity(mlcbPhaseNoContinuity.isChecked());
        data.setNeutralConfirmContinuity(mlcbConfirmNeutralBusbar.isChecked());
        data.setNeutralSinglePole(mlcbSignlePole.isChecked());
        data.setNeutralMultiPole(mlcbMultiPole.isChecked());

        data.setConfirmL1(mlcbL1.isChecked());
        data.setConfirmL2(mlcbL2.isChecked());
        data.setConfirmL3(mlcbL3.isChecked());
        data.setNeutralAllSwitchedPoles(mlcbALLPoles.isChecked());

        return data;
    }

    //=========================================================================
    //  Inner class
    //=========================================================================

    private class SwitchTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Routes the chosen position to showOptionalView. onNothingSelected leaves the current
            // views as they are.
            showOptionalView(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
