/*
 * Serves the hidden_apps SQLite table through the ContentProvider calls. onCreate makes the open
 * helper, and query, insert, update and delete each pass their arguments to that one table without
 * reading the uri's path. The helper opens the database file on the first call that asks for it,
 * and creates the table then, with one row per package name.
 */
package com.drareno.GUANYUNCANGYINSI;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** Keeps HiddenAppsTable in SQLite. */
public class HiddenAppsProvider extends ContentProvider {

    /**
     * Set in onCreate, which the platform runs before any other call on the provider; every method
     * below uses it without a null check.
     */
    private SQLiteOpenHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "hidden_apps.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // packageName is UNIQUE, so a second row for the same package fails its insert. The
            // int columns default to 0 when a ContentValues leaves them out.
            db.execSQL("CREATE TABLE " + HiddenAppsTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " packageName TEXT UNIQUE NOT NULL, isHidden INTEGER NOT NULL DEFAULT 0,"
                    + " flags INTEGER NOT NULL DEFAULT 0, modified INTEGER NOT NULL DEFAULT 0,"
                    + " hideCount INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return helper.getReadableDatabase().query(HiddenAppsTable.TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(HiddenAppsTable.TABLE, null, values);
        // SQLiteDatabase.insert returns -1 when the row is not added, for example on a duplicate
        // packageName, and this then returns null. Otherwise the row id is appended to the uri:
        // row 5 inserted through CONTENT_URI gives CONTENT_URI/5.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(HiddenAppsTable.TABLE, values, selection,
                selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(HiddenAppsTable.TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets this same directory type, since only one table is served.
        return "vnd.android.cursor.dir/vnd.hidelauncher.hidden_app";
    }
}
