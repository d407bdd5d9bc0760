package nz.org.solderio.me.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.ResponseBody;

import nz.org.solderio.me.common.json.entities.ErrorJson;
import nz.org.solderio.me.endpoint.ApiResponse;

import retrofit.Response;

public final class ErrorUtils {

    /**
     * Fills in the error data inside the ApiResponse response object.
     * @param errorResponse original response from the server.
     * @param response response to fill in.
     */
    public static void initError(Response<ResponseBody> errorResponse, ApiResponse response) {
        // Either argument being null leaves the response unchanged.
        if (errorResponse == null || response == null) {
            return;
        }
        // Get the body of the response.
        ResponseBody errorBody = errorResponse.errorBody();
        if (errorBody != null) {
            String errorJsonString = null;

            // Any read or parse failure is swallowed, so the error message is simply left unset.
            try {
                // Get the string version of the message.
                errorJsonString = errorBody.string();

                // Parse the message into error json object.
                ErrorJson errorJson = parseErrorJsonString(errorJsonString);
                if (isHumanReadableErrorMessage(errorJson)) {
                    response.setErrorMessage(errorJson.errorMessage);
                }
            } catch (Exception e) {
                // Failed to read server error message.
            }

            // This runs even after a failure; errorBody.string() can be read only once, so the
            // saved string is reused here.
            response.setErrorCode(getErrorCode(errorJsonString));
        }
    }

    private static ErrorJson parseErrorJsonString(String errorJsonString) {
        return new Gson().fromJson(errorJsonString, new TypeToken<ErrorJson>(){}.getType());
    }

    private static String getErrorCode(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            // Use lower case to avoid errors.
            jsonString = jsonString.toLowerCase();
            // Both phrases must appear in the lower-cased body; this is the only code that is
            // recognised.
            if (jsonString.contains("reference_code") && jsonString.contains("has already been")) {
                return "reference_code_taken";
            }
        }
        return null;
    }

    private static boolean isHumanReadableErrorMessage(ErrorJson errorJson) {
        // Sometimes it's a json object or json array, we are not interested.
        if (errorJson == null || errorJson.errorMessage == null) {
            return false;
        }
        String errorMessage = errorJson.errorMessage;
        // Messages that contain JSON brackets or "exceptions::" are dropped, so only plain text
        // reaches the user.
        return !TextUtils.isEmpty(errorMessage) && !errorMessage.contains("{") &&
                !errorMessage.contains("[") && !errorMessage.toLowerCase().contains("exceptions::");
    }
}
