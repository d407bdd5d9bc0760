/*
 * Sugar ORM row for a job, built from a JobJson, that also tells whether the signed-in user owns
 * it and orders jobs for display. compareTo puts in-progress jobs before all others and otherwise
 * sorts newest date first, parsing the stored date strings on every comparison.
 */
package nz.org.solderio.me.database.records;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orm.SugarRecord;

import java.util.Date;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.entities.JobJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public class JobRecord extends SugarRecord<JobRecord> implements Comparable<JobRecord> {
    public String uuid;
    public String status;
    public String referenceCode;
    public String date;
    public String ownerId;
    public String clientId;
    public int risksCount;
    public int meetingsCount;
    public int electricalTestsCount;
    public String emergencyContact;

    /**
     * The call is made on the stored user id, so a null ownerId simply yields false.
     */
    public boolean belongsToCurrentUser() {
        return AuthDataStorage.getUserId().equals(ownerId);
    }

    /**
     * Case-insensitive match; a null status yields false.
     */
    public boolean isInProgress() {
        return "in_progress".equalsIgnoreCase(status);
    }

    public static JobRecord create(JobJson json) {
        final JobRecord jobRecord = new JobRecord();
        jobRecord.uuid = json.id;
        jobRecord.status = json.status;
        jobRecord.referenceCode = json.referenceCode;
        jobRecord.date = json.date;
        jobRecord.ownerId = json.ownerId;
        // Prefers the id of the nested client object when the JSON carries one, falling back to
        // the flat clientId field.
        jobRecord.clientId = json.client != null ? json.client.id : json.clientId;
        jobRecord.risksCount = json.risksCount;
        jobRecord.meetingsCount = json.meetingsCount;
        jobRecord.electricalTestsCount = json.electricalTestsCount;

        // The JSON's emergency contact is not copied; every new record starts with an empty one.
        jobRecord.emergencyContact = "";

        return jobRecord;
    }

    @Override
    public int compareTo(@NonNull JobRecord another) {
        // in progress - first
        // then sorted by date descending
        int result;
        if (isInProgress() && !another.isInProgress()) {
            result = -1;
        } else if (another.isInProgress() && !isInProgress()) {
            result = 1;
        } else if (TextUtils.isEmpty(this.date) || TextUtils.isEmpty(another.date)) {
            result = 0;
        } else {
            final Date thisDate = Utils.parseFromJson(this.date);
            final Date anotherDate = Utils.parseFromJson(another.date);
            // Arguments are swapped for descending order: when the other job is dated later, the
            // result is positive and this job sorts after it.
            result = anotherDate.compareTo(thisDate);
        }
        return result;
    }
}
