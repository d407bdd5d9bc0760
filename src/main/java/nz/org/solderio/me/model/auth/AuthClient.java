package nz.org.solderio.me.model.auth;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.endpoint.ApiCallback;
import nz.org.solderio.me.endpoint.ApiClient;
import nz.org.solderio.me.endpoint.jsons.entities.UserJson;

/**
 *
 * Contains all functions related to authentication.
 *
 */
public class AuthClient {
    /**
     * Sends a sign in request using {@link AuthRequest} to the server. If the api call is a
     * success then store the auth data inside {@link AuthDataStorage} and the user record in
     * the local database.
     */
    public static void signIn(String email, String password) {
        // On success the body is read as a UserJson; both the preferences and the local database
        // are written from that one object.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Recover the user json data.
                UserJson userJson = new Gson()
                        .fromJson(responseBody, new TypeToken<UserJson>(){}.getType());
                // Store the standard auth data.
                AuthDataStorage.storeAuthData(userJson);
                // Store the extended user data.
                UsersDatabase.getInstance().addUser(userJson);
            }
        };
        // Handle the response on the callback's own thread, so auth data and the user record are
        // stored before the call is reported as finished.
        callback.setAsyncResponseDataHandling(false);
        ApiClient.post(callback, AuthRequest.create(email, password), "sign_in/");
    }

    /**
     * Sends a sign out request to the server.
     * Also clears the auth data stored in {@link AuthDataStorage}.
     */
    public static void signOut() {
        // The local auth data is cleared straight after the request is queued, without waiting for
        // the server's answer.
        ApiClient.delete(new ApiCallback(), "sign_out/");
        AuthDataStorage.clearAuthData();
    }

    /**
     * Sends a reset password request to the server.
     */
    public static void resetPassword(String email) {
        // No response data is processed; the default callback only sends the request.
        ApiClient.post(new ApiCallback(), PasswordResetRequest.create(email), "password/reset/");
    }

    /**
     * Update user info.
     */
    public static void updateProfileInfo(ProfileInfoChangeRequest request) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Update the auth data with new data.
                UserJson userJson = new Gson()
                        .fromJson(responseBody, new TypeToken<UserJson>(){}.getType());
                // The auth token is kept, since a profile update answer is not used to replace it.
                AuthDataStorage.updateAuthData(userJson);

                // Update user data.
                UsersDatabase.getInstance().deleteUser(userJson.id);
                UsersDatabase.getInstance().addUser(userJson);
            }
        };
        callback.setAsyncResponseDataHandling(false);
        // The {id} placeholder is filled from the stored user id, which is empty when no one is
        // signed in.
        ApiClient.put(callback, request, "users/{id}/", AuthDataStorage.getUserId());
    }
}
