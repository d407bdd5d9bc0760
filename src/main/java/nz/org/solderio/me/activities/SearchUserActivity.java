package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import nz.org.solderio.me.R;
import nz.org.solderio.me.adapters.UserAdapter;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.endpoint.UsersEndpoint;

/**
 * Lists the organisation's users, but for those already added, to add one to a job or meeting;
 * the chosen user's id comes back under "user_id".
 */
public class SearchUserActivity extends MEActivity implements SearchView.OnQueryTextListener {

    public static final String USER_IDS = "user_ids";

    private UserAdapter adapter;

    /**
     * userIds are the people already added, who are not offered again.
     */
    public static void start(Activity activity, int requestCode, String[] userIds) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.putExtra(USER_IDS, userIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_search_user);
        adapter = new UserAdapter(this, getIntent().getStringArrayExtra(USER_IDS));
        final View emptyText = findViewById(R.id.TV_SearchUserActivity_empty);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.RV_SearchUserActivity_users);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setupBaseUI((Toolbar) findViewById(R.id.TB_SearchUserActivity_actionbar), R.menu.menu_search_view,
                R.string.add_person, true);
        UsersEndpoint.refreshUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UsersDatabase.getInstance().addListenerSilently(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UsersDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onDataUpdatedUi() {
        adapter.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        setupSearchView(menu, this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.setSearchQuery(newText);
        return false;
    }
}
