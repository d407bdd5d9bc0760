package nz.org.solderio.me.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;

/**
 * What to do after an electric shock.
 */
public class ElectricShocksActivity extends MEActivity {

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_electric_shocks);
        setupBaseUI((Toolbar) findViewById(R.id.TB_ElectricShocksActivity_actionbar), BaseConstant.NO_MENU_ITEM, R.string.electric_shocks, true);
    }
}
