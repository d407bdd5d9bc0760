/*
 * Job requests against jobs/: list, fetch one, create, update and post a report. Each data call
 * parses the reply with a new Gson and writes it to JobsDatabase. Create and update store it
 * inline before Success is posted, while list and fetch use the background path. Methods that take
 * callerTag set it on the callback, so the caller can pick its own ApiResponse off the UI bus.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nz.org.solderio.me.database.JobsDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonWrapper;
import nz.org.solderio.me.endpoint.jsons.entities.JobJson;
import nz.org.solderio.me.endpoint.jsons.entities.JobSubmissionJson;
import nz.org.solderio.me.endpoint.jsons.entities.ReportJson;

import retrofit.Call;

public class JobsEndpoint {

    /**
     * Default async handling: the list is stored on BackgroundExecutor, and the event is posted
     * after the write finishes.
     */
    public static Call refreshJobs(String callerTag) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                List<JobJson> jobs = (new Gson()).fromJson(responseBody,
                        new TypeToken<List<JobJson>>() {
                        }.getType());
                JobsDatabase.getInstance().refreshJobs(jobs);
            }
        };

        apiCallback.setTag(callerTag);

        return ApiClient.get(apiCallback,
                "jobs/");
    }

    /**
     * No tag is set, so listeners match the reply by the template "jobs/{id}/", not by the
     * filled-in id.
     */
    public static Call getJob(String jobId) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                JobJson job = (new Gson()).fromJson(responseBody,
                        new TypeToken<JobJson>() {
                        }.getType());
                JobsDatabase.getInstance().updateJob(job);
            }
        };

        return ApiClient.get(apiCallback,
                "jobs/{id}/",
                jobId);
    }

    public static Call createJob(String callerTag, JobSubmissionJson jobSubmissionJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                JobJson job = (new Gson()).fromJson(responseBody,
                        new TypeToken<JobJson>() {
                        }.getType());
                // A created job goes through addJob, whereas getJob and updateJob both use
                // updateJob on the database.
                JobsDatabase.getInstance().addJob(job);
            }
        };

        apiCallback.setTag(callerTag);

        apiCallback.setAsyncResponseDataHandling(false);

        return ApiClient.post(apiCallback,
                JsonWrapper.wrap("job", jobSubmissionJson),
                "jobs/");
    }

    public static Call updateJob(String callerTag, String jobId, JobSubmissionJson jobSubmissionJson) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                JobJson job = (new Gson()).fromJson(responseBody,
                        new TypeToken<JobJson>() {
                        }.getType());
                JobsDatabase.getInstance().updateJob(job);
            }
        };

        apiCallback.setTag(callerTag);

        // Inline, so JobsDatabase holds the server's copy before listeners get Success.
        apiCallback.setAsyncResponseDataHandling(false);

        return ApiClient.put(apiCallback,
                JsonWrapper.wrap("job", jobSubmissionJson),
                "jobs/{id}/",
                jobId);
    }

    public static Call sendJobDetails(String callerTag, String jobId, ReportJson reportJson) {

        // DefaultApiCallback ignores the reply body; only the status and callerTag reach
        // listeners.
        ApiCallback apiCallback = new DefaultApiCallback(callerTag);

        return ApiClient.post(apiCallback,
                reportJson,
                "jobs/{id}/reports",
                jobId);
    }
}
