/*
 * Checks the user search screen. Users whose ids arrive in the USER_IDS extra are left out of the
 * list. A search query narrows the list in the background, but the change reaches the adapter only
 * when its notify runs on the UI thread. Tapping a row finishes the screen with RESULT_OK and the
 * chosen user's id in the "user_id" extra.
 */
package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
    public void listsUsersNotYetAddedAndReturnsTheChosenOne() throws InterruptedException {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        // The ids passed here are users already added, so they are excluded and two users remain
        // listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserActivity.class)
                .putExtra(SearchUserActivity.USER_IDS, new String[]{"u-anna"});
        SearchUserActivity activity = open(SearchUserActivity.class, intent);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_SearchUserActivity_users);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        activity.onQueryTextChange("mere");
        // The shorter list is found in the background but takes effect with its notify, on the UI
        // thread.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // This polls up to 1000 times at 10 ms each, until the main looper has pending work,
            // which is the posted notify from the background search.
            Thread.sleep(10);
        }
        // Until that posted work runs, the adapter still reports the old count.
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the main looper work has run, only the matching user remains.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        assertEquals("Mere Walker", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());

        // A tap on a row must set RESULT_OK and put the row's user id in the "user_id" extra.
        click(list.getChildAt(0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u-mere", shadowOf(activity).getResultIntent().getStringExtra("user_id"));
    }
}
