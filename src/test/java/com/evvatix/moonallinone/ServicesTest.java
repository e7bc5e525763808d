/*
 * Checks how the app's two messaging services are wired and how they behave. A MESSAGING_EVENT
 * intent resolves to MyFirebaseMessagingService. Delivered through the stub
 * FirebaseMessagingService's onStartCommand, it posts a notification that opens MainActivity.
 * MyJobService is declared with the job-binding permission, can be scheduled, and its onStartJob
 * returns false.
 */
package com.evvatix.moonallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;

import com.evvatix.moonallinone.Activity.MainActivity;
import com.evvatix.moonallinone.FCM.MyFirebaseMessagingService;
import com.evvatix.moonallinone.FCM.MyJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessagePostsANotificationThatOpensHome() {
        // setPackage limits the lookup to the app's own services, so only its manifest entry can
        // answer.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        // In the stub RemoteMessage, "from" becomes the sender and every other string extra goes
        // into the data map, so title and message reach the service as data.
        event.putExtra("from", "sender").putExtra("title", "New sites").putExtra("message", "Ten more to visit");
        // Flags 0 and start id 1. The stub's onStartCommand turns the extras into a RemoteMessage
        // and passes it to onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Expects the app's notification channel id, "4655", so a renamed channel fails here.
        assertEquals("4655", notification.getChannelId());
        assertEquals("New sites", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten more to visit", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void jobServiceIsRegisteredAndRunsAsAJob() throws Exception {
        ComponentName job = new ComponentName(app, MyJobService.class);
        // JobScheduler only binds a service protected by BIND_JOB_SERVICE, so a missing permission
        // in the manifest fails here.
        assertEquals(JobService.PERMISSION_BIND, app.getPackageManager().getServiceInfo(job, 0).permission);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(JobScheduler.RESULT_SUCCESS, scheduler.schedule(new JobInfo.Builder(1, job).setOverrideDeadline(0).build()));
        // A false result tells JobScheduler the job has no work still running. Passing null
        // parameters shows this path does not read them.
        assertFalse(Robolectric.buildService(MyJobService.class).create().get().onStartJob(null));
    }
}
