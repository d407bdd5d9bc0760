/*
 * Static entry point for all HTTP calls. Each verb method records the endpoint template on the
 * callback and checks for a network. It then fills the path placeholders, attaches the stored auth
 * token and enqueues the call on one lazily built Retrofit service. When there is no network, no
 * request is made: the callback gets NetworkError synchronously and the method returns null, so
 * callers must allow a null Call.
 */
package nz.org.solderio.me.endpoint;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public final class ApiClient {

    /**
     * The match is non-greedy, so each {…} pair is matched on its own rather than as one span from
     * the first { to the last }.
     */
    private static final String CURLY_BRACKETS_REGEX = "\\{(.*?)\\}";
    private static final String FORMAT_TOKEN = "%s";
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static ApiInterface apiImpl;

    public static Call get(ApiCallback apiCallback, String endpointPath, String... replacers) {
        Call<ResponseBody> call = null;
        if (prepareToCall(apiCallback, endpointPath)) {
            call = getApiImpl().get(formatPath(endpointPath, replacers), AuthDataStorage.getAuthToken());
            // enqueue returns at once; the result reaches the ApiCallback, which posts an
            // ApiResponse on the UI bus.
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call post(ApiCallback apiCallback, Object requestObj, String endpointPath, String... replacers) {
        Call<ResponseBody> call = null;
        if (prepareToCall(apiCallback, endpointPath)) {
            call = getApiImpl().post(formatPath(endpointPath, replacers), AuthDataStorage.getAuthToken(),
                    requestObj);
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call put(ApiCallback apiCallback, Object requestObj, String endpointPath, String... replacers) {
        Call<ResponseBody> call = null;
        if (prepareToCall(apiCallback, endpointPath)) {
            call = getApiImpl().put(formatPath(endpointPath, replacers), AuthDataStorage.getAuthToken(),
                    requestObj);
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call delete(ApiCallback apiCallback, String endpointPath, String... replacers) {
        Call<ResponseBody> call = null;
        if (prepareToCall(apiCallback, endpointPath)) {
            call = getApiImpl().delete(formatPath(endpointPath, replacers), AuthDataStorage.getAuthToken());
            call.enqueue(apiCallback);
        }
        return call;
    }

    private static boolean prepareToCall(ApiCallback apiCallback, String endpointPath) {
        // Set before the network check so that even the NetworkError event carries the template
        // path.
        apiCallback.setEndpointPath(endpointPath);

        boolean isNetworkAvailable = Utils.isNetworkAvailable(MEApplication.getContext());
        if (!isNetworkAvailable) {
            apiCallback.onResponse(null, null);
        }

        return isNetworkAvailable;
    }

    private static ApiInterface getApiImpl() {
        // compareAndSet makes only the first caller build the Retrofit service.
        if (initialized.compareAndSet(false, true)) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The me.api.url system property overrides the base URL; otherwise a built-in default
            // is used.
            builder.baseUrl(System.getProperty("me.api.url", "https://app.example/api/v1/"));
            OkHttpClient client = new OkHttpClient();

            // Log request lines only, without auth headers or bodies
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            client.interceptors().add(httpLoggingInterceptor);

            builder.client(client);
            // The Gson converter serializes the requestObj bodies that post and put send.
            builder.addConverterFactory(GsonConverterFactory.create());

            Retrofit retrofit = builder.build();
            apiImpl = retrofit.create(ApiInterface.class);
        }

        return apiImpl;
    }

    private static String formatPath(String endpointPath, String... replacers) {
        // Example: "jobs/{jobs_id}/meetings/{id}" with "7" and "3" becomes "jobs/%s/meetings/%s",
        // then "jobs/7/meetings/3". Too few replacers throws MissingFormatArgumentException, and
        // extra ones are ignored. With no replacers, the braces stay in the path.
        return replacers.length > 0 ?
                String.format(endpointPath.replaceAll(CURLY_BRACKETS_REGEX, FORMAT_TOKEN), replacers) :
                endpointPath;

    }
}
