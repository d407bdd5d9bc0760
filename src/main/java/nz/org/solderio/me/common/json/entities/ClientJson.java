/*
 * Gson maps a client record's snake_case JSON keys, such as first_name and icp_number, onto these
 * public string fields in both directions.
 */
package nz.org.solderio.me.common.json.entities;

import com.google.gson.annotations.SerializedName;

/**
 * There are no constructors or checks here, so any key missing from the JSON leaves its field
 * null.
 */
public class ClientJson {

    @SerializedName("id")
    public String id;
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
    @SerializedName("icp_number")
    public String icpNumber;
    @SerializedName("emergency_contact")
    public String emergencyContact;

}
