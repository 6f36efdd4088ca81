/*
 * Shows one event's details on a screen reached from its notification by copying three string
 * extras of the launching intent into three text views.
 */
package com.peltara.soamibaghsatsang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from an event's notification; shows the name, description and time that
 * NotificationReceiver put in the intent's extras.
 */
public class AfterNotification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups return null.
        setContentView(R.layout.activity_after_notification);

        // getStringExtra returns null for an absent key.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.desc)).setText(intent.getStringExtra("desc"));
        ((TextView) findViewById(R.id.time)).setText(intent.getStringExtra("time"));
    }
}
