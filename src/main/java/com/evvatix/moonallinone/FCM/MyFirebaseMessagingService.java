/*
 * Handles incoming Firebase Cloud Messaging messages by turning a data message's "title" and
 * "message" values into a system notification. A tap on the notification opens MainActivity.
 * Messages whose data map is empty are only logged, and no notification is posted for them here.
 * On Android O and later a notification channel is created and attached before posting, because
 * the system does not show a notification without one.
 */
package com.evvatix.moonallinone.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evvatix.moonallinone.Activity.MainActivity;
import com.evvatix.moonallinone.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Seconds since the epoch, reduced modulo Integer.MAX_VALUE so it fits in an int. It is
     * computed once per service instance, so every notification that instance posts shares the
     * same id, and each new one replaces the previous one.
     */
    int uniqueinteger = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

    private static final String TAG = "MyFirebaseMsgService";
    public static final String NOTIFICATION_CHANNEL_ID = "4655";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Map.get returns null when the sender left out "title" or "message"; the notification
            // is still posted with that text missing.
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            showNotificationCopiedFroTextile(title, message);

        }
    }

    private void showNotificationCopiedFroTextile(String title, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP makes a tap reuse an existing MainActivity and close any activities above it,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and that intent is updated in place each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Built without a channel id; on Android O and later the id is added below, before build()
        // is called.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{1000, 1000})
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not make a duplicate, so calling this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "abcd", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("abcd");
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // Posting with an id that is already showing replaces that notification rather than adding
        // a new one.
        notificationManager.notify(uniqueinteger, notificationBuilder.build());
    }


}
