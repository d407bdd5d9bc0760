/*
 * Meeting persisted through Sugar ORM and synced with the server as MeetingJson in both
 * directions. createOrUpdate reuses the stored row for a JSON id, found through MeetingDatabase,
 * before copying fields in, and toJson uploads the attachment only when it was replaced locally.
 * Attendees are not columns of the meeting row: they are held in an ignored list and written by
 * save as AttendeeRecord rows keyed by the meeting uuid. Attachment state is split between the
 * server URL and a local Uri, and attachmentModified chooses which of the two counts.
 */
package nz.org.solderio.me.database.records;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.common.photo.Base64Utils;
import nz.org.solderio.me.database.MeetingDatabase;
import nz.org.solderio.me.endpoint.jsons.MeetingJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public class MeetingRecord extends SugarRecord<MeetingRecord> implements Serializable, Comparable<MeetingRecord> {

    private String ownerId;
    private String category;
    private Date date;
    private String title;
    private String notes;
    private String attachmentContentType;
    private String attachmentUrl;
    private String uuid;
    private String jobId;

    private String categoryName;

    /**
     * Local file Uri; Ignore keeps it out of the table and transient keeps it out of Java
     * serialization, so it does not survive a reload or a serialization round trip.
     */
    @Ignore
    private transient Uri attachmentUri;
    /**
     * Set only by setAttachmentUri; tells getAttachmentUri and toJson that the local Uri replaces
     * the server URL.
     */
    @Ignore
    private boolean attachmentModified;

    /**
     * Not a column; filled by setFieldsFromJson or setAttendees, and it must be non-null before
     * save or toJson, both of which iterate it.
     */
    @Ignore
    private List<UserRecord> attendees;

    {
        // Runs before either constructor body, so a new record never starts with a null title or
        // notes; equals calls title.equals and notes.equals without a null check.
        title = "";
        notes = "";
        categoryName = "";
    }

    /**
     * New local meeting with a freshly generated random uuid.
     */
    public MeetingRecord() {
        uuid = Utils.getRandomUUID();
    }

    /**
     * Keeps the given uuid instead of generating one.
     */
    public MeetingRecord(String uuid) {
        this.uuid = uuid;
    }

    /**
     * When no stored meeting has the JSON id, a fresh one is made and its random uuid is then
     * overwritten by the JSON id in setFieldsFromJson. The result is not saved here.
     */
    public static MeetingRecord createOrUpdate(MeetingJson meetingJson) {
        MeetingRecord meetingRecord = MeetingDatabase.getInstance().getMeeting(meetingJson.id);
        if (meetingRecord == null) {
            meetingRecord = new MeetingRecord();
        }
        meetingRecord.setFieldsFromJson(meetingJson);
        return meetingRecord;
    }

    /**
     * Null category name, title and notes become empty strings so the non-null rule holds; the
     * attendee list is rebuilt from the JSON on every call.
     */
    private void setFieldsFromJson(MeetingJson json) {
        this.uuid = json.id;
        this.jobId = json.jobId;
        this.category = json.category;
        this.categoryName = json.categoryName == null ? "" : json.categoryName;
        this.date = Utils.parseFromJson(json.date);
        this.title = json.title == null ? "" : json.title;
        this.notes = json.notes == null ? "" : json.notes;
        this.attachmentUrl = json.attachmentUrl;
        this.attachmentContentType = json.attachmentContentType;
        this.ownerId = json.ownerId;
        this.attendees = UserRecord.create(json.attendees);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MeetingRecord that = (MeetingRecord) o;

        // Compares content only, not uuid or attachment, and the date by its day; hashCode does
        // the same.
        return (category != null ? category.equals(that.category) : that.category == null) &&
                (categoryName != null ? categoryName.equals(that.categoryName) : that.categoryName == null) &&
                Utils.isSameDate(date, that.date) &&
                title.equals(that.title) &&
                notes.equals(that.notes);

    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, with the date folded in as the string from
        // Utils.getStringDate.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + Utils.getStringDate(date).hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        return result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAttendees(List<UserRecord> attendees) {
        this.attendees = attendees;
    }

    public List<UserRecord> getAttendees() {
        return attendees;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    public void setAttachmentContentType(String attachmentContentType) {
        this.attachmentContentType = attachmentContentType;
    }

    /**
     * While a server URL is set and no local change was made, that URL is returned as a Uri; once
     * setAttachmentUri has run, the local Uri is returned, which may be null.
     */
    public Uri getAttachmentUri() {
        return !Utils.isValueEmpty(attachmentUrl) && !attachmentModified ? Uri.parse(attachmentUrl) : attachmentUri;
    }

    /**
     * Clearing attachmentUrl and raising attachmentModified makes getAttachmentUri and toJson use
     * the new Uri; passing null still marks the attachment modified, so toJson sends a null
     * attachmentBase64.
     */
    public void setAttachmentUri(Uri attachmentUri) {
        this.attachmentUri = attachmentUri;
        this.attachmentUrl = null;
        this.attachmentModified = true;
    }

    /**
     * Ignores case, unlike JobRecord.belongsToCurrentUser.
     */
    public boolean belongsToCurrentUser() {
        return AuthDataStorage.getUserId().equalsIgnoreCase(ownerId);
    }

    public MeetingJson toJson() {
        MeetingJson json = new MeetingJson();

        json.id = uuid;
        json.ownerId = ownerId;
        json.jobId = jobId;
        json.category = category;
        json.categoryName = categoryName;
        // The 'Z' is a literal in the pattern, not an offset computed here.
        json.date = Utils.getStringDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        // attachmentBase64 is only assigned after a local change, so an unchanged meeting does not
        // re-encode its file.
        if (attachmentModified) {
            if (attachmentUri == null) {
                json.attachmentBase64 = null;
            } else {
                json.attachmentBase64 = Base64Utils.encode(attachmentUri, MEApplication.getContext());
            }
        }

        json.notes = notes;
        json.title = title;

        // Only attendee uuids are sent; a null attendees list throws here.
        List<String> attendee_ids = new ArrayList<>();
        for (UserRecord attendee : attendees) {
            attendee_ids.add(attendee.uuid);
        }

        json.attendeeIds = attendee_ids;

        return json;
    }

    @Override
    public void save() {
        // Deletes every stored attendee row for this meeting first, so attendees dropped from the
        // list disappear, then rebuilds the rows from the current list.
        AttendeeRecord.deleteAll(AttendeeRecord.class, "meeting_uuid = ?", uuid);
        List<AttendeeRecord> attendeeRecords = new ArrayList<>();
        for (UserRecord attendee : attendees) {
            // This checks rows already stored; a user listed twice in attendees gets two new rows,
            // because the collected rows are not saved until after the loop.
            List<AttendeeRecord> records = AttendeeRecord.find(AttendeeRecord.class,
                    "meeting_uuid = ? and user_uuid = ?",
                    uuid, attendee.uuid);
            if (records.isEmpty()) {
                attendeeRecords.add(AttendeeRecord.create(uuid, attendee.uuid));
            }
        }
        // Attendee rows are written in one transaction before the meeting row itself.
        AttendeeRecord.saveInTx(attendeeRecords);

        super.save();
    }

    @Override
    public int compareTo(@NonNull MeetingRecord another) {
        // Newest first; throws a NullPointerException if either date is null.
        return another.date.compareTo(this.date);
    }
}
