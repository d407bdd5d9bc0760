package nz.org.solderio.me.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Use to update both user info and the profile picture.
 *
 */
public class UserWithImageObject extends UserObject {
    /**
     * Sent as "profile_image" beside the inherited user fields.
     */
    @SerializedName("profile_image")
    public String profileImage;
}
