/*
 * Starts the activity with seven WhatsApp contacts, one contact from another account and two
 * profile photo files, then checks both lists together. "Visited by you" must hold the names taken
 * from the photo file names. "Visits you" must hold five distinct WhatsApp names. Rows are
 * compared as sets because the picks are random.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

/** The start: MainActivity shows both screens with what the phone holds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final List<String> WHATSAPP = List.of("Anna", "Ben", "Carla", "Dev", "Elif", "Farid", "Greta");

    @Test
    public void showsBothScreens() throws Exception {
        Screens.registerContacts();
        for (String name : WHATSAPP) {
            Screens.addContact(name, "com.whatsapp");
        }
        // This com.google contact checks the account filter, so it must never appear in either
        // list.
        Screens.addContact("Mail Only", "com.google");
        Screens.addProfilePhoto("Anna-20261201120000.jpg");
        Screens.addProfilePhoto("Carla-20261202130000.jpg");

        MainActivity activity = Screens.start();
        List<String> visitedByYou = Screens.rowNames(activity, R.id.recycleViewVisitedByU);
        List<String> visitsYou = Screens.rowNames(activity, R.id.recycleViewVisitsYou);
        System.out.println("Visited by you: " + String.join(", ", visitedByYou));
        System.out.println("Visits you: " + String.join(", ", visitsYou));

        assertEquals(new HashSet<String>(List.of("Anna", "Carla")), new HashSet<String>(visitedByYou));
        assertEquals(5, new HashSet<String>(visitsYou).size());
        assertTrue(WHATSAPP.containsAll(visitsYou));
    }
}
