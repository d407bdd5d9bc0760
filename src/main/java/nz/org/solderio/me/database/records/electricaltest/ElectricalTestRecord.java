/*
 * Base for stored electrical test results: the common fields are kept as columns, while the
 * test-specific data is kept as one JSON string. The response constructor serializes the response
 * data with Gson into json, and convertToJsonObject parses it back into whatever class the caller
 * names, so both sides must use matching types. Subclasses add nothing but a distinct class per
 * test kind.
 */
package nz.org.solderio.me.database.records.electricaltest;

import com.orm.SugarRecord;

import java.util.Date;
import java.util.List;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public abstract class ElectricalTestRecord extends SugarRecord<ElectricalTestRecord> {
    protected String uuid;
    protected String ownerId;
    protected Date date;
    /**
     * Test-specific data as Gson JSON text; read it back through convertToJsonObject.
     */
    protected String json;
    protected String jobID;
    /**
     * Owner built from the response. getOwnerFullName does not use it and queries the stored users
     * instead.
     */
    protected UserRecord owner;

    /**
     * Copies the response: the date is parsed from its JSON form and the owner is converted
     * through UserRecord.create. Nothing is saved.
     */
    public ElectricalTestRecord (ElectricalTestResponse testResponse) {
        uuid = testResponse.getId();
        date = Utils.parseFromJson(testResponse.getDate());
        this.json = JsonParser.createNewGson().toJson(testResponse.getData());
        this.jobID = testResponse.getJobID();
        this.ownerId = testResponse.getOwnerID();
        this.owner = UserRecord.create(testResponse.getOwner());
    }

    /**
     * For a new local test, only a random uuid is set and every other field stays null.
     */
    public ElectricalTestRecord () {
        this.uuid = Utils.getRandomUUID();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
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

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public UserRecord getOwner() {
        return owner;
    }

    public void setOwner(UserRecord owner) {
        this.owner = owner;
    }

    /**
     * Parses json with a fresh Gson from JsonParser into the given class; the caller casts the
     * result.
     */
    public Object convertToJsonObject (Class classType) {
        return JsonParser.createNewGson().fromJson(json, classType);
    }

    /**
     * Matches ids ignoring case; a null ownerId gives false.
     */
    public boolean belongsToCurrentUser () {
        return AuthDataStorage.getUserId().equalsIgnoreCase(this.ownerId);
    }

    /**
     * Looks the owner up by ownerId in the stored user table rather than using the owner field, so
     * a user not saved locally yields an empty name.
     */
    public String getOwnerFullName () {
        List<UserRecord> userRecord = UserRecord.find(UserRecord.class, "uuid = ?", this.ownerId);
        return userRecord != null && userRecord.size() > 0 ? userRecord.get(0).firstName + " " + userRecord.get(0).lastName : ""; // Name of the first matching user, or empty if none
    }
}
