/*
 * Feeds HTTP 400 error bodies through ErrorUtils.initError and checks which error texts and codes
 * end up on the ApiResponse.
 */
package nz.org.solderio.me.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.endpoint.ApiResponse;
import retrofit.Response;

import static org.junit.Assert.assertEquals;

public class ErrorUtilsTest extends AppTest {

    private static ApiResponse error(String body) {
        ApiResponse response = new ApiResponse("tag", "jobs/");
        ErrorUtils.initError(Response.<ResponseBody>error(400,
                ResponseBody.create(MediaType.parse("application/json"), body)), response);
        return response;
    }

    @Test
    public void onlyPlainErrorTextReachesTheUser() {
        assertEquals("Email not found", error("{\"error\":\"Email not found\"}").getErrorMessage());
        // Error text that is itself a JSON object or array, or that names an exception, gives an
        // empty message, and so does a body that is not JSON.
        assertEquals("", error("{\"error\":\"{\\\"field\\\":1}\"}").getErrorMessage());
        assertEquals("", error("{\"error\":\"[1, 2]\"}").getErrorMessage());
        assertEquals("", error("{\"error\":\"ActiveRecord Exceptions::Invalid\"}").getErrorMessage());
        assertEquals("", error("not json").getErrorMessage());
    }

    @Test
    public void takenReferenceCodeIsRecognised() {
        // The code is matched without regard to case, so a mixed-case key and message still give
        // reference_code_taken, while a mention of reference_code without the taken message gives
        // no code.
        assertEquals("reference_code_taken",
                error("{\"error\":\"{\\\"Reference_Code\\\":[\\\"Has already been taken\\\"]}\"}").getErrorCode());
        assertEquals("", error("{\"error\":\"reference_code is invalid\"}").getErrorCode());
    }
}
