/*
 * Screen for recording a phase rotation test as two radio group choices, supply and all socket
 * outlets. onCreate reads the job and test ids from the intent, then setupUIByData either checks
 * the first option in each group for a new test or loads the stored record's JSON into
 * originalData and the data binding. The Done menu item calls saveTest, which turns the current
 * selections into a wrapper and calls the create or update endpoint. The screen closes with
 * RESULT_OK when a matching ApiResponse arrives from the database listener, which is registered
 * only between onResume and onPause. Back press compares the selections with originalData to
 * decide whether to ask before exiting.
 */
package nz.org.solderio.me.activities.testing;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestPhaseRotationRecord;
import nz.org.solderio.me.databinding.ActivityPhaseRotationBinding;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ElectricalTestEndpoint;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;
import nz.org.solderio.me.utils.ExitConfirmDialog;

public class PhaseRotationActivity extends MEActivity {

    private final String TAG = PhaseRotationActivity.class.getSimpleName();
    private ActivityPhaseRotationBinding binding;
    private String testID;
    private String jobID;
    /**
     * Random id made once per onCreate and sent as the id of a new test, so repeated saves from
     * one screen reuse the same id.
     */
    private String UUID;
    @Bind(R.id.TB_PhaseRotationActivity_actionbar) Toolbar actionBar;
    @Bind(R.id.LL_PhaseRotationActivity_rootview) LinearLayout rootView;
    /**
     * Baseline for the unsaved-changes check in onBackPressed; for an existing test it is replaced
     * by the parsed stored data.
     */
    private PhaseRotation originalData = new PhaseRotation(PhaseRotation.Data.ANTI_CLOCKWISE, PhaseRotation.Data.ANTI_CLOCKWISE);
    @Bind(R.id.TV_PhaseRotationActivity_warning) TextView tvWarningView;
    @Bind(R.id.RG_PhaseRotationActivity_all_socket_outlets) RadioGroup rgAllSocketOutlets;
    @Bind(R.id.RG_PhaseRotationActivity_supply) RadioGroup rgSupply;

    @Override
    protected void onResume() {
        super.onResume();
        // While paused the activity is not a listener, so onDataUpdatedUi only runs when the
        // screen is resumed.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phase_rotation);
        // Must follow setContentView, because the binder looks up the @Bind views in the content
        // just set; the fields are used in the following lines.
        ButterKnife.bind(this);
        jobID = getIntent().getStringExtra("jobId");
        testID = getIntent().getStringExtra("test_id");
        UUID = Utils.getRandomUUID();

        // Listeners are attached before setupUIByData, so the initial checks made there already
        // update the warning's visibility.
        rgSupply.setOnCheckedChangeListener(new RadioGroupListener());
        rgAllSocketOutlets.setOnCheckedChangeListener(new RadioGroupListener());

        setupUIByData();
    }

    @Override
    public void onBackPressed() {
        // Uses PhaseRotation.equals on a fresh snapshot of the radio groups; any difference opens
        // the exit confirmation instead of finishing.
        if (!originalData.equals(getDataFromUI()))
            ExitConfirmDialog.showExitConfirmDialog(this);
        else
            finish();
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
        // These literal paths must match the ones passed to the endpoint in saveTest, or a save
        // never closes the screen.
        if (response.getEndpointPath().equals("jobs/{job_id}/phase_rotation_electrical_tests") ||
                response.getEndpointPath().equals("jobs/{job_id}/phase_rotation_electrical_tests/{id}")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setupUIByData() {
        // A null test id means a new test, so the activity has no stored record to load.
        if (testID == null) {
            setupBaseUI(actionBar, R.menu.menu_done, R.string.phase_rotation, true);
            ((RadioButton) rgSupply.getChildAt(0)).setChecked(true);
            ((RadioButton) rgAllSocketOutlets.getChildAt(0)).setChecked(true);
        } else {
            Gson gson = JsonParser.createNewGson();
            ElectricalTestPhaseRotationRecord phaseRotationRecord = (ElectricalTestPhaseRotationRecord)
                    ElectricalTestDatabase.getInstance().getTest(testID, ElectricalTestPhaseRotationRecord.class);
            // A record owned by another user gets no menu item, so it cannot be saved, and
            // rootView is passed to disableViewGroup.
            if (phaseRotationRecord.belongsToCurrentUser()) {
                setupBaseUI(actionBar, R.menu.menu_done, R.string.phase_rotation, true);
            } else {
                setupBaseUI(actionBar, BaseConstant.NO_MENU_ITEM, R.string.phase_rotation, true);
                disableViewGroup(rootView);
            }
            // Replaces the default baseline so leaving without edits finishes directly.
            originalData = gson.fromJson(phaseRotationRecord.getJson(), PhaseRotation.class);
            binding.setPhaseRotation(originalData);
        }
    }


    private void saveTest() {
        // Resets the error flag before collecting, so a flag left by an earlier attempt does not
        // block this save.
        setDataHasError(false);
        ElectricalTestWrapper<PhaseRotation> wrapper = new ElectricalTestWrapper<>();
        getDataCollection(wrapper);

        if (!isDataHasError()) {
            // An existing test id selects update on the item path; otherwise the test is created
            // on the collection path.
            if (testID != null) {
                ElectricalTestEndpoint.updateTest(wrapper, jobID, testID, "phase_rotation_electrical_test",
                        "jobs/{job_id}/phase_rotation_electrical_tests/{id}", ElectricalTestPhaseRotationRecord.class);
            } else {
                ElectricalTestEndpoint.createTest(wrapper, jobID, "phase_rotation_electrical_test",
                        "jobs/{job_id}/phase_rotation_electrical_tests", ElectricalTestPhaseRotationRecord.class);
            }
        }
    }

    private void getDataCollection(ElectricalTestWrapper<PhaseRotation> wrapper) {
        wrapper.setData(getDataFromUI());
        wrapper.setDate(Utils.getCurrentDateStringJson());
        // A new test uses the UUID from onCreate; an existing one keeps its own id.
        if (testID == null) {
            wrapper.setId(UUID);
        } else {
            wrapper.setId(testID);
        }
    }

    private PhaseRotation getDataFromUI() {
        PhaseRotation phaseRotation = new PhaseRotation();
        // Selections are stored as radio group indexes, the same values the listener compares.
        phaseRotation.setAllSocketOutlets(UIHelper.getSelectedIndexFromRadioGroup(rgAllSocketOutlets));
        phaseRotation.setSupply(UIHelper.getSelectedIndexFromRadioGroup(rgSupply));

        return phaseRotation;
    }



    /* Shows the warning while supply and socket outlet rotations differ */
    private class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Both groups are read on every change instead of using checkedId, so a change in
            // either group re-evaluates the pair; for example, supply index 0 with outlets index 1
            // shows the warning.
            int rgSupplySelectedIndex = UIHelper.getSelectedIndexFromRadioGroup(rgSupply);
            int rgAllSocketOutletsSelectedIndex = UIHelper.getSelectedIndexFromRadioGroup(rgAllSocketOutlets);

            if (rgAllSocketOutletsSelectedIndex != rgSupplySelectedIndex)
                tvWarningView.setVisibility(View.VISIBLE);
            else
                tvWarningView.setVisibility(View.GONE);
        }
    }
}
