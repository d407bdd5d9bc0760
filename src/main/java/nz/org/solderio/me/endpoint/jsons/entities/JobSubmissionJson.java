/*
 * Carries a job's id, reference code, date, status and owner, client and user references as public
 * Gson-mapped fields; the date stays a string, and the arrays stay null when their keys are
 * absent.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class JobSubmissionJson {
    @SerializedName("id")
    public String id;

    @SerializedName("reference_code")
    public String referenceCode;

    @SerializedName("date")
    public String date;

    @SerializedName("status")
    public String status;

    @SerializedName("owner_id")
    public String ownerId;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("user_ids")
    public String userIds[];

    @SerializedName("users")
    public UserJson users[];

    @SerializedName("client")
    public ClientJson client;
}
