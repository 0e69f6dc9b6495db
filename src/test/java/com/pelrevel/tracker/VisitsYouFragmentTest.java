/*
 * Checks the "Visits you" list in four cases. It first shows five distinct WhatsApp names. Load
 * more then shows ten distinct names and hides itself. With fewer than five contacts, all of them
 * show. Every cursor opened on the contacts provider is closed. Contacts are named "Friend 0"
 * upward, plus one com.google contact that must not appear.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.pelrevel.tracker.stubs.ContactsProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitsYouFragmentTest {

    private static List<String> addWhatsAppContacts(int count) {
        // Registering inside this helper gives each test that calls it a fresh provider;
        // closesTheContactsCursor registers its own subclass instead.
        Screens.registerContacts();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            names.add("Friend " + i);
            Screens.addContact("Friend " + i, "com.whatsapp");
        }
        Screens.addContact("Colleague", "com.google");
        return names;
    }

    @Test
    public void listsFiveDistinctNamesThenTheRestOnLoadMore() throws Exception {
        // Twelve contacts are more than the ten names shown after load more, so the list cannot
        // simply show every contact.
        List<String> whatsApp = addWhatsAppContacts(12);
        MainActivity activity = Screens.start();

        List<String> shown = Screens.rowNames(activity, R.id.recycleViewVisitsYou);
        assertEquals(5, new HashSet<String>(shown).size());
        assertTrue(whatsApp.containsAll(shown));
        assertNotNull(Screens.firstRowPicture(activity, R.id.recycleViewVisitsYou));

        View loadMore = activity.findViewById(R.id.relativeLayoutLoadMore);
        // performClick runs the click listener at once; rowNames then idles the looper before
        // reading the rows.
        loadMore.performClick();
        List<String> all = Screens.rowNames(activity, R.id.recycleViewVisitsYou);
        assertEquals(10, new HashSet<String>(all).size());
        assertTrue(whatsApp.containsAll(all));
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    /** Keeps each cursor that the stand-in provider hands out. */
    public static class RecordingProvider extends ContactsProviderStandIn {
        /**
         * The list is static so the test can read cursors from the instance Robolectric creates.
         * The test clears it first because it survives between tests.
         */
        static final List<Cursor> CURSORS = new ArrayList<Cursor>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // The cursor is recorded before it is returned, so a close done later by the caller
            // still shows here.
            CURSORS.add(cursor);
            return cursor;
        }
    }

    @Test
    public void closesTheContactsCursor() {
        RecordingProvider.CURSORS.clear();
        Robolectric.setupContentProvider(RecordingProvider.class, ContactsContract.AUTHORITY);
        Screens.addContact("Anna", "com.whatsapp");
        Screens.start();

        // Checking for a non-empty list first stops the loop below from passing by checking
        // nothing.
        assertFalse(RecordingProvider.CURSORS.isEmpty());
        for (Cursor cursor : RecordingProvider.CURSORS) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void listsEveryNameWhenThereAreFewerThanFive() {
        // Three is below the page size of five, so all three names show without load more.
        List<String> whatsApp = addWhatsAppContacts(3);
        MainActivity activity = Screens.start();

        assertEquals(new HashSet<String>(whatsApp),
                new HashSet<String>(Screens.rowNames(activity, R.id.recycleViewVisitsYou)));
    }
}
