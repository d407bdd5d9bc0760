/*
 * Checks navigation through the certificate screens, without a server. opened clicks a view and
 * returns the intent that the click started. The tests follow the chain from the certificates list
 * to creating a certificate and on to the summary. From the summary they open each section screen,
 * and each Done or home action must finish its screen. Done on a section screen just closes it.
 * The summary's email action must show a dialog with an email field.
 */
package nz.org.solderio.me.activities.certificates;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.EditClientInfoActivity;
import nz.org.solderio.me.activities.MEActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificatesTest extends AppTest {

    /**
     * Returns null if the click started no activity, so callers fail on getComponent in that case.
     */
    private static Intent opened(MEActivity activity, int clicked) {
        click(activity.findViewById(clicked));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void certificatesScreenStartsACertificate() {
        CertificatesActivity activity = open(CertificatesActivity.class);
        assertEquals("Certificates", activity.getSupportActionBar().getTitle());
        assertEquals(CreateCertificateActivity.class.getName(),
                opened(activity, R.id.FAB_CertificatesActivity_add).getComponent().getClassName());
        // The toolbar's home item must close the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePathOpensEachScreenAndEachDoneGoesBack() {
        CreateCertificateActivity create = open(CreateCertificateActivity.class);
        // Done on the create screen moves on to the summary instead of saving.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        assertEquals(CertificateSummaryActivity.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        CertificateSummaryActivity summary = open(CertificateSummaryActivity.class);
        Intent client = opened(summary, R.id.LL_CertificateSummaryActivity_client_info);
        assertEquals(EditClientInfoActivity.class.getName(), client.getComponent().getClassName());
        // The summary opens the client editor with the fixed client id "new_id".
        assertEquals("new_id", client.getStringExtra("clientId"));
        // rows and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.LL_CertificateSummaryActivity_work_description, R.id.LL_CertificateSummaryActivity_work_type,
                R.id.LL_CertificateSummaryActivity_support_doc, R.id.LL_CertificateSummaryActivity_declaration,
                R.id.Btn_CertificateSummaryActivity_preview};
        Class<?>[] screens = {WorkDescriptionActivity.class, WorkTypeActivity.class, SupportingDocumentsActivity.class,
                DeclarationActivity.class, PreviewCertificateActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = opened(summary, rows[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen is opened with the intent the summary built, so it receives the same
            // extras.
            MEActivity screen = (MEActivity) open(screens[i].asSubclass(MEActivity.class), intent);
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
            assertTrue(screens[i].getSimpleName(), screen.isFinishing());
        }
        assertEquals("Type of work", open(WorkTypeActivity.class).getSupportActionBar().getTitle());

        // The email action must show a dialog that holds a visible email address field.
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.action_email));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.email_address).isShown());
    }
}
