/*
 * Stores placed stamps in the desktop_stamp table of decoration.db: clearStamps deletes every row,
 * insertStamp appends one item's name, scale, position and angle, and loadStamps reads all rows
 * back as StampItems. Bitmaps are not stored; loadStamps decodes each one again from its drawable
 * name.
 */
package com.cc.launcher.stamp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class StampDatabaseHelper
	extends SQLiteOpenHelper{

	public StampDatabaseHelper(Context context){
		super(context, "decoration.db", null, 1);
		this.context = context;
	}

	public final void clearStamps(){
		getWritableDatabase().delete("desktop_stamp", null, null);
	}

	public final void insertStamp(StampItem stampItem){
		ContentValues values = new ContentValues();
		values.put("name", stampItem.getName());
		// Float fields go into REAL columns; stamp_id is left out, so AUTOINCREMENT assigns it.
		values.put("scale", Float.valueOf(stampItem.getScale()));
		values.put("tran_x", Float.valueOf(stampItem.getTranslateX()));
		values.put("tran_y", Float.valueOf(stampItem.getTranslateY()));
		values.put("angle", Float.valueOf(stampItem.getRotation()));
		getWritableDatabase().insert("desktop_stamp", null, values);
	}

	public final List loadStamps(){
		List list = new ArrayList();
		// Reads every row with no ordering, so items come back in whatever order SQLite returns
		// them.
		Cursor cursor = getWritableDatabase().query("desktop_stamp", null, null, null, null, null, null);
		if(cursor.moveToFirst()) {
			do{
				StampItem item = new StampItem(cursor.getInt(cursor.getColumnIndex("stamp_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				// Scale passes through StampItem.setScale, so a stored value is clamped to 0.4 to
				// 2 on load.
				item.setScale(cursor.getFloat(cursor.getColumnIndex("scale")));
				item.setTranslateX(cursor.getFloat(cursor.getColumnIndex("tran_x")));
				item.setTranslateY(cursor.getFloat(cursor.getColumnIndex("tran_y")));
				item.setRotation(cursor.getFloat(cursor.getColumnIndex("angle")));
				
				Bitmap bitmap = StampRepository.loadBitmap(context, item.getName());
				// Rows with an empty name or a drawable that does not decode are skipped but stay
				// in the table.
				if(bitmap != null && !TextUtils.isEmpty(item.getName())){
					item.setBitmap(bitmap);
					list.add(item);
				}
			}while(cursor.moveToNext());
		}
		cursor.close();
		// Logs the number of loaded items at error level.
		Log.e("DecorationItemsSQLOpenHelper", String.valueOf(list.size()));
		return list;
	}

	public final void onCreate(SQLiteDatabase sqlitedatabase){
		sqlitedatabase.execSQL("CREATE TABLE desktop_stamp (stamp_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, scale REAL, tran_x REAL, tran_y REAL, angle REAL);");
	}

	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion){
		sqlitedatabase.execSQL("CREATE TABLE desktop_stamp (stamp_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, scale REAL, tran_x REAL, tran_y REAL, angle REAL);");
	}

	private final Context context;
	private String nameBuffer[] = new String[1];
	
}
