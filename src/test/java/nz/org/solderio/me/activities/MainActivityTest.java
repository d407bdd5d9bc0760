/*
 * Exercises the job list screen against the test server. Each test signs in, opens the activity,
 * and then polls with waitUntil, because the jobs arrive from the server after the screen is
 * already shown. The tests check three things in turn. Search filtering and its empty-list text
 * come first. Next, a pull-to-refresh must pick up a job assigned on the server after the first
 * load. Last, sign-out must finish the screen, clear stored auth, start the sign-in screen and
 * call both the API sign-out and the push installation endpoint.
 */
package nz.org.solderio.me.activities;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Sign-in must come before open, since the screen loads the jobs of whoever is stored as
     * authenticated at that moment.
     */
    private MainActivity signedInJobList() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        return open(MainActivity.class);
    }

    /**
     * RecyclerView creates its child views only during layout, so without measure and layout
     * getChildAt returns null. The fixed 360 by 640 box gives the rows room to be laid out.
     */
    private static String clientOfRow(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        return ((TextView) list.getChildAt(row).findViewById(R.id.TV_Job_List_client_name)).getText().toString();
    }

    @Test
    public void jobListShowsTheUsersJobsAndFiltersThem() {
        final MainActivity activity = signedInJobList();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_MainAvtivity_content_list);
        // The user starts with two jobs, listed in the order asserted below.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Harbour Cafe", clientOfRow(list, 0));
        assertEquals("Jo Smith", clientOfRow(list, 1));

        // The lower-case query "smith" keeps the row whose client is written with a capital S, so
        // this filter ignores case.
        activity.onQueryTextChange("smith");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Jo Smith", clientOfRow(list, 0));

        activity.onQueryTextChange("no such client");
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // A query that matches nothing empties the adapter, and the screen must then show its
        // empty-list text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_text).getVisibility());

        // onClose is the search view's close callback; it must restore the full list and hide the
        // empty text again.
        activity.onClose();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_list_text).getVisibility());
    }

    @Test
    public void pullToRefreshLoadsJobsAgain() {
        final MainActivity activity = signedInJobList();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_MainAvtivity_content_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Adding the user's id to job j-1003 on the server makes a third job theirs, but it
        // appears only after a reload.
        server.jobs.get("j-1003").getAsJsonArray("user_ids").add("u-anna");

        activity.onRefresh();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh);
        // onRefresh shows the spinner at once, before the request returns, so the wait below
        // checks both the new count and that the spinner was cleared.
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && !refresh.isRefreshing());
    }

    @Test
    public void signOutShowsSignInAndLeavesNoWayBack() {
        final MainActivity activity = signedInJobList();
        activity.findViewById(R.id.Btn_drawer_logout).performClick();

        // Finishing the activity removes the job list from the back stack, so Back cannot return
        // to it.
        assertTrue(activity.isFinishing());
        assertFalse(AuthDataStorage.isAuthenticated());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both server calls happen in the background after the screen has already moved on, so
        // they are polled rather than asserted directly.
        waitUntil(() -> server.requests.contains("DELETE /api/v1/sign_out/")
                && server.requests.stream().anyMatch(r -> r.startsWith("POST /parse/classes/_Installation")));
    }
}
