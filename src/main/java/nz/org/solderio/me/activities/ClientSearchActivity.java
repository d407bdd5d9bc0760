package nz.org.solderio.me.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ClientsDatabase;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ClientsEndpoint;

/**
 * The first step of a new job: lists the organisation's clients, filtered by the search, and
 * offers adding a new client. The chosen client's new job opens in its place.
 */
public class ClientSearchActivity extends MEActivity implements SearchView.OnQueryTextListener {

    private static final int REQUEST_NEW_CLIENT = 1;

    private final ClientAdapter adapter = new ClientAdapter();
    private TextView emptyText;
    private String searchQuery = "";

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_client_search);
        emptyText = (TextView) findViewById(R.id.TV_ClientSearchActivity_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.RV_ClientSearchActivity_clients);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.FAB_ClientSearchActivity_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivityFromBottomWithDataIDForResult(ClientSearchActivity.this,
                        EditClientInfoActivity.class, EditClientInfoActivity.NEW_ID, "clientId", REQUEST_NEW_CLIENT);
            }
        });
        setupBaseUI((Toolbar) findViewById(R.id.TB_ClientSearchActivity_actionbar), R.menu.menu_search_view,
                R.string.choose_client, true);
        ClientsEndpoint.refreshClients();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClientsDatabase.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClientsDatabase.getInstance().removeListener(this);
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
        searchQuery = Utils.getNotNull(newText);
        onDataUpdatedUi();
        return false;
    }

    @Override
    public void onDataUpdatedUi() {
        adapter.setClients(ClientsDatabase.getInstance().getClientsForSearchQuery(searchQuery));
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        if (BaseConstant.CLIENTS_PATH.equals(response.getEndpointPath())) {
            UIHelper.showErrorSnackbarIfNeeded(findViewById(R.id.root_view), response);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_CLIENT && resultCode == RESULT_OK) {
            startNewJob(data.getStringExtra("clientId"));
        }
    }

    private void startNewJob(String clientId) {
        Intent intent = new Intent(this, JobDetailsActivity.class);
        intent.putExtra("jobId", "new_id");
        intent.putExtra("clientId", clientId);
        startActivity(intent);
        finish();
    }

    private class ClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ClientRecord> clients = Collections.emptyList();

        void setClients(List<ClientRecord> clients) {
            this.clients = clients;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_client, parent, false);
            MEFont.changeViewGroupFonts((ViewGroup) view, MEFont.getFontRegular());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ClientRecord client = clients.get(position);
            ((TextView) holder.itemView.findViewById(R.id.TV_ClientItem_name))
                    .setText(Utils.getFullName(client.firstName, client.lastName));
            ((TextView) holder.itemView.findViewById(R.id.TV_ClientItem_address)).setText(client.address);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewJob(client.uuid);
                }
            });
        }

        @Override
        public int getItemCount() {
            return clients.size();
        }
    }
}
