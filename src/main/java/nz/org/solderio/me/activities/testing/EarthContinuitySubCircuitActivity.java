/*
 * Edits one subcircuit of an earth continuity test and hands it back to the calling screen as an
 * activity result. onCreate binds the views, fills the phase and device type spinners, reads the
 * subcircuit, index and job id from the launching intent, and then shows the stored values.
 * Picking a phase size rebuilds the earth size and rating spinners from fixed per-position tables.
 * A change to earth size, rating or device type looks up the maximum resistance in the calculation
 * records. Done builds a new Subcircuit from the widgets and returns it with the original index,
 * but only once a name has been entered.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.EarthContinuityCalculationRecord;
import nz.org.solderio.me.endpoint.jsons.entities.Subcircuit;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class EarthContinuitySubCircuitActivity extends MEActivity {

    @Bind(R.id.TB_EarthContinuitySubCircuitActivity_actionbar)
    Toolbar tbActionBar;

    @Bind(R.id.MET_EarthContinuitySubCircuitActivity_subcircuit_name)
    MEEditText metSubcircuitName;
    @Bind(R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_phase)
    Spinner spConductorPhase;
    @Bind(R.id.SP_EarthContinuitySubCircuitActivity_conductor_size_earth)
    Spinner spConductorEarth;
    @Bind(R.id.SP_EarthContinuitySubCircuitActivity_device_rating)
    Spinner spDeviceRating;
    @Bind(R.id.SP_EarthContinuitySubCircuitActivity_device_type)
    Spinner spDeviceType;
    @Bind(R.id.TV_EarthContinuitySubCircuitActivity_max_resistance)
    TextView tvMaxResistance;
    @Bind(R.id.MLCB_EarthContinuitySubCircuitActivity_low_ohm)
    MELabeledCheckBox mlcbLowOHM;

    /**
     * Null when the intent carried no subcircuit; the widgets then keep their spinner defaults.
     */
    private Subcircuit subcircuit;
    /**
     * Defaults to -1 when the extra is absent and is passed back unchanged in the result intent.
     */
    private int index;
    /**
     * Only used to load the names of subcircuits already saved for this job as name suggestions.
     */
    private String jobID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earth_continuity_subcircut);
        // Must run before setupBaseUI and setupSpinners, which use the bound fields.
        ButterKnife.bind(this);
        setupBaseUI(tbActionBar, R.menu.menu_done, R.string.subcircuit, true);
        // Spinners are filled before the intent is read, so setupUIByData can select positions in
        // lists that already exist.
        setupSpinners();

        subcircuit = (Subcircuit) getIntent().getSerializableExtra("Subcircuit");
        index = getIntent().getIntExtra("index", -1);
        jobID = getIntent().getStringExtra("jobId");

        setupUIByData();

    }

    private void setupUIByData(){
        if(subcircuit != null){
            metSubcircuitName.setText(subcircuit.getTitle());
            mlcbLowOHM.setChecked(subcircuit.isLowOHM());
            // indexOf gives -1 when the stored phase text is not in the resource array.
            int selectedPhase = indexOfConductorSizePhase(subcircuit.getConductorSizePhase());
            // The earth and rating lists depend on the phase position, so their stored values are
            // selected by the phase listener once it has built them.
            spConductorPhase.setSelection(selectedPhase);
            // The device type is stored as a spinner position, so it is selected directly without
            // a lookup.
            spDeviceType.setSelection(subcircuit.getProtectiveDeviceType());
        }
        ArrayAdapter<String> allNameAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, TestDatabase.getInstance().getAllSavedSubCircuitNames(jobID));
        metSubcircuitName.setInputAdapter(allNameAdapter);
    }

    @Override
    public void onMenuItemDoneClicked() {
        Intent resultIntent = new Intent();
        // getData runs before the name check and gives the result a new id on every call, so the
        // returned subcircuit does not carry the id of the one passed in.
        resultIntent.putExtra("Subcircuit", getData());
        resultIntent.putExtra("index", index);
        // A null or empty name shows the error and keeps the screen open without setting a result;
        // a name of only spaces still passes.
        if(metSubcircuitName.getText() == null || metSubcircuitName.getText().isEmpty()) {
            metSubcircuitName.setErrorMsg("The subcircuit name can't be null.");
            return;
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private Subcircuit getData() {
        Subcircuit data = new Subcircuit();
        data.setId(Utils.getRandomUUID());
        data.setTitle(metSubcircuitName.getText());
        data.setConductorSizePhase(UIHelper.getSpinnerCurrentSelection(spConductorPhase));
        data.setConductorSizeEarth(UIHelper.getSpinnerCurrentSelection(spConductorEarth));
        // The rating is stored as its code, not as the shown amps, for example "16" becomes "2".
        data.setProtectiveDeviceRating(convertProtectiveDeviceRatingToIOSEnum(UIHelper.getSpinnerCurrentSelection(spDeviceRating)));
        data.setProtectiveDeviceType(spDeviceType.getSelectedItemPosition());
        data.setMaxResistance(tvMaxResistance.getText().toString());
        data.setIsLowOHM(mlcbLowOHM.isChecked());

        return data;
    }

    /**
     * Only phase and device type get fixed lists here; earth size and rating are built by the
     * phase listener on each phase change.
     */
    private void setupSpinners() {
        UIHelper.setupSpinner(this, spConductorPhase, R.array.conductor_size_phase, R.layout.view_item_spinner, new SubCircuitSpinnerListener("conductorSizeActive"));
        UIHelper.setupSpinner(this, spDeviceType, R.array.device_type, R.layout.view_item_spinner, new SubCircuitSpinnerListener("deviceType"));
        // Selects the second device type as the default, and setupUIByData replaces it when a
        // subcircuit was passed in.
        spDeviceType.setSelection(1);
    }

    private int indexOfConductorSizePhase(String conductorSizePhase){
        ArrayList<String> sizePhaseArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.conductor_size_phase)));
        return sizePhaseArray.indexOf(conductorSizePhase);
    }

    /**
     * Looks the value up in the earth list for that phase position; for example, position 3 with
     * "2.5" gives 0.
     */
    private int indexOfConductorSizeEarth(int phasePosition, String conductorSizeEarth){
        ArrayList<String> sizeEarthArray = new ArrayList<>(Arrays.asList(getEarthOptionsArray(phasePosition)));
        return sizeEarthArray.indexOf(conductorSizeEarth);
    }

    /**
     * Looks the value up in the rating list for that phase position; for example, position 3 with
     * "32" gives 1.
     */
    private int indexOfConductorSizeRating(int phasePosition, String deviceRating){
        ArrayList<String> deviceRatingArray = new ArrayList<>(Arrays.asList(getDeviceRatingOptionsArray(phasePosition)));
        return deviceRatingArray.indexOf(deviceRating);
    }

    /**
     * Gives the ratings allowed for each phase position: position 1 gives {"10","16"}, and
     * positions outside 0 to 6 give null.
     */
    private String[] getDeviceRatingOptionsArray(int activePosition) {
        String[] selectedArray = null;
        switch (activePosition) {
            case 0:
                selectedArray = new String[]{"6" + "", "10" + ""};
                break;

            case 1:
                selectedArray = new String[]{"10" + "", "16" + ""};
                break;

            case 2:
                selectedArray = new String[]{"16" + "", "20" + ""};
                break;

            case 3:
                selectedArray = new String[]{"25" + "", "32" + ""};
                break;

            case 4:
                selectedArray = new String[]{"40" + ""};
                break;

            case 5:
                selectedArray = new String[]{"50" + ""};
                break;

            case 6:
                selectedArray = new String[]{"63" + ""};
                break;
        }

        return selectedArray;
    }

    /**
     * Gives the single earth size allowed for each phase position; positions 2, 3 and 4 all give
     * "2.5", and positions outside 0 to 6 give null.
     */
    private String[] getEarthOptionsArray(int activePosition) {
        String[] selectedArray = null;
        switch (activePosition) {
            case 0:
                selectedArray = new String[]{"1" + ""};
                break;

            case 1:
                selectedArray = new String[]{"1.5" + ""};
                break;

            case 2:
            case 3:
            case 4:
                selectedArray = new String[]{"2.5" + ""};
                break;

            case 5:
                selectedArray = new String[]{"4" + ""};
                break;

            case 6:
                selectedArray = new String[]{"6" + ""};
                break;
        }

        return selectedArray;
    }

    /**
     * Maps each rating in the ordered list 6, 10, 16, 20, 25, 32, 40, 50, 63 to its position as
     * text, so "25" becomes "4"; any other text gives "".
     */
    private String convertProtectiveDeviceRatingToIOSEnum(String rating){
        String value = "";
        switch (rating){
            case "6":
                value = "0";
                break;
            case "10":
                value = "1";
                break;
            case "16":
                value = "2";
                break;
            case "20":
                value = "3";
                break;
            case "25":
                value = "4";
                break;
            case "32":
                value = "5";
                break;
            case "40":
                value = "6";
                break;
            case "50":
                value = "7";
                break;
            case "63":
                value = "8";
                break;
        }

        return value;
    }

    /**
     * The inverse of the mapping above, so "4" turns back into "25", and unknown codes give "".
     */
    private String convertProtectiveDeviceRatingFromIOSEnum(String rating){
        String value = "";
        switch (rating){
            case "0":
                value = "6";
                break;
            case "1":
                value = "10";
                break;
            case "2":
                value = "16";
                break;
            case "3":
                value = "20";
                break;
            case "4":
                value = "25";
                break;
            case "5":
                value = "32";
                break;
            case "6":
                value = "40";
                break;
            case "7":
                value = "50";
                break;
            case "8":
                value = "63";
                break;
        }

        return value;
    }

    /**
     * One listener class serves all four spinners, and the type string given at construction
     * decides which reaction runs.
     */
    private class SubCircuitSpinnerListener implements AdapterView.OnItemSelectedListener {

        String type;

        public SubCircuitSpinnerListener(String type){
            this.type = type;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (type) {
                case "conductorSizeActive":
                    // Each phase change replaces both adapters and listeners, so the earth and
                    // rating selections from the earlier phase are dropped.
                    UIHelper.setupSpinner(EarthContinuitySubCircuitActivity.this, spConductorEarth, getEarthOptionsArray(position), R.layout.view_item_spinner,
                            new SubCircuitSpinnerListener("conductorSizeEarth"));
                    UIHelper.setupSpinner(EarthContinuitySubCircuitActivity.this, spDeviceRating, getDeviceRatingOptionsArray(position), R.layout.view_item_spinner,
                            new SubCircuitSpinnerListener("protectiveDeviceRating"));
                    // An opened subcircuit keeps its stored earth size and rating while its own
                    // phase is chosen, as these lists only exist from here on.
                    if (subcircuit != null && position == indexOfConductorSizePhase(subcircuit.getConductorSizePhase())) {
                        // The positions are looked up in the freshly built lists, and the stored
                        // rating code is first turned back into amps so it matches the list
                        // entries.
                        spConductorEarth.setSelection(indexOfConductorSizeEarth(position, subcircuit.getConductorSizeEarth()));
                        spDeviceRating.setSelection(indexOfConductorSizeRating(position, convertProtectiveDeviceRatingFromIOSEnum(subcircuit.getProtectiveDeviceRating())));
                    }
                    break;
                // A change to any of the three inputs of the resistance lookup recomputes the
                // shown maximum.
                case "conductorSizeEarth":
                case "protectiveDeviceRating":
                case "deviceType":
                    updateMaxResistanceValue();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Reads the current device type, rating, phase size and earth size and shows the maximum
     * resistance of the first matching calculation record.
     */
    private void updateMaxResistanceValue() {

        // Only look up the value once both dependent spinners have a selected view.
        if (spDeviceRating.getSelectedView() == null || spConductorEarth.getSelectedView() == null){
            return;
        }

        Class<EarthContinuityCalculationRecord> table = EarthContinuityCalculationRecord.class;
        // The device type is matched as its position written as text; for example, position 1
        // gives "1".
        String deviceType = "" + spDeviceType.getSelectedItemPosition();
        // The rating is matched as the shown amps, such as "16", not as the code that getData
        // stores.
        String protectiveDeviceRating = UIHelper.getSpinnerCurrentSelection(spDeviceRating);

        String sizePhase = UIHelper.getSpinnerCurrentSelection(spConductorPhase);
        String sizeEarth = UIHelper.getSpinnerCurrentSelection(spConductorEarth);

        // The four placeholders are bound in order to device type, rating, phase size and earth
        // size.
        List<EarthContinuityCalculationRecord> calculationList = EarthContinuityCalculationRecord.find(table,
                "device_type = ? and protective_device_rating = ? and conductor_size_active = ? and conductor_size_earth = ?",
                deviceType, protectiveDeviceRating, sizePhase, sizeEarth);
        // When no record matches, the text shown before is left in place; when several match, only
        // the first is used.
        if(calculationList != null && calculationList.size() > 0) {
            EarthContinuityCalculationRecord calculation = calculationList.get(0);
            tvMaxResistance.setText(calculation.getMaxResistance());
        }
    }
}
