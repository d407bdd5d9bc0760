package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchUserActivityTest extends AppTest {

    @Test
    public void listsUsersNotYetAddedAndReturnsTheChosenOne() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserActivity.class)
                .putExtra(SearchUserActivity.USER_IDS, new String[]{"u-anna"});
        SearchUserActivity activity = open(SearchUserActivity.class, intent);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_SearchUserActivity_users);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        activity.onQueryTextChange("mere");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        assertEquals("Mere Walker", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());

        click(list.getChildAt(0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u-mere", shadowOf(activity).getResultIntent().getStringExtra("user_id"));
    }
}
