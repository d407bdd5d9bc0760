/*
 * Keeps the local Sugar ORM cache of jobs, plus the users, clients and organisations that arrive
 * with them, as a single instance reached through getInstance. Reads go through the base class
 * lookups and search, using a shared predicate that matches on reference code or on the job's
 * client. refreshJobs rewrites the job, user, job-user, client and organisation tables from a full
 * server list, while addJob, updateJob, deleteJob and incrementJobCounter change one job. Every
 * write ends with notifyListeners, and refreshJobs also notifies the user, client and organisation
 * databases because it rewrites their tables.
 */
package nz.org.solderio.me.database;

import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.database.records.JobRecord;
import nz.org.solderio.me.database.records.JobUserRecord;
import nz.org.solderio.me.database.records.OrganisationRecord;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.endpoint.jsons.entities.JobJson;
import nz.org.solderio.me.endpoint.jsons.entities.UserJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.utils.BackgroundExecutor;

public class JobsDatabase extends AbstractDatabase {

    /**
     * Holds no per-search state, so one instance serves every search.
     */
    private static JobSearchPredicate predicate = new JobSearchPredicate();

    public static JobsDatabase getInstance() {
        return Holder.instance;
    }

    public JobRecord getJob(String jobId) {
        return findByUuid(JobRecord.class, jobId);
    }

    public List<JobRecord> getJobsForSearchQuery(String searchQuery) {
        return search(JobRecord.class, prepareSearchQuery(searchQuery), predicate);
    }

