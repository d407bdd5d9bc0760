/*
 * Meeting requests nested under a job: list, fetch, create and update, each storing the parsed
 * reply in MeetingDatabase. One Gson from JsonParser is built once and shared by every callback,
 * including those run on BackgroundExecutor. List, fetch and create use background handling, while
 * update stores inline before the event is posted. No method sets a tag, so listeners tell replies
 * apart by endpoint path template.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import nz.org.solderio.me.database.MeetingDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.JsonWrapper;
import nz.org.solderio.me.endpoint.jsons.MeetingJson;

import retrofit.Call;

public class MeetingEndpoint {

    private static final Gson gson = JsonParser.createNewGson();

    public static Call refreshMeetings(final String jobID) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                List<MeetingJson> meetingJsons = gson.fromJson(responseBody,
                        new TypeToken<List<MeetingJson>>() {
                        }.getType());
                // jobID is captured from the enclosing call because the reply is handled later,
                // possibly on another thread.
                MeetingDatabase.getInstance().refreshMeetingsByJobId(jobID, meetingJsons);
            }
        };

        return ApiClient.get(apiCallback, "jobs/{jobs_id}/meetings", jobID);
    }

    public static Call getMeeting(final String jobId, final String meetingID) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                MeetingJson meetingJson = gson.fromJson(responseBody,
                        new TypeToken<MeetingJson>() {
                        }.getType());
                MeetingDatabase.getInstance().updateMeeting(meetingJson);
            }
        };

        return ApiClient.get(apiCallback, "jobs/{jobs_id}/meetings/{id}", jobId, meetingID);
    }

    public static Call createMeeting(MeetingJson meetingJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                MeetingJson meetingJson = gson.fromJson(responseBody,
                        new TypeToken<MeetingJson>() {
                        }.getType());
                MeetingDatabase.getInstance().addMeeting(meetingJson);
            }
        };

        // Send to server
        final HashMap<String, Object> request = new HashMap<>();
        // Built by hand as a one-entry map under "meeting", whereas updateMeeting uses
        // JsonWrapper.wrap.
        request.put("meeting", meetingJson);
        // meetingJson.jobId fills the placeholder; if it is null, String.format writes "null" into
        // the path.
        return ApiClient.post(apiCallback,
                request,
                "jobs/{jobs_id}/meetings",
                meetingJson.jobId);
    }

    /**
     * The replacers are the meeting's jobId and then meetingID, in template order.
     */
    public static Call updateMeeting(String meetingID, MeetingJson meetingJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {

                // Save in DB
                MeetingJson meetingJson = gson.fromJson(responseBody,
                        new TypeToken<MeetingJson>() {
                        }.getType());
                MeetingDatabase.getInstance().updateMeeting(meetingJson);
            }
        };

        // Inline, so the database has the updated meeting before listeners get Success.
        apiCallback.setAsyncResponseDataHandling(false);

        // Send to server
        return ApiClient.put(apiCallback,
                JsonWrapper.wrap("meeting", meetingJson),
                "jobs/{jobs_id}/meetings/{id}",
                meetingJson.jobId,
                meetingID);
    }
}
