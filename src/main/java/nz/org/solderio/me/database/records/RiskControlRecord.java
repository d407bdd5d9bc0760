/*
 * Risk control item stored through Sugar ORM, sent to and from the server as RiskControlJson, and
 * passed between Android components as a Parcelable. The category is held locally as a display
 * string and converted to and from the server value through two parallel string-array resources.
 * createOrUpdate reuses a stored row by JSON id through RiskControlDatabase, while toJson uploads
 * the attachment only when it was replaced locally and can ask for it to be removed. The parcel
 * constructor and writeToParcel must read and write the fields in the same order.
 */
package nz.org.solderio.me.database.records;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.R;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.common.photo.Base64Utils;
import nz.org.solderio.me.database.RiskControlDatabase;
import nz.org.solderio.me.endpoint.jsons.RiskControlJson;

public class RiskControlRecord extends SugarRecord<RiskControlRecord> implements Parcelable {

    /**
     * Required by the Parcelable contract; rebuilds each record through the parcel constructor.
     */
    public static final Creator<RiskControlRecord> CREATOR = new Creator<RiskControlRecord>() {
        @Override
        public RiskControlRecord createFromParcel(Parcel in) {
            return new RiskControlRecord(in);
        }

        @Override
        public RiskControlRecord[] newArray(int size) {
            return new RiskControlRecord[size];
        }
    };
    private String uuid;
    private String riskId;
    private String ownerId;
    /**
     * category and fullDescription start empty rather than null, so a new record compares by
     * content before anything is set.
     */
    private String category = "";
    private String attachmentUrl;
    private String attachmentContentType;
    private String attachmentThumbUrl;
    private String fullDescription = "";

    /**
     * The ignored fields are not columns and live only as long as the object, or across a parcel
     * round trip, which writeToParcel includes them in.
     */
    @Ignore
    private boolean attachmentModified;
    /**
     * When set, toJson sends destroyAttachment as the string "true".
     */
    @Ignore
    private boolean destroyAttachment;
    @Ignore
    private Uri attachmentUri;

    public RiskControlRecord() {
        this.uuid = Utils.getRandomUUID();
    }

