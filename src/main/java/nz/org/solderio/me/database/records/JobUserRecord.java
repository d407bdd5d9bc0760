/*
 * Sugar ORM join row tying a job uuid to a user uuid; create fills both fields and returns the row
 * unsaved.
 */
package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

public class JobUserRecord extends SugarRecord<JobUserRecord> {

    public String jobUuid;
    public String userUuid;

    public static JobUserRecord create(String jobUuid, String userUuid) {
        JobUserRecord jobUserRecord = new JobUserRecord();
        jobUserRecord.jobUuid = jobUuid;
        jobUserRecord.userUuid = userUuid;
        return jobUserRecord;
    }
}
