/*
 * Fetches the notifications/ list, parses it with a new Gson from JsonParser and passes it to
 * NotificationDatabase.refreshAllNotifications.
 */
package nz.org.solderio.me.endpoint;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import nz.org.solderio.me.database.NotificationDatabase;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.endpoint.jsons.entities.NotificationJson;

import retrofit.Call;

public class NotificationEndpoint {

    public static Call refreshNotifications() {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void processResponseData(String responseBody) {
                // Save in DB
                List<NotificationJson> notificationJsons = JsonParser.createNewGson().fromJson(responseBody,
                        new TypeToken<List<NotificationJson>>() {
                        }.getType());
                NotificationDatabase.getInstance().refreshAllNotifications(notificationJsons);
            }
        };
        // Inline handling: the list is stored on the callback thread before the untagged Success
        // event is posted.
        apiCallback.setAsyncResponseDataHandling(false);

        return ApiClient.get(apiCallback, "notifications/");
    }
}