    /**
     * Reads in exactly the order writeToParcel writes, with fullDescription right after category
     * rather than in declaration order; reordering either side silently swaps field values.
     */
    protected RiskControlRecord(Parcel in) {
        uuid = in.readString();
        riskId = in.readString();
        ownerId = in.readString();
        category = in.readString();
        fullDescription = in.readString();
        attachmentUrl = in.readString();
        attachmentContentType = in.readString();
        attachmentThumbUrl = in.readString();
        // Each boolean travels as one byte, and any non-zero byte means true.
        attachmentModified = in.readByte() != 0;
        destroyAttachment = in.readByte() != 0;
        // Uri's class loader lets readParcelable rebuild the Uri; a null written by
        // writeParcelable comes back as null.
        attachmentUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public RiskControlRecord(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Goes through setAttachmentUri, so a new control with a picked file is marked modified and
     * toJson will encode that file.
     */
    public RiskControlRecord(String category, String fullDescription, Uri attachmentUri) {
        this.uuid = Utils.getRandomUUID();
        this.category = category;
        this.fullDescription = fullDescription;
        setAttachmentUri(attachmentUri);
    }

    /**
     * attachmentUrl and its related fields stay null, so getAttachmentUri returns the null local
     * Uri.
     */
    public RiskControlRecord(String uuid, String riskId, String ownerId, String category, String fullDescription) {
        this.uuid = uuid;
        this.riskId = riskId;
        this.ownerId = ownerId;
        this.category = category;
        this.fullDescription = fullDescription;
    }

    /**
     * category is stored exactly as passed, unlike setFieldsFromJson, which converts it to the
     * display value.
     */
    public RiskControlRecord(String uuid, String riskId, String ownerId, String category, String attachmentUrl,
                             String attachmentContentType, String attachmentThumbUrl, String fullDescription) {
        this.uuid = uuid;
        this.riskId = riskId;
        this.ownerId = ownerId;
        this.category = category;
        this.attachmentUrl = attachmentUrl;
        this.attachmentContentType = attachmentContentType;
        this.attachmentThumbUrl = attachmentThumbUrl;
        this.fullDescription = fullDescription;
    }

    /**
     * Looks up the stored record by JSON id; a miss gives a new record whose random uuid is
     * replaced by the JSON id. Nothing is saved here.
     */
    public static RiskControlRecord createOrUpdate(RiskControlJson riskControlJson) {
        RiskControlRecord riskControlRecord = RiskControlDatabase.getInstance().getRiskControl(riskControlJson.id);
        if (riskControlRecord == null) {
            riskControlRecord = new RiskControlRecord();
        }
        riskControlRecord.setFieldsFromJson(riskControlJson);
        return riskControlRecord;
    }

    private void setFieldsFromJson(RiskControlJson json) {
        this.uuid = json.id;
        this.riskId = json.riskId;
        this.ownerId = json.ownerId;
        // Server value to display value; a value absent from the JSON array becomes an empty
        // string.
        this.category = convertCategory(json.category, true);
        this.attachmentUrl = json.attachmentUrl;
        this.attachmentContentType = json.attachmentContentType;
        this.attachmentThumbUrl = json.attachmentThumbUrl;
        // A null description becomes empty, matching the field's default.
        this.fullDescription = json.description == null ? "" : json.description;
    }

    /**
     * One lookup per item, keeping input order; an empty list gives an empty list.
     */
    public static List<RiskControlRecord> createOrUpdate(List<RiskControlJson> riskControlJsons) {
        List<RiskControlRecord> riskControlRecords = new ArrayList<>();
        for (RiskControlJson riskControlJson : riskControlJsons) {
            riskControlRecords.add(createOrUpdate(riskControlJson));
        }
        return riskControlRecords;
    }

    public RiskControlJson toJson() {
        RiskControlJson json = new RiskControlJson();

        json.id = uuid;
        json.ownerId = ownerId;
        json.riskId = riskId;
        // Display value back to server value; a category absent from the display array is sent as
        // an empty string.
        json.category = convertCategory(category, false);
        // attachmentBase64 is only assigned after setAttachmentUri; a null Uri then sends null.
        if (attachmentModified) {
            if (attachmentUri == null) {
                json.attachmentBase64 = null;
            } else {
                json.attachmentBase64 = Base64Utils.encode(attachmentUri, MEApplication.getContext());
            }
        }
        json.description = fullDescription;
        // Left unassigned unless setDestroyAttachment(true) was called.
        if (destroyAttachment) {
            json.destroyAttachment = "true";
        }

        return json;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public String getRiskId() {
        return riskId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public String getAttachmentThumbUrl() {
        return attachmentThumbUrl;
    }

    public void setAttachmentThumbUrl(String attachmentThumbUrl) {
        this.attachmentThumbUrl = attachmentThumbUrl;
    }

    /**
     * The server URL wins until setAttachmentUri runs; after that the local Uri, possibly null, is
     * returned.
     */
    public Uri getAttachmentUri() {
        return !Utils.isValueEmpty(attachmentUrl) && !attachmentModified ? Uri.parse(attachmentUrl) : attachmentUri;
    }

    /**
     * Clears attachmentUrl and marks the attachment modified; attachmentThumbUrl is left as it
     * was.
     */
    public void setAttachmentUri(Uri attachmentUri) {
        this.attachmentUri = attachmentUri;
        this.attachmentUrl = null;
        this.attachmentModified = true;
    }

    public void setDestroyAttachment(boolean destroyAttachment) {
        this.destroyAttachment = destroyAttachment;
    }

    // reverse: JSON value -> display value; otherwise display value -> JSON value
    private static String convertCategory(String strCategory, boolean reverse) {
        // The two arrays are matched by position: with reverse true and strCategory at index 2 of
        // the JSON array, the result is index 2 of the display array.
        int fromResId = reverse ? R.array.risk_control_category_json : R.array.risk_control_category;
        int toResId = reverse ? R.array.risk_control_category : R.array.risk_control_category_json;

        // Both arrays are loaded from resources through the application context on every call, and
        // matching uses String.equals; a value not found gives an empty string, never null.
        int index = Arrays.asList(MEApplication.getContext().getResources().getStringArray(fromResId)).indexOf(strCategory);
        return index == -1 ?
                "" :
                Arrays.asList(MEApplication.getContext().getResources().getStringArray(toResId))
                        .get(index);

    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RiskControlRecord that = (RiskControlRecord) o;

        // Only category and description matter, in hashCode too.
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        return fullDescription != null ? fullDescription.equals(that.fullDescription) : that.fullDescription == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so records equal by content always hash alike.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (fullDescription != null ? fullDescription.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the parcel constructor field for field.
        dest.writeString(uuid);
        dest.writeString(riskId);
        dest.writeString(ownerId);
        dest.writeString(category);
        dest.writeString(fullDescription);
        dest.writeString(attachmentUrl);
        dest.writeString(attachmentContentType);
        dest.writeString(attachmentThumbUrl);
        dest.writeByte((byte) (attachmentModified ? 1 : 0));
        dest.writeByte((byte) (destroyAttachment ? 1 : 0));
        // flags are handed on to the Uri's own parcel writing.
        dest.writeParcelable(attachmentUri, flags);
    }
}
