/*
 * Sugar ORM join row pairing a meeting uuid with a user uuid, written in bulk by
 * MeetingRecord.save.
 */
package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

public class AttendeeRecord extends SugarRecord<AttendeeRecord> {

    public String meetingUuid;
    public String userUuid;

    /**
     * Builds the row unsaved; the caller persists it.
     */
    public static AttendeeRecord create(String meetingUuid, String userUuid) {
        AttendeeRecord attendeeRecord = new AttendeeRecord();
        attendeeRecord.meetingUuid = meetingUuid;
        attendeeRecord.userUuid = userUuid;
        return attendeeRecord;
    }
}
