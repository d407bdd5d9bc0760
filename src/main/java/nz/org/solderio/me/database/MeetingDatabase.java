/*
 * Caches meetings in Sugar ORM as a single instance, grouped by job through the job_id column.
 * getMeeting joins a meeting to its attendee users through attendee rows keyed by meeting_uuid.
 * refreshMeetingsByJobId swaps one job's meetings for a server list, and addMeeting also raises
 * the job's meeting counter in JobsDatabase. Each write ends with notifyListeners.
 */
package nz.org.solderio.me.database;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.database.records.AttendeeRecord;
import nz.org.solderio.me.database.records.MeetingRecord;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.endpoint.jsons.MeetingJson;

public class MeetingDatabase extends AbstractDatabase {

    public static MeetingDatabase getInstance() {
        return Holder.instance;
    }

    /**
     * Attendees are resolved with one user lookup per attendee row and attached to the returned
     * record. A missing meeting returns null and loads no attendees.
     */
    public MeetingRecord getMeeting(String id) {
        MeetingRecord meetingRecord = findByUuid(MeetingRecord.class, id);
        if (meetingRecord != null) {
            List<AttendeeRecord> attendeeRecords = findByField(AttendeeRecord.class, "meeting_uuid", id);
            List<UserRecord> attendees = new ArrayList<>();
            for (AttendeeRecord attendee : attendeeRecords) {
                attendees.add(findByUuid(UserRecord.class, attendee.userUuid));
            }
            meetingRecord.setAttendees(attendees);
        }

        return meetingRecord;
    }

    public List<MeetingRecord> getAllMeetings() {
        return MeetingRecord.listAll(MeetingRecord.class);
    }

    public void refreshMeetingsByJobId(
            final String jobId, final List<MeetingJson> jsonList) {
        // Deleting first drops meetings the server no longer lists, and an empty list leaves the
        // job with none. Each meeting is then saved separately, not in one transaction.
        deleteAllMeetingsByJobId(jobId);

        for (MeetingJson meetingJson : jsonList) {
            MeetingRecord newMeeting = MeetingRecord.createOrUpdate(meetingJson);
            newMeeting.save();
        }

        // Need to notify listeners to allow the UI code to refresh the Meetings list
        // windows.
        notifyListeners();
    }

    private void deleteAllMeetingsByJobId(String jobId) {
        MeetingRecord.deleteAll(MeetingRecord.class, "job_id = ?", jobId);
    }

    public List<MeetingRecord> getMeetingsForJobId(String jobId) {
        return findByField(MeetingRecord.class, "job_id", jobId);
    }

    public void addMeeting(MeetingJson meetingJson) {
        MeetingRecord.createOrUpdate(meetingJson).save();
        // Adding counts toward the job's meeting total; updateMeeting does not.
        JobsDatabase.getInstance().incrementJobCounter(meetingJson.jobId, JobsDatabase.CounterType.Meetings);
        notifyListeners();
    }

    public void updateMeeting(MeetingJson meetingJson) {
        // Removes the stored row with the same uuid before saving, so the update replaces it.
        String where = whereClauseForUuid(meetingJson.id);
        MeetingRecord.deleteAll(MeetingRecord.class, where);
        MeetingRecord.createOrUpdate(meetingJson).save();
        notifyListeners();
    }

    private static final class Holder {
        private static final MeetingDatabase instance = new MeetingDatabase();
    }
}
