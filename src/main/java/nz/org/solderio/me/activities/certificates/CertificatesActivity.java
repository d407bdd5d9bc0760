/*
 * Shows a job's certificate list screen and sends a tap on its floating add button to
 * CreateCertificateActivity through UIHelper.startActivityFromRight. That call passes only this
 * activity and the target class, so no job id or other extra goes with it.
 */
package nz.org.solderio.me.activities.certificates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;

/**
 * A job's certificates; its add button starts a new certificate.
 */
public class CertificatesActivity extends MEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates);
        setupBaseUI((Toolbar) findViewById(R.id.TB_CertificatesActivity_actionbar), BaseConstant.NO_MENU_ITEM, R.string.certificates, true);
        findViewById(R.id.FAB_CertificatesActivity_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivityFromRight(CertificatesActivity.this, CreateCertificateActivity.class);
            }
        });
    }
}
