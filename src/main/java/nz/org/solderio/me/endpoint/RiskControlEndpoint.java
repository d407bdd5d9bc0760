/*
 * Issues the risk-control requests and stores what comes back. Each method builds its own
 * anonymous ApiCallback and passes it to ApiClient with a path template and ids, then returns the
 * resulting Call. When a response body arrives, the callback parses it into RiskControlJson
 * objects with Gson and hands them to the RiskControlDatabase singleton. Listing refreshes one
 * risk's controls, creating adds the returned control, and updating replaces it.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import nz.org.solderio.me.database.RiskControlDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonWrapper;
import nz.org.solderio.me.endpoint.jsons.RiskControlJson;

import retrofit.Call;

public class RiskControlEndpoint {

    /**
     * riskId is final so the callback can capture it, and the refresh is keyed by this argument,
     * not by anything read from the response.
     */
    public static Call refreshRiskControlsByRiskId(final String riskId) {
        ApiCallback riskControlCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<RiskControlJson> element type
                // that erasure would drop, so Gson builds RiskControlJson items rather than
                // generic maps.
                List<RiskControlJson> riskControlJsons =
                        gson.fromJson(responseBody, new TypeToken<List<RiskControlJson>>() {
                        }.getType());
                RiskControlDatabase.getInstance().refreshRiskControlsByRiskId(riskId, riskControlJsons);
            }
        };
        return ApiClient.get(riskControlCallback, "risks/{risk_id}/risk_controls", riskId);
    }

    public static Call createRiskControl(final RiskControlJson riskControlJson) {
        ApiCallback riskControlCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                RiskControlJson responseRiskControlJson =
                        gson.fromJson(responseBody, new TypeToken<RiskControlJson>() {
                        }.getType());
                RiskControlDatabase.getInstance().addRiskControl(responseRiskControlJson);
            }
        };
        // The body is a one-key map such as {"risk_control": {...}}. riskControlJson.riskId is
        // read for the path, so a null riskControlJson throws before any request is made.
        HashMap<String, Object> request = new HashMap<>();
        request.put("risk_control", riskControlJson);
        return ApiClient.post(riskControlCallback, request, "risks/{risk_id}/risk_controls", riskControlJson.riskId);
    }

    public static Call updateRiskControl(final RiskControlJson riskControlJson) {
        ApiCallback riskControlCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                RiskControlJson responseRiskControlJson =
                        gson.fromJson(responseBody, new TypeToken<RiskControlJson>() {
                        }.getType());
                RiskControlDatabase.getInstance().updateRiskControl(responseRiskControlJson);
            }
        };
        // Uses the same one-key body as create, built here by JsonWrapper.wrap. Both riskId and id
        // come from the object, so it must carry both.
        return ApiClient.put(riskControlCallback, JsonWrapper.wrap("risk_control", riskControlJson),
                "risks/{risk_id}/risk_controls/{id}", riskControlJson.riskId, riskControlJson.id);
    }
}
