/*
 * Gson mapping of a client's contact details, with each public String field bound to a snake_case
 * key through @SerializedName; icp_number and phone_number are kept as text, not numbers.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object of the client
 */
public class ClientJson {

    @SerializedName("id")
    public String id;
    @SerializedName("icp_number")
    public String icpNumber;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("address")
    public String address;
    @SerializedName("postal_address")
    public String postalAddress;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("email")
    public String email;
    @SerializedName("emergency_contact")
    public String emergencyContact;
}
