/*
 * Lists the risks of one job, showing a text instead when there are none. A shared instance from
 * newInstance carries the job ID in a field and in its arguments, which onCreate reads back.
 * Creating the view binds the widgets and asks the risk endpoint to refresh that job. While
 * resumed, the fragment listens to the risk database and, on each update, rebuilds the list on the
 * UI thread from all stored risks filtered to the job, kept in the order the database returns
 * them.
 */
package nz.org.solderio.me.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.adapters.RiskListAdapter;
import nz.org.solderio.me.database.DatabaseListener;
import nz.org.solderio.me.database.RiskDatabase;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.endpoint.RiskEndpoint;

public class RisksFragment extends Fragment implements DatabaseListener {
    @Bind(R.id.RV_RisksFragment_risk_list)   RecyclerView rvRisks;
    @Bind(R.id.empty_list_text_risks)                    TextView emptyTv;

    /**
     * Single instance handed out by newInstance; onDestroy resets it.
     */
    private static RisksFragment mFragment;
    private String jobId;

    public RisksFragment() {}

    /**
     * Static Factory method; reuses the singleton if available, else creates a new one.
     */
    public static RisksFragment newInstance(String jobID) {
        // Only the first call creates the arguments bundle; setJobID writes into that same bundle
        // afterwards.
        if (mFragment == null) {
            mFragment = new RisksFragment();
            mFragment.setArguments(new Bundle());
        }

        mFragment.setJobID(jobID);

        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_risks, container, false);

        ButterKnife.bind(this, rootView);

        // The fetched risks are shown only once refreshRiskList runs through onDataUpdated.
        RiskEndpoint.refreshRisksByJobId(jobId);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening stops again in onPause, so updates are applied only while the fragment is
        // resumed.
        RiskDatabase.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        RiskDatabase.getInstance().removeListener(this);
    }

    public void refreshRiskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvRisks.setHasFixedSize(true);

        List<RiskRecord> riskList = filterRisksForJobId(RiskDatabase.getInstance().getAllRisks());

        // A fresh adapter and layout manager are set on every refresh.
        rvRisks.setAdapter(new RiskListAdapter(getActivity(), riskList));
        rvRisks.setLayoutManager(layoutManager);

        // For example, three stored risks of other jobs give an empty list, so the empty text is
        // shown and the list alone stays blank.
        emptyTv.setVisibility(riskList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<RiskRecord> filterRisksForJobId(List<RiskRecord> riskList) {
        LinkedList<RiskRecord> filteredList = new LinkedList<>();

        for (RiskRecord risk : riskList) {
            // Comparison ignores case; with a null jobId nothing matches.
            if (risk.getJobId().equalsIgnoreCase(jobId))
                filteredList.add(risk);
        }

        return filteredList;
    }

    /**
     * The job ID is kept in the arguments too, so a fragment the system recreates reads it back.
     */
    public void setJobID(String jobId) {
        this.jobId = jobId;
        getArguments().putString("jobId", jobId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores jobId from the arguments, which keeps it after the system recreates the
        // fragment.
        jobId = getArguments().getString("jobId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen, so a closed screen is not kept alive by it.
        mFragment = null;
    }

    @Override
    public void onDataUpdated() {
        // Views are touched only on the UI thread, whichever thread delivers the update.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshRiskList();
            }
        });
    }
}
