/*
 * Shows the work type screen with a Done menu, and pressing Done only closes it.
 */
package nz.org.solderio.me.activities.certificates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;

/**
 * The type of work a certificate covers.
 */
public class WorkTypeActivity extends MEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_type);
        setupBaseUI((Toolbar) findViewById(R.id.TB_WorkTypeActivity_actionbar), R.menu.menu_done, R.string.work_type, true);
    }

    @Override
    public void onMenuItemDoneClicked() {
        // Nothing is stored or set as a result, so a caller that started this for a result
        // receives RESULT_CANCELED.
        finish();
    }
}
