/*
 * Sends the risk requests for a job and feeds each parsed response into the RiskDatabase
 * singleton. Every method builds an anonymous ApiCallback that turns the body into RiskJson with
 * Gson, passes it with a path template and ids to ApiClient, and returns the Call. Listing
 * replaces a job's risks, creating adds the returned risk, and fetching one risk or updating one
 * both go through updateRisk.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import nz.org.solderio.me.database.RiskDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonWrapper;
import nz.org.solderio.me.endpoint.jsons.RiskJson;

import retrofit.Call;

public class RiskEndpoint {

    public static Call refreshRisksByJobId(final String jobId) {
        ApiCallback riskCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                List<RiskJson> riskJsons =
                        gson.fromJson(responseBody, new TypeToken<List<RiskJson>>() {
                        }.getType());
                RiskDatabase.getInstance().refreshRisksByJobId(jobId, riskJsons);
            }
        };
        return ApiClient.get(riskCallback, "jobs/{job_id}/risks/", jobId);
    }

    /**
     * A single fetched risk is stored through updateRisk, the same store call the update response
     * uses.
     */
    public static Call getRisk(final String jobId, final String riskId) {
        ApiCallback riskCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                RiskJson riskJson =
                        gson.fromJson(responseBody, new TypeToken<RiskJson>() {
                        }.getType());
                RiskDatabase.getInstance().updateRisk(riskJson);
            }
        };
        return ApiClient.get(riskCallback, "jobs/{job_id}/risks/{id}", jobId, riskId);
    }

    public static Call createRisk(final String callerTag, final RiskJson riskJson) {
        ApiCallback riskCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                RiskJson responseRiskJson =
                        gson.fromJson(responseBody, new TypeToken<RiskJson>() {
                        }.getType());
                RiskDatabase.getInstance().addRisk(responseRiskJson);
            }
        };
        // callerTag is set on the callback before the request is sent; the refresh and get calls
        // set no tag.
        riskCallback.setTag(callerTag);
        HashMap<String, Object> request = new HashMap<>();
        // The body wraps the risk under the key "risk". jobId from the object fills the job part
        // of the path, which keeps the same trailing slash as the listing path.
        request.put("risk", riskJson);
        return ApiClient.post(riskCallback, request, "jobs/{job_id}/risks/", riskJson.jobId);
    }

    public static Call updateRisk(final String callerTag, final String riskId, final RiskJson riskJson) {
        ApiCallback riskCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                RiskJson responseRiskJson =
                        gson.fromJson(responseBody, new TypeToken<RiskJson>() {
                        }.getType());
                RiskDatabase.getInstance().updateRisk(responseRiskJson);
            }
        };
        riskCallback.setTag(callerTag);
        // The id in the path is the riskId argument, not riskJson.id, while the job id still comes
        // from riskJson.jobId.
        return ApiClient.put(riskCallback, JsonWrapper.wrap("risk", riskJson), "jobs/{job_id}/risks/{id}",
                riskJson.jobId, riskId);
    }
}
