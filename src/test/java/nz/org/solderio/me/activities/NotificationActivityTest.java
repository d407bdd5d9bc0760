/*
 * Checks the notifications screen: it loads the signed-in user's notifications newest first and
 * renders each row's message, date text and warning icon. It then picks up a notification added on
 * the server after a pull-to-refresh. The refresh is started through the listener that
 * SwipeRefreshLayout holds, reached by reflection, so the test goes through the same callback a
 * swipe would.
 */
package nz.org.solderio.me.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

public class NotificationActivityTest extends AppTest {

    /**
     * Layout is forced first so the RecyclerView has created the child views for its rows; the
     * caller then reads the row at the given position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        return list.getChildAt(position);
    }

    private static String message(View row) {
        return ((TextView) row.findViewById(R.id.TV_NotificationItem_message)).getText().toString();
    }

    @Test
    public void listsNotificationsNewestFirstAndRefreshes() throws Exception {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        NotificationActivity activity = open(NotificationActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_NotificationActivity_notifications);
        // The adapter may still be null before the first load returns, so it is checked before
        // reading its count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("Ben reported a risk on BS-1001", message(first));
        // The exact text, including its trailing space, is what the row's date view shows for the
        // stored date.
        assertEquals("10:15AM 02/12/26 ", ((TextView) first.findViewById(R.id.TV_NotificationItem_date)).getText().toString());
        // The warning icon is visible on the first notification and gone on the second, so its
        // visibility depends on the notification.
        assertEquals(View.VISIBLE, first.findViewById(R.id.IV_NotificationItem_warning).getVisibility());
        assertEquals("You were added to BS-1001", message(row(list, 1)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.IV_NotificationItem_warning).getVisibility());

        JsonObject newer = new JsonObject();
        newer.addProperty("id", "n-3");
        newer.addProperty("user_id", "u-anna");
        newer.addProperty("message", "Mere added you to BS-1003");
        newer.addProperty("category", "job_assigned");
        newer.addProperty("date", "2026-12-03T08:00:00.000Z");
        // The new notification goes straight into the server's store, so the list shows it only
        // after a refresh.
        server.notifications.put("n-3", newer);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.SPL_notifications);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it and calls onRefresh as a swipe would. A rename of that field in
        // the support library would break this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The newly added notification must come first, which shows the list is ordered newest
        // first.
        assertEquals("Mere added you to BS-1003", message(row(list, 0)));
    }
}
