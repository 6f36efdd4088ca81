/*
 * Drives NotificationReceiver end to end: stores an event through the DAO, sends a broadcast
 * carrying its id, then inspects the posted notification through Robolectric's shadow of
 * NotificationManager. The last test follows the notification's tap intent into AfterNotification
 * to check what the screen shows. Each broadcast is delivered on the main looper, so every send is
 * followed by idling it before any assertion.
 */
package com.peltara.soamibaghsatsang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric shadows this manager, so posted notifications are recorded for inspection.
     */
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        // Without idling the paused main looper the receiver has not run yet and the manager would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stored id "42" also becomes the notification's numeric id 42, which is how the posted
     * notification is looked up.
     */
    private Notification notifyOfStoredEvent() {
        new NotificationDAO(context).insert(NotificationDAOTest.event("42", "Satsang"));
        broadcast(new Intent(context, NotificationReceiver.class).putExtra("eventID", "42"));
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(42);
    }

    @Test
    public void broadcastPostsTheEventsNotification() {
        Notification notification = notifyOfStoredEvent();
        // The channel id is the event id as text.
        assertEquals("42", notification.getChannelId());
        assertEquals("Satsang", notification.extras.getString(Notification.EXTRA_TITLE));
        // Body is the description, a newline, then date and time joined by a space.
        assertEquals("Satsang description\n2026-12-20 07:00",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(context.getColor(R.color.colorPrimary), notification.color);
        // Auto-cancel makes tapping dismiss the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // getSavedIntent reads the intent wrapped by the PendingIntent without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AfterNotification.class.getName(), opens.getComponent().getClassName());
        assertEquals("42", opens.getStringExtra("id"));
        assertEquals("1", opens.getStringExtra("recur"));
    }

    @Test
    public void unknownMissingOrNonNumericIdPostsNothing() {
        new NotificationDAO(context).insert(NotificationDAOTest.event("42", "Satsang"));
        // Three cases: an id with no stored row, no eventID extra at all, and a non-numeric id;
        // none may post.
        broadcast(new Intent(context, NotificationReceiver.class).putExtra("eventID", "7"));
        broadcast(new Intent(context, NotificationReceiver.class));
        broadcast(new Intent(context, NotificationReceiver.class).putExtra("eventID", "abc"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void tappingTheNotificationOpensTheEventScreen() {
        Intent opens = shadowOf(notifyOfStoredEvent().contentIntent).getSavedIntent();
        // setup runs the activity through create, start and resume, so onCreate has already filled
        // the views.
        Activity screen = Robolectric.buildActivity(AfterNotification.class, opens).setup().get();
        assertEquals("Satsang", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("Satsang description", ((TextView) screen.findViewById(R.id.desc)).getText().toString());
        // The screen shows only the time, while the notification body also carries the date.
        assertEquals("07:00", ((TextView) screen.findViewById(R.id.time)).getText().toString());
    }
}
