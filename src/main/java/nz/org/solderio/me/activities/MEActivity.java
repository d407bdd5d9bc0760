package nz.org.solderio.me.activities;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.database.DatabaseListener;
import nz.org.solderio.me.delegates.ValidateDataDelegate;

/**
 * Base of the app's screens: sets up the Toolbar as the action bar with its title, Up arrow and
 * menu, applies the app fonts, hears its databases' changes on the UI thread, and is registered on
 * the UI bus while resumed so its @Subscribe methods hear API responses.
 */
public class MEActivity extends AppCompatActivity implements DatabaseListener, ValidateDataDelegate {

    private int menuRes = BaseConstant.NO_MENU_ITEM;
    private boolean dataHasError;
    private View rootView;
    protected Toolbar toolbar;

    /**
     * menuRes NO_MENU_ITEM means no menu; showUp shows the Up arrow, which acts as Back.
     */
    public void setupBaseUI(Toolbar toolbar, int menuRes, int titleRes, boolean showUp) {
        this.toolbar = toolbar;
        this.menuRes = menuRes;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleRes);
            actionBar.setDisplayHomeAsUpEnabled(showUp);
        }
        supportInvalidateOptionsMenu();
        MEFont.initializeFonts(this);
        setupCustomFont();
    }

    /**
     * Regular font for the screen's texts and the bold one for the Toolbar title.
     */
    public void setupCustomFont() {
        View root = rootView != null ? rootView : findViewById(android.R.id.content);
        if (root instanceof ViewGroup) {
            MEFont.changeViewGroupFonts((ViewGroup) root, MEFont.getFontRegular());
        }
        if (toolbar != null) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof TextView) {
                    ((TextView) toolbar.getChildAt(i)).setTypeface(MEFont.getFontBold());
                }
            }
        }
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuRes != BaseConstant.NO_MENU_ITEM) {
            getMenuInflater().inflate(menuRes, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Makes the Toolbar's search field (menu_search_view) open and tell the listener of each
     * query.
     */
    protected void setupSearchView(Menu menu, SearchView.OnQueryTextListener listener) {
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_done) {
            onMenuItemDoneClicked();
        } else if (id == R.id.action_email) {
            onMenuItemEmailClicked();
        } else if (id == R.id.action_info) {
            onMenuItemInfoClicked();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void onMenuItemDoneClicked() {
    }

    public void onMenuItemEmailClicked() {
    }

    public void onMenuItemInfoClicked() {
    }

    /**
     * Disables the view and everything in it, for showing data the user may not change.
     */
    public void disableViewGroup(ViewGroup viewGroup) {
        viewGroup.setEnabled(false);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableViewGroup((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getUIBusInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getUIBusInstance().unregister(this);
    }

    public void startLoadingData() {
    }

    public void onDataUpdatedUi() {
    }

    @Override
    public void onDataUpdated() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDataUpdatedUi();
            }
        });
    }

    @Override
    public boolean isDataHasError() {
        return dataHasError;
    }

    @Override
    public void setDataHasError(boolean isDataHasError) {
        this.dataHasError = isDataHasError;
    }
}
