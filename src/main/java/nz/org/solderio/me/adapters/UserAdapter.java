/*
 * Lists the users that match a search query, hides those whose ids were passed in, and returns the
 * tapped user's id to the hosting activity before finishing it. refresh runs the database query on
 * a background executor and swaps the resulting list in on the UI thread. Both the constructor and
 * setSearchQuery call refresh, so the list reloads after each query change.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.CircleTransform;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.utils.BackgroundExecutor;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty, so the first refresh asks the database for users with an empty query.
     */
    private String searchQuery = "";

    /**
     * Ids to leave out of the list; the background task checks each user's uuid against them.
     */
    private HashSet<String> filteredUserIds = new HashSet<>();

    /**
     * Starts as an empty immutable list, so the RecyclerView shows nothing until the first
     * background refresh delivers its results.
     */
    private List<UserRecord> users = Collections.emptyList();

    /**
     * A null array excludes no one.
     */
    public UserAdapter(Activity activity, String[] filteredUserIds) {
        this.activity = activity;
        if (filteredUserIds != null) {
            Collections.addAll(this.filteredUserIds, filteredUserIds);
        }

        refresh();
    }

    public void setSearchQuery(String query) {
        // getNotNull turns a null query into a non-null string before the query runs.
        searchQuery = Utils.getNotNull(query);
        refresh();
    }

    public void refresh() {
        // searchQuery is read when the task runs, not when refresh is called, so a later
        // setSearchQuery may already be in effect by then.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<UserRecord> userList = UsersDatabase.getInstance()
                        .getUsersForSearchQuery(searchQuery);

                final List<UserRecord> filteredUserList = new LinkedList<>();
                // Keeps the database order and drops users whose uuid is in filteredUserIds.
                for (UserRecord userRecord : userList) {
                    if (!filteredUserIds.contains(userRecord.uuid)) {
                        filteredUserList.add(userRecord);
                    }
                }

                // The whole list is replaced rather than changed in place, so any list read
                // elsewhere is never modified while in use. It is swapped in on the UI thread
                // together with its notify, so the list never reads a size it was not told of.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        users = filteredUserList;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_user_list, parent, false);
        MEFont.initializeFonts(activity);
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserRecord user = users.get(position);

        // A null entry leaves the row showing whatever its recycled views last held.
        if (user != null) {
            holder.userName.setText(String.format("%s %s", user.firstName, user.lastName));
            holder.userCategory.setText(Utils.getFirstLetterCapital(user.category));

            // With no thumbnail URL, the placeholder itself is loaded and cropped to a circle;
            // otherwise the placeholder shows only while the URL loads.
            if (TextUtils.isEmpty(user.profileImageThumbUrl)) {
                Picasso.with(activity)
                        .load(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .fit()
                        .centerCrop()
                        .into(holder.avatarView);
            } else {
                Picasso.with(activity)
                        .load(user.profileImageThumbUrl)
                        .placeholder(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .fit()
                        .centerCrop()
                        .into(holder.avatarView);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the uuid back under "user_id" with RESULT_OK, then finishes the
                    // activity that hosts the list.
                    final Intent data = new Intent();
                    data.putExtra("user_id", user.uuid);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports the size of the list most recently swapped in on the UI thread.
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView userName;
        TextView userCategory;
        ImageView avatarView;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userCategory = (TextView) itemView.findViewById(R.id.user_position);
            avatarView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
