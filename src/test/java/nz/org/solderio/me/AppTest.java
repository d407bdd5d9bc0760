package nz.org.solderio.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.org.solderio.me.stubs.StubServer;

/**
 * Base of the tests that run the app's screens: each test starts against the seeded stub server,
 * and the screens it opened are closed after it, as leaving them would on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One stub server serves the whole run, since TestServer.get starts it only on the first call.
     */
    protected final StubServer server = TestServer.get();
    /**
     * The controllers of the screens this test opened, kept so closeScreens can take each one down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() carries the screen through create, start and resume, so it is showing by the
        // time the test gets it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The Snackbar's text on the screen, or null. */
    protected static String snackbar(Activity activity) {
        // Posted work runs first, so a Snackbar that was queued but not yet added is found.
        ShadowLooper.idleMainLooper();
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /**
     * ButterKnife lets one click through a frame and opens again on the next; a test that ended
     * right after a click never reached that frame.
     */
    @Before
    public void acceptClicks() throws Exception {
        // "enabled" is a static field, shared by every listener in the run. A test that ended
        // mid-debounce would otherwise swallow the next test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks the view and lets the screen react over the next frames, as a tap does. */
    protected static void click(View view) {
        view.performClick();
        // 100 ms of main-looper time also runs ButterKnife's re-enable, so a second click goes
        // through.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // The screens are taken down in the order a device would use: pause, then stop, then
            // destroy.
            controller.pause().stop().destroy();
        }
    }
}
