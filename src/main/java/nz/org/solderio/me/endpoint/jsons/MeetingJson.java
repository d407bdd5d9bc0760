/*
 * Gson mapping of a meeting. Each public field is bound to a snake_case key through
 * @SerializedName, and every value, the date included, is held as a string or a list.
 */
package nz.org.solderio.me.endpoint.jsons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.org.solderio.me.endpoint.jsons.entities.UserJson;

public class MeetingJson {

    @SerializedName("id")
    public String id;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("job_id")
    public String jobId;
    @SerializedName("title")
    public String title;
    @SerializedName("category")
    public String category;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("date")
    public String date;
    /**
     * attendeeIds carries only ids, while attendees holds full UserJson objects under a separate
     * key; nothing here keeps the two lists in step.
     */
    @SerializedName("attendee_ids")
    public List<String> attendeeIds;
    @SerializedName("notes")
    public String notes;
    @SerializedName("attachment")
    public String attachmentBase64;
    @SerializedName("attachment_url")
    public String attachmentUrl;
    @SerializedName("attachment_thumb_url")
    public String attachmentThumbUrl;
    @SerializedName("attachment_content_type")
    public String attachmentContentType;
    @SerializedName("attendees")
    public List<UserJson> attendees;


}
