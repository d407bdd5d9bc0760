/*
 * Shows the meetings of one job in a list, with a text shown in its place when none match.
 * newInstance hands out one shared instance and sets its job ID, which is kept both in a field and
 * in the arguments, and onCreate reads it back. Creating the view binds the widgets and asks the
 * meetings endpoint to refresh that job. While resumed, the fragment listens to the meeting
 * database, and each update rebuilds the list on the UI thread from all stored meetings, filtered
 * to the job and sorted.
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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.adapters.MeetingListAdapter;
import nz.org.solderio.me.database.DatabaseListener;
import nz.org.solderio.me.database.MeetingDatabase;
import nz.org.solderio.me.database.records.MeetingRecord;
import nz.org.solderio.me.endpoint.MeetingEndpoint;

public class MeetingsFragment extends Fragment implements DatabaseListener {
    @Bind(R.id.RV_MeetingsFragment_meetings_list)  RecyclerView meetingList;
    @Bind(R.id.empty_list_text_meetings)                TextView emptyTv;

    private String jobID;

    /**
     * Shared instance returned by newInstance and cleared in onDestroy.
     */
    private static MeetingsFragment mFragment;

    public MeetingsFragment(){}

    /**
     * Static Factory method; reuses the singleton if available, else creates a new one.
     */
    public static MeetingsFragment newInstance(String jobID) {
        // The arguments bundle is made only once, here; later calls change it in place through
        // setJobID, which needs this bundle to exist.
        if (mFragment == null) {
            mFragment = new MeetingsFragment();
            mFragment.setArguments(new Bundle());
        }

        mFragment.setJobID(jobID);

        return mFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        MeetingDatabase.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so database updates reach this fragment only between
        // onResume and onPause.
        MeetingDatabase.getInstance().addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meetings, container, false);

        ButterKnife.bind(this, rootView);

        // Nothing is displayed from this call; the list is filled only when refreshMeetingList
        // runs through onDataUpdated.
        MeetingEndpoint.refreshMeetings(jobID);

        return rootView;
    }

    /**
     * The job ID is kept in the arguments too, so a fragment the system recreates reads it back.
     */
    public void setJobID(String jobID) {
        this.jobID = jobID;
        getArguments().putString("jobId", jobID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the ID that setJobID stored, so jobID holds the value in the arguments
        // whether the fragment came from newInstance or was recreated.
        jobID = getArguments().getString("jobId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen, so a closed screen is not kept alive by it.
        mFragment = null;
    }

    @Override
    public void onDataUpdated() {
        // Whatever thread the database notifies on, the list is rebuilt on the UI thread, where
        // views may be changed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshMeetingList();
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on every call and shows the empty text only when no
     * meeting matches the job.
     */
    public void refreshMeetingList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        meetingList.setHasFixedSize(true);

        // This local name hides the field, so the RecyclerView is reached as this.meetingList
        // below.
        List<MeetingRecord> meetingList = filterMeetingsForJobId(MeetingDatabase.getInstance().getAllMeetings());

        this.meetingList.setAdapter(new MeetingListAdapter(getActivity(), meetingList));
        this.meetingList.setLayoutManager(layoutManager);

        emptyTv.setVisibility(meetingList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<MeetingRecord> filterMeetingsForJobId(List<MeetingRecord> meetingRecords) {
        LinkedList<MeetingRecord> filteredList = new LinkedList<>();

        for (MeetingRecord meetingRecord : meetingRecords) {
            // Job IDs match without regard to case, so "ab12" matches "AB12"; a null jobID matches
            // no record, leaving the list empty.
            if (meetingRecord.getJobId().equalsIgnoreCase(jobID)) {
                filteredList.add(meetingRecord);
            }
        }

        // Orders the matches by MeetingRecord's natural ordering; the list passed in is left as it
        // was.
        Collections.sort(filteredList);

        return filteredList;
    }
}
