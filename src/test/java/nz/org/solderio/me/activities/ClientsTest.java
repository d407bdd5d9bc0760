/*
 * Drives the client search and client editing screens against the stub server, signed in as a
 * seeded user. Each test waits for the search list to fill from the server. It then filters with
 * query text, taps rows or the add button, or opens the edit screen directly. Results are checked
 * in three places: the intents the screens start, the client records the stub server holds, and
 * the local ClientsDatabase. The id "new_id" stands for a job or client that the server has not
 * yet created.
 */
package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.database.ClientsDatabase;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClientsTest extends AppTest {

    @Before
    public void signIn() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
    }

    /**
     * Reads the name shown in a row by child index, which matches the adapter position only while
     * every row fits in the 640-pixel height.
     */
    private static String row(RecyclerView list, int position) {
        // Nothing draws the list under Robolectric, so it is measured and laid out by hand; until
        // then it has no child views and getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        return ((TextView) list.getChildAt(position).findViewById(R.id.TV_ClientItem_name)).getText().toString();
    }

    /**
     * Opens the edit screen for a client that already exists, named by its id.
     */
    private EditClientInfoActivity editClient(String clientId) {
        return open(EditClientInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditClientInfoActivity.class).putExtra("clientId", clientId));
    }

    /**
     * Sets the text outright, with no key events, as a finished entry.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void clientSearchFiltersAndStartsANewJobForTheChosenClient() {
        ClientSearchActivity activity = open(ClientSearchActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.RV_ClientSearchActivity_clients);
        // The two seeded clients arrive from the server on other threads, so the test waits for
        // them.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Only one client matches although the query has spaces and different case, so the filter
        // trims and ignores case.
        activity.onQueryTextChange("  SMITH ");
        assertEquals(1, list.getAdapter().getItemCount());
        activity.onQueryTextChange("nobody");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TV_ClientSearchActivity_empty).getVisibility());
        activity.onQueryTextChange("");
        assertEquals("Harbour Cafe", row(list, 0));

        // Tapping the second row picks the second client and starts a new job for that client; the
        // search screen then finishes, so going back from the job does not return to it.
        click(list.getChildAt(1));
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("new_id", job.getStringExtra("jobId"));
        assertEquals("c-smith", job.getStringExtra("clientId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newClientIsCreatedAndChosenForTheNewJob() {
        ClientSearchActivity search = open(ClientSearchActivity.class);
        click(search.findViewById(R.id.FAB_ClientSearchActivity_add));
        // The add button asks for a result, and its intent already carries "new_id" as the client
        // id.
        ShadowActivity.IntentForResult add = shadowOf(search).getNextStartedActivityForResult();
        assertEquals("new_id", add.intent.getStringExtra("clientId"));

        // Robolectric does not start the requested screen, so it is opened by hand from the same
        // intent.
        final EditClientInfoActivity edit = open(EditClientInfoActivity.class, add.intent);
        type(edit, R.id.ET_EditClientInfoActivity_first_name, "Rangi");
        type(edit, R.id.ET_EditClientInfoActivity_last_name, "Parata");
        // Without an address, saving stops at the check on the screen, and no POST reaches the
        // server.
        edit.onMenuItemDoneClicked();
        assertEquals("Please insert your address.", snackbar(edit));
        assertFalse(server.requests.contains("POST /api/v1/organisations/org-1/clients/"));

        type(edit, R.id.ET_EditClientInfoActivity_address, "3 Beach Road, Napier");
        type(edit, R.id.ET_EditClientInfoActivity_postal_address, "PO Box 3, Napier");
        edit.onMenuItemDoneClicked();
        // The POST is answered on the server's threads, so the test waits until the screen
        // finishes.
        waitUntil(edit::isFinishing);
        // The result carries the id that the server assigned, and both the server and the local
        // store hold the new client under it.
        String clientId = shadowOf(edit).getResultIntent().getStringExtra("clientId");
        assertEquals("PO Box 3, Napier", server.clients.get(clientId).get("postal_address").getAsString());
        assertEquals("Rangi", ClientsDatabase.getInstance().getClient(clientId).firstName);

        // The result is handed back to the search screen by hand, and the search screen then
        // starts the new job for that client.
        shadowOf(search).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Intent job = shadowOf(search).getNextStartedActivity();
        assertEquals(clientId, job.getStringExtra("clientId"));
        assertEquals("new_id", job.getStringExtra("jobId"));
    }

    @Test
    public void existingClientIsShownAndUpdated() {
        ClientSearchActivity search = open(ClientSearchActivity.class);
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.RV_ClientSearchActivity_clients);
        // Waiting for the list means the seeded clients have arrived before the edit screen loads
        // one of them.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        final EditClientInfoActivity edit = editClient("c-harbour");
        assertEquals("PO Box 12, Auckland",
                ((EditText) edit.findViewById(R.id.ET_EditClientInfoActivity_postal_address)).getText().toString());
        type(edit, R.id.ET_EditClientInfoActivity_emergency_contact, "Sam Lee 021 555 0999");
        edit.onMenuItemDoneClicked();
        waitUntil(edit::isFinishing);
        assertEquals("Sam Lee 021 555 0999", server.clients.get("c-harbour").get("emergency_contact").getAsString());
        assertEquals("Sam Lee 021 555 0999", ClientsDatabase.getInstance().getClient("c-harbour").emergencyContact);
    }
}
