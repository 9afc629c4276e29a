/*
 * Serves the favorites table of a SQLite database through the content provider calls made by
 * LauncherModel and the settings. DatabaseHelper opens the database on the first query or write;
 * when the database is first created, it makes the table and fills it from the default workspace
 * XML. Every call works on that one table whatever the uri says, and each write notifies observers
 * of the given uri, the same uri query registers its cursors with.
 */
package com.cc.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Serves the favorites table from the launcher's database, which starts with the default items.
 */
public class LauncherProvider extends ContentProvider {

    private static final String DATABASE_NAME = "launcher.db";
    /**
     * Version 1 is the only schema, so onUpgrade has nothing to move.
     */
    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper helper;

    static final class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // APPWIDGET_ID defaults to -1, so rows saved without a widget id, such as shortcuts
            // and folders, hold -1.
            db.execSQL("CREATE TABLE " + FavoritesTable.TABLE + " ("
                    + FavoritesTable._ID + " INTEGER PRIMARY KEY,"
                    + FavoritesTable.TITLE + " TEXT,"
                    + FavoritesTable.INTENT + " TEXT,"
                    + FavoritesTable.CONTAINER + " INTEGER,"
                    + FavoritesTable.SCREEN + " INTEGER,"
                    + FavoritesTable.CELLX + " INTEGER,"
                    + FavoritesTable.CELLY + " INTEGER,"
                    + FavoritesTable.SPANX + " INTEGER,"
                    + FavoritesTable.SPANY + " INTEGER,"
                    + FavoritesTable.ITEM_TYPE + " INTEGER,"
                    + FavoritesTable.ICON_TYPE + " INTEGER,"
                    + FavoritesTable.ICON + " BLOB,"
                    + FavoritesTable.APPWIDGET_ID + " INTEGER NOT NULL DEFAULT -1)");
            // Runs on the same handle during creation, so the default items exist before the first
            // query returns.
            loadDefaultWorkspace(db);
        }

        /** A new desktop's items: each favorite of res/xml/default_workspace.xml, its attributes named as the columns. */
        private void loadDefaultWorkspace(SQLiteDatabase db) {
            XmlResourceParser parser = context.getResources().getXml(R.xml.default_workspace);
            try {
                for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlResourceParser.START_TAG && "favorite".equals(parser.getName())) {
                        ContentValues values = new ContentValues();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            // Every value is put as a string; SQLite's column affinity stores a
                            // number such as screen="0" as an integer in the INTEGER columns. An
                            // attribute that names no column makes that row's insert return -1,
                            // and the loop goes on with the next favorite.
                            values.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        db.insert(FavoritesTable.TABLE, null, values);
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // A broken resource fails database creation as a whole; SQLiteOpenHelper runs
                // onCreate inside a transaction, so no partly filled table is kept and the next
                // open tries again.
                throw new IllegalStateException(e);
            } finally {
                parser.close();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Only makes the helper; no database file is opened yet.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri chooses neither table nor row; projection, selection and sort order come
        // straight from the caller.
        Cursor cursor = helper.getReadableDatabase().query(FavoritesTable.TABLE, projection,
                selection, selectionArgs, null, null, sortOrder);
        // Lets this cursor hear the notifyChange calls made by insert, update and delete on the
        // same uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + FavoritesTable.TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(FavoritesTable.TABLE, null, values);
        // insert returns -1 on failure; null then tells LauncherModel that no id was made, and no
        // change is announced.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // LauncherModel reads the new id back from this last path segment.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(FavoritesTable.TABLE, selection, selectionArgs);
        // Observers are told even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(FavoritesTable.TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
