/*
 * Stores user records and answers user lookups: by UUID, for the signed-in user, by search text,
 * and by job through job–user link records. The refresh, add, delete and update methods change the
 * user table and then call notifyListeners. A single instance comes from a lazy holder, and one
 * stateless predicate is shared by every search.
 */
package nz.org.solderio.me.database;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.JobUserRecord;
import nz.org.solderio.me.database.records.UserRecord;
import nz.org.solderio.me.endpoint.jsons.entities.UserJson;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public class UsersDatabase extends AbstractDatabase {

    /**
     * Holds no state, so one static instance can serve every search.
     */
    private static UserSearchPredicate predicate = new UserSearchPredicate();

    public static UsersDatabase getInstance() {
        return Holder.instance;
    }

    public UserRecord getUser(String uuid) {
        return findByUuid(UserRecord.class, uuid);
    }

    public UserRecord getCurrentUser() {
        // Finds the user whose UUID is the ID held by AuthDataStorage.
        return getUser(AuthDataStorage.getUserId());
    }

    public List<UserRecord> getAllUsers() {
        return UserRecord.listAll(UserRecord.class);
    }

    public List<UserRecord> getUsersForSearchQuery(String query) {
        // match lowercases the record's fields but not the query, so matching relies on
        // prepareSearchQuery having prepared the query.
        return search(UserRecord.class, prepareSearchQuery(query), predicate);
    }

    /**
     * Follows each link row for the job to its user, skipping links whose user record is not
     * stored. The result keeps the order of the link rows.
     */
    public List<UserRecord> getUsersForJob(String jobUuid) {
        List<JobUserRecord> jobUserRecords = findByField(JobUserRecord.class, "job_uuid", jobUuid);
        LinkedList<UserRecord> usersForJob = new LinkedList<>();
        for (JobUserRecord jobUserRecord : jobUserRecords) {
            UserRecord foundUserRecord = findByUuid(UserRecord.class, jobUserRecord.userUuid);
            if (foundUserRecord != null) usersForJob.add(foundUserRecord);
        }
        return usersForJob;
    }

    public void refreshUsers(List<UserJson> userJsons) {
        // Empties the table first, then saves all new records with saveInTx as one batch.
        UserRecord.deleteAll(UserRecord.class);
        ArrayList<UserRecord> users = new ArrayList<>(userJsons.size());
        for (UserJson userJson : userJsons) {
            users.add(UserRecord.create(userJson));
        }
        UserRecord.saveInTx(users);
        notifyListeners();
    }

    public void addUser(UserJson userJson) {
        UserRecord.create(userJson).save();
        notifyListeners();
    }

    public void deleteUser(String uuid) {
        UserRecord.deleteAll(UserRecord.class, whereClauseForUuid(uuid));
        notifyListeners();
    }

    public void updateUser(UserJson userJson) {
        // An update is a delete by UUID followed by a fresh save, so the record is replaced rather
        // than edited in place.
        UserRecord.deleteAll(UserRecord.class, whereClauseForUuid(userJson.id));
        UserRecord.create(userJson).save();
        notifyListeners();
    }

    private static class UserSearchPredicate implements SearchPredicate<UserRecord> {
        @Override
        public boolean match(UserRecord user, String query) {
            // The full name is tried in both orders, so "john smith" and "smith john" both match
            // first name John and last name Smith. The registration number can also match.
            return Utils.getLowerCase(user.firstName).contains(query)
                    || Utils.getLowerCase(user.lastName).contains(query)
                    || Utils.getFullName(user.firstName, user.lastName).toLowerCase().contains(query)
                    || Utils.getFullName(user.lastName, user.firstName).toLowerCase().contains(query)
                    || Utils.getLowerCase(user.registrationNumber).contains(query);
        }
    }

    private static final class Holder {
        private static final UsersDatabase instance = new UsersDatabase();
    }
}
