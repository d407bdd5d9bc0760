/*
 * Fetches a job's electrical tests and replaces the local test store with the parsed list. It
 * parses with the Gson built by JsonParser.createNewGson, not the plain Gson the other endpoints
 * use.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nz.org.solderio.me.database.TestDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

import retrofit.Call;

public class TestEndpoint {

    /**
     * Refreshes the local database with the tests from the given job from the remote service
     *
     * @param jobID id
     */
    public static Call refreshTests(final String jobID) {

        ApiCallback testCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = JsonParser.createNewGson();
                List<ElectricalTestResponse> electricalTests =
                        gson.fromJson(responseBody, new TypeToken<List<ElectricalTestResponse>>() {
                        }.getType());
                // Only the parsed list reaches refreshTests; jobID is used solely to build the
                // request path.
                TestDatabase.getInstance().refreshTests(electricalTests);
            }
        };

        return ApiClient.get(testCallback, "jobs/{job_id}/electrical_tests", jobID);
    }

}
