/*
 * Sends electrical test results for a job and stores the server's copy. Each request is a
 * one-entry map from requestTitle to the wrapped test, which the Gson converter sends as a JSON
 * object with that single field. The caller supplies the path template and a classType.
 * ElectricalTestDatabase receives that classType with the reply, which is parsed as an
 * ElectricalTestResponse holding raw JsonElement data. Both methods use the default background
 * handling.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import nz.org.solderio.me.database.ElectricalTestDatabase;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRecord;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;
import nz.org.solderio.me.endpoint.jsons.wrapper.ElectricalTestWrapper;

import retrofit.Call;

public class ElectricalTestEndpoint {

    /**
     * path must hold exactly one placeholder, filled with jobID; requestTitle becomes the single
     * top-level JSON key.
     */
    public static <T> Call createTest(final ElectricalTestWrapper<T> electricalTest,
                                      final String jobID,
                                      final String requestTitle,
                                      final String path,
                                      final Class classType) {
        // A new Gson from JsonParser is built for each reply.
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                // The data is kept as the JSON it came in; T is erased here and could not type it.
                ElectricalTestResponse<JsonElement> testResponse = JsonParser.createNewGson().fromJson(responseBody,
                        new TypeToken<ElectricalTestResponse<JsonElement>>() {
                        }.getType());
                ElectricalTestDatabase.getInstance().addTest(testResponse, classType);
            }
        };

        final HashMap<String, Object> request = new HashMap<>();
        request.put(requestTitle, electricalTest);

        // Send to server
        return ApiClient.post(apiCallback,
                request,
                path,
                jobID);
    }

    /**
     * path must hold two placeholders, filled with jobID and then testID, in that order.
     */
    public static <T, V extends ElectricalTestRecord> Call updateTest(final ElectricalTestWrapper<T> electricalTest,
                                                                      final String jobID,
                                                                      final String testID,
                                                                      final String requestTitle,
                                                                      final String path,
                                                                      final Class classType) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                // The data is kept as the JSON it came in; T is erased here and could not type it.
                ElectricalTestResponse<JsonElement> testResponse = JsonParser.createNewGson().fromJson(responseBody,
                        new TypeToken<ElectricalTestResponse<JsonElement>>() {
                        }.getType());
                // Unlike createTest, the parsed reply goes to updateTest on the database instead
                // of addTest.
                ElectricalTestDatabase.getInstance().updateTest(testResponse, classType);
            }
        };

        final HashMap<String, Object> request = new HashMap<>();
        request.put(requestTitle, electricalTest);

        // Send to server
        return ApiClient.put(apiCallback,
                request,
                path,
                jobID,
                testID);
    }
}
