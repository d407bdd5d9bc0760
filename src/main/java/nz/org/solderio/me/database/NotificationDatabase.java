/*
 * Caches notifications as a single instance in Sugar ORM; refreshAllNotifications replaces the
 * whole table with each server list and then notifies listeners.
 */
package nz.org.solderio.me.database;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.database.records.NotificationRecord;
import nz.org.solderio.me.endpoint.jsons.entities.NotificationJson;

public class NotificationDatabase extends AbstractDatabase {

    public static NotificationDatabase getInstance() {
        return Holder.instance;
    }

    public List<NotificationRecord> getAllNotifications() {
        return NotificationRecord.listAll(NotificationRecord.class);
    }

    public void refreshAllNotifications(List<NotificationJson> allNotifications) {
        // Records are built before the old rows are deleted, so an exception while converting
        // leaves the previous notifications in place. An empty list leaves the table empty.
        ArrayList<NotificationRecord> notificationRecords = new ArrayList<>();

        for (NotificationJson notificationJson : allNotifications) {
            NotificationRecord notificationRecord = NotificationRecord.create(notificationJson);
            notificationRecords.add(notificationRecord);
        }

        // Clear what was there before
        NotificationRecord.deleteAll(NotificationRecord.class);
        NotificationRecord.saveInTx(notificationRecords);

        notifyListeners();
    }

    private static final class Holder {
        public static final NotificationDatabase instance = new NotificationDatabase();
    }
}
