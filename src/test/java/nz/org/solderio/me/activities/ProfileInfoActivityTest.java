/*
 * Tests the profile editing screen for the signed-in user. The form opens prefilled from the
 * stored profile. Done checks the required fields before sending, then sends the changes; only
 * after the server answers does the screen finish. The server's user record, the local
 * AuthDataStorage copy and the job list's drawer must all reflect the change. A third test feeds a
 * gallery pick back to the screen and checks that the uploaded picture's URL is kept both on the
 * server and locally.
 */
package nz.org.solderio.me.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileInfoActivityTest extends AppTest {

    /**
     * Runs before each test, so every screen opened below finds an authenticated user.
     */
    @Before
    public void signIn() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
    }

    /**
     * Sets the text directly, without key events, as if the user had typed it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void doneSendsTheChangesAndTheDrawerShowsThem() {
        // The job list is built and left running first, so its drawer can be checked after the
        // profile screen has closed.
        ActivityController<MainActivity> jobList = Robolectric.buildActivity(MainActivity.class).setup();
        final ProfileInfoActivity activity = open(ProfileInfoActivity.class);
        assertEquals("Anna", ((EditText) activity.findViewById(R.id.ET_ProfileInfoActivity_first_name)).getText().toString());
        assertEquals("Bright Sparks Electrical",
                ((TextView) activity.findViewById(R.id.TV_ProfileInfoActivity_organisation)).getText().toString());

        type(activity, R.id.ET_ProfileInfoActivity_first_name, "Annabel");
        type(activity, R.id.ET_ProfileInfoActivity_phone, "021 555 0199");
        // Done sends a PUT, and the screen finishes only once the server has answered, so
        // finishing is polled.
        activity.onMenuItemDoneClicked();
        waitUntil(activity::isFinishing);

        // The change must reach both the server record and the stored profile.
        assertEquals("Annabel", server.users.get("u-anna").get("first_name").getAsString());
        assertEquals("021 555 0199", AuthDataStorage.getUserPhone());
        // Pausing and resuming makes the job list read the stored user again. The drawer then
        // shows the new first name with the unchanged last name.
        jobList.pause().resume();
        assertEquals("Annabel Ngata",
                ((TextView) jobList.get().findViewById(R.id.TV_drawer_user_name)).getText().toString());
        // Tears down the extra activity that this test created itself.
        jobList.pause().stop().destroy();
    }

    @Test
    public void emptyRequiredFieldIsCaughtBeforeSending() {
        ProfileInfoActivity activity = open(ProfileInfoActivity.class);
        type(activity, R.id.ET_ProfileInfoActivity_last_name, "");
        activity.onMenuItemDoneClicked();
        // The validation message is shown in a snackbar, and the screen stays open.
        assertEquals("Please insert your last name.", snackbar(activity));
        assertFalse(activity.isFinishing());
        // No PUT is recorded, so validation runs before any request is made.
        assertFalse(server.requests.contains("PUT /api/v1/users/u-anna/"));
    }

    @Test
    public void pickedPictureIsSentAndKept() throws Exception {
        final ProfileInfoActivity activity = open(ProfileInfoActivity.class);
        // A real 8 by 8 JPEG is written so that the picked Uri points at readable image data.
        File picture = new File(activity.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        click(activity.findViewById(R.id.Btn_ProfileInfoActivity_gallery));
        // The gallery button starts an ACTION_PICK for a result; the test then hands the file's
        // Uri back as that result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        activity.onMenuItemDoneClicked();
        waitUntil(activity::isFinishing);
        String url = server.users.get("u-anna").get("profile_image_url").getAsString();
        // The stored URL must lie under the server's files path, which is derived from baseUrl by
        // swapping "/api/v1/" for "/files/".
        assertTrue(url.startsWith(server.baseUrl().replace("/api/v1/", "/files/")));
        assertEquals(url, AuthDataStorage.getProfileImageUrl());
    }
}
