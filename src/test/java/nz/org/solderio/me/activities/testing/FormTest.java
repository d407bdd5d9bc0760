package nz.org.solderio.me.activities.testing;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestPhaseRotationRecord;
import nz.org.solderio.me.endpoint.TestEndpoint;

import static nz.org.solderio.me.TestServer.waitUntil;

/**
 * Base of the electrical test form tests: Anna is signed in, and her jobs and job j-1001's tests
 * are loaded.
 */
public abstract class FormTest extends AppTest {

    @Before
    public void signInWithTests() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        TestServer.refreshJobs();
        TestEndpoint.refreshTests("j-1001");
        // Tests load in the background, and waiting for t-mere-phase to be stored shows the load
        // has reached the database.
        waitUntil(() -> ElectricalTestDatabase.getInstance().getTest("t-mere-phase",
                ElectricalTestPhaseRotationRecord.class) != null);
    }

    /** Opens a form for a new test of j-1001, or for the stored test testId. */
    protected <T extends Activity> T form(Class<T> type, String testId) {
        // Every form belongs to j-1001. test_id is added only when editing a stored test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("jobId", "j-1001");
        if (testId != null) {
            intent.putExtra("test_id", testId);
        }
        T activity = open(type, intent);
        // Runs UI work posted during creation, so the form is in its loaded state before the test
        // touches it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Waits until the server has answered the save and the form has closed. */
    protected static void waitForSaved(Activity form) {
        waitUntil(form::isFinishing);
    }
}
