/*
 * Screen for entering or viewing one earth fault loop impedance test of a job: subcircuit, earth
 * busbar to socket earth value, prospective short circuit current and a below-maximum checkbox.
 * onCreate reads the job and test ids from the intent, binds views and fills the form from the
 * stored record when a test id is given, keeping its parsed JSON as originalData. Done collects
 * the form into a wrapper, checks for errors, registers on the UI bus and calls the create or
 * update endpoint; a matching ApiResponse then finishes the screen with RESULT_OK. Back asks for
 * confirmation only when the form differs from originalData.
 */
package nz.org.solderio.me.activities.testing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.EarthFaultLoopCalculationRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthFaultLoopImpedanceRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.EarthFaultLoopImpedance;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class EarthFaultLoopImpedanceActivity extends MEActivity {
    private final String TAG = EarthFaultLoopImpedanceActivity.class.getSimpleName();
    /**
     * Random id made once per activity instance and used as the id of a new test, so repeated
     * saves from one screen send the same id.
     */
    private String UUID;
    private String jobID;
    private String testID;
    @Bind(R.id.TB_EarthFaultLoopImpendanceActivity_actionbar)
    Toolbar actionbar;
    @Bind(R.id.LL_EarthFaultLoopImpendanceActivity_rootview)
    LinearLayout rootView;
    @Bind(R.id.MET_EarthFaultLoopImpendanceActivity_subcircuit)
    MEEditText metSubcircuit;
    @Bind(R.id.MET_EarthFaultLoopImpendanceActivity_earth_busbar)
    MEEditText metEarthBusbar;
    @Bind(R.id.MET_EarthFaultLoopImpendanceActivity_prospective_short_circuit)
    MEEditText metProspectiveShortCircuit;
    @Bind(R.id.MLCB_EarthFaultLoopImpendanceActivity_below_max)
    MELabeledCheckBox mlcbBelowMax;

    //the unchanged version of the original json object
    private EarthFaultLoopImpedance originalData = new EarthFaultLoopImpedance();

    /**
     * Builds a dialog with two spinners, device rating and breaker type, that look up and show the
     * matching maximum earth loop impedance.
     */
    @OnClick(R.id.Btn_EarthFaultLoopImpendanceActivity_check_max_value)
    public void onCheckMaxValueBtnClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.view_dialog_check_max_values, null);
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        final TextView tvMaxImpedance = (TextView) v.findViewById(R.id.TV_DialogMaxValue_max_impedance);
        Spinner spDeviceRating = (Spinner) v.findViewById(R.id.SP_DialogMaxValue_device_rating);
        Spinner spBreakerType = (Spinner) v.findViewById(R.id.SP_DialogMaxValue_breaker_type);
        // Each spinner gets its own listener, but every listener reads the current selection of
        // both spinners, so changing either one recomputes the value from the pair.
        UIHelper.setupSpinner(this, spDeviceRating, R.array.dialog_protective_device_rating, R.layout.view_item_spinner,
                new DialogSpinnerListener(spDeviceRating, spBreakerType, tvMaxImpedance));
        UIHelper.setupSpinner(this, spBreakerType, R.array.device_type, R.layout.view_item_spinner,
                new DialogSpinnerListener(spDeviceRating, spBreakerType, tvMaxImpedance));
        // Preselects position 3 of the ratings and position 1 of the types so the dialog opens on
        // a fixed pair.
        spDeviceRating.setSelection(3);
        spBreakerType.setSelection(1);

        builder.setTitle(R.string.maximum_values);
        builder.setView(v);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.ok, null);
        final AlertDialog dialog = builder.show();
        dialog.show();
    }

    /**
     * Looks up the maximum impedance for the pair of rating and breaker type currently selected
     * and writes it to the dialog's text view.
     */
    private class DialogSpinnerListener implements AdapterView.OnItemSelectedListener {
        private Spinner spDeviceRating;
        private Spinner spBreakerType;
        private TextView tvMaxImpedance;

        public DialogSpinnerListener(Spinner spDeviceRating, Spinner spBreakerType, TextView tvMaxImpedance) {
            this.spDeviceRating = spDeviceRating;
            this.spBreakerType = spBreakerType;
            this.tvMaxImpedance = tvMaxImpedance;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String breakerType = ((TextView) spBreakerType.getSelectedView()).getText().toString();
            String deviceRatingStr = ((TextView) spDeviceRating.getSelectedView()).getText().toString();
            // The rating label ends with the Greek capital alpha used as the ampere sign
            int deviceRating = Integer.parseInt(deviceRatingStr.substring(0, deviceRatingStr.indexOf('\u0391')));

            // The rating is matched as a decimal string and the breaker type by its displayed
            // label. If the label has no alpha, indexOf gives -1 and substring throws; non-digit
            // text makes parseInt throw. For example "32Α" gives rating 32.
            List<EarthFaultLoopCalculationRecord> calculationRecords = EarthFaultLoopCalculationRecord.find(EarthFaultLoopCalculationRecord.class, "protective_rating = ? and circuit_breakers_type = ?", deviceRating + "", breakerType);
            // Only the first matching record is used; with no match the text view keeps its
            // previous value.
            if (calculationRecords != null && calculationRecords.size() > 0) {
                tvMaxImpedance.setText(calculationRecords.get(0).getMaxEarthLoopImpedance());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * ButterKnife.bind must come before setupUIByData, which writes to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earth_fault_loop);
        ButterKnife.bind(this);
        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        UUID = Utils.getRandomUUID();
        setupUIByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database listener is held only while the screen is in the foreground and removed
        // again in onPause.
        ElectricalTestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Reads the form without validation, so pressing back does not run the subcircuit checks;
        // the comparison relies on EarthFaultLoopImpedance.equals.
        if (!originalData.equals(getDataFromUI(true)))
            ExitConfirmDialog.showExitConfirmDialog(this);
        else finish();
    }

    @Override
    public void onMenuItemInfoClicked() {
    }

    @Override
    public void onMenuItemDoneClicked() {
        isDataHasError();
        saveTest();
    }


    /**
     * Delivered only after saveTest has registered this activity on the UI bus. Either the create
     * path or the update path ends the screen with RESULT_OK and an empty intent.
     */
    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {

        // Check if an update happened
        if (response.getEndpointPath().equals("jobs/{job_id}/fault_loop_impedance_electrical_tests") ||
                response.getEndpointPath().equals("jobs/{job_id}/fault_loop_impedance_electrical_tests/{id}")) {

            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Both branches give the subcircuit field an adapter of the subcircuit names already saved for
     * this job.
     */
    private void setupUIByData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, TestDatabase.getInstance().getAllSavedSubCircuitNames(jobID));
        // A null test id means a new test: the done menu is shown, fields stay empty and
        // originalData stays blank.
        if (testID != null) {
            Gson gson = JsonParser.createNewGson();
            ElectricalTestEarthFaultLoopImpedanceRecord earthFaultLoopImpedanceRecord = (ElectricalTestEarthFaultLoopImpedanceRecord) ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestEarthFaultLoopImpedanceRecord.class);
            // A record owned by another user is shown without the done menu and with the whole
            // root view disabled.
            if (earthFaultLoopImpedanceRecord.belongsToCurrentUser()) {
                setupBaseUI(actionbar, R.menu.menu_done, R.string.earth_fault_loop_impedance, true);
            } else {
                setupBaseUI(actionbar, BaseConstant.NO_MENU_ITEM, R.string.earth_fault_loop_impedance, true);
                disableViewGroup(rootView);
            }
            String jsonStr = earthFaultLoopImpedanceRecord.getJson();
            // Replaces the empty default so later back-press checks compare against the stored
            // values.
            originalData = gson.fromJson(jsonStr, EarthFaultLoopImpedance.class);
            metSubcircuit.setText(originalData.getSubcircuit());
            metEarthBusbar.setText(originalData.getEarthBusbarToSocketEarth());
            metProspectiveShortCircuit.setText(originalData.getProspectiveShortCircuitCurrent());
            mlcbBelowMax.setChecked(originalData.isBelowMaximum());

            metSubcircuit.setInputAdapter(adapter);
        } else {
            setupBaseUI(actionbar, R.menu.menu_done, R.string.earth_fault_loop_impedance, true);
            metSubcircuit.setInputAdapter(adapter);
        }
    }

    /**
     * The error flag is cleared first so that only this round of collection and validation decides
     * whether the save goes ahead.
     */
    private void saveTest() {
        setDataHasError(false);

        ElectricalTestWrapper<EarthFaultLoopImpedance> data = new ElectricalTestWrapper<>();
        getDataCollection(data);
        // if wrong input => Return
        if (isDataHasError()) return;

        // Register the bus to receive event report
        BusProvider.getUIBusInstance().register(this);

        // Update an existing test or create a new one
        if (testID != null)
            ElectricalTestEndpoint.updateTest(data, jobID, testID, "fault_loop_impedance_electrical_test", "jobs/{job_id}/fault_loop_impedance_electrical_tests/{id}", ElectricalTestEarthFaultLoopImpedanceRecord.class);
        else
            ElectricalTestEndpoint.createTest(data, jobID, "fault_loop_impedance_electrical_test", "jobs/{job_id}/fault_loop_impedance_electrical_tests", ElectricalTestEarthFaultLoopImpedanceRecord.class);
    }

    /**
     * Fills the wrapper with the validated form data and the current date; the id is the existing
     * test id for an update or this instance's UUID for a new test.
     */
    private void getDataCollection(ElectricalTestWrapper<EarthFaultLoopImpedance> data) {
        data.setData(getDataFromUI(false));
        data.setDate(Utils.getCurrentDateStringJson());
        if (testID == null)
            data.setId(UUID);
        else
            data.setId(testID);
    }

    /**
     * Only the subcircuit is validated, and only when saving; the other values and the checkbox
     * are copied as they are.
     */
    private EarthFaultLoopImpedance getDataFromUI(boolean isOnBackPressed) {
        EarthFaultLoopImpedance earthFaultLoopImpedance = new EarthFaultLoopImpedance();
        if (isOnBackPressed)
            earthFaultLoopImpedance.setSubcircuit(metSubcircuit.getText());
        else
            earthFaultLoopImpedance.setSubcircuit(metSubcircuit.getTextWithValidation(this));
        earthFaultLoopImpedance.setEarthBusbarToSocketEarth(metEarthBusbar.getText());
        earthFaultLoopImpedance.setProspectiveShortCircuitCurrent(metProspectiveShortCircuit.getText());
        earthFaultLoopImpedance.setBelowMaximum(mlcbBelowMax.isChecked());
        return earthFaultLoopImpedance;
    }
}
