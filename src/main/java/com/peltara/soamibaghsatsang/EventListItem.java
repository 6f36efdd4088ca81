/*
 * Holds one stored event as a mutable bean that the DAO fills and the receiver reads; callers
 * build it with the no-argument constructor and setters, and nothing checks or converts the
 * values.
 */
package com.peltara.soamibaghsatsang;

/**
 * One event, a row of the "notification" table. Every field is a String, as the DAO reads each
 * column with Cursor.getString.
 */
public class EventListItem {
    /**
     * Row key the DAO uses to find, update and delete; the receiver posts nothing when it is not
     * numeric.
     */
    private String id;
    private String eventName;
    private String eventTime;
    private String eventDescription;
    /**
     * Kept as text such as "2026-12-20", with the time held apart in eventTime.
     */
    private String eventDate;
    /**
     * Text such as "1" or "0", passed unparsed into the notification's "recur" extra.
     */
    private String is_recurrence;

    /**
     * Every field stays null until its setter is called.
     */
    public EventListItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getIs_recurrence() {
        return is_recurrence;
    }

    public void setIs_recurrence(String is_recurrence) {
        this.is_recurrence = is_recurrence;
    }
}
