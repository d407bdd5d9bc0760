/*
 * Entry screen for a new certificate. onCreate shows its layout, binds the toolbar and sets it up
 * with a done menu. The done hook moves on to the certificate summary.
 */
package nz.org.solderio.me.activities.certificates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.UIHelper;

public class CreateCertificateActivity extends MEActivity {

    @Bind(R.id.TB_CreateCertificateActivity_actionbar)
    Toolbar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_certificate);
        ButterKnife.bind(this);
        setupBaseUI(actionBar, R.menu.menu_done, R.string.create_certificate, true);
    }

    /**
     * Starts the summary sliding in from the right without calling finish(), so this screen stays
     * beneath it on the back stack.
     */
    @Override
    public void onMenuItemDoneClicked() {
        UIHelper.startActivityFromRight(this, CertificateSummaryActivity.class);
    }
}
