package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * Lists the organisation's users to add one to a job or meeting.
 */
public class SearchUserActivity extends MEActivity {

    public static final String USER_IDS = "user_ids";

    /**
     * userIds are the people already added, who are not offered again.
     */
    public static void start(Activity activity, int requestCode, String[] userIds) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.putExtra(USER_IDS, userIds);
        activity.startActivityForResult(intent, requestCode);
    }
}
