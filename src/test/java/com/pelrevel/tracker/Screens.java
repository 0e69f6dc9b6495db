/*
 * Helpers for the screen tests, used in a fixed order. A test first registers the in-memory
 * contacts provider, then adds contacts and photo files, then calls start. After that, rowNames
 * and firstRowPicture read the lists. nextContactId is static, so contact ids keep rising across
 * all tests in one run.
 */
package com.pelrevel.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevel.tracker.stubs.ContactsProviderStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up for the screen tests: the stand-in contacts provider, photo files, the start. */
final class Screens {
    private static long nextContactId = 1;

    private Screens() {
    }

    static void registerContacts() {
        // Registering again creates a new provider instance with an empty table, so each test
        // starts without the previous test's contacts.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    static void addContact(String name, String accountType) {
        ContentValues values = new ContentValues();
        // Only CONTACT_ID is set here, and _ID is left to the table's own integer key.
        values.put(RawContacts.CONTACT_ID, nextContactId++);
        values.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
        values.put(RawContacts.ACCOUNT_TYPE, accountType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(RawContacts.CONTENT_URI, values);
    }

    static void addProfilePhoto(String fileName) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos");
        // mkdirs matters only for the first photo; once the folder exists it just returns false.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A decodable 4 by 4 PNG gives the row a real picture to load, whatever the file's
            // extension.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static MainActivity start() {
        // setup runs create, start and resume, so the fragments are attached when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The names in the rows that the list shows, top to bottom. */
    static List<String> rowNames(MainActivity activity, int listId) {
        // Idling first runs any posted work so the rows exist. Only the laid-out child views are
        // read, not the adapter's count.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }

    /** The picture of the list's first row, once Picasso has set it from its own threads. */
    static Drawable firstRowPicture(MainActivity activity, int listId) throws InterruptedException {
        ImageView picture = (ImageView) ((RecyclerView) activity.findViewById(listId)).getChildAt(0)
                .findViewById(R.id.contact_pic);
        // Polls up to 100 times, about two seconds of real sleep in total, and advances the main
        // looper each time so that work posted back is delivered. It returns null if no picture
        // arrives.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return picture.getDrawable();
    }
}
