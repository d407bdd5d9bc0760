/*
 * Exercises the workplace health and safety screens for job j-1001 against a local test server.
 * The tests cover creating a risk with a photo and two controls, owner versus read-only access to
 * a stored risk, recreating the workplace screen, merging controls in the risk adapter, creating a
 * meeting, and refusing bad attachments. No child screen is launched by the system. Each is opened
 * from the intent its parent started, and its result is passed back to the parent through the
 * shadow. Server state is seeded into the test server's maps and read back from them.
 */
package nz.org.solderio.me.activities.workplace;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.endpoint.MeetingEndpoint;
import nz.org.solderio.me.endpoint.RiskEndpoint;
import nz.org.solderio.me.database.MeetingDatabase;
import nz.org.solderio.me.database.RiskDatabase;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkplaceTest extends AppTest {

    /**
     * Runs before each test, so every screen opened with job j-1001 starts with a signed-in user
     * and freshly loaded jobs.
     */
    @Before
    public void signInWithJobs() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        TestServer.refreshJobs();
    }

    /**
     * Builds an intent for the given screen that carries job j-1001 under the jobId extra.
     */
    private static Intent forJob(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("jobId", "j-1001");
    }

    /** Picks the file in the file picker that the control screen's attach button opens. */
    private static void attach(RiskControlActivity control, File file) {
        // The attach button starts a picker for a result, and the test answers it with RESULT_OK
        // and a file URI as a picker would.
        click(control.findViewById(R.id.Btn_attach_file));
        ShadowActivity.IntentForResult pick = shadowOf(control).getNextStartedActivityForResult();
        shadowOf(control).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Runs the control screen as the risk screen opened it and hands its result back. */
    private void addControl(RiskDetailsActivity risk, String description, int category, File attachment) {
        RecyclerView list = (RecyclerView) risk.findViewById(R.id.RV_RiskDetailsActivity_content);
        // The large layout height makes sure the add-control row near the end of the list is
        // created and can be found.
        list.measure(0, 0);
        list.layout(0, 0, 360, 4000);
        click(list.findViewById(R.id.addRiskControl));
        ShadowActivity.IntentForResult opened = shadowOf(risk).getNextStartedActivityForResult();
        // Request code 3 is the one the risk screen uses when it opens a new control.
        assertEquals(3, opened.requestCode);
        RiskControlActivity control = open(RiskControlActivity.class, opened.intent);
        ((EditText) control.findViewById(R.id.ET_RiskControlActivity_description)).setText(description);
        ((Spinner) control.findViewById(R.id.SP_RiskControlActivity_category)).setSelection(category);
        // Lets the spinner selection settle before a file is attached or the control is saved.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        if (attachment != null) {
            attach(control, attachment);
        }
        // Done must finish the control screen at once, so that its result is ready to forward to
        // the risk screen.
        control.onMenuItemDoneClicked();
        assertTrue(control.isFinishing());
        shadowOf(risk).receiveResult(opened.intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
    }

    @Test
    public void newRiskWithTwoControlsIsSentAndListed() throws Exception {
        WorkplaceHealthAndSafetyActivity workplace = open(WorkplaceHealthAndSafetyActivity.class, forJob(WorkplaceHealthAndSafetyActivity.class));
        // The action bar subtitle for job j-1001 is expected to read BS-1001.
        assertEquals("BS-1001", workplace.getSupportActionBar().getSubtitle());
        click(workplace.findViewById(R.id.FAB_WorkplaceActivity_add));
        ShadowActivity.IntentForResult add = shadowOf(workplace).getNextStartedActivityForResult();
        assertEquals(RiskDetailsActivity.class.getName(), add.intent.getComponent().getClassName());
        // Request code 1 marks a new risk; the meeting test expects 2 for a new meeting from the
        // same button.
        assertEquals(1, add.requestCode);

        RiskDetailsActivity risk = open(RiskDetailsActivity.class, add.intent);
        // Saving without a hazard title is refused with the snackbar message checked below.
        risk.onMenuItemDoneClicked();
        assertEquals("Please insert your Hazard title.", snackbar(risk));
        RecyclerView list = (RecyclerView) risk.findViewById(R.id.RV_RiskDetailsActivity_content);
        ((EditText) list.findViewById(R.id.MET_RiskManagementActivity_hazard_title)).setText("Exposed live wiring");
        // A small file that starts with a PDF header and an 8 by 8 JPEG are written to the cache,
        // so the pickers can return real files.
        File pdf = new File(risk.getCacheDir(), "isolation.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        File photo = new File(risk.getCacheDir(), "hazard.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        click(list.findViewById(R.id.btnRiskManagementGalleryAddImage));
        ShadowActivity.IntentForResult pick = shadowOf(risk).getNextStartedActivityForResult();
        // Request code 2 is the gallery pick for the hazard photo.
        assertEquals(2, pick.requestCode);
        shadowOf(risk).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // Spinner index 2 should be stored as isolate and index 5 as ppe, as checked below; only
        // the first control gets an attachment.
        addControl(risk, "Isolate the supply before work", 2, pdf);
        addControl(risk, "Wear insulated gloves", 5, null);

        risk.onMenuItemDoneClicked();
        // Saving uploads asynchronously and the screen finishes afterwards, so the test polls for
        // it.
        waitUntil(risk::isFinishing);
        JsonObject stored = server.risks.values().iterator().next();
        assertEquals("Exposed live wiring", stored.get("title").getAsString());
        // The stored overall rating is expected to be 4 even though no rating was changed on
        // screen.
        assertEquals(4, stored.get("overall_rating").getAsInt());
        assertTrue(stored.get("image_url").getAsString().contains("/files/"));
        // The checks index controls by position, so they rely on the server map keeping the order
        // in which the controls were sent.
        JsonArray controls = new JsonArray();
        server.riskControls.values().forEach(controls::add);
        assertEquals(2, controls.size());
        assertEquals("isolate", controls.get(0).getAsJsonObject().get("category").getAsString());
        assertTrue(controls.get(0).getAsJsonObject().has("attachment_url"));
        assertEquals("ppe", controls.get(1).getAsJsonObject().get("category").getAsString());

        // RESULT_OK to the workplace screen should make it reload, leaving one risk for the job in
        // the local database and the job's risk count at 1.
        shadowOf(workplace).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> RiskDatabase.getInstance().getRisksForJobId("j-1001").size() == 1
                && JobsDatabase.getInstance().getJob("j-1001").risksCount == 1);
    }

    /** A risk of job j-1001 that the server holds. */
    private JsonObject storeRisk(String id, String ownerId) {
        JsonObject risk = new JsonObject();
        risk.addProperty("id", id);
        risk.addProperty("job_id", "j-1001");
        risk.addProperty("owner_id", ownerId);
        risk.addProperty("title", "Wet floor");
        risk.addProperty("likelihood_rating", 2);
        risk.addProperty("consequence_rating", 3);
        risk.addProperty("post_control_likelihood_rating", 1);
        risk.addProperty("post_control_consequence_rating", 3);
        server.risks.put(id, risk);
        return risk;
    }

    @Test
    public void ownerEditsAStoredRiskAndOthersOnlyReadIt() {
        // The risk starts out owned by a user other than the one signed in, so the details screen
        // must be read-only.
        JsonObject risk = storeRisk("r-1", "u-mere");
        RiskEndpoint.refreshRisksByJobId("j-1001");
        waitUntil(() -> RiskDatabase.getInstance().getRisk("r-1") != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskDetailsActivity.class).putExtra("riskId", "r-1");
        RiskDetailsActivity others = open(RiskDetailsActivity.class, intent);
        // The read-only screen has no done action in its options menu.
        assertNull(shadowOf(others).getOptionsMenu().findItem(R.id.action_done));
        RecyclerView list = (RecyclerView) others.findViewById(R.id.RV_RiskDetailsActivity_content);
        list.measure(0, 0);
        list.layout(0, 0, 360, 4000);
        assertTrue(list.findViewById(R.id.TV_RiskDetailsActivity_hazard_title).isShown());
        // Opening the risk asks the server for its controls even when the user may only read it.
        assertTrue(server.requests.contains("GET /api/v1/risks/r-1/risk_controls"));

        // The server map holds this same object, so changing its owner here changes what the next
        // refresh returns.
        risk.addProperty("owner_id", "u-anna");
        JsonObject stored = new JsonObject();
        stored.addProperty("id", "c-1");
        stored.addProperty("risk_id", "r-1");
        stored.addProperty("owner_id", "u-anna");
        stored.addProperty("category", "isolate");
        stored.addProperty("full_description", "Isolate the supply");
        server.riskControls.put("c-1", stored);
        RiskEndpoint.refreshRisksByJobId("j-1001");
        // The refresh deletes the job's risks before it stores them again.
        waitUntil(() -> RiskDatabase.getInstance().getRisk("r-1") != null
                && RiskDatabase.getInstance().getRisk("r-1").belongsToCurrentUser());
        RiskDetailsActivity owner = open(RiskDetailsActivity.class, intent);
        RecyclerView edit = (RecyclerView) owner.findViewById(R.id.RV_RiskDetailsActivity_content);
        // With one control the adapter holds three items, in line with the merge test, where two
        // controls give four.
        waitUntil(() -> edit.getAdapter().getItemCount() == 3);
        edit.measure(0, 0);
        edit.layout(0, 0, 360, 4000);
        EditText title = (EditText) edit.findViewById(R.id.MET_RiskManagementActivity_hazard_title);
        assertEquals("Wet floor", title.getText().toString());
        title.setText("Wet floor near switchboard");

        // Coming back from one of its controls keeps what was typed.
        click(edit.getChildAt(1));
        // Child 1 is the row after the details; its control is saved unchanged and its result
        // handed back to the owner screen.
        ShadowActivity.IntentForResult opened = shadowOf(owner).getNextStartedActivityForResult();
        RiskControlActivity control = open(RiskControlActivity.class, opened.intent);
        control.onMenuItemDoneClicked();
        shadowOf(owner).receiveResult(opened.intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
        // The returned result may rebind the list, so layout runs again and the title view is
        // looked up afresh.
        edit.measure(0, 0);
        edit.layout(0, 0, 360, 4000);
        title = (EditText) edit.findViewById(R.id.MET_RiskManagementActivity_hazard_title);
        assertEquals("Wet floor near switchboard", title.getText().toString());
        // Back with unsaved edits shows a dialog instead of finishing the screen.
        owner.onBackPressed();
        assertFalse(owner.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        owner.onMenuItemDoneClicked();
        waitUntil(owner::isFinishing);
        assertEquals("Wet floor near switchboard", server.risks.get("r-1").get("title").getAsString());

        // A risk deleted on the server leaves the job's risks at the next refresh.
        server.risks.remove("r-1");
        RiskEndpoint.refreshRisksByJobId("j-1001");
        waitUntil(() -> RiskDatabase.getInstance().getRisk("r-1") == null);
    }

    @Test
    public void workplaceRecreatedByTheSystemKeepsItsJob() {
        // The risk is seeded before the screen opens, so the screen's first load brings it into
        // the local database.
        storeRisk("r-2", "u-anna");
        ActivityController<WorkplaceHealthAndSafetyActivity> screen = Robolectric.buildActivity(
                WorkplaceHealthAndSafetyActivity.class, forJob(WorkplaceHealthAndSafetyActivity.class)).setup();
        waitUntil(() -> RiskDatabase.getInstance().getRisk("r-2") != null);
        // Clearing the request log means the check below sees only what the recreated screen asked
        // for.
        server.requests.clear();

        // recreate tears the activity down and builds it again; the rebuilt screen must still know
        // job j-1001.
        screen.recreate();
        RecyclerView risks = (RecyclerView) screen.get().findViewById(R.id.RV_RisksFragment_risk_list);
        // The list holds the job's risk and its footer.
        waitUntil(() -> risks.getAdapter() != null && risks.getAdapter().getItemCount() == 2);
        // The recreated screen still requests meetings for j-1001, which shows that the job id was
        // kept.
        assertTrue(server.requests.contains("GET /api/v1/jobs/j-1001/meetings"));
        // Takes the controller down in order so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void controlMergeReplacesByIdAndAddsNew() {
        // Built directly from a risk and an empty control list, so no server or screen is
        // involved.
        nz.org.solderio.me.adapters.RiskManagementAdapter adapter = new nz.org.solderio.me.adapters.RiskManagementAdapter(
                new RiskRecord("r-9"), new java.util.ArrayList<RiskControlRecord>());
        RiskControlRecord first = new RiskControlRecord("c-1");
        first.setFullDescription("one");
        adapter.handleReceivedRiskControl(first);
        adapter.handleReceivedRiskControl(new RiskControlRecord("c-2"));
        // C-1 differs from c-1 only in case; the counts below expect it to replace c-1 rather than
        // add a third control.
        RiskControlRecord edited = new RiskControlRecord("C-1");
        edited.setFullDescription("one, edited");
        adapter.handleReceivedRiskControl(edited);
        assertEquals(2, adapter.getRiskControlNum());
        // The item count is the two controls plus two other rows.
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void meetingWithAnAttendeeIsSentAndListed() {
        WorkplaceHealthAndSafetyActivity workplace = open(WorkplaceHealthAndSafetyActivity.class, forJob(WorkplaceHealthAndSafetyActivity.class));
        ((ViewPager) workplace.findViewById(R.id.VP_WorkplaceActivity_pager)).setCurrentItem(1);
        click(workplace.findViewById(R.id.FAB_WorkplaceActivity_add));
        ShadowActivity.IntentForResult add = shadowOf(workplace).getNextStartedActivityForResult();
        assertEquals(2, add.requestCode);

        MeetingDetailActivity meeting = open(MeetingDetailActivity.class, add.intent);
        ((EditText) meeting.findViewById(R.id.ET_MeetingDetailActivity_title)).setText("Toolbox talk");
        click(meeting.findViewById(R.id.Btn_add_person));
        ShadowActivity.IntentForResult search = shadowOf(meeting).getNextStartedActivityForResult();
        // Request code 1 here is the meeting screen's person search, which is separate from the
        // workplace screen's codes.
        assertEquals(1, search.requestCode);
        // The search result carries only the picked user's id, under user_id.
        shadowOf(meeting).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", "u-ben"));
        meeting.onMenuItemDoneClicked();
        waitUntil(meeting::isFinishing);

        JsonObject stored = server.meetings.values().iterator().next();
        assertEquals("Toolbox talk", stored.get("title").getAsString());
        // Two attendee ids are expected even though only one person was picked.
        assertEquals(2, stored.getAsJsonArray("attendee_ids").size());
        shadowOf(workplace).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        String id = stored.get("id").getAsString();
        waitUntil(() -> MeetingDatabase.getInstance().getMeetingsForJobId("j-1001").size() == 1
                && MeetingDatabase.getInstance().getMeeting(id) != null
                && MeetingDatabase.getInstance().getMeeting(id).getAttendees().size() == 2);
    }

    @Test
    public void attachmentRefusesOtherTypesAndLargeFiles() throws Exception {
        // The existing attachment points at a file on the test server, so tapping its name can be
        // checked as a download.
        String url = server.baseUrl() + "files/plan.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskControlActivity.class).putExtra("risk_control",
                new RiskControlRecord("c-1", "r-1", "u-anna", "isolate", url, "application/pdf", null, "Isolate"));
        RiskControlActivity control = open(RiskControlActivity.class, intent);
        TextView name = (TextView) control.findViewById(R.id.tvAttachFileName);
        // Keeps the name shown for the stored attachment, so the checks can confirm that refused
        // picks leave it unchanged.
        String shown = name.getText().toString();
        File text = new File(control.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(text.toPath(), "notes".getBytes());
        File large = new File(control.getCacheDir(), "plan.pdf");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(large, "rw")) {
            // setLength makes an 11 MB file without writing its content, which is just over the 10
            // MB limit in the message.
            file.setLength(11L * 1024 * 1024);
        }
        String[] messages = {"This file type is not allowed", "The file is larger than the allowed size of 10MB"};
        File[] files = {text, large};
        // The .txt file fails the type check and the large .pdf fails the size check; after each,
        // the message and the unchanged name are checked.
        for (int i = 0; i < files.length; i++) {
            attach(control, files[i]);
            assertEquals(messages[i], snackbar(control));
            assertEquals(shown, name.getText().toString());
        }
        // The stored attachment stays the one its name downloads.
        click(name);
        DownloadManager downloads = (DownloadManager) control.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first download request must be for the stored URL and not for either refused file.
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // An extension in capitals is allowed.
        File upper = new File(control.getCacheDir(), "PLAN.PDF");
        // This file is small and only the case of its name differs from the refused plan.pdf, so
        // it should be accepted.
        java.nio.file.Files.write(upper.toPath(), "%PDF-1.4".getBytes());
        attach(control, upper);
        assertEquals("PLAN.PDF", name.getText().toString());
    }
}
