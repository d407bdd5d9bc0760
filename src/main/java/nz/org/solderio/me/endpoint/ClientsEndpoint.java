/*
 * Client requests scoped to the stored organisation id: create, update and list. Each uses an
 * ApiCallback subclass that parses the reply with Gson and writes it to ClientsDatabase. Create
 * and update send the client through JsonWrapper.wrap under the name "client" and store the result
 * inline before the event is posted. The list refresh parses a JSON array and stores it on
 * BackgroundExecutor.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nz.org.solderio.me.database.ClientsDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonWrapper;
import nz.org.solderio.me.endpoint.jsons.entities.ClientJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import retrofit.Call;

public class ClientsEndpoint {

    public static Call createClient(ClientJson clientJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                ClientJson client = (new Gson()).fromJson(responseBody,
                        new TypeToken<ClientJson>() {
                        }.getType());

                // Create stores the server's copy through updateClient, the same database call the
                // update path uses.
                ClientsDatabase.getInstance().updateClient(client);
            }
        };

        // Inline handling, so the database write finishes on the callback thread before listeners
        // get Success.
        apiCallback.setAsyncResponseDataHandling(false);

        // Send to server
        return ApiClient.post(apiCallback,
                JsonWrapper.wrap("client", clientJson),
                "organisations/{organisation_id}/clients/",
                AuthDataStorage.getOrganisationId());
    }

    /**
     * The replacers fill organisation_id, then client_id, in that order.
     */
    public static Call updateClient(String clientId, ClientJson clientJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                ClientJson client = (new Gson()).fromJson(responseBody,
                        new TypeToken<ClientJson>() {
                        }.getType());
                ClientsDatabase.getInstance().updateClient(client);
            }
        };

        apiCallback.setAsyncResponseDataHandling(false);

        // Send to server
        return ApiClient.put(apiCallback,
                JsonWrapper.wrap("client", clientJson),
                "organisations/{organisation_id}/clients/{client_id}",
                AuthDataStorage.getOrganisationId(), clientId);
    }

    public static Call refreshClients() {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                List<ClientJson> clients = (new Gson()).fromJson(responseBody,
                        new TypeToken<List<ClientJson>>() {
                        }.getType());
                // The whole server list goes to the database; default handling runs this on
                // BackgroundExecutor.
                ClientsDatabase.getInstance().refreshClients(clients);
            }
        };

        // No tag is set, so listeners can match this reply only by its endpoint path template.
        return ApiClient.get(apiCallback,
                "organisations/{organisation_id}/clients/",
                AuthDataStorage.getOrganisationId());
    }
}
