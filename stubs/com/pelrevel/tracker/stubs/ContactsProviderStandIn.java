/*
 * Stand-in for the phone's contacts provider. It keeps the raw contacts inserted into it in an
 * in-memory SQLite table whose columns carry the RawContacts names (contact id, display name,
 * account type), and answers queries by their projection, selection and selection args. The app's
 * manifest does not declare it: a run registers it under ContactsContract.AUTHORITY.
 */
package com.pelrevel.tracker.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;

public class ContactsProviderStandIn extends ContentProvider {
    private static final String TABLE = "raw_contacts";

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + TABLE + " (" + RawContacts._ID + " INTEGER PRIMARY KEY, "
                + RawContacts.CONTACT_ID + " INTEGER, " + RawContacts.DISPLAY_NAME_PRIMARY + " TEXT, "
                + RawContacts.ACCOUNT_TYPE + " TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The uri is ignored, so every query reads the raw-contacts table, whereas the real
        // contacts provider answers by URI.
        return database.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert(TABLE, null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
