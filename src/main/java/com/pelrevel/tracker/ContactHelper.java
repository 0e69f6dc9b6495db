package com.pelrevel.tracker;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Reads the WhatsApp contacts and picks them at random for both screens.
 */
public class ContactHelper {
    /** The preferences file that holds purchase_value. */
    public static final String PREFERENCES_NAME = "com.pelrevel.tracker.preferences";
    public static final String MODE_LIVE = "live";
    public static final String MODE_TEST = "test";
    /**
     * AdBannerTest expects every ad request to name only TEST_AD_ID, so it assumes this stays
     * MODE_TEST.
     */
    public static final String ADS_MODE = MODE_TEST;
    /** The device that is sent test ads in test mode. */
    public static final String TEST_AD_ID = "TEST_DEVICE";

    private static final int RANDOM_COUNT = 10;

    private final Context context;
    private final Random random = new Random();

    public ContactHelper(Context context) {
        this.context = context;
    }

    /**
     * Display names of the raw contacts whose account type is com.whatsapp.
     */
    public List<String> getContactNames() {
        List<String> names = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY},
                ContactsContract.RawContacts.ACCOUNT_TYPE + "= ?",
                new String[]{"com.whatsapp"},
                null);
        // ContentResolver.query can return null, and then the list stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            // VisitsYouFragmentTest checks that every cursor handed out here ends up closed.
            cursor.close();
        }
        return names;
    }

    /**
     * A random index below size, as a decimal string.
     */
    public String getRandomIndex(int size) {
        // size must be positive, because Random.nextInt throws IllegalArgumentException for zero
        // or less.
        return String.valueOf(random.nextInt(size));
    }

    /**
     * Ten distinct random indexes below size, or every index when size is ten or less.
     */
    public Set<String> getRandomIndexes(int size) {
        Set<String> indexes = new HashSet<String>();
        // Taking every index here means the loop below never waits for more distinct values than
        // exist. For example, size 3 gives {"0","1","2"} and size 0 gives an empty set.
        if (size <= RANDOM_COUNT) {
            for (int i = 0; i < size; i++) {
                indexes.add(String.valueOf(i));
            }
        } else {
            // The set drops duplicates, so the loop keeps drawing until there are ten different
            // indexes.
            while (indexes.size() < RANDOM_COUNT) {
                indexes.add(getRandomIndex(size));
            }
        }
        return indexes;
    }
}
