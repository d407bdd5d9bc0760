/*
 * Checks how ApiCallback turns HTTP outcomes into ApiResponse events on the UI bus. The test
 * subscribes itself to record every posted event, plus every body passed to processResponseData.
 * Status codes map to response codes, a null response maps to a network error and a failure maps
 * to an unknown error. A success is posted only after its body is processed, even when processing
 * is slow. A 401 anywhere but sign-in clears authentication, schedules an alarm and exits with
 * status 2, which the test catches through a security manager.
 */
package nz.org.solderio.me.endpoint;

import android.app.AlarmManager;
import android.content.Context;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.TestServer;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import retrofit.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ApiCallbackTest extends AppTest {

    /**
     * Every ApiResponse delivered to onResponse, in order, so the newest one is last.
     */
    private final List<ApiResponse> posted = new ArrayList<>();
    /**
     * Bodies passed to processResponseData; only successful responses add one.
     */
    private final List<String> processed = new ArrayList<>();

    @Subscribe
    public void onResponse(ApiResponse response) {
        posted.add(response);
    }

    @Before
    public void listen() {
        BusProvider.getUIBusInstance().register(this);
    }

    @After
    public void stopListening() {
        BusProvider.getUIBusInstance().unregister(this);
        // Removes the exit-blocking security manager that the 401 test installs, so it cannot
        // affect later tests.
        System.setSecurityManager(null);
    }

    private ApiCallback callback(String path) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                processed.add(responseBody);
            }
        };
        // With async handling off, processResponseData runs inline and its result can be read
        // right after onResponse returns.
        callback.setAsyncResponseDataHandling(false);
        callback.setEndpointPath(path);
        return callback;
    }

    private static ResponseBody json(String body) {
        return ResponseBody.create(MediaType.parse("application/json"), body);
    }

    /**
     * Sends one response with the given status to a fresh callback and returns the event it
     * posted; 200 carries the body [] and other codes carry {}.
     */
    private ApiResponse answer(int code) {
        ApiCallback callback = callback("jobs/");
        // On the main thread the response is posted at once.
        callback.onResponse(code == 200 ? Response.success(json("[]")) : Response.<ResponseBody>error(code, json("{}")), null);
        return posted.get(posted.size() - 1);
    }

    @Test
    public void statusCodesMapToResponseCodes() {
        assertEquals(ApiResponseCode.Success, answer(200).getResponseCode());
        assertEquals("[]", processed.get(0));
        assertEquals(ApiResponseCode.BadRequest, answer(400).getResponseCode());
        assertEquals(ApiResponseCode.Forbidden, answer(403).getResponseCode());
        assertEquals(ApiResponseCode.NotFound, answer(404).getResponseCode());
        assertEquals(ApiResponseCode.ServerError, answer(500).getResponseCode());
        // 422 has no code of its own and falls to UnknownError.
        assertEquals(ApiResponseCode.UnknownError, answer(422).getResponseCode());
        // Of all six responses, only the 200 reached processResponseData.
        assertEquals(1, processed.size());

        // A null response with no failure is reported as NetworkError.
        callback("jobs/").onResponse(null, null);
        assertEquals(ApiResponseCode.NetworkError, posted.get(posted.size() - 1).getResponseCode());
        // An IOException passed to onFailure is reported as UnknownError, not NetworkError.
        callback("jobs/").onFailure(new java.io.IOException());
        assertEquals(ApiResponseCode.UnknownError, posted.get(posted.size() - 1).getResponseCode());
    }

    @Test
    public void successIsPostedOnceTheDataIsStored() {
        // Async handling stays on here; the 300 ms sleep makes processing slow enough that an
        // early post would be seen before the body was added.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                processed.add(responseBody);
            }
        };
        callback.setEndpointPath("jobs/");
        callback.onResponse(Response.success(json("[]")), null);
        TestServer.waitUntil(() -> !posted.isEmpty());
        assertEquals(ApiResponseCode.Success, posted.get(0).getResponseCode());
        // Once Success is seen, the body has already been processed.
        assertEquals(1, processed.size());
    }

    @Test
    public void unauthorizedRestartsTheAppExceptAtSignIn() {
        TestServer.signIn("anna@brightsparks.example", "sparky-anna");
        posted.clear();
        // At the sign_in/ path, a 401 is posted with the server's error text and the stored
        // sign-in is kept.
        callback("sign_in/").onResponse(Response.<ResponseBody>error(401, json("{\"error\":\"Invalid email or password.\"}")), null);
        assertEquals(ApiResponseCode.Unauthorized, posted.get(0).getResponseCode());
        assertEquals("Invalid email or password.", posted.get(0).getErrorMessage());
        assertTrue(AuthDataStorage.isAuthenticated());

        // Turns System.exit into a SecurityException so the restart can be observed without ending
        // the test run; checkPermission is overridden to allow everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            callback("jobs/").onResponse(Response.<ResponseBody>error(401, json("{}")), null);
            fail("The app should restart");
        } catch (SecurityException e) {
            // The restart path exits with status 2.
            assertEquals("exit 2", e.getMessage());
        }
        // Before it exits, the restart clears the sign-in, marks it expired and schedules an
        // alarm.
        assertFalse(AuthDataStorage.isAuthenticated());
        assertTrue(AuthDataStorage.isAuthExpired());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
