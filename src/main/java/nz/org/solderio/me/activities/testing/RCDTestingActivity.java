/*
 * Screen for entering or viewing one RCD electrical test that belongs to a job. onCreate binds the
 * views, sets up the tester method spinner and reads the job and test ids from the intent. It then
 * fills the form from the stored record when a test id is given, and starts a new volt meter test
 * otherwise. The Done menu collects the form into an RCDTesting object and sends it to the create
 * or update endpoint. The activity finishes with RESULT_OK when the UI bus reports a response for
 * one of those two endpoint paths. Back compares the form with originalData and asks for
 * confirmation only if something changed.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRCDRecord;
import nz.org.solderio.me.databinding.ActivityRcdTestingBinding;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.RCDTesting;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;
import nz.org.solderio.me.widgets.MEEditText;
import nz.org.solderio.me.widgets.MELabeledCheckBox;

public class RCDTestingActivity extends MEActivity {

    private final String TAG = RCDTestingActivity.class.getSimpleName();
    private ActivityRcdTestingBinding binding;
    @Bind(R.id.LL_RCDTestingActivity_rootview)
    LinearLayout rootView;
    @Bind(R.id.TB_RCDTestingActivity_actionbar)
    Toolbar actionBar;
    @Bind(R.id.MET_RCDTestingActivity_switchboard_name)
    MEEditText metSwitchboardName;
    @Bind(R.id.MET_RCDTestingActivity_rcd_name)
    MEEditText metRCDName;
    @Bind(R.id.SP_RCDTestingActivity_tester_method)
    Spinner spTesterMethod;

    /**
     * Which of these two panels is visible is set only by TesterMethodItemListener from the
     * spinner position.
     */
    @Bind(R.id.LL_RCDTestingActivity_rcd_tester_views)
    LinearLayout llRCDTesterViews;
    @Bind(R.id.LL_RCDTestingActivity_volt_method_option_views)
    LinearLayout llVoltMethodOptionViews;


    /**
     * This field starts at "30" from onCreate; it is shown and saved only for the RCD tester
     * method.
     */
    @Bind(R.id.MET_RCDTestingActivity_protective_device_rating)
    MEEditText metProtectiveDeviceRating;
    @Bind(R.id.MLCB_RCDTestingActivity_trip_button_test)
    MELabeledCheckBox mlcbTripButtonTest;
    @Bind(R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current0)
    MELabeledCheckBox mlcbNotTripHalfRatedCurrent0;
    @Bind(R.id.MLCB_RCDTestingActivity_not_trip_at_half_rated_current180)
    MELabeledCheckBox mlcbNotTripHalfRatedCurrent180;
    @Bind(R.id.MET_RCDTestingActivity_trip_at_rated_current0)
    MEEditText metTripAtRatedCurrent0;
    @Bind(R.id.MET_RCDTestingActivity_trip_at_rated_current180)
    MEEditText metTripAtRatedCurrent180;
    @Bind(R.id.MET_RCDTestingActivity_trip_at_5x_rated_current0)
    MEEditText metTripAt5xRatedCurrent0;
    @Bind(R.id.MET_RCDTestingActivity_trip_at_5x_rated_current180)
    MEEditText metTripAt5xRatedCurrent180;


    @Bind(R.id.MLCB_RCDTestingActivity_line_side_phase_neutral230)
    MELabeledCheckBox mlcbLineSidePhaseNeutral230;
    @Bind(R.id.MLCB_RCDTestingActivity_load_side_phase_neutral0)
    MELabeledCheckBox mlcdLoadSidePhaseNeutral0;
    @Bind(R.id.MLCB_RCDTestingActivity_load_side_neutral_line_side_phase0)
    MELabeledCheckBox mlcbLoadSideNeutralLineSidePhase0;

    /**
     * This is the baseline that onBackPressed compares against. setupUIByData replaces it with the
     * parsed stored test when a test id exists.
     */
    private RCDTesting originalData = new RCDTesting(RCDTesting.TesterMethod.VOLT_METER);
    private String jobID;
    /**
     * A null value means a new test. That choice picks create or update, the id that is saved, and
     * whether the form is loaded from the database.
     */
    private String testID;
    /**
     * Generated once for each onCreate, so repeated Done presses on a new test all send the same
     * id and not a fresh one each time.
     */
    private String UUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rcd_testing);
        // Butter Knife can bind only after setContentView has inflated the layout, because it
        // looks up the views by id inside it.
        ButterKnife.bind(this);

        // The listener is attached before setupUIByData runs, so the setSelection calls there also
        // switch the visible panel.
        UIHelper.setupSpinner(this, spTesterMethod, R.array.tester_method, R.layout.view_item_spinner,
                new TesterMethodItemListener());

        this.jobID = this.getIntent().getStringExtra("jobId");
        this.testID = this.getIntent().getStringExtra("test_id");
        this.UUID = Utils.getRandomUUID();

        // This sets the default rating for a new test; an RCD-method record loaded in
        // setupUIByData overwrites it.
        this.metProtectiveDeviceRating.setText("30");

        setupUIByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database listener is added here and removed in onPause, so the activity receives
        // database callbacks only while it is in the foreground.
        ElectricalTestDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElectricalTestDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Passing true reads the names without validation, so pressing back never triggers
        // validation.
        RCDTesting newTestData = getDataFromUI(true);
        // For a new test originalData is a volt-meter object, as the spinner starts at index 1, so
        // an untouched form leaves without the exit dialog.
        if (!this.originalData.equals(newTestData)) {
            ExitConfirmDialog.showExitConfirmDialog(this);
        } else
            finish();
    }

    @Override
    public void onMenuItemInfoClicked() { }

    @Override
    public void onMenuItemDoneClicked() {
        isDataHasError();
        // saveTest resets and recomputes the error flag itself before deciding whether to send
        // anything.
        saveTest();
    }

    @Subscribe
    public void onDataUpdatedUi(ApiResponse response) {
        // These strings must match exactly the path templates passed to updateTest and createTest
        // in saveTest; a response for any other path is ignored.
        if (response.getEndpointPath().equals("jobs/{job_id}/rcd_electrical_tests") || response.getEndpointPath().equals("jobs/{job_id}/rcd_electrical_tests/{id}")) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    private void setupUIByData() {
        // Offers the switchboard names already saved for this job as suggestions in the
        // switchboard name input, for both new and existing tests.
        ArrayAdapter<String> switchboardNamesAdapter = new ArrayAdapter<>(
                this, R.layout.support_simple_spinner_dropdown_item, TestDatabase.getInstance().getAllSavedSwitchboardNames(jobID));
        if (this.testID != null) {
            Gson gson = JsonParser.createNewGson();
            ElectricalTestRCDRecord test = ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestRCDRecord.class);
            String testJsonStr = test.getJson();
            // A test that belongs to someone else gets no Done menu and a disabled root view
            // group, which makes the whole form read-only.
            if (test.belongsToCurrentUser()) {
                setupBaseUI(actionBar, R.menu.menu_done, R.string.rcd_testing, true);
            } else {
                setupBaseUI(actionBar, BaseConstant.NO_MENU_ITEM, R.string.rcd_testing, true);
                disableViewGroup(rootView);
            }
            // The stored JSON becomes the new baseline, so back on an unedited existing test finds
            // no change.
            originalData = gson.fromJson(testJsonStr, RCDTesting.class);
            metSwitchboardName.setText(originalData.getSwitchboardName());
            metRCDName.setText(originalData.getRcdName());

            // Only the inputs for the stored method are filled. For example, a VOLT_METER record
            // leaves the RCD trip fields empty and the rating at "30". A method that is neither
            // value leaves the spinner where it is.
            if (originalData.getTestMethod() == RCDTesting.TesterMethod.RCD) {
                spTesterMethod.setSelection(0);
                metProtectiveDeviceRating.setText(originalData.getProtectiveDeviceRating());
                metTripAtRatedCurrent0.setText(originalData.getTripAtRatedCurrentAt0());
                metTripAtRatedCurrent180.setText(originalData.getTripAtRatedCurrentAt180());
                metTripAt5xRatedCurrent0.setText(originalData.getTripAt5xRatedCurrentAt0());
                metTripAt5xRatedCurrent180.setText(originalData.getTripAt5xRatedCurrentAt180());
                mlcbTripButtonTest.setChecked(originalData.isTripButtonTest());
                mlcbNotTripHalfRatedCurrent0.setChecked(originalData.isNotTripAtHalfRatedCurrentAt0());
                mlcbNotTripHalfRatedCurrent180.setChecked(originalData.isNotTripAtHalfRatedCurrentAt180());
            } else if (originalData.getTestMethod() == RCDTesting.TesterMethod.VOLT_METER) {
                spTesterMethod.setSelection(1);
                mlcbTripButtonTest.setChecked(originalData.isTripButtonTest());
                mlcbLineSidePhaseNeutral230.setChecked(originalData.isLineSidePhaseNeutral230v());
                mlcdLoadSidePhaseNeutral0.setChecked(originalData.isLodeSidePhaseNeutral0v());
                mlcbLoadSideNeutralLineSidePhase0.setChecked(originalData.isLodeSideNeutralLineSidePhase0v());
            }
            metSwitchboardName.setInputAdapter(switchboardNamesAdapter);
        } else {
            // A new test opens on the second spinner item, the volt meter layout, the method
            // originalData was built with.
            spTesterMethod.setSelection(1);
            metSwitchboardName.setInputAdapter(switchboardNamesAdapter);
            setupBaseUI(actionBar, R.menu.menu_done, R.string.rcd_testing, true);
        }
    }

    private void saveTest() {
        // The flag is cleared first so that an earlier failed attempt cannot block this one.
        // getDataCollection then runs the validating getters before the flag is read.
        setDataHasError(false);

        ElectricalTestWrapper<RCDTesting> newTest = new ElectricalTestWrapper<>();
        getDataCollection(newTest);

        if (!isDataHasError()) {
            // The activity registers on the UI bus only when a request is actually sent, so
            // onDataUpdatedUi can then receive the endpoint's response.
            BusProvider.getUIBusInstance().register(this);
            if (this.testID != null) {
                ElectricalTestEndpoint.updateTest(newTest, jobID, testID, "rcd_electrical_test", "jobs/{job_id}/rcd_electrical_tests/{id}", ElectricalTestRCDRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(newTest, jobID, "rcd_electrical_test", "jobs/{job_id}/rcd_electrical_tests", ElectricalTestRCDRecord.class);
            }
        }
    }

    private void getDataCollection(ElectricalTestWrapper<RCDTesting> newTest) {
        newTest.setData(getDataFromUI(false));
        // Each save stamps the current date as a JSON date string, on updates as well as on
        // creates.
        newTest.setDate(Utils.getCurrentDateStringJson());
        // A new test uses the UUID made in onCreate, and an existing one keeps its stored id.
        if (this.testID == null)
            newTest.setId(UUID);
        else
            newTest.setId(testID);
    }

    private RCDTesting getDataFromUI(boolean isOnBackPressed) {
        // The spinner position doubles as the tester method: 0 is the RCD tester and 1 is the volt
        // meter, matching setTestMethod and the listener.
        int selectIndex = spTesterMethod.getSelectedItemPosition();
        RCDTesting currentData = new RCDTesting();
        // Back-press reads take the raw text. Saving uses the validating getters, which receive
        // the activity.
        if (isOnBackPressed) {
            currentData.setSwitchboardName(metSwitchboardName.getText());
            currentData.setRcdName(metRCDName.getText());
        } else {
            currentData.setSwitchboardName(metSwitchboardName.getTextWithValidation(this));
            currentData.setRcdName(metRCDName.getTextWithValidation(this));
        }
        currentData.setTestMethod(selectIndex);
        // Only the inputs of the selected method are copied; any other position is treated as the
        // volt meter. The result equals the originalData of the same method only when the
        // untouched fields of both objects match.
        if (selectIndex == 0) {
            currentData.setProtectiveDeviceRating(metProtectiveDeviceRating.getText());
            currentData.setTripButtonTest(mlcbTripButtonTest.isChecked());
            currentData.setNotTripAtHalfRatedCurrentAt0(mlcbNotTripHalfRatedCurrent0.isChecked());
            currentData.setNotTripAtHalfRatedCurrentAt180(mlcbNotTripHalfRatedCurrent180.isChecked());
            currentData.setTripAtRatedCurrentAt0(metTripAtRatedCurrent0.getText());
            currentData.setTripAtRatedCurrentAt180(metTripAtRatedCurrent180.getText());
            currentData.setTripAt5xRatedCurrentAt0(metTripAt5xRatedCurrent0.getText());
            currentData.setTripAt5xRatedCurrentAt180(metTripAt5xRatedCurrent180.getText());
        } else {
            // The trip button test is recorded under both methods, which is why both branches of
            // setupUIByData restore it.
            currentData.setTripButtonTest(mlcbTripButtonTest.isChecked());
            currentData.setLineSidePhaseNeutral230v(mlcbLineSidePhaseNeutral230.isChecked());
            currentData.setLodeSideNeutralLineSidePhase0v(mlcbLoadSideNeutralLineSidePhase0.isChecked());
            currentData.setLodeSidePhaseNeutral0v(mlcdLoadSidePhaseNeutral0.isChecked());
        }
        return currentData;
    }

    /**
     * Shows the input panel for the selected tester method. Position 0 shows the RCD panel and the
     * rating, and position 1 shows the volt meter panel and hides the rating.
     */
    private class TesterMethodItemListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    llRCDTesterViews.setVisibility(View.VISIBLE);
                    llVoltMethodOptionViews.setVisibility(View.GONE);
                    metProtectiveDeviceRating.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llRCDTesterViews.setVisibility(View.GONE);
                    llVoltMethodOptionViews.setVisibility(View.VISIBLE);
                    metProtectiveDeviceRating.setVisibility(View.GONE);
                    break;
                // Any other position leaves the visibility as it was.
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    }
}
