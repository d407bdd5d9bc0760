/*
 * Runs the jobs screen: a searchable list of jobs inside a pull-to-refresh layout, a navigation
 * drawer whose buttons open other screens, web pages or a call dialog, and an add button. onCreate
 * binds views, then sets up the toolbar, drawer, list and refresh, and asks JobsEndpoint for fresh
 * jobs unless the launching intent marks data as preloaded. Results arrive two ways:
 * onApiResponse, an Otto subscriber, handles responses tagged with TAG, mainly to stop the spinner
 * and show errors; onDataUpdatedUi, called while the activity is a JobsDatabase listener between
 * onResume and onPause, reloads the adapter. Search box callbacks pass the query text to the
 * adapter, which does the filtering.
 */
package nz.org.solderio.me.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.parse.ParseInstallation;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import nz.org.solderio.me.R;
import nz.org.solderio.me.adapters.JobListAdapter;
import nz.org.solderio.me.common.CircleTransform;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.JobsEndpoint;
import nz.org.solderio.me.model.auth.AuthClient;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.widgets.LabeledButton;

/**
 * The activity is its own search listener, search close listener and refresh listener, so those
 * callbacks all work on the single adapter field.
 */
public class MainActivity extends MEActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * TAG is passed to every refreshJobs call and compared in onApiResponse, so responses to
     * requests from other screens are ignored here.
     */
    private static final String TAG = "MainActivity";
    /**
     * Created in setupJobList during onCreate; the search and data callbacks use it without a null
     * check.
     */
    private JobListAdapter adapter;
    private static final int MENU_ID = R.menu.menu_search_view;

    @Bind(R.id.DL_MainActivity_rootview)
    DrawerLayout                dlDrawer;
    @Bind(R.id.TB_MainActivity_actionbar)
    Toolbar                     tbActionBar;
    @Bind(R.id.IV_drawer_user_avatar)
    ImageView                   ivUserAvatar;
    @Bind(R.id.TV_drawer_user_name)
    TextView                    tvUserName;
    @Bind(R.id.LB_drawer_jobs)
    LabeledButton               btnDrawerJobs;
    @Bind(R.id.LB_drawer_notifications)
    LabeledButton               btnDrawerNotifications;
    @Bind(R.id.RV_MainAvtivity_content_list)
    RecyclerView                rvJobsList;
    @Bind(R.id.FAB_add_btn)
    FloatingActionButton        fabAdd;
    @Bind(R.id.LL_drawer_account_option)
    LinearLayout                llAccountOptions;
    @Bind(R.id.SL_drawer_app_options)
    ScrollView                  svAppOptions;
    /**
     * Toggles the drawer between the account options panel and the app options list. The flag
     * starts false, so the first tap shows the account options, hides the app options and sets the
     * flag to true; the next tap reverses that.
     */
    @OnClick(R.id.RL_drawer_fake_spinner)
    public void onSpinnerClicked() {
        if (isAccountOptionsShown) {
            llAccountOptions.setVisibility(View.GONE);
            svAppOptions.setVisibility(View.VISIBLE);
        } else {
            llAccountOptions.setVisibility(View.VISIBLE);
            svAppOptions.setVisibility(View.GONE);
        }

        isAccountOptionsShown = !isAccountOptionsShown;
    }
    @Bind(R.id.empty_list_text)
    View emptyListText;
    @Bind(R.id.refresh)
    SwipeRefreshLayout          swipeRefreshLayout;
    @Bind(R.id.main_screen)
    View                        mainRootView;

    /**
     * Not saved in the instance state, so it is false again whenever the activity is recreated.
     */
    private boolean isAccountOptionsShown;

    @OnClick(R.id.FAB_add_btn)
    public void onAddButtonClicked() {
        UIHelper.startActivityFromBottom(this, ClientSearchActivity.class);
    }

    @OnClick(R.id.Btn_drawer_edit_profile)
    public void onEditProfileButtonClicked() {
        UIHelper.startActivityFromBottom(this, ProfileInfoActivity.class);
    }

    /**
     * Signs out and opens the login screen. The installation's channels list gets an empty-string
     * entry under the key from R.string.channels; addUnique leaves the list unchanged if that
     * entry is already there, and saveInBackground returns at once, so the login screen opens
     * without waiting for the save.
     */
    @OnClick(R.id.Btn_drawer_logout)
    public void logout() {
        AuthClient.signOut();

        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.addUnique(getString(R.string.channels), "");
        installation.saveInBackground();

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return to the signed-out jobs list.
        finish();
    }

    @OnClick(R.id.Btn_drawer_find_station)
    public void onFindStationButtonClicked() {
        // ACTION_VIEW hands the web address to whatever app handles it, usually a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://z.co.nz/about-z/find-us/"));
        startActivity(intent);
    }

    @OnClick(R.id.Btn_drawer_call_aa)
    public void onCallAAButtonClicked() {
        // The custom dialog layout holds the prompt; only the positive button starts the call.
        // ACTION_CALL dials straight away without showing the dialer first and needs the
        // CALL_PHONE permission.
        UIHelper.getAlertDialog(
                        this,
                        R.layout.view_dialog_call_aa,
                        R.string.ok,
                        R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0800277587"));
                                startActivity(intent);
                            }
                        }
                );
    }

    @OnClick(R.id.Btn_drawer_solderio)
    public void onQuickLinksButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.trade-association.example"));
        startActivity(intent);
    }

    @OnClick(R.id.Btn_drawer_first_aid)
    public void onFirstAidInfoButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.stjohn.org.nz/First-Aid/First-Aid-Library/"));
        startActivity(intent);
    }

    @OnClick(R.id.Btn_drawer_find_defibrillator)
    public void onLocateAEDButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://aedlocations.co.nz/"));
        startActivity(intent);
    }

    @OnClick(R.id.Btn_drawer_electric_shocks)
    public void onElectricShocksButtonClicked() {
        UIHelper.startActivityFromBottom(this, ElectricShocksActivity.class);
    }

    @OnClick(R.id.Btn_drawer_contact_work_safe)
    public void onWorkSafeButtonClicked() {
        UIHelper.startActivityFromBottom(this, WorkSafeActivity.class);
    }

    @OnClick(R.id.LB_drawer_notifications)
    public void onNotificationButtonClicked() {
        UIHelper.startActivityFromBottom(this, NotificationActivity.class);
    }

    @OnClick(R.id.LB_drawer_jobs)
    public void onJobsButtonClicked() {
        // The jobs list is this screen, so choosing Jobs in the drawer just closes it instead of
        // starting anything.
        dlDrawer.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits database callbacks to the time the
        // screen is in front. The profile is reloaded on every resume so name and avatar changes
        // show when returning from another screen.
        JobsDatabase.getInstance().addListener(this);
        loadUserProfileData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JobsDatabase.getInstance().removeListener(this);
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView and come before the setup calls, which all use the bound
        // fields.
        ButterKnife.bind(this);

        setupBaseUI(tbActionBar, MENU_ID, R.string.jobs_capital, false);
        setupDrawer();
        setupJobList();
        setupSwipeRefreshLayout();

        // An intent without this extra defaults to false and triggers a network refresh; true
        // skips it because the caller has already loaded the jobs.
        boolean isDataPreloaded = getIntent().getBooleanExtra("data_preloaded", false);
        if (!isDataPreloaded) {
            JobsEndpoint.refreshJobs(TAG);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off either in onApiResponse, when the request fails, or in
        // onDataUpdatedUi, when new data reaches the database.
        swipeRefreshLayout.setRefreshing(true);
        // Start loading data
        JobsEndpoint.refreshJobs(TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing activity always refreshes, without checking the
        // preloaded extra.
        JobsEndpoint.refreshJobs(TAG);
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        // Only responses tagged with this screen's TAG are handled. On success the spinner is left
        // running until onDataUpdatedUi; the snackbar helper gets every matching response and
        // decides for itself whether an error needs showing.
        if (TAG.equals(response.getTag())) {
            if (response.isFailed()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            UIHelper.showErrorSnackbarIfNeeded(mainRootView, response);
        }
    }

    @Override
    public void onDataUpdatedUi() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.reloadList();
    }

    /**
     * True shows the empty-list text; false hides it with GONE, so it takes no layout space.
     */
    public void refreshEmptyText(boolean noItemInList) {
        emptyListText.setVisibility(noItemInList ? View.VISIBLE : View.GONE);
    }

    private void setupJobList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new JobListAdapter(this);

        // Fixed size tells the RecyclerView its own size does not depend on the adapter's
        // contents, which lets it skip relayout when items change. Attaching the button ties its
        // show and hide to the list's scrolling.
        rvJobsList.setHasFixedSize(true);
        rvJobsList.setAdapter(adapter);
        rvJobsList.setLayoutManager(layoutManager);
        fabAdd.attachToRecyclerView(rvJobsList);
    }

    private void setupSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.me_dark_blue, R.color.me_dark_yellow);
    }

    @Override
    public void setupCustomFont() {
        super.setupCustomFont();
        // Only the two drawer buttons bound as fields get the bold font here, on top of whatever
        // the base class sets.
        btnDrawerJobs.setTypeface(MEFont.getFontBold());
        btnDrawerNotifications.setTypeface(MEFont.getFontBold());
    }

    private void setupDrawer() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                dlDrawer,         /* DrawerLayout object */
                tbActionBar,  /* nav drawer icon to replace 'Up' caret */
                R.string.openDrawer,  /* "open drawer" description */
                R.string.closeDrawer  /* "close drawer" description */
        );

        dlDrawer.setDrawerListener(mDrawerToggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open or closed
        // right now.
        mDrawerToggle.syncState();
    }

    private void loadUserProfileData() {
        tvUserName.setText(Utils.getFullName(AuthDataStorage.getUserFirstName(), AuthDataStorage.getUserLastName()));

        String avatarPath = AuthDataStorage.getProfileImageThumbUrl();

        // Picasso rejects an empty path, so an empty thumbnail address becomes null, which just
        // shows the placeholder without a request. The image is scaled to fit the view,
        // center-cropped and cut to a circle.
        Picasso.with(this)
                .load(TextUtils.isEmpty(avatarPath) ? null : avatarPath)
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.profile_placeholder)
                .into(ivUserAvatar);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when it is closed does back leave the screen.
        if (dlDrawer.isDrawerOpen(Gravity.START)) {
            dlDrawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // With iconified-by-default off, the search field shows expanded instead of as an icon.
        // Returning true makes the menu visible.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        return true;
    }

    @Override
    public boolean onClose() {
        // Clearing the query restores the full list. Returning false lets the SearchView do its
        // default close handling.
        adapter.setSearchQuery(null);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false here and in onQueryTextChange leaves the SearchView's default handling
        // in place; the list is re-filtered on every keystroke, so submitting just applies the
        // same query again.
        adapter.setSearchQuery(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.setSearchQuery(newText);
        return false;
    }
}
