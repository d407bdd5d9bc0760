/*
 * A Gson model of a user as received, with public fields named after the JSON keys. The token and
 * the organisation sit beside the plain profile fields, and any key missing from a response leaves
 * its field null.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

import nz.org.solderio.me.endpoint.jsons.OrganisationJson;

/**
 * A user as the server sends it; the signed-in user comes with an auth token and organisation.
 */
public class UserJson {
    @SerializedName("id")
    public String id;
    /**
     * Present on the signed-in user's response; for other users it is usually absent and so null.
     */
    @SerializedName("authentication_token")
    public String authenticationToken;
    @SerializedName("email")
    public String email;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("category")
    public String category;
    @SerializedName("registration_number")
    public String registrationNumber;
    @SerializedName("profile_image_url")
    public String profileImageUrl;
    @SerializedName("profile_image_thumb_url")
    public String profileImageThumbUrl;
    /**
     * The organisation can come as a nested object, as an id, or as both, and each maps to its own
     * field.
     */
    @SerializedName("organisation")
    public OrganisationJson organisation;
    @SerializedName("organisation_id")
    public String organisationId;
}
