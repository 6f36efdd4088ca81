/*
 * Checks NotificationDAO's insert, lookup, existence check, update and delete against a
 * Robolectric application context. Rows are compared column by column through a flattening helper,
 * and the event builder here is reused by NotificationReceiverTest to seed the same stored row.
 */
package com.peltara.soamibaghsatsang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDAOTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own DAO.
     */
    private final NotificationDAO dao = new NotificationDAO(RuntimeEnvironment.getApplication());

    /**
     * Package-private so other tests can seed identical rows; only id and name vary, e.g.
     * event("42","Satsang") gets description "Satsang description" and fixed date, time and
     * recurrence.
     */
    static EventListItem event(String id, String name) {
        EventListItem item = new EventListItem();
        item.setId(id);
        item.setEventName(name);
        item.setEventDescription(name + " description");
        item.setEventDate("2026-12-20");
        item.setEventTime("07:00");
        item.setIs_recurrence("1");
        return item;
    }

    /**
     * Fixed column order lets assertArrayEquals compare all six fields and name the differing
     * index; EventListItem has no equals, so comparing items directly would only test identity.
     */
    private static String[] columns(EventListItem item) {
        return new String[]{item.getId(), item.getEventName(), item.getEventDescription(),
                item.getEventDate(), item.getEventTime(), item.getIs_recurrence()};
    }

    @Test
    public void insertStoresAllSixColumnsAndKeepsTheFirstRowOnADuplicateId() {
        dao.insert(event("42", "Satsang"));
        assertArrayEquals(columns(event("42", "Satsang")), columns(dao.getNotification("42")));

        // A second insert with id 42 must leave the row as it was, so the name stays "Satsang" and
        // not "Other".
        dao.insert(event("42", "Other"));
        assertArrayEquals(columns(event("42", "Satsang")), columns(dao.getNotification("42")));
    }

    @Test
    public void getNotificationAndCheckIdFindOnlyStoredIds() {
        dao.insert(event("42", "Satsang"));
        // Only the id matters for this check, so the name is left empty.
        assertTrue(dao.getCheckIdExistInDatabase(event("42", "")));
        assertFalse(dao.getCheckIdExistInDatabase(event("43", "")));
        // An absent id yields null rather than an empty item.
        assertNull(dao.getNotification("43"));
    }

    @Test
    public void updateOverwritesTheMatchingRowAndInsertsNothingElse() {
        dao.insert(event("42", "Satsang"));
        EventListItem changed = event("42", "Bhandara");
        changed.setEventDate("2027-01-01");
        changed.setEventTime("18:30");
        changed.setIs_recurrence("0");
        dao.update(changed);
        assertArrayEquals(columns(changed), columns(dao.getNotification("42")));

        // Updating an id that has no row must not create one.
        dao.update(event("43", "Nobody"));
        assertNull(dao.getNotification("43"));
    }

    @Test
    public void deleteRemovesOnlyTheMatchingRow() {
        dao.insert(event("42", "Satsang"));
        dao.insert(event("43", "Bhandara"));
        // Deleting the absent id 44 must be a no-op that leaves 42 and 43 alone.
        dao.delete(event("44", ""));
        dao.delete(event("42", ""));
        assertNull(dao.getNotification("42"));
        assertArrayEquals(columns(event("43", "Bhandara")), columns(dao.getNotification("43")));
    }
}
