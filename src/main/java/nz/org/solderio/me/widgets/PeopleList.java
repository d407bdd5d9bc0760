/*
 * Vertical list of the users attached to an activity, with a header that counts them and an
 * optional add button. The add button starts SearchUserActivity for a result; the host activity
 * must forward that result to onActivityResult, which looks the user up in UsersDatabase and
 * appends it through addPerson, rejecting duplicates by uuid. Every change to the list or the
 * editable flag calls displayPeopleList, which rewrites the header and rebuilds the rows through
 * UserInJobAdapter; removePerson asks for confirmation and refuses to remove the owner set by
 * setActivityOwnerId.
 */
package nz.org.solderio.me.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.SearchUserActivity;
import nz.org.solderio.me.adapters.UserInJobAdapter;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.database.records.UserRecord;

public class PeopleList extends LinearLayout {

	public PeopleList(Context context) {
		this(context, null);
	}

	public PeopleList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * pl_showAddButton defaults to false; recycling in finally returns the typed array even if
	 * reading it throws.
	 */
	public PeopleList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PeopleList, defStyleAttr, 0);
		try {
			showAddButton = a.getBoolean(R.styleable.PeopleList_pl_showAddButton, false);
		} finally {
			a.recycle();
		}

		View.inflate(context, R.layout.people_list, this);
		addPersonButton = (ImageButton)findViewById(R.id.Btn_add_person);
		peopleLayout = (LinearLayout)findViewById(R.id.LL_person_list);
		peopleOnActivity = (TextView)findViewById(R.id.TV_people_title);
		addPersonButton.setVisibility(showAddButton ? VISIBLE : GONE);
		setOrientation(LinearLayout.VERTICAL);

		// The context must be an Activity; the add button starts the search screen for result with
		// REQUEST_ADD_USER.
		final Activity activity = (Activity)context;
		addPersonButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.startActivityFromBottomForResult(activity, SearchUserActivity.class, BaseConstant.REQUEST_ADD_USER);
			}
		});
	}

	/**
	 * The flag drives both the add button and the per-row editable flag given to the adapter, so
	 * the list is redrawn.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		showAddButton(editable);
		displayPeopleList();
	}

	public void setActivityName(String name) {
		this.activityName = name;
	}

	public void setActivityOwnerId(String userId) {
		ownerId = Utils.getNotNull(userId);
	}

	public void setPeople(List<UserRecord> people) {
		// Null becomes an empty list; a non-null list is kept by reference, so later adds and
		// removes here also change the caller's list.
		this.people = people == null ? new LinkedList<UserRecord>() : people;
		displayPeopleList();
	}

	public void addPerson(UserRecord user) {

		// Check if the user has already been added
		boolean already_added = false;
		// Defensive: the field starts as an empty list and setPeople never stores null.
		if (people == null) {
			people = new LinkedList<>();
		}
		for (UserRecord r : people) {
			final String rUuid = r.uuid;
			final String uuid = user.uuid;
			if (rUuid.equals(uuid)) {
				already_added = true;
				break;
			}
		}
		// A duplicate only shows a snackbar; the list and the view stay as they were.
		if (already_added) {
			Snackbar.make(this, R.string.person_already_added, Snackbar.LENGTH_LONG).show();
		} else {
			people.add(user);
			displayPeopleList();
		}
	}

	public void removePerson(final String uuid, String name) {
		// The owner can never be removed; anyone else is removed only after the user confirms in a
		// yes/no dialog.
		if (ownerId.equals(uuid)) {
			Snackbar.make(this, getContext().getString(R.string.person_is_owner, activityName),
						  Snackbar.LENGTH_LONG).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setMessage(getContext().getString(R.string.remove_person, name, activityName))
					.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Removes only the first record with a matching uuid; breaking right
							// after remove stops iterating over a list that was just modified.
							for (UserRecord r : people) {
								if (r.uuid.equals(uuid)) {
									people.remove(r);
									break;
								}
							}
							displayPeopleList();
						}
					}).setNegativeButton(R.string.common_no, null)
					.create().show();
		}
	}

	/**
	 * Expects the chosen uuid in the "user_id" extra; whatever getUser returns goes straight to
	 * addPerson.
	 */
	public void onActivityResult(Intent data) {
		String userUuid = data.getStringExtra("user_id");
		UserRecord u = UsersDatabase.getInstance().getUser(userUuid);
		addPerson(u);
	}

	public List<UserRecord> getPeople() {
		return people;
	}

	/**
	 * Uuids in list order; an empty list yields an empty array.
	 */
	public String[] getUserIds() {

		String[] userIds = new String[people.size()];
		for(int i=0; i<userIds.length; i++){
			userIds[i]=people.get(i).uuid;
		}
		return userIds;
	}

	public void showAddButton(boolean show) {
		showAddButton = show;
		addPersonButton.setVisibility(showAddButton ? VISIBLE : GONE);
	}

	private boolean showAddButton;
	private boolean editable = true;
	private LinearLayout peopleLayout;
	private ImageButton addPersonButton;
	private TextView peopleOnActivity;
	private List<UserRecord> people = new LinkedList<>();
	private String activityName;
	/**
	 * Starts empty so removePerson can call equals before any owner is set.
	 */
	private String ownerId = "";

	/**
	 * Header suffix: empty when no activity name is set, otherwise a leading space followed by the
	 * formatted on_activity_name string.
	 */
	private String getActivityName() {
		return TextUtils.isEmpty(activityName) ? "" :
				" " + getContext().getString(R.string.on_activity_name, activityName);
	}

	private void displayPeopleList() {
		int usersNumber = people.size();
		// Exactly one user uses the singular string; zero or several use the plural string
		// formatted with the count, e.g. 3.
		if (usersNumber == 1) {
			peopleOnActivity.setText(getContext().getString(R.string.people_on_this_activity_single) + getActivityName());
		} else {
			peopleOnActivity.setText(getContext().getString(
					R.string.people_on_this_activity_plural, usersNumber) + getActivityName());
		}
        // A new adapter is built on each redraw and loads rows into peopleLayout, receiving this
        // view, the current list and the editable flag.
        new UserInJobAdapter(getContext(), people, peopleLayout, this, editable).loadDataIntoView();
	}
}
