package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the signed-in user, as the server sends it.
 */
public class NotificationJson {
    /**
     * This becomes NotificationRecord's uuid.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("message")
    public String message;
    /**
     * e.g. "risk_reported"
     */
    @SerializedName("category")
    public String category;
    /**
     * This is a string here. It becomes a Date only when stored as a NotificationRecord.
     */
    @SerializedName("date")
    public String date;
}
