/*
 * Edits one risk control handed in as a parcelable extra and returns it to the caller as a result.
 * The spinner and description are filled from the control in onCreate. The attachment buttons and
 * the file picker change the control's attachment directly. Done copies the spinner text and
 * description into the control before returning it with RESULT_OK.
 */
package nz.org.solderio.me.activities.workplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.utils.AttachmentHelper;
import nz.org.solderio.me.utils.DataValidationUtils;

/**
 * One control of a risk (extra risk_control): its category, description and attachment. Done
 * hands the edited control back under risk_control; the risk screen sends it with the risk.
 */
public class RiskControlActivity extends MEActivity {

    private RiskControlRecord riskControl;
    private Spinner spCategory;
    private EditText etDescription;
    private AttachmentHelper attachmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_control);
        riskControl = getIntent().getParcelableExtra("risk_control");
        spCategory = (Spinner) findViewById(R.id.SP_RiskControlActivity_category);
        etDescription = (EditText) findViewById(R.id.ET_RiskControlActivity_description);
        UIHelper.setupSpinner(this, spCategory, R.array.risk_control_category, R.layout.view_item_spinner, null);
        // The stored category is looked up by its text in the same string array the spinner shows.
        // For example, a category equal to the array's third string gives 2, and one not found
        // gives -1, which Math.max turns into the first entry.
        int category = Arrays.asList(getResources().getStringArray(R.array.risk_control_category)).indexOf(riskControl.getCategory());
        spCategory.setSelection(Math.max(category, 0));
        etDescription.setText(riskControl.getFullDescription());
        attachmentHelper = new AttachmentHelper(this, riskControl.getAttachmentUri(), riskControl.getAttachmentContentType());

        findViewById(R.id.Btn_attach_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openFilePicker(RiskControlActivity.this);
            }
        });
        findViewById(R.id.btnAttachRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachmentHelper.removeAttachment();
                riskControl.setAttachmentUri(null);
                // Besides clearing the URI, the control's destroy-attachment flag is set,
                // separately from the URI.
                riskControl.setDestroyAttachment(true);
            }
        });
        setupBaseUI((Toolbar) findViewById(R.id.TB_RiskControlActivity_actionbar), R.menu.menu_done, R.string.risk_control, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful file pick that the helper accepts replaces the control's attachment
        // URI.
        if (requestCode == BaseConstant.FILE_SELECT_CODE && resultCode == RESULT_OK
                && attachmentHelper.handleAttachmentResult(this, data)) {
            riskControl.setAttachmentUri(attachmentHelper.getAttachmentUri());
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        // An empty description blocks Done with a snackbar, so the control is neither changed nor
        // returned.
        if (DataValidationUtils.ifEmptyShowSnackbar(this, etDescription, R.string.full_description)) {
            return;
        }
        // The selected item's text is stored, not its position, which is the same form onCreate
        // matches against.
        riskControl.setCategory(spCategory.getSelectedItem().toString());
        riskControl.setFullDescription(etDescription.getText().toString().trim());
        // The caller reads the edited control back from the risk_control extra; nothing is sent to
        // the server here.
        setResult(RESULT_OK, new Intent().putExtra("risk_control", riskControl));
        finish();
    }
}
