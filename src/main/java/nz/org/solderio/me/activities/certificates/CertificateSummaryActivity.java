/*
 * Hub screen of the certificate flow. Each tappable row, and the preview button, opens one
 * sub-screen that slides up from the bottom. The toolbar's email hook opens a dialog instead.
 * onCreate must set the layout, bind the views and then set up the toolbar, in that order: binding
 * reads views from the content view, and setupBaseUI needs the bound toolbar.
 */
package nz.org.solderio.me.activities.certificates;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.EditClientInfoActivity;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.UIHelper;

public class CertificateSummaryActivity extends MEActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that and again after unbind.
     */
    @Bind(R.id.TB_CertificateSummaryActivity_actionbar)
    Toolbar actionBar;

    /**
     * Passes two string arguments to the client editor; how UIHelper uses them as keys or values
     * is decided inside UIHelper.
     */
    @OnClick(R.id.LL_CertificateSummaryActivity_client_info)
    public void onClientInfoViewClicked() {
        //replace clientId with real id
        UIHelper.startActivityFromBottomWithDataID(this, EditClientInfoActivity.class, "new_id", "clientId");
    }

    @OnClick(R.id.LL_CertificateSummaryActivity_work_description)
    public void onClientWorkDescriptionViewClicked() {
        UIHelper.startActivityFromBottom(this, WorkDescriptionActivity.class);
    }

    @OnClick(R.id.LL_CertificateSummaryActivity_work_type)
    public void onWorkTypeViewClicked() {
        UIHelper.startActivityFromBottom(this, WorkTypeActivity.class);
    }

    @OnClick(R.id.LL_CertificateSummaryActivity_support_doc)
    public void onSupportDocViewClicked() {
        UIHelper.startActivityFromBottom(this, SupportingDocumentsActivity.class);
    }

    @OnClick(R.id.LL_CertificateSummaryActivity_declaration)
    public void onDeclarationClicked() {
        UIHelper.startActivityFromBottom(this, DeclarationActivity.class);
    }

    @OnClick(R.id.Btn_CertificateSummaryActivity_preview)
    public void onPreViewBtnClicked() {
        UIHelper.startActivityFromBottom(this, PreviewCertificateActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_summary);

        // Must follow setContentView, since the required-view lookups search the layout just set
        // and fail if it is not there.
        ButterKnife.bind(this);
        // Runs after binding because actionBar is null until then; the email menu resource is
        // passed along with the title.
        setupBaseUI(actionBar, R.menu.menu_email, R.string.certificate_summary, true);
    }

    /**
     * Builds a new dialog each time this hook runs, so no dialog state carries over from one tap
     * to the next.
     */
    @Override
    public void onMenuItemEmailClicked() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();

        dialogBuilder.setTitle(R.string.send_job_details);

        // Inflated with a null parent because the dialog, not this activity's view hierarchy,
        // hosts the view.
        View dialogView = inflater.inflate(R.layout.view_dialog_job_details_send_email, null);
        dialogBuilder.setView(dialogView);
        // Being cancelable lets the back key or an outside tap dismiss the dialog; the negative
        // button's null listener just dismisses it as well.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, null);

        AlertDialog emailDialog = dialogBuilder.show();
        emailDialog.show();

    }
}
