/*
 * Drives the sign-in screen. The tests cover what it shows at start for each sign-in state, a
 * successful sign-in, an error returned by the server, empty fields caught on the device, and
 * password reset. Messages are read from the Snackbar, and the stub server's request log shows
 * that the local checks send nothing.
 */
package nz.org.solderio.me.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import static nz.org.solderio.me.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        return open(LoginActivity.class);
    }

    /**
     * Sets both fields outright, so each call replaces whatever the last call typed.
     */
    private static void fill(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.ET_LoginActivity_email)).setText(email);
        ((EditText) activity.findViewById(R.id.ET_LoginActivity_password)).setText(password);
    }

    @Test
    public void startShowsSignInOrJobListOrExpiry() {
        LoginActivity signedOut = open();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.ET_LoginActivity_email).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.TV_LoginActivity_session_expired).getVisibility());

        // Marking the stored auth as expired makes a newly opened screen show the expiry notice.
        AuthDataStorage.setAuthExpired();
        assertEquals(View.VISIBLE, open().findViewById(R.id.TV_LoginActivity_session_expired).getVisibility());

        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        // It finishes in onCreate, so a device never resumes it.
        LoginActivity signedIn = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertTrue(signedIn.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInLoadsJobsThenOpensJobList() {
        final LoginActivity activity = open();
        fill(activity, "anna@brightsparks.example", "sparky-anna");
        // performClick is used instead of click because waitUntil runs the looper itself.
        activity.findViewById(R.id.Btn_LoginActivity_sign_in).performClick();
        waitUntil(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag tells the job list that the data was already loaded during sign-in.
        assertTrue(next.getBooleanExtra("data_preloaded", false));
        assertEquals("u-anna", AuthDataStorage.getUserId());
        // The jobs may reach the local store after the screen has finished, so the test waits for
        // both seeded jobs.
        waitUntil(() -> JobsDatabase.getInstance().getJobsForSearchQuery("").size() == 2);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        final LoginActivity activity = open();
        fill(activity, "anna@brightsparks.example", "wrong");
        activity.findViewById(R.id.Btn_LoginActivity_sign_in).performClick();
        // The text shown is the error returned by the server, so the test waits for the reply.
        waitUntil(() -> "Invalid email or password.".equals(snackbar(activity)));
        assertFalse(activity.isFinishing());
        assertFalse(AuthDataStorage.isAuthenticated());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsCaughtBeforeAnyRequest() {
        LoginActivity activity = open();
        // An email of a single space counts as empty.
        fill(activity, " ", "secret");
        activity.findViewById(R.id.Btn_LoginActivity_sign_in).performClick();
        // The check is made on the device, so the message is already there once snackbar runs the
        // looper.
        assertEquals("Please insert your email.", snackbar(activity));
        fill(activity, "anna@brightsparks.example", "");
        activity.findViewById(R.id.Btn_LoginActivity_sign_in).performClick();
        assertEquals("Please insert your password.", snackbar(activity));
        fill(activity, "", "");
        // Reset also needs an email and checks for one before sending anything.
        activity.findViewById(R.id.TV_LoginActivity_reset_password).performClick();
        assertEquals("Please insert your email.", snackbar(activity));
        // The stub server received no request at all during these checks.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void resetPasswordShowsTheOutcome() {
        final LoginActivity activity = open();
        fill(activity, "ben@brightsparks.example", "");
        activity.findViewById(R.id.TV_LoginActivity_reset_password).performClick();
        // For a known address, the message repeats the address the instructions went to.
        waitUntil(() -> "We sent password reset instructions to ben@brightsparks.example".equals(snackbar(activity)));

        fill(activity, "nobody@example.com", "");
        activity.findViewById(R.id.TV_LoginActivity_reset_password).performClick();
        // For an unknown address, the message shown is the server's own.
        waitUntil(() -> "Email not found".equals(snackbar(activity)));
    }
}
