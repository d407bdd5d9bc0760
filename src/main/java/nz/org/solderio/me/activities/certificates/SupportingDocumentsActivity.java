/*
 * Supporting documents screen that shows its layout, binds the toolbar and sets it up with a done
 * menu. Tapping done finishes the screen and returns to the one that opened it.
 */
package nz.org.solderio.me.activities.certificates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;

public class SupportingDocumentsActivity extends MEActivity {
    @Bind(R.id.TB_SupportingDocumentsActivity_actionbar)
    Toolbar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_doc);
        // Binding has to come after setContentView and before setupBaseUI, which receives the
        // bound toolbar.
        ButterKnife.bind(this);
        setupBaseUI(actionBar, R.menu.menu_done, R.string.supporting_documents, true);
    }

    @Override
    public void onMenuItemDoneClicked() {
        finish();
    }
}
