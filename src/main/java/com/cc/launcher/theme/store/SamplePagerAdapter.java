/*
 * Builds the pages of the wallpaper pager from the activity's state. In online mode there is one
 * page showing the WallpaperInfo; otherwise there is one page per local file path. Each page is a
 * zoomable PhotoView tagged with a PageInfo, which the set and crop listeners later read for the
 * page's path and whether it is a local file. When AppConfig.heapThreshold is below 1000000,
 * images are decoded directly with BitmapFactory; otherwise Picasso loads them.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.util.WallpaperStore;
import com.cc.launcher.theme.store.config.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

class SamplePagerAdapter extends PagerAdapter {
	final WallpaperViewPagerActivity activity;

	SamplePagerAdapter(final WallpaperViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Online mode always has exactly one page, and a null file list gives zero pages.
		return activity.mHasWallpaperData ? 1 : activity.mFileList == null ? 0 : activity.mFileList.size();
	}

	@Override
	public int getItemPosition(final Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
		// keeping the existing ones.
		return POSITION_NONE;
	}

	@Override
	public View instantiateItem(final ViewGroup container, final int position) {
		Context context = null;
		if (container != null) {
			context = container.getContext();
		}
		// Falls back to the activity as context when the container gives none.
		if (context == null) {
			context = activity;
		}

		final PhotoView photoView = new PhotoView(context);
		final PageInfo pageInfo = new PageInfo(activity);
		photoView.setTag(pageInfo);
		if (activity.mHasWallpaperData) {
			Uri uri = Uri.parse(activity.mWallpaperData.uri);

			String path = WallpaperStore.toLocalPath(uri);
			// Low-heap path: shows the preview file at once, hands the local path and the view to
			// DecodeImageTask, and returns early, skipping the Picasso load below.
			if (AppConfig.heapThreshold < 1000000L) {
				photoView.setImageBitmap(BitmapFactory.decodeFile(activity.mWallpaperData.filePath));

				DecodeImageTask decodeImageTask = new DecodeImageTask(
						activity);
				decodeImageTask.setImageView(photoView);
				decodeImageTask.execute(new String[]{path});

				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return photoView;
			}

			File inputFile = new File(path);

			final boolean exists;
			// If the wallpaper already exists at the local path, Picasso loads that file instead
			// of the remote URI; the callback also receives exists.
			if (exists = inputFile.exists()) {
				uri = Uri.fromFile(inputFile);
			}
			pageInfo.path = path;
			Drawable sdDrawable;
			// The preview file serves as the placeholder, and the launcher icon is used when it
			// cannot be decoded.
			sdDrawable = BitmapDrawable.createFromPath(activity.mWallpaperData.filePath);

			if (activity.mWallpaperData.description != null) {
				TextView descView = (TextView) activity.findViewById(R.id.description);
				descView.setText(activity.mWallpaperData.description);
			}

			RequestCreator requestBuilder = Picasso.with(container.getContext()).load(uri);
			if (sdDrawable == null) {
				requestBuilder.placeholder(R.mipmap.ic_launcher_application);
			} else {
				requestBuilder.placeholder(sdDrawable);
			}

			requestBuilder.into(photoView, new WallpaperLoadCallback(this, exists, path, pageInfo));
		} else {
			pageInfo.path = (String) activity.mFileList.get(position);
			pageInfo.local = true;

			if (AppConfig.heapThreshold < 1000000L) {
				Bitmap bitmap;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pageInfo.path, options);
				int width = options.outWidth;
				int height = options.outHeight;
				int ratio = 1;
				// Integer division picks the sample size: a 2160x3840 image on a 1080x1920 screen
				// gives max(2, 2) = 2, while 1500x1920 gives max(1, 1) = 1. The decoder rounds the
				// size down to a power of two.
				if (width > AppConfig.screenWidth || height > AppConfig.screenHeight) {
					ratio = Math.max(width / AppConfig.screenWidth, height / AppConfig.screenHeight);
				}
				options.inSampleSize = ratio;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(pageInfo.path, options);
				photoView.setImageBitmap(bitmap);
			} else {
				Picasso
						.with(container.getContext())
						.load(Uri.fromFile(new File(pageInfo.path)))
						.placeholder(R.mipmap.ic_launcher_application)
						.into(photoView);
			}
		}

		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return photoView;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		// Each page object is its own view, because instantiateItem returns the PhotoView it adds.
		return view == object;
	}

	@Override
	public void destroyItem(final ViewGroup view, final int position, final Object object) {
		view.removeView((View) object);
	}
}
