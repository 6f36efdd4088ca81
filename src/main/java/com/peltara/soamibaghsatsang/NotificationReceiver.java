/*
 * Handles a broadcast that carries an eventID extra, looks that event up through NotificationDAO,
 * and posts a notification that opens AfterNotification with the event's details. The event id
 * serves as the channel id, the PendingIntent request code and the notification id. When the event
 * is not stored, nothing is posted. Any exception is caught and printed.
 */
package com.peltara.soamibaghsatsang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
    EventListItem  eventListItem;
    NotificationDAO notificationDAO;
    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationDAO = new NotificationDAO(context);
            // An intent without extras throws here and ends in the catch below. An id with no
            // stored row returns null, so no notification is posted.
            eventListItem = notificationDAO.getNotification(intent.getExtras().getString("eventID"));
            if (eventListItem != null) {

                Intent i = new Intent(context, AfterNotification.class);
                // If AfterNotification is already in the task, the activities above it are cleared
                // rather than stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("id", eventListItem.getId());
                i.putExtra("name", eventListItem.getEventName());
                i.putExtra("desc", eventListItem.getEventDescription());
                i.putExtra("time", eventListItem.getEventTime());
                i.putExtra("recur", eventListItem.getIs_recurrence());

                // Using the numeric event id as the request code keeps one PendingIntent per
                // event. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for
                // the same event. For id "7" the request code is 7. A non-numeric id throws
                // NumberFormatException, and no notification is posted.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(eventListItem.getId()), i, PendingIntent.FLAG_UPDATE_CURRENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Each event gets its own high-importance channel whose id is the event id.
                    // Creating a channel that already exists does not change its importance.
                    NotificationChannel notificationChannel = new NotificationChannel(eventListItem.getId(), "Channel_ID", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);

                    Notification.Builder builder = new Notification.Builder(context, eventListItem.getId())
                            .setContentIntent(pendingIntent)
                            .setContentTitle(eventListItem.getEventName())
                            .setContentText(eventListItem.getEventDescription() + "\n" + eventListItem.getEventDate() + " " + eventListItem.getEventTime())
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setColor(context.getResources().getColor(R.color.colorPrimary))
                            .setAutoCancel(true);

                    // Posting with the same id as an earlier notification for this event replaces
                    // that notification instead of adding a second one.
                    notificationManager.notify( Integer.parseInt(eventListItem.getId()), builder.build());

                } else {

                    // Below Android O there are no channels, so the alert level comes from the
                    // priority, the defaults and the sound. The channel id passed here is not used
                    // on those versions. When expanded, the big text shows only the description,
                    // without the date and time.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, eventListItem.getId())
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(eventListItem.getEventName())
                            .setContentText(eventListItem.getEventDescription() + "\n" + eventListItem.getEventDate() + " " + eventListItem.getEventTime())
                            .setColor(context.getResources().getColor(R.color.colorPrimary))
                            .setAutoCancel(true)
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(eventListItem.getEventDescription()));
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                    notificationManager.notify( Integer.parseInt(eventListItem.getId()), builder.build());
                }
            }
        } catch (Exception e) {
            // Failures above, such as a parse or database error, are only printed, and the
            // broadcast ends without a notification.
            e.printStackTrace();
        }
    }
}
