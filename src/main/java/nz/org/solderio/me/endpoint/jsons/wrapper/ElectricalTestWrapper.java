package nz.org.solderio.me.endpoint.jsons.wrapper;

import com.google.gson.annotations.SerializedName;

/**
 * An electrical test as it is sent: its id, date and the test's own data.
 */
public class ElectricalTestWrapper<T> {
    /**
     * Same keys as ElectricalTestResponse. Reading one back needs the full generic type of T, or
     * data becomes a map.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("date")
    private String date;
    @SerializedName("data")
    private T data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public T getData() {
        return data;
    }

    /**
     * On writing, Gson serialises data by its runtime class.
     */
    public void setData(T data) {
        this.data = data;
    }
}
