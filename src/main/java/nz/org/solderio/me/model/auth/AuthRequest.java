/*
 * Builds the sign-in request body. create nests the email and password in a User object, so Gson
 * sends {"user":{"email":...,"password":...}}.
 */
package nz.org.solderio.me.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Auth request object which is use to sign in.
 *
 */
public class AuthRequest {
    public static AuthRequest create(String email, String password) {
        AuthRequest request = new AuthRequest();
        request.user = new User();
        request.user.email = email;
        request.user.password = password;
        return request;
    }

    @SerializedName("user")
    public User user;

    public static class User {
        @SerializedName("email")
        public String email;
        @SerializedName("password")
        public String password;
    }
}
