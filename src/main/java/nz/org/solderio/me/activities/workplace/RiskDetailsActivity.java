/*
 * Decides how to show a risk from whether it exists and who owns it. A new risk, or one owned by
 * the current user, gets an editable RiskManagementAdapter, which Done validates and sends through
 * RiskEndpoint. Anyone else gets the read-only RiskDetailsAdapter and no menu. For a stored risk
 * the controls are refreshed from the server, and while the screen is resumed RiskControlDatabase
 * calls onDataUpdatedUi to rebuild the list.
 */
package nz.org.solderio.me.activities.workplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.adapters.RiskDetailsAdapter;
import nz.org.solderio.me.adapters.RiskManagementAdapter;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.photo.PhotoHelper;
import nz.org.solderio.me.database.RiskControlDatabase;
import nz.org.solderio.me.database.RiskDatabase;
import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.RiskControlEndpoint;
import nz.org.solderio.me.endpoint.RiskEndpoint;
import nz.org.solderio.me.utils.ExitConfirmDialog;

/**
 * One risk (extra riskId), or a new risk of the job (extra jobId). Its owner edits it through
 * RiskManagementAdapter and Done sends it; anyone else sees it through RiskDetailsAdapter.
 */
public class RiskDetailsActivity extends MEActivity {

    /**
     * Sent with each risk request and compared in onApiResponse, so only responses to this
     * screen's own requests close it.
     */
    private static final String TAG = "RiskDetailsActivity";

    private RecyclerView content;
    /**
     * Null only when a stored risk belongs to another user; onActivityResult, Done and back all
     * check for that.
     */
    private RiskManagementAdapter managementAdapter;
    private RiskRecord risk;
    /**
     * Null for a new risk, which makes Done create instead of update.
     */
    private String riskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_details);
        content = (RecyclerView) findViewById(R.id.RV_RiskDetailsActivity_content);
        content.setLayoutManager(new LinearLayoutManager(this));
        Toolbar toolbar = (Toolbar) findViewById(R.id.TB_RiskDetailsActivity_actionbar);

        riskId = getIntent().getStringExtra("riskId");
        risk = riskId == null ? null : RiskDatabase.getInstance().getRisk(riskId);
        if (risk == null) {
            // An id with no stored risk is dropped, so the screen acts as if it were creating a
            // new risk for the jobId extra.
            riskId = null;
            managementAdapter = new RiskManagementAdapter(getIntent().getStringExtra("jobId"));
            content.setAdapter(managementAdapter);
            setupBaseUI(toolbar, R.menu.menu_done, R.string.risk, true);
        } else {
            setupBaseUI(toolbar, risk.belongsToCurrentUser() ? R.menu.menu_done : BaseConstant.NO_MENU_ITEM, R.string.risk, true);
            // The risk is shown at once with the controls already stored, and the refresh then
            // fetches newer ones.
            showRisk();
            RiskControlEndpoint.refreshRiskControlsByRiskId(riskId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so database updates do not rebuild the list of a paused
        // screen.
        RiskControlDatabase.getInstance().addListenerSilently(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RiskControlDatabase.getInstance().removeListener(this);
    }

    /**
     * The stored controls arrived: the risk is shown with them, unless its owner has already
     * changed its controls here.
     */
    @Override
    public void onDataUpdatedUi() {
        // Changes are detected only by count: with 3 controls at the start and 3 now, the list is
        // rebuilt; with 4 it is kept. A non-owner has no management adapter, so that list is
        // always rebuilt.
        if (risk != null && (managementAdapter == null
                || managementAdapter.getRiskControlNum() == managementAdapter.initialRiskControlNum)) {
            showRisk();
        }
    }

    private void showRisk() {
        // A new adapter is built from the risk record and the stored controls on every call.
        if (risk.belongsToCurrentUser()) {
            managementAdapter = new RiskManagementAdapter(risk, RiskControlDatabase.getInstance().getRiskControlsByRiskId(riskId));
            content.setAdapter(managementAdapter);
        } else {
            content.setAdapter(new RiskDetailsAdapter(risk, RiskControlDatabase.getInstance().getRiskControlsByRiskId(riskId)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A read-only risk has no management adapter, so results are ignored for it.
        if (resultCode != RESULT_OK || managementAdapter == null) {
            return;
        }
        switch (requestCode) {
            case PhotoHelper.ACTION_TAKE_PHOTO:
                managementAdapter.setImageFromCamera();
                break;
            case PhotoHelper.ACTION_PICK_IMAGE:
                managementAdapter.setImageFromGallery(data);
                break;
            case BaseConstant.ACTION_RISK_CONTROLS:
                RiskControlRecord control = data.getParcelableExtra("risk_control");
                // The returned control is merged into the adapter, and notifyDataSetChanged then
                // redraws the list.
                managementAdapter.handleReceivedRiskControl(control);
                managementAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        // When handleMandatoryFields returns false, the screen stays open and nothing is sent.
        if (managementAdapter == null || !managementAdapter.handleMandatoryFields()) {
            return;
        }
        UIHelper.hideSoftKeyboard(this);
        if (riskId == null) {
            RiskEndpoint.createRisk(TAG, managementAdapter.getRiskJson());
        } else {
            RiskEndpoint.updateRisk(TAG, riskId, managementAdapter.getRiskJson());
        }
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        if (TAG.equals(response.getTag())) {
            if (response.isSucceeded()) {
                setResult(RESULT_OK);
                finish();
            } else {
                UIHelper.showErrorSnackbarIfNeeded(findViewById(R.id.root_view), response);
            }
        }
    }

    /**
     * With changes to the risk or its controls, leaving asks first.
     */
    @Override
    public void onBackPressed() {
        // Leaving is confirmed first when the risk rebuilt from the form is not equal to the
        // adapter's risk, or when the control count has changed. A read-only risk closes straight
        // away.
        if (managementAdapter != null && (!managementAdapter.getRiskFromUi().equals(managementAdapter.getRisk())
                || managementAdapter.getRiskControlNum() != managementAdapter.initialRiskControlNum)) {
            ExitConfirmDialog.showExitConfirmDialog(this);
        } else {
            finish();
        }
    }
}
