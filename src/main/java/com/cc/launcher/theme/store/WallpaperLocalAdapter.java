/*
 * Feeds the local wallpaper grid. Position 0 is a fixed "choose" cell, and each later position
 * shows the path at position minus one from the owning view's list as a center-cropped Picasso
 * thumbnail. The cell size is computed once from the screen width and the column count. Each
 * wallpaper cell is tagged with its file name minus ".png".
 */
package com.cc.launcher.theme.store;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppConfig;

import java.io.File;

final class WallpaperLocalAdapter extends BaseAdapter {
	final WallpaperLocalView owner;

	int itemWidth;
	int itemHeight;
	int columnCount;

	WallpaperLocalAdapter(final WallpaperLocalView owner) {
		this.owner = owner;

		final Resources res = owner.getContext().getResources();
		columnCount = res.getInteger(R.integer.theme_gire_wallpaper_column);

		// Leaves columnCount + 1 gaps of 10 * spacing; for example, width 1080, 3 columns and
		// spacing 1.0 give (1080 - 40) / 3 = 346, and the height is 346 * 0.8 truncated to 276.
		itemWidth = (int) ((AppConfig.screenWidth - (columnCount + 1) * 10 * AppConfig.spacing) / columnCount);
		itemHeight = (int) (itemWidth * 0.8F);
	}

	// Position 0 is the "choose" item; the others show a local wallpaper
	private boolean bindItem(final View v, final int position) {
		if (position != 0) {
			ImageView image = (ImageView) v.findViewById(R.id.wallpaperitem);
			if (image != null) {
				final RequestCreator requestBuilder = Picasso.with(owner.context)
						.load(Uri.fromFile(new File((String) owner.wallpaperPaths.get(position - 1))));

				requestBuilder.resize(itemWidth, itemHeight).centerCrop().placeholder(owner.placeholder).into(image);
				// The tag is the bare name; for example, "/x/sea.png" gives "sea".
				v.setTag(new File(((String) owner.wallpaperPaths.get(position - 1))).getName().replace(".png", ""));

				return true;
			}
		}

		return false;
	}

	@Override
	public final int getCount() {
		// One extra slot for the choose cell at position 0.
		return owner.wallpaperPaths.size() + 1;
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = null;

		// A recycled view is reused for wallpaper positions, and for position 0 only when it has
		// no wallpaperitem image, meaning it is a choose cell.
		if (convertView != null && (position != 0 || convertView.findViewById(R.id.wallpaperitem) == null)) {
			view = convertView;
		} else {
			if (position == 0) {
				view = LayoutInflater.from(owner.context).inflate(R.layout.play_wallpaper_choose_item, parent, false);
			} else {
				view = LayoutInflater.from(owner.context).inflate(R.layout.play_wallpaper_item, parent, false);
			}

			// Only newly inflated cells get their height set here; recycled cells keep the height
			// they already have.
			view.getLayoutParams().height = itemHeight;
		}

		// A recycled choose cell reused at a wallpaper position has no image, so bindItem returns
		// false and a fresh wallpaper cell is inflated and bound.
		if (!bindItem(view, position)) {
			if (position != 0) {
				view = LayoutInflater.from(owner.context).inflate(R.layout.play_wallpaper_item, parent, false);

				view.getLayoutParams().height = itemHeight;
				bindItem(view, position);
			}
		}

		return view;
	}
}
