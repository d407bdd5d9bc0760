/*
 * Drives PushReceiver with the receive and open push actions, then checks the colour of the posted
 * notification and which activity opening the push starts.
 */
package nz.org.solderio.me.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import nz.org.solderio.me.AppTest;
import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushReceiverTest extends AppTest {

    private static Intent push(String action) {
        // The payload travels as a JSON string in the com.parse.Data extra, with the text to show
        // under alert.
        return new Intent(action).putExtra("com.parse.Data", "{\"alert\":\"Ben reported a risk on BS-1001\"}");
    }

    @Test
    public void pushShowsAYellowNotificationThatOpensSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        new PushReceiver().onReceive(context, push("com.parse.push.intent.RECEIVE"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getResources().getColor(R.color.me_yellow), notification.color);

        // The OPEN action is checked against the next activity the application was asked to start,
        // which must be LoginActivity.
        new PushReceiver().onReceive(context, push("com.parse.push.intent.OPEN"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
