/*
 * Shows the searchable job list on the main screen and keeps it in step with the current search
 * query. Changing the query, or building the adapter, asks JobsDatabase for a load that runs
 * asynchronously. The result comes back through onListLoaded, which drops it if the query has
 * changed since the load started. Otherwise it swaps in the new list, redraws every row and tells
 * the activity whether to show its empty text. Each bound row looks up its client, shows a per-job
 * options dropdown in the regular font, and colours two status labels from the job's counts.
 */
package nz.org.solderio.me.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.JobDetailsActivity;
import nz.org.solderio.me.activities.MainActivity;
import nz.org.solderio.me.common.CustomTypefaceSpan;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ClientsDatabase;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.database.records.JobRecord;
import nz.org.solderio.me.widgets.NoDefaultSpinner;

public class JobListAdapter
        extends RecyclerView.Adapter<JobListAdapter.ViewHolder>
        implements JobsDatabase.JobListLoaderCallback
{
    /**
     * Used to load resources, start the details screen and toggle the activity's empty-list text,
     * so it must outlive the adapter's use.
     */
    private MainActivity activity;
    /**
     * Starts as the empty string, so the constructor's first load uses that query; later values
     * come from setSearchQuery.
     */
    private String searchQuery = "";
    /**
     * Starts as an empty list so getItemCount returns 0 until the first load arrives. It is only
     * ever replaced as a whole, never changed in place.
     */
    private List<JobRecord> jobs = Collections.emptyList();

    /**
     * Looks up each row's child views once so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout rootView;
        NoDefaultSpinner spinner;
        TextView clientNameView;
        TextView clientAddressView;
        TextView jobDateView;
        TextView labelH;
        TextView labelT;
        TextView labelC;
        ImageButton ib_MoreOption;

        public ViewHolder(View itemView)
        {
            super(itemView);
            rootView = (LinearLayout)itemView.findViewById(R.id.RL_Job_List_rootview);
            spinner = (NoDefaultSpinner)itemView.findViewById(R.id.SP_Job_List_spinner);
            clientNameView = (TextView)itemView.findViewById(R.id.TV_Job_List_client_name);
            clientAddressView = (TextView)itemView.findViewById(R.id.TV_Job_List_client_address);
            jobDateView = (TextView)itemView.findViewById(R.id.TV_Job_List_date);
            labelH = (TextView)itemView.findViewById(R.id.TV_Job_List_label_h);
            labelT = (TextView)itemView.findViewById(R.id.TV_Job_List_label_t);
            labelC = (TextView)itemView.findViewById(R.id.TV_Job_List_label_c);
            ib_MoreOption = (ImageButton)itemView.findViewById(R.id.IB_Job_List_more_options);
        }
    }

    /**
     * Rows appear only after the first asynchronous load calls back into onListLoaded.
     */
    public JobListAdapter(MainActivity activity)
    {
        this.activity = activity;
        reloadList();
    }

    public void setSearchQuery(String query)
    {
        // The query is stored after going through Utils.getNotNull, and a new load starts at once.
        searchQuery = Utils.getNotNull(query);
        reloadList();
    }

    public void reloadList()
    {
        // Passes this adapter as the callback; the result arrives later through onListLoaded,
        // along with the query it was run for.
        JobsDatabase.getInstance().getJobsForSearchQueryAsync(searchQuery, this);
    }

    @Override
    public void onListLoaded(List<JobRecord> newJobList, String searchQuery)
    {
        // Drops stale results. For example, typing "ab" and then "abc" starts two loads; if the
        // "ab" result arrives last, it no longer matches the stored "abc" and is ignored.
        if (this.searchQuery.equals(searchQuery))
        {
            jobs = newJobList;
            // A full redraw is used because the whole list was replaced, not edited.
            notifyDataSetChanged();
            activity.refreshEmptyText(jobs.isEmpty());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_jobs_list, parent, false);

        // Fonts are initialised before getFontRegular is read, so the new row's text can be
        // switched to the regular font.
        MEFont.initializeFonts(activity);
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final JobRecord job = jobs.get(position);
        // The client may not exist; in that case the name and address are left blank instead of
        // dereferencing null.
        final ClientRecord client = ClientsDatabase.getInstance().getClient(job.clientId);
        boolean clientExists = client != null;

        holder.clientNameView.setText(
                clientExists ? Utils.getFullName(client.firstName, client.lastName) : "");
        holder.clientAddressView.setText(clientExists ? client.address : "");
        holder.jobDateView.setText(Utils.getStringDateFromJson(job.date));

        // The option labels are reread and restyled on every bind.
        String[] options = activity.getResources().getStringArray(R.array.dropdown_job_list_item);

        SpannableString[] styledOptions = new SpannableString[options.length];
        for (int i = 0; i < styledOptions.length; i++)
        {
            styledOptions[i] = new SpannableString(options[i]);
            // The span covers each label from 0 to its full length, so the whole entry is drawn in
            // the regular font.
            styledOptions[i].setSpan(new CustomTypefaceSpan(
                    "", MEFont.getFontRegular()), 0, styledOptions[i].length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The job's uuid goes to the dropdown adapter, tying the chosen option to this row's job.
        JobItemDropDownAdapter adapter = new JobItemDropDownAdapter(activity,
                R.layout.view_item_spinner, styledOptions, job.uuid);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner.setAdapter(adapter);

        // Listeners are set again on every bind because holders are recycled; each one captures
        // the job for this bind.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(activity, JobDetailsActivity.class);
                intent.putExtra("jobId", job.uuid);
                activity.startActivity(intent);
            }
        });

        holder.ib_MoreOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the spinner's dropdown from the more-options button.
                holder.spinner.performClick();
            }
        });

        // H turns green when risks plus meetings is above zero. For example, 0 risks and 2
        // meetings gives 2, so it is green; 0 and 0 gives grey.
        holder.labelH.setBackgroundColor(activity.getResources()
                .getColor((job.risksCount + job.meetingsCount) > 0 ? R.color.green : R.color.grey));
        // T turns green only when at least one electrical test is counted.
        holder.labelT.setBackgroundColor(activity.getResources()
                .getColor((job.electricalTestsCount > 0) ? R.color.green : R.color.grey));
    }

    @Override
    public int getItemCount()
    {
        return jobs.size();
    }
}
