/*
 * Shows the user's notifications in a pull-to-refresh list. onCreate binds views, sets up the
 * toolbar with no menu items and the list's layout, then starts a notification refresh, and a pull
 * gesture sends the same request again. Each ApiResponse delivered to onDataReceived rebuilds the
 * adapter from everything in NotificationDatabase and stops the spinner. The activity is
 * registered as a NotificationDatabase listener only between onResume and onPause.
 */
package nz.org.solderio.me.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.adapters.NotificationsAdapter;
import nz.org.solderio.me.database.NotificationDatabase;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.NotificationEndpoint;

public class NotificationActivity extends MEActivity{

    @Bind(R.id.TB_NotificationActivity_actionbar)
    Toolbar tbActionbar;

    @Bind(R.id.RV_NotificationActivity_notifications)
    RecyclerView rvNotifications;

    @Bind(R.id.SPL_notifications)
    SwipeRefreshLayout splNotifications;

    @Override
    protected void onResume() {
        super.onResume();
        NotificationDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotificationDatabase.getInstance().removeListener(this);
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // BaseConstant.NO_MENU_ITEM is passed where MainActivity passes a menu resource, so this
        // toolbar shows no menu items.
        setupBaseUI(tbActionbar, BaseConstant.NO_MENU_ITEM, R.string.notifications, true);

        setupNotifications();
        startLoadingData();
    }

    @Override
    public void startLoadingData() {
        NotificationEndpoint.refreshNotifications();
    }

    @Subscribe
    public void onDataReceived(ApiResponse inResponse){
        // A new adapter replaces the previous one on every response, holding the list returned by
        // getAllNotifications at that moment.
        NotificationsAdapter mAdapter = new NotificationsAdapter(this, NotificationDatabase.getInstance().getAllNotifications());
        rvNotifications.setAdapter(mAdapter);

        splNotifications.setRefreshing(false);
    }

    /**
     * No adapter is set here, so the list stays empty until the first response arrives.
     */
    private void setupNotifications(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvNotifications.setHasFixedSize(true);
        rvNotifications.setLayoutManager(mLayoutManager);

        splNotifications.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
    }

    private void refreshContent(){
        // The pull gesture has already shown the spinner; onDataReceived turns it off.
        startLoadingData();
    }


}
