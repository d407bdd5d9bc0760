package nz.org.solderio.me.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.LoginActivity;

/**
 * The purpose of this class is to overwrite the default notification service.
 * This is due to change the colour of notification on Lollipop.
 *
 */
public class PushReceiver extends ParsePushBroadcastReceiver {
    private final String TAG = PushReceiver.class.getSimpleName();

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        // Opening any push always starts the login screen; FLAG_ACTIVITY_NEW_TASK is needed
        // because a receiver context has no task of its own.
        Intent i = new Intent(context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected Notification getNotification(Context context, Intent intent) {
        // call the parent notification class. 
        Notification notification = super.getNotification(context, intent);
        // check for version support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.color = context.getResources().getColor(R.color.me_yellow);
        }
        return notification;
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // The parent still shows the notification; the log line only records that a push arrived.
        super.onPushReceive(context, intent);
        Log.e(TAG, "Notification received.");
    }
}
