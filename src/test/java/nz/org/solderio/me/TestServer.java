package nz.org.solderio.me;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.org.solderio.me.database.DatabaseListener;
import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.endpoint.JobsEndpoint;
import nz.org.solderio.me.model.auth.AuthClient;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.stubs.StubServer;

/**
 * The one stub server of a test run, which the app's settings point at, and the waiting that its
 * answers need.
 */
public final class TestServer {
    /**
     * This is set once and kept for the rest of the run. Every access goes through the
     * synchronized get.
     */
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The properties are set only after the start, once the server's URLs are known. The
            // app's settings read them from here.
            System.setProperty("me.api.url", server.baseUrl());
            System.setProperty("me.parse.server", server.parseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, while the server answers on its own threads.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        // Waiting gives up after 10 s, that is, 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out waiting");
                }
                // The server answers on its own threads, so their callbacks reach the main looper
                // only when it is idled. The 10 ms sleep gives those threads time to run.
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // The timeout's AssertionError is an Error, so it passes through this catch unwrapped.
            // Unchecked exceptions from the condition are rethrown as they are.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        // A last idle runs the work posted right after the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs in through the app's own client, as the sign-in screen does.
     */
    public static void signIn(String email, String password) {
        AuthClient.signIn(email, password);
        // The auth data is stored before the user's record, so both are waited for.
        waitUntil(() -> AuthDataStorage.isAuthenticated() && UsersDatabase.getInstance().getCurrentUser() != null);
    }

    /**
     * Fetches the jobs and waits for the store's notice, which comes once its users, links and
     * clients are written too.
     */
    public static void refreshJobs() {
        AtomicBoolean stored = new AtomicBoolean();
        DatabaseListener listener = () -> stored.set(true);
        // The listener goes in before the refresh, so an early notice is not missed.
        JobsDatabase.getInstance().addListenerSilently(listener);
        JobsEndpoint.refreshJobs("test");
        waitUntil(stored::get);
        // Removing it keeps later notices in the test from setting a flag that no one reads.
        JobsDatabase.getInstance().removeListener(listener);
    }
}
