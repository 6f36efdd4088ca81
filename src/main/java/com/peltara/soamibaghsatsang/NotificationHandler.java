/*
 * Opens notification.db at schema version 1. The first time a database is requested and the file
 * does not yet exist, it creates the notification table that NotificationDAO uses.
 */
package com.peltara.soamibaghsatsang;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notification.db";

    public NotificationHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Declaring id as INTEGER PRIMARY KEY makes it the rowid, so each event id can occur only
        // once.
        String create_table_query = "CREATE TABLE IF NOT EXISTS notification" +
                "(id INTEGER PRIMARY KEY,eventName TEXT, eventDescription TEXT, eventDate TEXT, eventTime TEXT, is_recurrence INTEGER)";
        sqLiteDatabase.execSQL(create_table_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
