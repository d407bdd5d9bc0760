/*
 * Drives the job details screen: editing a job, creating one, emailing its report, and opening its
 * parts from the drop-down on a job list row. Before each test the user signs in and the jobs are
 * fetched, so the local JobsDatabase holds the seeded jobs and the users and clients that come
 * with them. Reference codes are entered through a dialog that answerReferenceDialog fills and
 * confirms. Outcomes are read from the stub server's stored jobs and reports and from the local
 * store. One test changes the JVM's default time zone, so the zone is kept before each test and
 * restored after it.
 */
package nz.org.solderio.me.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.activities.certificates.CertificatesActivity;
import nz.org.solderio.me.activities.testing.TestingActivity;
import nz.org.solderio.me.activities.workplace.WorkplaceHealthAndSafetyActivity;
import nz.org.solderio.me.widgets.NoDefaultSpinner;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.TimeZone;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailsActivityTest extends AppTest {

    /**
     * JUnit builds a new instance for each test, so this holds the zone from before that test
     * changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void signInWithJobs() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        // Sign-in comes first; refreshJobs then waits for the store's notice, so the seeded jobs
        // can be opened at once.
        TestServer.refreshJobs();
    }

    private JobDetailsActivity openJob(String jobId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsActivity.class).putExtra("jobId", jobId);
        return open(JobDetailsActivity.class, intent);
    }

    /**
     * Assumes the newest dialog is the reference-code dialog; click runs the looper, so the
     * dialog's handler has acted before this returns.
     */
    private static void answerReferenceDialog(String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.job_reference)).setText(code);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editingAJobUpdatesItAndATakenCodeAsksAgain() {
        final JobDetailsActivity activity = openJob("j-1001");
        // Toggling the progress switch is what makes the saved status "completed".
        click(activity.findViewById(R.id.SW_JobDetailsActivity_job_progress));
        click(activity.findViewById(R.id.LL_JobDetailsActivity_job_id));
        // The code given belongs to the other seeded job, so the server turns it down when the job
        // is saved.
        answerReferenceDialog("BS-1002");
        activity.onMenuItemDoneClicked();
        // The screen asks again with the same dialog, now with the message that the code is taken;
        // that answer comes back from the server, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.job_reference_text_view) != null
                && "This reference code is already taken".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.job_reference_text_view)).getText().toString()));

        answerReferenceDialog("BS-1001A");
        // A database update while the job is open keeps what the user typed.
        JobsDatabase.getInstance().notifyListeners();
        activity.onMenuItemDoneClicked();
        waitUntil(activity::isFinishing);
        // The second code was accepted: the server and the local store both hold it, together with
        // the status changed by the switch.
        assertEquals("BS-1001A", server.jobs.get("j-1001").get("reference_code").getAsString());
        assertEquals("completed", server.jobs.get("j-1001").get("status").getAsString());
        assertEquals("BS-1001A", JobsDatabase.getInstance().getJob("j-1001").referenceCode);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void newJobGetsItsReferenceAndPeopleThenIsCreated() {
        // The device is in New Zealand, as the app's users are.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        // The id "new_id" with a client id makes the screen set up a new job for that client,
        // whose name it shows from the local store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsActivity.class)
                .putExtra("jobId", "new_id").putExtra("clientId", "c-smith");
        final JobDetailsActivity activity = open(JobDetailsActivity.class, intent);
        assertEquals("Jo Smith", ((TextView) activity.findViewById(R.id.TV_JobDetailsActivity_client_name)).getText().toString());

        click(activity.findViewById(R.id.Btn_add_person));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The user search is given the ids already on the job, here only the signed-in user, so
        // that it can leave them out.
        assertArrayEquals(new String[]{"u-anna"}, search.intent.getStringArrayExtra(SearchUserActivity.USER_IDS));
        // Mere was stored with the jobs, as she works on j-1001.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", "u-mere"));
        // Two people are shown: the signed-in user and the one just picked.
        assertEquals("2 people on job", ((TextView) activity.findViewById(R.id.TV_people_title)).getText().toString());

        // There is no save click here: for a new job the screen shows the reference dialog itself,
        // and answering it sends the job to the server.
        answerReferenceDialog("BS-2001");
        waitUntil(activity::isFinishing);
        // The server assigns the job's id, so the job is found by its reference code.
        JsonObject job = server.jobs.values().stream()
                .filter(j -> "BS-2001".equals(j.get("reference_code").getAsString())).findFirst().get();
        assertEquals("c-smith", job.get("client_id").getAsString());
        assertEquals(2, job.getAsJsonArray("user_ids").size());
        // Its time goes out in UTC, as its Z says.
        assertTrue(Math.abs(Instant.parse(job.get("date").getAsString()).toEpochMilli() - System.currentTimeMillis()) < 60000);
        // After creating the job, the screen reopens itself on the id the server gave.
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(job.get("id").getAsString(), reopened.getStringExtra("jobId"));
        assertEquals("BS-2001", JobsDatabase.getInstance().getJob(job.get("id").getAsString()).referenceCode);
    }

    @Test
    public void reportIsSentOnceAddressAndSectionAreGiven() {
        final JobDetailsActivity activity = openJob("j-1001");
        activity.onMenuItemEmailClicked();
        // The looper runs so the report dialog is showing before it is read.
        ShadowLooper.idleMainLooper();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Send stays disabled until there is both an address and at least one section ticked; each
        // assertion checks one of these cases, including clearing the address again after a
        // section is ticked.
        assertFalse(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.email_address)).setText("owner@harbourcafe.example");
        assertFalse(send.isEnabled());
        click(dialog.findViewById(R.id.testing_checkbox));
        assertTrue(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.email_address)).setText("");
        assertFalse(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.email_address)).setText("owner@harbourcafe.example");
        click(send);

        // The report is posted on the server's threads, so the test waits for the snackbar that
        // confirms it.
        waitUntil(() -> "The report was sent".equals(snackbar(activity)));
        JsonObject report = server.reports.get(0);
        assertEquals("owner@harbourcafe.example", report.get("email").getAsString());
        assertTrue(report.get("testing").getAsBoolean());
        // Only the testing box was ticked, so the report asks for testing and not for the
        // workplace section.
        assertFalse(report.get("workplace").getAsBoolean());
        assertEquals("j-1001", report.get("job_id").getAsString());
    }

    @Test
    public void rowDropDownOpensThePartsOfTheJob() {
        MainActivity jobList = open(MainActivity.class);
        RecyclerView list = (RecyclerView) jobList.findViewById(R.id.RV_MainAvtivity_content_list);
        // The row list fills from the jobs that were refreshed before the test; laying it out by
        // hand then creates its row views.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        NoDefaultSpinner spinner = (NoDefaultSpinner) list.getChildAt(0).findViewById(R.id.SP_Job_List_spinner);
        Class<?>[] opened = {JobDetailsActivity.class, WorkplaceHealthAndSafetyActivity.class, TestingActivity.class,
                CertificatesActivity.class};
        for (int option = 0; option < opened.length; option++) {
            // Choosing an option starts its screen right away, in the order of the array: the
            // details, workplace safety, testing and certificates.
            spinner.setSelection(option);
            Intent intent = shadowOf(jobList).getNextStartedActivity();
            assertEquals(opened[option].getName(), intent.getComponent().getClassName());
            // Only the first three intents are checked for the job id.
            if (option < 3) {
                assertEquals("j-1001", intent.getStringExtra("jobId"));
            }
        }
    }
}
