/*
 * Stores and reads event records in the notification table, one row per event keyed by its id.
 * Each public method opens a database through its own NotificationHandler, runs one query or
 * write, and closes the database before it returns, so the methods can be called in any order. The
 * two lookups turn rows into EventListItem objects through getListFromCursor. They also leave that
 * list in the public eventListItems field, which each lookup overwrites.
 */
package com.peltara.soamibaghsatsang;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class NotificationDAO {
    /**
     * Holds the rows from the latest lookup. getNotification and getCheckIdExistInDatabase replace
     * it on every call, and insert, update and delete leave it unchanged.
     */
    public ArrayList<EventListItem> eventListItems;
    private Context ctx;
    private final NotificationHandler notificationHandler;
    /**
     * Keeps the application context instead of the activity, so the DAO and its helper never hold
     * a reference to the activity itself.
     */
    public NotificationDAO(Activity activity) {
        ctx = activity.getApplicationContext();
        eventListItems = new ArrayList<>();
        notificationHandler = new NotificationHandler(ctx);
    }

    public NotificationDAO(Context ctx) {
         this.ctx = ctx;
        eventListItems = new ArrayList<>();
        notificationHandler = new NotificationHandler(ctx);
    }

    /**
     * Returns the first row whose id equals eventId, or null when no row matches. Because id is
     * the table's primary key, at most one row can match.
     */
    public  EventListItem getNotification(String eventId) {
        eventListItems = new ArrayList<>();
        SQLiteDatabase readableDatabase = notificationHandler.getReadableDatabase();
        Cursor cr = readableDatabase
                .rawQuery("SELECT * FROM notification WHERE id = ?;", new String[]{String.valueOf(eventId)});

        eventListItems = getListFromCursor(cr);
        readableDatabase.close();

        if (eventListItems.size() > 0) {
            return eventListItems.get(0);
        }

        return null;
    }

    /**
     * Reports whether a row with the item's id is stored. Only the item's id is used, so the other
     * fields may differ from the stored row.
     */
    public boolean getCheckIdExistInDatabase(EventListItem eventListItem) {
        eventListItems = new ArrayList<>();
        SQLiteDatabase readableDatabase = notificationHandler.getReadableDatabase();
        Cursor cr = readableDatabase
                .rawQuery("SELECT * FROM notification WHERE id = ?;", new String[]{String.valueOf(eventListItem.getId())});
        eventListItems = getListFromCursor(cr);
        readableDatabase.close();

        return eventListItems.size() > 0;
    }

    /**
     * Builds one EventListItem per row and reads each column by name, so the column order of
     * SELECT * does not matter. An empty cursor gives an empty list. is_recurrence is declared
     * INTEGER but read as text, so a stored 1 comes back as "1".
     */
    private ArrayList<EventListItem> getListFromCursor(Cursor cr) {
        ArrayList<EventListItem> eventListItems = new ArrayList<EventListItem>();

        if (cr.moveToFirst()) {
            do {
                EventListItem eventListItem = new EventListItem();
                eventListItem.setId(cr.getString(cr.getColumnIndex("id")));
                eventListItem.setEventName(cr.getString(cr.getColumnIndex("eventName")));
                eventListItem.setEventTime(cr.getString(cr.getColumnIndex("eventTime")));
                eventListItem.setEventDescription(cr.getString(cr.getColumnIndex("eventDescription")));
                eventListItem.setEventDate(cr.getString(cr.getColumnIndex("eventDate")));
                eventListItem.setIs_recurrence(cr.getString(cr.getColumnIndex("is_recurrence")));

                eventListItems.add(eventListItem);
            } while (cr.moveToNext());
        }
        // The cursor is closed here, so callers must not use it after this method returns.
        cr.close();

        return eventListItems;
    }

    /**
     * Adds a new row. SQLiteDatabase.insert reports a conflict, such as an id that is already
     * stored, by returning -1 rather than throwing. In that case the old row stays as it was and
     * nothing here signals the failure.
     */
    public void insert(EventListItem eventListItem) {
        SQLiteDatabase writableDatabase = notificationHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", eventListItem.getId());
        contentValues.put("eventName",  eventListItem.getEventName());
        contentValues.put("eventTime",  eventListItem.getEventTime());
        contentValues.put("eventDescription", eventListItem.getEventDescription());
        contentValues.put("eventDate", eventListItem.getEventDate());
        contentValues.put("is_recurrence", eventListItem.getIs_recurrence());
        try {
            writableDatabase.enableWriteAheadLogging();
            writableDatabase.insert("notification", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the write threw, because the catch above only prints the exception.
        writableDatabase.close();
    }

    /**
     * Removes the row with the item's id. An id with no stored row deletes nothing.
     */
    public void delete(EventListItem eventListItem) {
        SQLiteDatabase writableDatabase = notificationHandler.getWritableDatabase();
        try {
            writableDatabase.enableWriteAheadLogging();
            writableDatabase.delete("notification", "id=?", new String[]{String.valueOf(eventListItem.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        writableDatabase.close();
    }

    /**
     * Rewrites every column of the row whose id matches the item's id. If no row matches, nothing
     * is written and no row is added.
     */
    public void update(EventListItem eventListItem) {
        SQLiteDatabase writableDatabase = notificationHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", eventListItem.getId());
        contentValues.put("eventName",  eventListItem.getEventName());
        contentValues.put("eventTime",  eventListItem.getEventTime());
        contentValues.put("eventDescription", eventListItem.getEventDescription());
        contentValues.put("eventDate", eventListItem.getEventDate());
        contentValues.put("is_recurrence", eventListItem.getIs_recurrence());
        try {
            writableDatabase.enableWriteAheadLogging();
            writableDatabase.update("notification", contentValues, "id=?", new String[]{String.valueOf(eventListItem.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        writableDatabase.close();
    }
}
