/*
 * Saves and restores the launcher's state as one file of serialized Java objects in the backup
 * folder. The file holds first a HashMap of all default shared preferences, then a list of the
 * favorites table's rows, each a map from column name to value. restore must read the two objects
 * in that order, and it replaces, rather than merges, both the settings and the rows.
 */
package com.cc.launcher.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.cc.launcher.FavoritesTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Backups of the launcher: the settings and the desktop layout, in one file of the backup folder.
 */
public final class BackupUtils {

    private BackupUtils() {
    }

    /** Writes a backup under the name, over an older one of that name; an empty name is refused. */
    public static void backup(Context context, String name) throws IOException {
        File file = new File(FileUtils.getBackupDir(), name);
        // Blank or whitespace-only names are rejected before anything is written.
        if (name.trim().isEmpty()) {
            throw new IOException("bad backup name: " + name);
        }
        // Makes the backup folder on first use.
        file.getParentFile().mkdirs();
        ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
        Cursor cursor = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, Object> row = new HashMap<String, Object>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Rows are copied column by column, so the list can be serialized without the
                    // cursor.
                    row.put(cursor.getColumnName(i), columnValue(cursor, i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        // An existing file of the same name is truncated and overwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Copied into a HashMap, which is Serializable, before it is written.
            out.writeObject(new HashMap<String, Object>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
            out.writeObject(rows);
        }
    }

    private static Object columnValue(Cursor cursor, int i) {
        // Integers come back as Long and blobs as byte[]. Text and float columns both fall to
        // getString, so floats are saved as their text and restored as strings.
        switch (cursor.getType(i)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(i);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(i);
            case Cursor.FIELD_TYPE_NULL:
                return null;
            default:
                return cursor.getString(i);
        }
    }

    /** The backups, by name. */
    public static String[] list() {
        String[] names = new File(FileUtils.getBackupDir()).list();
        // File.list gives null when the folder does not exist, and that is shown as no backups.
        return names == null ? new String[0] : names;
    }

    /** Puts the settings and the desktop layout of a backup in place of the present ones. */
    @SuppressWarnings("unchecked")
    public static void restore(Context context, String name) throws IOException, ClassNotFoundException {
        Map<String, Object> settings;
        ArrayList<HashMap<String, Object>> rows;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(FileUtils.getBackupDir(), name)))) {
            settings = (Map<String, Object>) in.readObject();
            rows = (ArrayList<HashMap<String, Object>>) in.readObject();
        }
        // clear() queues the removal of every current setting, so keys absent from the backup are
        // gone after the commit.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else {
                // Strings, and null values, fall through to putString.
                editor.putString(entry.getKey(), (String) value);
            }
        }
        // commit writes synchronously, so the settings are saved before the layout is replaced.
        editor.commit();
        // All favorites rows are deleted first, then the saved rows are inserted one by one.
        context.getContentResolver().delete(FavoritesTable.CONTENT_URI, null, null);
        for (HashMap<String, Object> row : rows) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Object> column : row.entrySet()) {
                Object value = column.getValue();
                if (value instanceof Long) {
                    values.put(column.getKey(), (Long) value);
                } else if (value instanceof byte[]) {
                    values.put(column.getKey(), (byte[]) value);
                } else {
                    // Covers strings and nulls; a null is stored as a null column.
                    values.put(column.getKey(), (String) value);
                }
            }
            context.getContentResolver().insert(FavoritesTable.CONTENT_URI, values);
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
