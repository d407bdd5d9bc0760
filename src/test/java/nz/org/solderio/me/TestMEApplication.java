package nz.org.solderio.me;

import com.parse.Parse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric runs this in place of MEApplication: each test starts against the stub server, laid
 * anew from its seed. A device starts the app once a process; Robolectric starts it once a test in
 * the same classes, so the push SDK's set-up from the test before is undone first.
 */
public class TestMEApplication extends MEApplication {

    @Override
    public void onCreate() {
        try {
            // The seed is laid before super.onCreate, so the app's first requests already see
            // fresh data.
            TestServer.get().reset();
            // Its offline queue is dropped unstopped: it holds nothing and its stop needs a device.
            Field queue = Parse.class.getDeclaredField("eventuallyQueue");
            queue.setAccessible(true);
            queue.set(null, null);
            // This undoes the set-up from the test before, so that super.onCreate can set it up
            // again.
            Method destroy = Parse.class.getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            destroy.invoke(null);
        } catch (Exception e) {
            // Any reflection failure stops the test at start-up, so no test runs on a half-reset
            // SDK.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
