/*
 * Loads users from the remote service into the UsersDatabase singleton. getUser fetches one user
 * and stores it through updateUser. refreshUsers fetches the users listed for the stored
 * organisation and passes the whole list to refreshUsers.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.endpoint.jsons.entities.UserJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

import retrofit.Call;

public class UsersEndpoint {

    public static Call getUser(String userId) {
        ApiCallback userCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                UserJson userJson = gson.fromJson(responseBody, new TypeToken<UserJson>() {
                        }.getType());
                UsersDatabase.getInstance().updateUser(userJson);
            }
        };
        return ApiClient.get(userCallback, "users/{id}/", userId);
    }

    public static Call refreshUsers() {
        ApiCallback refreshCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                Gson gson = new Gson();
                List<UserJson> userJsons = gson.fromJson(responseBody, new TypeToken<List<UserJson>>() {
                }.getType());
                UsersDatabase.getInstance().refreshUsers(userJsons);
            }
        };
        // The organisation id is read from AuthDataStorage when the request is built, not when the
        // response arrives, so the path uses whichever organisation is stored at call time.
        return ApiClient.get(refreshCallback, "organisations/{organisation_id}/users/", AuthDataStorage.getOrganisationId());
    }

}