    /**
     * The Handler is created on the calling thread, so that thread needs a Looper. The query and
     * sort run on the background executor, and the callback is posted back to the caller's thread
     * together with the query it answers.
     */
    public void getJobsForSearchQueryAsync(String searchQuery, JobListLoaderCallback callback) {
        final Handler callerThreadHandler = new Handler();
        BackgroundExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        final List<JobRecord> jobs = getJobsForSearchQuery(searchQuery);
                        // Sorting relies on JobRecord's natural ordering.
                        Collections.sort(jobs);
                        callerThreadHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onListLoaded(jobs, searchQuery);
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Builds every record in memory before touching the database, then clears and rewrites each
     * table in turn. The maps keyed by server id keep one user, client and organisation row even
     * when several jobs share them. Example: two jobs that both list user U give two job-user
     * links but one U row. Each table is cleared and saved on its own, not in one transaction
     * across all tables.
     */
    public void refreshJobs(List<JobJson> jobJsonList) {
        LinkedList<JobRecord> jobs = new LinkedList<>();
        LinkedList<JobUserRecord> jobsUsers = new LinkedList<>();
        HashMap<String, UserRecord> users = new HashMap<>();
        HashMap<String, ClientRecord> clients = new HashMap<>();
        HashMap<String, OrganisationRecord> organisations = new HashMap<>();

        for (JobJson jobJson : jobJsonList) {
            jobs.add(JobRecord.create(jobJson));
            // A job without a client adds no client row.
            if (jobJson.client != null && !clients.containsKey(jobJson.client.id)) {
                clients.put(jobJson.client.id, ClientRecord.create(jobJson.client));
            }
            for (UserJson userJson : jobJson.users) {
                if (!users.containsKey(userJson.id)) {
                    users.put(userJson.id, UserRecord.create(userJson));
                }
                jobsUsers.add(JobUserRecord.create(jobJson.id, userJson.id));
                if (userJson.organisation != null && !organisations.containsKey(userJson.organisation.id)) {
                    organisations.put(userJson.organisation.id, OrganisationRecord.create(userJson.organisation));
                }
            }
        }

        JobRecord.deleteAll(JobRecord.class);
        JobRecord.saveInTx(jobs);

        // With a null clause deleteAll clears the whole user table. When the list names no users
        // at all, the delete instead uses a clause on the uuid column built from the signed-in
        // user's id.
        String usersWhere = users.isEmpty() ? whereClauseForField("uuid", false, AuthDataStorage.getUserId()) : null;
        UserRecord.deleteAll(UserRecord.class, usersWhere);
        UserRecord.saveInTx(users.values());

        JobUserRecord.deleteAll(JobUserRecord.class);
        JobUserRecord.saveInTx(jobsUsers);

        ClientRecord.deleteAll(ClientRecord.class);
        ClientRecord.saveInTx(clients.values());

        // Follows the same rule as for users, keyed on the signed-in organisation's id.
        String organisationsWhere = organisations.isEmpty() ? whereClauseForField("uuid", false, AuthDataStorage.getOrganisationId()) : null;
        OrganisationRecord.deleteAll(OrganisationRecord.class, organisationsWhere);
        OrganisationRecord.saveInTx(organisations.values());

        notifyListeners();
        UsersDatabase.getInstance().notifyListeners();
        ClientsDatabase.getInstance().notifyListeners();
        OrganisationDatabase.getInstance().notifyListeners();
    }

    public void addJob(JobJson jobJson) {
        updateJob(jobJson, false);
    }

    /**
     * Only the job row is removed; its job-user links stay.
     */
    public void deleteJob(String jobId) {
        String where = whereClauseForUuid(jobId);
        JobRecord.deleteAll(JobRecord.class, where);
        notifyListeners();
    }

    public void updateJob(JobJson jobJson) {
        updateJob(jobJson, true);
    }

    /**
     * deleteFirst removes any stored row with this uuid so the freshly created record replaces it;
     * addJob skips this step. A null users list leaves the job's existing links untouched, while
     * an empty list removes them all. Example: users [A, B] replace whatever links the job had
     * with exactly two.
     */
    private void updateJob(JobJson jobJson, boolean deleteFirst) {
        if (deleteFirst) {
            String where = whereClauseForUuid(jobJson.id);
            JobRecord.deleteAll(JobRecord.class, where);
        }

        JobRecord.create(jobJson).save();

        if (jobJson.users != null) {
            //delete old job-user references
            String where = whereClauseForField("job_uuid", true, jobJson.id);
            JobUserRecord.deleteAll(JobUserRecord.class, where);

            //create new job-user references
            LinkedList<JobUserRecord> jobUsersRecords = new LinkedList<>();
            for (UserJson userJson : jobJson.users) {
                jobUsersRecords.add(JobUserRecord.create(jobJson.id, userJson.id));
            }
            JobUserRecord.saveInTx(jobUsersRecords);
        }

        notifyListeners();
    }

    /**
     * Adjusts one count on the cached job after a child item is added locally, as
     * MeetingDatabase.addMeeting and RiskDatabase.addRisk do. An unknown job id changes nothing
     * and notifies no one.
     */
    public void incrementJobCounter(String jobId, CounterType counter) {
        JobRecord job = getJob(jobId);
        if (job != null) {
            switch (counter) {
                case ElectricalTests:
                    job.electricalTestsCount++;
                    break;

                case Meetings:
                    job.meetingsCount++;
                    break;

                case Risks:
                    job.risksCount++;
                    break;
            }
            job.save();
            notifyListeners();
        }
    }

    public enum CounterType {
        Risks,
        Meetings,
        ElectricalTests
    }

    /**
     * Receives the sorted list on the thread that called getJobsForSearchQueryAsync, along with
     * the query it answers.
     */
    public interface JobListLoaderCallback {
        void onListLoaded(List<JobRecord> jobs, String searchQuery);
    }

    /**
     * The instance is created when getInstance first touches Holder, and JVM class initialisation
     * makes that happen once.
     */
    private static final class Holder {
        private static final JobsDatabase instance = new JobsDatabase();
    }

    private static class JobSearchPredicate implements SearchPredicate<JobRecord> {
        @Override
        public boolean match(JobRecord object, String searchQuery) {
            // A job matches when its lower-cased reference code contains the query as given.
            boolean match = Utils.getLowerCase(object.referenceCode).contains(searchQuery);
            // Otherwise the client search runs again for this one job, and the job matches if its
            // clientId equals the uuid of any matching client. This search repeats for every job
            // whose reference code misses.
            if (!match) {
                List<ClientRecord> clients = ClientsDatabase.getInstance().getClientsForSearchQuery(searchQuery);
                for (ClientRecord client : clients) {
                    if (client.uuid.equals(object.clientId)) {
                        match = true;
                        break;
                    }
                }
            }
            return match;
        }
    }
}
