/*
 * Supplies the picker's stamps: the built-in list comes from the R.array.stamp_names string array,
 * each name decoded as a drawable of that name at construction, and recent stamps come from the
 * "key_recent_stamps" string set in default preferences. loadBitmap maps any name to its drawable
 * and is also used by StampController and StampDatabaseHelper.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.cc.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class StampRepository {

    private Context context;
    private List stamps = new ArrayList();

    public StampRepository(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // Every built-in stamp is decoded here at once, so all their bitmaps stay in memory while
        // the repository lives.
        String[] names = resources.getStringArray(R.array.stamp_names);
        for(int i = 0; i < names.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(names[i], "drawable", packageName));
            StampData stamp = new StampData();
            stamp.setBitmap(bitmap);
            stamp.setName(names[i]);
            stamps.add(stamp);
        }
    }

    public static Bitmap loadBitmap(Context context, String iconName) {
		// The drawable is looked up by name in this package; callers treat a null result as a
		// missing stamp.
		return BitmapFactory.decodeResource(context.getResources(),
				context.getResources().getIdentifier(iconName, "drawable",
						context.getPackageName()));
	}

	public final List getStamps() {
		// Returns the internal list itself, not a copy.
		return stamps;
	}

	public final List getRecentStamps() {
		List list = new ArrayList();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The TreeSet is only the default when the key is absent; the order otherwise follows the
		// stored set's iterator.
		Set set = sharedPreferences.getStringSet("key_recent_stamps", new TreeSet());

		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();

			StampData data = new StampData();
			// The bitmap is not null-checked here, so a name with no drawable yields an item with
			// a null bitmap.
			data.setBitmap(loadBitmap(context, name));
			data.setName(name);

			list.add(data);
		}

        return list;
	}

}
