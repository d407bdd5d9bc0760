package nz.org.solderio.me.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields the user may change, sent to the server.
 */
public class UserObject {
    /**
     * Same keys as the matching UserJson fields. There is no id, token or image. With default
     * Gson, null fields are left out of the body.
     */
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("category")
    public String category;
    @SerializedName("registration_number")
    public String registrationNumber;
}
