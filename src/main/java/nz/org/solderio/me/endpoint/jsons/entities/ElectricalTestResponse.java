/*
 * A Gson envelope for one stored electrical test, with a data payload typed by T and the job,
 * owner and test type the server attaches. It is read only, through getters.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A stored electrical test as the server answers it.
 */
public class ElectricalTestResponse<T> {
    @SerializedName("id")
    private String id;
    /**
     * The date stays as the raw string the server sent.
     */
    @SerializedName("date")
    private String date;
    /**
     * Gson can fill T only when the caller deserializes with the full generic type, such as
     * through a TypeToken; with a bare class the payload comes back as generic maps.
     */
    @SerializedName("data")
    private T data;
    @SerializedName("job_id")
    private String jobID;
    @SerializedName("owner_id")
    private String ownerID;
    @SerializedName("owner")
    private UserJson owner;
    /**
     * e.g. "MainsElectricalTest"
     */
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public T getData() {
        return data;
    }

    public String getJobID() {
        return jobID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public UserJson getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }
}
