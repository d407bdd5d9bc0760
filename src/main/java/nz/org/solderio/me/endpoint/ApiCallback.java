/*
 * Turns a Retrofit result into an ApiResponse event posted on the UI bus, and gives subclasses a
 * hook, processResponseData, for storing the body of a 200 reply. ApiClient sets the endpoint path
 * and enqueues the call. onResponse maps the HTTP status to an ApiResponseCode and runs the hook
 * either on BackgroundExecutor or inline. The event is posted by the background task or at the end
 * of onResponse, never by both. A null response stands for no network and becomes NetworkError.
 */
package nz.org.solderio.me.endpoint;

import android.support.annotation.Nullable;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.common.BusProvider;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.utils.BackgroundExecutor;
import nz.org.solderio.me.utils.ErrorUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ApiCallback implements Callback<ResponseBody> {

    private String tag;
    private String endpointPath;
    /**
     * When true (the default), processResponseData runs on BackgroundExecutor; when false, it runs
     * inline in onResponse before the event is posted.
     */
    private boolean asyncResponseDataHandling = true;

    /**
     * Set Tag to allow callees to keep a record of their {@link ApiCallback}, so that they can
     * respond appropriately later on
     */
    public void setTag(@Nullable String tag) {
        this.tag = Utils.getNotNull(tag);
    }

    public void setEndpointPath(String endpointPath) {
        // ApiClient.prepareToCall sets this to the unformatted template, e.g. "jobs/{id}/", so
        // listeners and handleUnauthorizedError see templates, not filled-in paths.
        this.endpointPath = Utils.getNotNull(endpointPath);
    }

    /*
     * Set whether or not to offload response data handling onto background thread
     */
    public void setAsyncResponseDataHandling(boolean asyncResponseDataHandling) {
        this.asyncResponseDataHandling = asyncResponseDataHandling;
    }

    @Override
    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {

        final ApiResponse apiResponse = new ApiResponse(tag, endpointPath);
        // Set when the background task takes over posting, so the post at the end is skipped and
        // listeners never get the event twice.
        boolean postedOnceStored = false;

        if (response != null) {

            // Codes not listed, such as 201 or 502, keep ApiResponse's default UnknownError.
            switch (response.code()) {
                case 200:
                    ResponseBody responseBody = response.body();
                    // A 200 with a null body never sets Success, so it is posted as UnknownError.
                    if (responseBody != null) {
                        try {
                            // If this read throws IOException, Success is never set and the hook
                            // is skipped, so the event goes out as UnknownError.
                            final String bodyString = responseBody.string();
                            // Success is set once the body is read; with async handling the
                            // background task posts it after the data has been stored.
                            apiResponse.setResponseCode(ApiResponseCode.Success);

                            if (asyncResponseDataHandling) {
                                postedOnceStored = true;
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            processResponseData(bodyString);
                                        } finally {
                                            // The post sits in finally, so listeners still hear of
                                            // the response, marked Success, even if
                                            // processResponseData throws.
                                            BusProvider.getUIBusInstance().post(apiResponse);
                                        }
                                    }
                                });
                            } else {
                                // On the inline path, the hook finishes on this thread before the
                                // post at the end of the method.
                                processResponseData(bodyString);
                            }
                        } catch (IOException e) {
                        }
                    }
                    break;
                case 400:
                    apiResponse.setResponseCode(ApiResponseCode.BadRequest);
                    break;
                case 401:
                    apiResponse.setResponseCode(ApiResponseCode.Unauthorized);
                    // The code is set first because handleUnauthorizedError checks it.
                    handleUnauthorizedError(apiResponse);
                    break;
                case 403:
                    apiResponse.setResponseCode(ApiResponseCode.Forbidden);
                    break;
                case 404:
                    apiResponse.setResponseCode(ApiResponseCode.NotFound);
                    break;
                case 500:
                    apiResponse.setResponseCode(ApiResponseCode.ServerError);
                    break;
            }

            // Parse/Retrieve error message from the response
            ErrorUtils.initError(response, apiResponse);

        } else {
            // Reached when prepareToCall finds no network and calls onResponse(null, null) itself.
            apiResponse.setResponseCode(ApiResponseCode.NetworkError);
            apiResponse.setErrorMessage("Network unavailable");
        }

        if (!postedOnceStored) {
            BusProvider.getUIBusInstance().post(apiResponse);
        }
    }

    private void handleUnauthorizedError(ApiResponse response) {
        // The sign_in/ exclusion lets a failed sign-in report Unauthorized without wiping auth
        // data and restarting the app.
        if (response.getResponseCode() == ApiResponseCode.Unauthorized &&
                !"sign_in/".equals(response.getEndpointPath())) {
            AuthDataStorage.clearAuthData();
            AuthDataStorage.setAuthExpired();
            Utils.restartApp(MEApplication.getContext());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure carries only UnknownError and no error message.
        BusProvider.getUIBusInstance().post(new ApiResponse(tag, endpointPath, ApiResponseCode.UnknownError));
    }

    /**
     * Runs only for a 200 with a readable body; subclasses parse and store it here.
     */
    public void processResponseData(String responseBody) {
        // To be overridden
    }
}
