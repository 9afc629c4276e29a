/*
 * Feeds the list in PicksShowAllActivity. When topItems is not empty, row 0 is a PicksFirstView
 * showing the top items; every other row is a PickItem row with an icon, title and summary. Icons
 * come from a local file through a per-package bitmap cache, or are downloaded by
 * PicksAdapterIconLoadTask when no file exists, with the launcher icon as the fallback. Row taps
 * go to PicksAdapterClickListener, which reads the PickItem stored as the row's tag.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.util.BitmapUtils;
import com.welrovan.themestore.util.FileUtil;

import java.io.File;
import java.util.HashMap;

public final class PicksAdapter extends BaseAdapter {

	/**
	 * Maps a package name to a one-slot array holding its decoded bitmap. The array stays in the
	 * map even when decoding fails, so a later call decodes again.
	 */
	private HashMap bitmapCache;
	private PickItem currentItem;
	final PicksShowAllActivity activity;

	public PicksAdapter(PicksShowAllActivity activity, Context context) {
		super();
		this.bitmapCache = new HashMap();
		this.activity = activity;
		// Stores the inflater on the activity; getView uses it to build rows.
		this.activity.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the cached bitmap for the key, or decodes the file and caches the result. Returns
	 * null when decoding fails.
	 */
	private Bitmap loadCachedBitmap(String cacheKey, String filePath) {
		Bitmap[] bitmapArr = (Bitmap[]) this.bitmapCache.get(cacheKey);
		if (bitmapArr == null) {
			bitmapArr = new Bitmap[1];
			this.bitmapCache.put(cacheKey, bitmapArr);
		}
		if (bitmapArr[0] == null) {
			bitmapArr[0] = BitmapUtils.decodeFile(filePath);
			if (bitmapArr[0] == null) {
				// Remove a file that cannot be decoded
				try {
					new File(filePath).delete();
				} catch (Exception e) {
				}
			}
		}
		return bitmapArr[0];
	}

	@Override
	public final int getCount() {
		// When there are top items, row 0 shows them in place of the first entry of pickItems, so
		// the count stays the size of pickItems.
		return this.activity.pickItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// At row 0 with top items, this returns the whole topItems list rather than a PickItem.
		if (this.activity.topItems.size() <= 0 || position != 0) {
			return this.activity.pickItems.get(position);
		}
		return this.activity.topItems;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (this.activity.topItems.size() > 0 && position == 0) {
			// A new PicksFirstView is built on every call. topIndex modulo the list size keeps the
			// start in range; for example, topIndex 7 with 3 items starts at 1. The activity keeps
			// a reference for PicksUpdateReceiver.
			PicksFirstView picksFirstView = new PicksFirstView(this.activity, parent, this.activity.topItems, this.activity.topIndex % this.activity.topItems.size(), this.activity.topViewWidth, this.activity.topViewHeight, this.activity.fromType);
			this.activity.firstView = picksFirstView;
			convertView = picksFirstView;
		} else {
			this.currentItem = (PickItem) this.activity.pickItems.get(position);
			// Rows are always inflated fresh; convertView is not reused, since it may be a
			// PicksFirstView.
			convertView = this.activity.inflater.inflate(R.layout.pick_listview_row, parent, false);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iconId);
			if (imageView != null) {
				PickItem pickItem = this.currentItem;
				try {
					// Three cases: if the icon file exists, decode it through the cache; if there
					// is no file but a URL, load it in the background; if neither, use the default
					// icon.
					if (FileUtil.isExistsFile(pickItem.iconPath)) {
						try {
							Bitmap bitmap = loadCachedBitmap(pickItem.packageName, pickItem.iconPath);
							if (bitmap == null) {
								// The undecodable file is deleted, so the next bind takes the
								// download path if a URL exists.
								imageView.setImageResource(R.mipmap.ic_launcher_application);
								FileUtil.deleteFile(pickItem.iconPath);
							} else {
								imageView.setImageBitmap(bitmap);
							}
						} catch (OutOfMemoryError e2) {
							// Running out of memory while decoding falls back to the default icon
							// after a GC request.
							System.gc();
							imageView.setImageResource(R.mipmap.ic_launcher_application);
						}
					} else if (pickItem.iconUrl != null) {
						PicksAdapterIconLoadTask loadTask = new PicksAdapterIconLoadTask(this);
						loadTask.setImageView(imageView);
						// Passes the URL, the package name and the cacheIcon flag as a string.
						loadTask.execute(new String[]{pickItem.iconUrl, pickItem.packageName, String.valueOf(pickItem.cacheIcon)});
					} else {
						imageView.setImageResource(R.mipmap.ic_launcher_application);
					}
				} catch (OutOfMemoryError e3) {
					System.gc();
					imageView.setImageResource(R.mipmap.ic_launcher_application);
				} catch (Exception e4) {
					imageView.setImageResource(R.mipmap.ic_launcher_application);
				}
			}
			TextView titleView = (TextView) convertView.findViewById(R.id.titleId);
			TextView summaryView = (TextView) convertView.findViewById(R.id.summaryId);
			titleView.setText(this.currentItem.title);
			summaryView.setText(this.currentItem.summary);
			// The tag carries the item to the click listener.
			convertView.setTag(this.currentItem);
			convertView.setOnClickListener(new PicksAdapterClickListener(this));
		}
		return convertView;
	}
}
