/*
 * Builds a row for each user of a job directly inside a LinearLayout, without a RecyclerView,
 * showing the name, capitalized category and a circular avatar. loadDataIntoView clears the layout
 * and inflates every row again, so it can be called again whenever the user list changes. When
 * editable, each row's remove button calls back into the PeopleList with the user's uuid and full
 * name; otherwise the button is hidden.
 */
package nz.org.solderio.me.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.CircleTransform;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.widgets.PeopleList;

public class UserInJobAdapter {

    private Context context;
    private LayoutInflater mInflater;

    private List<UserRecord> users;
    private LinearLayout rootView;
    private PeopleList peopleList;

    /**
     * Set by the constructor, and decides whether rows offer a remove button.
     */
    private boolean editable = true;

    public UserInJobAdapter(Context context, List<UserRecord> users, LinearLayout rootView,
                            PeopleList peopleList, boolean editable) {
        this.context = context;
        // The list is kept by reference and must not be null, since loadDataIntoView loops over it
        // directly.
        this.users = users;
        this.rootView = rootView;
        this.peopleList = peopleList;
        this.editable = editable;
        this.mInflater = LayoutInflater.from(context);
    }

    public void loadDataIntoView() {
        MEFont.initializeFonts(context);

        // Clearing first keeps repeated calls from adding duplicate rows.
        rootView.removeAllViews();
        for (final UserRecord user : users) {
            // Inflated against rootView to get its layout params, but attached only by addView at
            // the end of the loop.
            View itemView = mInflater.inflate(R.layout.view_item_person_list, rootView, false);
            MEFont.changeViewGroupFonts((ViewGroup) itemView, MEFont.getFontRegular());

            final String userFullName = Utils.getFullName(user.firstName, user.lastName);
            TextView tvName = (TextView) itemView.findViewById(R.id.TV_Person_List_person_name);
            tvName.setText(userFullName);

            TextView tvPosition = (TextView) itemView.findViewById(R.id.TV_Person_List_person_position);
            tvPosition.setText(Utils.getFirstLetterCapital(user.category));

            final ImageView avatar = (ImageView) itemView.findViewById(R.id.IV_Person_List_avatar);
            // An empty thumbnail URL loads the placeholder image itself; otherwise the placeholder
            // shows while the URL loads.
            if (TextUtils.isEmpty(user.profileImageThumbUrl)) {
                Picasso.with(context)
                        .load(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .fit()
                        .centerCrop()
                        .into(avatar);
            } else {
                Picasso.with(context)
                        .load(user.profileImageThumbUrl)
                        .placeholder(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .fit()
                        .centerCrop()
                        .into(avatar);
            }

            View removeButton = itemView.findViewById(R.id.remove);
            if (editable) {
                removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the full name, built once per row above, along with the uuid.
                        peopleList.removePerson(user.uuid, userFullName);
                    }
                });
            } else {
                // GONE rather than simply not clickable, so the button takes up no space in
                // read-only rows.
                removeButton.setVisibility(View.GONE);
            }

            rootView.addView(itemView);
        }
    }
}
