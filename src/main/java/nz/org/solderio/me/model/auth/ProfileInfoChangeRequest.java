/*
 * Wraps a UserObject under the "user" key for a profile update body; create stores the given
 * object as it is.
 */
package nz.org.solderio.me.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Send update request to the server.
 *
 */
public class ProfileInfoChangeRequest {
    public static ProfileInfoChangeRequest create(UserObject user) {
        ProfileInfoChangeRequest request = new ProfileInfoChangeRequest();
        request.user = user;
        return request;
    }

    @SerializedName("user")
    public UserObject user;
}
