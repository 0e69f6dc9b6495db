/*
 * Checks the "Visited by you" list against the photo folder and the contacts provider. With photo
 * files, each row is the file name with its final 19 characters removed, whether a dash or a space
 * starts them. Without the folder, rows come from WhatsApp names. With no WhatsApp contact, a
 * toast appears and the list stays empty.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitedByYouFragmentTest {
    private static final List<String> WHATSAPP = List.of("Anna", "Ben", "Carla");

    @Before
    public void registerContacts() {
        Screens.registerContacts();
    }

    private static void addWhatsAppContacts() {
        for (String name : WHATSAPP) {
            Screens.addContact(name, "com.whatsapp");
        }
        // The com.google contact must never be listed, because only com.whatsapp rows count.
        Screens.addContact("Colleague", "com.google");
    }

    @Test
    public void listsProfilePhotoFilesByName() throws Exception {
        addWhatsAppContacts();
        Screens.addProfilePhoto("Zoe-20261201120000.jpg");
        Screens.addProfilePhoto("Yusuf Ali 20261202130000.jpg");
        MainActivity activity = Screens.start();

        assertEquals(new HashSet<String>(List.of("Zoe", "Yusuf Ali")),
                new HashSet<String>(Screens.rowNames(activity, R.id.recycleViewVisitedByU)));
        // A non-null picture in the first row shows that a photo file was loaded into the row.
        assertNotNull(Screens.firstRowPicture(activity, R.id.recycleViewVisitedByU));
    }

    @Test
    public void skipsFileNamesShorterThanTheSuffix() throws Exception {
        addWhatsAppContacts();
        Screens.addProfilePhoto("Zoe-20261201120000.jpg");
        // "short.jpg" has 9 characters, fewer than the 19 cut from "Zoe-20261201120000.jpg", so it
        // yields no row.
        Screens.addProfilePhoto("short.jpg");
        assertEquals(List.of("Zoe"), Screens.rowNames(Screens.start(), R.id.recycleViewVisitedByU));
    }

    @Test
    public void withoutFolderListsTenWhatsAppNames() {
        addWhatsAppContacts();
        List<String> shown = Screens.rowNames(Screens.start(), R.id.recycleViewVisitedByU);
        // Ten rows drawn from three names must repeat names, so the check is containment rather
        // than a distinct count.
        assertEquals(10, shown.size());
        assertTrue(WHATSAPP.containsAll(shown));
    }

    @Test
    public void withoutWhatsAppContactsShowsToastAndEmptyList() {
        Screens.addContact("Colleague", "com.google");
        MainActivity activity = Screens.start();

        assertEquals("Sorry We coudn't find any whatsapp contact on your phone", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.rowNames(activity, R.id.recycleViewVisitedByU).isEmpty());
    }
}
