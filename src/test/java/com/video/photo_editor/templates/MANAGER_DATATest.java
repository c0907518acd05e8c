/*
 * Checks that MANAGER_DATA.init(true) keeps list_photo_link and resets name_effect to "", while
 * init(false) and the no-argument init() empty list_photo_link, and init() also sets number_image
 * to 0.
 */
package com.video.photo_editor.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MANAGER_DATATest {

    @Test
    public void initClearsThePhotosUnlessTheMaskIsKept() {
        MANAGER_DATA.list_photo_link.add("a.png");
        MANAGER_DATA.name_effect = "spiral";
        MANAGER_DATA.init(true);
        // A size of exactly 1 holds only if list_photo_link was empty before the add above,
        // because the fields are static and shared.
        assertEquals(1, MANAGER_DATA.list_photo_link.size());
        assertEquals("", MANAGER_DATA.name_effect);

        MANAGER_DATA.init(false);
        assertTrue(MANAGER_DATA.list_photo_link.isEmpty());

        MANAGER_DATA.list_photo_link.add("a.png");
        MANAGER_DATA.number_image = 3;
        MANAGER_DATA.init();
        assertTrue(MANAGER_DATA.list_photo_link.isEmpty());
        assertEquals(0, MANAGER_DATA.number_image);
    }
}
