package com.cc.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the favorites table from the launcher's database.
 */
public class LauncherProvider extends ContentProvider {

    private static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper helper;

    static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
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
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(FavoritesTable.TABLE, projection,
                selection, selectionArgs, null, null, sortOrder);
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
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(FavoritesTable.TABLE, selection, selectionArgs);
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
