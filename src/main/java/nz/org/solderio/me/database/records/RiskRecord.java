/*
 * Holds one risk assessment item as a Sugar ORM record: a title, an assessment text, an optional
 * photo, and likelihood and consequence ratings before and after controls. Server data comes in
 * through createOrUpdate, which reuses the stored record with the same id or starts a new one,
 * then copies every synced JSON field in. toJson goes the other way and adds the risk's control
 * records that the caller passes in. The photo has two sources: a server imageUrl, and a local
 * imageUri set through setImageUri. setImageUri also sets imageModified, so that getImageUri and
 * toJson switch to the local photo. calcAndSetOverallRating derives the overall rating from the
 * post-control ratings through the static matrix.
 */
package nz.org.solderio.me.database.records;

import android.net.Uri;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.common.photo.Base64Utils;
import nz.org.solderio.me.database.RiskDatabase;
import nz.org.solderio.me.endpoint.jsons.RiskControlJson;
import nz.org.solderio.me.endpoint.jsons.RiskJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public class RiskRecord extends SugarRecord<RiskRecord> implements Serializable {

    /**
     * Overall rating lookup, indexed as [likelihood - 1][consequence - 1].
     * Ratings run from Low(1) to Extreme(4).
     */
    public static int[][] overallRatingRiskMatrix = {
            {1, 1, 1, 2, 2},
            {1, 1, 2, 2, 3},
            {1, 2, 2, 3, 4},
            {1, 2, 3, 4, 4},
            {2, 2, 3, 4, 4},
    };

    /**
     * Risk id shared with the server: records made here get a random one, and setFieldsFromJson
     * replaces it with the JSON id.
     */
    private String uuid;
    /**
     * Local photo picked on the device. Ignore keeps it out of the database and transient keeps it
     * out of Java serialization, so it reads null after either a reload or deserialization.
     */
    @Ignore
    private transient Uri imageUri;
    /**
     * Starts empty rather than null, since equals calls title.equals without a null check.
     */
    private String title = "";
    private int likelihoodRating;
    private int consequenceRating;
    private int postControlLikelihoodRating;
    private int postControlConsequenceRating;
    /**
     * Empty by default for the same reason as title, because equals calls assessment.equals
     * directly.
     */
    private String assessment = "";
    /**
     * Photo address known to the server; setImageUri clears it once a local photo replaces it.
     */
    private String imageUrl;
    /**
     * Set by setImageUri. It tells toJson to send the local photo (or null), and tells getImageUri
     * to stop using imageUrl. It is not stored, so a reloaded record reads false.
     */
    @Ignore
    private boolean imageModified;
    /**
     * Changes only through JSON input or calcAndSetOverallRating; there is no setter.
     */
    private int overallRating;

    private Date date;

    private String ownerId;
    private String jobId;

    /**
     * Starts a new local risk with a fresh id, using the AlmostCertain likelihood and Catastrophic
     * consequence defaults both before and after controls.
     */
    public RiskRecord () {
        this.uuid = Utils.getRandomUUID();
        // Set default values
        likelihoodRating = BaseConstant.LikelihoodRating.ALMOST_CERTAIN;
        consequenceRating = BaseConstant.ConsequenceRating.CATASTROPHIC;
        postControlLikelihoodRating = BaseConstant.LikelihoodRating.ALMOST_CERTAIN;
        postControlConsequenceRating = BaseConstant.ConsequenceRating.CATASTROPHIC;
    }

    /**
     * Keeps the given id and sets no defaults, so all four ratings stay 0 until set.
     * calcAndSetOverallRating needs the post-control pair to be 1 to 5 first.
     */
    public RiskRecord (String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the record without saving it. For an unknown id, the new record's random uuid is
     * overwritten by the JSON id.
     */
    public static RiskRecord createOrUpdate (RiskJson riskJson) {
        RiskRecord riskRecord = RiskDatabase.getInstance().getRisk(riskJson.id);
        if (riskRecord == null) {
            riskRecord = new RiskRecord();
        }
        riskRecord.setFieldsFromJson(riskJson);
        return riskRecord;
    }

    /**
     * Copies every synced field and maps a null title or assessment to an empty string. imageUri
     * and imageModified are left as they were.
     */
    private void setFieldsFromJson (RiskJson riskJson) {
        this.uuid =  riskJson.id;
        this.jobId = riskJson.jobId;
        this.title = riskJson.title == null ? "" : riskJson.title;
        this.date = Utils.parseFromJson(riskJson.date);
        this.imageUrl = riskJson.imageUrl;
        this.assessment = riskJson.assessment == null ? "" : riskJson.assessment;
        this.likelihoodRating = riskJson.likelihoodRating;
        this.consequenceRating = riskJson.consequenceRating;
        this.postControlLikelihoodRating = riskJson.postControlLikelihoodRating;
        this.postControlConsequenceRating = riskJson.postControlConsequenceRating;
        this.overallRating = riskJson.overallRating;
        this.ownerId = riskJson.ownerId;
    }

    /**
     * Builds the upload form of this risk with its controls, each converted by
     * RiskControlRecord.toJson in list order. An empty list gives an empty riskControls list.
     */
    public RiskJson toJson (List<RiskControlRecord> riskControlList) {
        RiskJson riskJson = new RiskJson();
        riskJson.id = this.uuid;
        riskJson.jobId = this.jobId;
        riskJson.title = this.title;
        riskJson.date = Utils.parseObjDateToJsonStr(this.date);
        // The image field is filled only when the photo changed. Null marks a removed photo;
        // otherwise the local file is sent Base64-encoded.
        if (imageModified) {
            if (imageUri == null) {
                riskJson.image = null;
            } else {
                riskJson.image = Base64Utils.encode(imageUri, MEApplication.getContext());
            }
        }
        riskJson.assessment = this.assessment;
        riskJson.likelihoodRating = this.likelihoodRating;
        riskJson.consequenceRating = this.consequenceRating;
        riskJson.postControlLikelihoodRating = this.postControlLikelihoodRating;
        riskJson.postControlConsequenceRating = this.postControlConsequenceRating;
        riskJson.overallRating = this.overallRating;
        riskJson.ownerId = this.ownerId;
        List<RiskControlJson> riskControlJsonList = new ArrayList<>();

        for (RiskControlRecord control : riskControlList) {
            riskControlJsonList.add(control.toJson());
        }
        riskJson.riskControls = riskControlJsonList;
        return riskJson;
    }

    /**
     * Two records are equal when title, assessment, imageModified and the four ratings match.
     * uuid, date, owner, job, image and overallRating are not compared, so different risks with
     * the same content count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RiskRecord that = (RiskRecord) o;

        if (imageModified != that.imageModified) return false;
        if (likelihoodRating != that.likelihoodRating) return false;
        if (consequenceRating != that.consequenceRating) return false;
        if (postControlLikelihoodRating != that.postControlLikelihoodRating) return false;
        if (postControlConsequenceRating != that.postControlConsequenceRating) return false;
        if (!title.equals(that.title)) return false;
        return assessment.equals(that.assessment);
    }

    /**
     * Mixes the same fields that equals compares, so equal records hash alike.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (imageModified ? 1 : 0);
        result = 31 * result + (assessment != null ? assessment.hashCode() : 0);
        result = 31 * result + likelihoodRating;
        result = 31 * result + consequenceRating;
        result = 31 * result + postControlLikelihoodRating;
        result = 31 * result + postControlConsequenceRating;
        return result;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public void setDate (Date date) {
        this.date = date;
    }

    public Date getDate () {
        return this.date;
    }

    public int getLikelihoodRating() {
        return likelihoodRating;
    }

    public void setLikelihoodRating(int likelihoodRating) {
        this.likelihoodRating = likelihoodRating;
    }

    public int getConsequenceRating() {
        return consequenceRating;
    }

    public void setConsequenceRating(int consequenceRating) {
        this.consequenceRating = consequenceRating;
    }

    public int getPostControlConsequenceRating() {
        return postControlConsequenceRating;
    }

    public void setPostControlConsequenceRating(int postControlConsequenceRating) {
        this.postControlConsequenceRating = postControlConsequenceRating;
    }

    public int getPostControlLikelihoodRating() {
        return postControlLikelihoodRating;
    }

    public void setPostControlLikelihoodRating(int postControlLikelihoodRating) {
        this.postControlLikelihoodRating = postControlLikelihoodRating;
    }

    public int getOverallRating() {
        return overallRating;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A server imageUrl wins until the photo is modified. After setImageUri, the local Uri is
     * returned, which is null for a removed photo.
     */
    public Uri getImageUri() {
        if (!Utils.isValueEmpty(imageUrl) && !imageModified) {
            return Uri.parse(imageUrl);
        }
        return imageUri;
    }

    /**
     * Passing null records that the photo was removed: imageUrl is dropped and toJson will send a
     * null image.
     */
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        imageUrl = null;
        imageModified = true;
    }

    /**
     * Compares ids ignoring case; a null ownerId gives false.
     */
    public boolean belongsToCurrentUser () {
        return AuthDataStorage.getUserId().equalsIgnoreCase(this.ownerId);
    }

    /**
     * Looks the post-control pair up in overallRatingRiskMatrix and stores the result. For
     * example, likelihood 3 and consequence 4 read row 2, column 3, giving 3 (High). Both ratings
     * must be 1 to 5, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public int calcAndSetOverallRating () {
        this.overallRating = overallRatingRiskMatrix[postControlLikelihoodRating-1][postControlConsequenceRating-1];
        return this.overallRating;
    }

    /**
     * Ordinal positions follow the 1 to 5 rating scale, with Unknown at 0.
     */
    public enum LikelihoodRatingLevel {
        Unknown,
        Rare,
        Unlikely,
        Possible,
        Likely,
        AlmostCertain
    }

    public enum ConsequenceRatingLevel {
        Unknown,
        Insignificant,
        Minor,
        Moderate,
        Major,
        Catastrophic
    }

    /**
     * Ordinals 1 to 4 match the values held in overallRatingRiskMatrix.
     */
    public enum OverallRatingLevel {
        Unknown,
        Low,
        Medium,
        High,
        Extreme
    }
}
