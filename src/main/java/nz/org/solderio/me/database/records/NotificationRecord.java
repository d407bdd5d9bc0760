/*
 * A Sugar ORM row for one notification, built from the server's JSON by create and read only
 * through getters.
 */
package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

import java.util.Date;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.entities.NotificationJson;

/**
 * A stored notification.
 */
public class NotificationRecord extends SugarRecord<NotificationRecord> {
    private String uuid;
    private String message;
    private String category;
    private Date date;

    /**
     * The ORM builds rows it loads through this empty constructor.
     */
    public NotificationRecord() {
    }

    public static NotificationRecord create(NotificationJson json) {
        NotificationRecord record = new NotificationRecord();
        record.uuid = json.id;
        record.message = json.message;
        // The id and message are taken as they come, while the category and the date pass through
        // Utils helpers first.
        record.category = Utils.getNotNull(json.category);
        record.date = Utils.parseFromJson(json.date);
        return record;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public Date getDate() {
        return date;
    }
}
