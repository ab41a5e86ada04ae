/*
 * Turns incoming push messages into local notifications. A message with a non-empty data map goes
 * to sendLocalNotification, and only a general questionnaire payload builds a notification.
 * Tapping it opens MainActivity when the stored login flag is set, otherwise LoginActivity, with
 * every payload entry passed as a string extra. On Android 8.0 and later the notification channel
 * is created first. Any exception raised while building or posting the notification is logged and
 * dropped.
 */
package com.telrira.adherearm.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.ui.presentation.login.LoginActivity;
import com.telrira.adherearm.ui.presentation.main.MainActivity;
import com.telrira.adherearm.utils.UID;

import java.util.Map;

public class FCMFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message is ignored rather than dereferenced.
        if (remoteMessage == null)
            return;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                sendLocalNotification(remoteMessage.getData());

            } catch (Exception e) {
                // Catching here keeps a malformed payload or a failing resource lookup from
                // escaping onMessageReceived; the only trace is this log line.
                Log.e("ContentValues", "Exception: " + e.getMessage());

            }
        }
    }

    private void sendLocalNotification(Map<String, String> json) {
        // Only payloads of a general questionnaire produce a notification; every other type is
        // ignored silently.
        int type = QuestionnaireModel.getType(json);
        if (type != QuestionnaireModel.TYPE_GENERAL) return;
        createNotification(json);
    }

    private void createNotification(Map<String, String> alarm) {
        String channelId = getString(R.string.default_notification_channel_id);
        createNotificationChannel(this, channelId);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Class<?> nextActivity = null;
        // The login flag is read when the message arrives, so the target screen reflects the state
        // at that moment, not at tap time.
        if (Settings.getInstance(this).LOGGED_IN.getValue())
            nextActivity = MainActivity.class;
        else
            nextActivity = LoginActivity.class;
        Intent intent = new Intent(this, nextActivity);
        // Copies every payload key and value as a string extra, so the opened activity receives
        // the same map that QuestionnaireModel.getType inspected.
        for (Map.Entry<String, String> entry : alarm.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Used as the PendingIntent request code. Android matches PendingIntents that differ only
        // in extras by request code, so a code different from earlier ones stops this notification
        // reusing an older PendingIntent that carries stale extras.
        int id = UID.nextId();

        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target activity is brought
        // forward and receives the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        //Create the pending intent to launch the activity
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_notification_large);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(alarm.get("name"))
                .setTicker(alarm.get("name"))
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .build();
        // The notification id comes from a second nextId call, separate from the request code
        // above.
        showNotification(this, notification, UID.nextId());
    }

    private void createNotificationChannel(Context context, String channelId) {
        // Notification channels exist only from API 26 (Android 8.0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as its user-visible name and description. Recreating a
            // channel with an existing id does not change its importance, so calling this for
            // every notification is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelId);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void showNotification(Context context, Notification notification, int notificationId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.notify(notificationId, notification);
    }
}
