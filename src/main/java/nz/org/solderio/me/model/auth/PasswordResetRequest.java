/*
 * Builds the password reset body. create nests the email in a User object, so Gson sends
 * {"user":{"email":...}}, the sign-in shape without a password.
 */
package nz.org.solderio.me.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Send a reset password request to the server.
 *
 */
public class PasswordResetRequest {
    public static PasswordResetRequest create(String email) {
        PasswordResetRequest request = new PasswordResetRequest();
        request.user = new User();
        request.user.email = email;
        return request;
    }

    @SerializedName("user")
    public User user;

    public static class User {
        @SerializedName("email")
        public String email;
    }
}
