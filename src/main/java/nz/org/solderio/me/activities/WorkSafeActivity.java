/*
 * Sets up the WorkSafe screen. When its notify button is pressed, it hands the fixed serious-harm
 * address to whichever installed app handles a view intent for it, usually a browser.
 */
package nz.org.solderio.me.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;

/**
 * How to tell WorkSafe of serious harm: its button opens the notification form on the web.
 */
public class WorkSafeActivity extends MEActivity {

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_work_safe);
        setupBaseUI((Toolbar) findViewById(R.id.TB_WorkSafeActivity_actionbar), BaseConstant.NO_MENU_ITEM, R.string.work_safe, true);
        findViewById(R.id.Btn_WorkSafeActivity_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does not validate the string, so the view intent carries the constant
                // exactly as it stands.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseConstant.WORK_SAFE_SERIOUS_HARM_URL)));
            }
        });
    }
}
