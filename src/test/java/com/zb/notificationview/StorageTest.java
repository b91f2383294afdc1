/*
 * Round-trips notification records through Storage's static calls: it adds two, reads one back
 * field by field, lists the ids, then removes one and checks reads and ids afterwards.
 */
package com.zb.notificationview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Builds a record with every field set; time is offset by id, so the two records differ there
     * too.
     */
    private static NotificationParams params(int id, String message) {
        NotificationParams params = new NotificationParams();
        params.id = id;
        params.type = 2;
        params.message = message;
        params.time = 1700000000000L + id;
        params.theme = 3;
        params.play = "chime";
        return params;
    }

    @Test
    public void storesReadsListsAndRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        Storage.AddNotification(context, params(7, "Daily puzzle"));
        Storage.AddNotification(context, params(9, "Bonus round"));

        NotificationParams read = Storage.GetNotification(context, 9);
        assertEquals(9, read.id);
        assertEquals(2, read.type);
        assertEquals("Bonus round", read.message);
        assertEquals(1700000000009L, read.time);
        assertEquals(3, read.theme);
        assertEquals("chime", read.play);
        // Ids come back as a set, so their order isn't checked.
        assertEquals(new HashSet<>(Arrays.asList(7, 9)), Storage.GetNotificationIds(context));

        // After removal, and for an id never stored, GetNotification gives null and the id leaves
        // the set.
        Storage.RemoveNotification(context, 7);
        assertNull(Storage.GetNotification(context, 7));
        assertEquals(new HashSet<>(Arrays.asList(9)), Storage.GetNotificationIds(context));
        assertNull(Storage.GetNotification(context, 12345));
    }
}
