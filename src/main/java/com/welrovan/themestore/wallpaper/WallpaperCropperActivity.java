/*
 * Shows one wallpaper in a crop view, sets the chosen crop as the system wallpaper, and offers a
 * local like toggle and deletion of a downloaded copy. onCreate turns the intent extras into
 * dataBean. It then checks for the file wallpaperFilePath + wallpaperName + ".jpg" to decide
 * whether LoadWallpaperCropTask decodes that file or downloads the URL through Picasso. The set
 * button gets its listener only after a bitmap has loaded. SaveAndSetWallpaperTask then sets the
 * wallpaper and finishes the activity on success. The like count and like flag are stored in
 * SharedPreferences under keys built from the wallpaper name.
 */
package com.welrovan.themestore.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.welrovan.themestore.R;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperCropperActivity extends Activity {
	WallpaperDataBean dataBean;
	Button wallpaperSetButton;
	private WallpaperManager wallpaperManager;
	CropImageView imageCropView;
	private RadioGroup group;
	View waitingView;
	ImageView like;
	/**
	 * Suffixes appended to dataBean.wallpaperName to form per-wallpaper preference keys.
	 */
	String praiseCount = "_praise_counts";
	String isInterested = "_like";
	SharedPreferencesUtil sp;
	TextView like_count;
	private ImageView back;
	private ImageView delete;
	Bitmap selectedBitmap;
	Bitmap unSelectedBitmap;

	private OnCheckedChangeListener cropperTypeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			boolean isOK = true;
			// If the screen size is still unknown, Config is initialised once more; if it is still
			// unknown after that, the ratio is left unchanged. Static uses the screen ratio and
			// scroll uses double the width, e.g. 1080x1920 becomes 2160:1920.
			if (Config.widthPixels <= 0 || Config.heightPixels <= 0) {
				Config.init(WallpaperCropperActivity.this);
				if (Config.widthPixels <= 0 || Config.heightPixels <= 0) {
					isOK = false;
				}
			}
			if (isOK) {
				if (checkedId == R.id.static_type) {
					imageCropView.setAspectRatio(Config.widthPixels,
							Config.heightPixels);

				} else if (checkedId == R.id.scroll_type) {
					imageCropView.setAspectRatio(Config.widthPixels * 2,
							Config.heightPixels);
				}
			}
		}
	};

	/*
	 * wallpaperSetButton's onClickListener
	 */
	View.OnClickListener wallpaperSetOnlickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The crop is taken on the UI thread before the task starts. The listener is removed
			// so that repeated taps cannot start a second save; onPostExecute puts it back only
			// when the activity is not finishing.
			waitingView.setVisibility(View.VISIBLE);
			Bitmap bitmap = imageCropView.getCroppedImage();
			new SaveAndSetWallpaperTask().execute(bitmap);
			wallpaperSetButton.setOnClickListener(null);
		}
	};

	// save wallpaper
	public static void saveWallpaper(Context context, Uri uri) {
		if (uri != null) {
			String filePath = WallpaperUtil.getFilePathForUri(context, uri);
			if (filePath != null) {
				// For "/dir/pic.jpg" this gives iconName "/pic" and wallpaperName "/pic.jpg", both
				// keeping the slash. The path needs a dot after its last slash, or substring
				// throws.
				int indexOfSlsh = filePath.lastIndexOf("/");
				int indexOfdot = filePath.lastIndexOf(".");
				String iconName = filePath.substring(indexOfSlsh, indexOfdot);
				String wallpaperName = filePath.substring(indexOfSlsh);
				// Copying and thumbnail creation happen only when no wallpaper with this name
				// exists yet.
				if (!WallpaperUtil.exists(wallpaperName)) {
					Bitmap bitmap = WallpaperUtil
							.getBitmapThumbForFileName(filePath);
					WallpaperUtil.copyWallpapter(context, uri, wallpaperName);
					WallpaperUtil.createWallpaperThumb(bitmap, iconName + ".png");
				}
			}
		}
	}

	/*
	 * @description:back onClickListener @function: close this Activity
	 */
	private OnClickListener backListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/*
	 * like's onClickListener
	 */

	private OnClickListener likeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean is_like = sp.getIsInterested(dataBean.wallpaperName
					+ isInterested, false);
			// The stored count falls back to the like count from the intent, parsed as an int. A
			// non-numeric extra throws NumberFormatException. Example: a count of 12 that is not
			// liked shows and stores 13 and sets the flag to true; tapping again goes back to 12.
			int praise_count = sp.getPraiseCounts(
					dataBean.wallpaperName + praiseCount,
					Integer.parseInt(dataBean.wallpaperLikeCount));
			String str = getResources().getString(R.string.likes);
			if (is_like) {
				like_count.setText((praise_count - 1) + str);
				like.setImageBitmap(unSelectedBitmap);
				sp.setPraiseCounts(dataBean.wallpaperName + praiseCount,
						praise_count - 1);
				sp.setIsInterested(dataBean.wallpaperName + isInterested, false);

			} else {
				like_count.setText((praise_count + 1) + str);
				like.setImageBitmap(selectedBitmap);

				sp.setPraiseCounts(dataBean.wallpaperName + praiseCount,
						praise_count + 1);
				sp.setIsInterested(dataBean.wallpaperName + isInterested, true);
			}

		}
	};

	/* delete.setOnClickListener */

	private OnClickListener deleteListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Deletes the downloaded .jpg and broadcasts "action_update_wallpaper" so listening
			// screens can refresh, then closes.
			FileUtil.deleteFile(dataBean.wallpaperFilePath
					+ dataBean.wallpaperName + ".jpg");
			Intent intent = new Intent();
			intent.setAction("action_update_wallpaper");
			WallpaperCropperActivity.this.sendBroadcast(intent);
			finish();
		}
	};

	/*
	 * @desccription: this Class is to store the Data of the Wallpapers
	 */

	class WallpaperDataBean {
		String wallpaperUrl;
		String wallpaperName;
		/**
		 * Used as a directory prefix and joined directly to the name and ".jpg", so it must end
		 * with a separator for the file to land inside the directory that mkdirs creates.
		 */
		String wallpaperFilePath;
		String wallpaperLikeCount;

		public WallpaperDataBean(String wallpaperUrl, String wallpaperName,
				String wallpaperFilePath, String wallpaperLikeCount) {
			super();
			this.wallpaperUrl = wallpaperUrl;
			this.wallpaperName = wallpaperName;
			this.wallpaperFilePath = wallpaperFilePath;
			this.wallpaperLikeCount = wallpaperLikeCount;
		}
	}

	/*
	 * @description: params[0] is the wallpaper url, params[1] is the local
	 * wallpaper file or null
	 */

	class LoadWallpaperCropTask extends AsyncTask<String, Integer, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap wallpaperBitmap = null;
			try {
				// A non-null params[1] means a local copy exists. Otherwise Picasso's get()
				// fetches the URL synchronously, which is allowed here because this runs off the
				// main thread. An IOException leaves the result null.
				if (params[1] != null) {
					wallpaperBitmap = BitmapFactory.decodeFile(params[1]);
				} else {
					wallpaperBitmap = Picasso
							.with(getApplicationContext()).load(params[0]).get();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return wallpaperBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			imageCropView.setImageBitmap(bitmap);
			// Starts with a fixed ratio of double the screen width, the same as the scroll choice,
			// until the radio group changes it.
			imageCropView.setFixedAspectRatio(true);
			imageCropView.setAspectRatio(Config.widthPixels * 2,
					Config.heightPixels);
			imageCropView.setGuidelines(0);
			if (waitingView.getVisibility() == View.VISIBLE)
				waitingView.setVisibility(View.GONE);
			// A failed load shows a toast and closes the screen; the set button is enabled and
			// restyled only when a bitmap arrived.
			if (bitmap == null) {
				Toast.makeText(getApplicationContext(), "Time Out",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				wallpaperSetButton
						.setOnClickListener(wallpaperSetOnlickListener);
				wallpaperSetButton.setBackground(getResources().getDrawable(
						R.drawable.wallpaper_set_button));
				wallpaperSetButton.setTextColor(Color.BLACK);
			}
		}
	}

	/*
	 * @descriptor: this AsyncTask is trying to create a wallpaper file and then
	 * set it to wallpaper
	 */

	class SaveAndSetWallpaperTask extends AsyncTask<Bitmap, Integer, Void> {
		@Override
		protected Void doInBackground(Bitmap... params) {
			// When the file exists, the cropped bitmap is set. Otherwise the full image is
			// downloaded again, saved and set as it is, without the crop, and only this branch
			// sends the update broadcast.
			boolean isExistsWallPaperfile = FileUtil
					.isExistsFile(dataBean.wallpaperFilePath
							+ dataBean.wallpaperName + ".jpg");
			if (isExistsWallPaperfile) {
				setCurrentWallpaper(params[0]);
			} else {
				try {
					Bitmap bitmap = Picasso.with(getBaseContext())
							.load(dataBean.wallpaperUrl).get();
					saveWallpaperFile(bitmap);
					setCurrentWallpaper(bitmap);
					Intent intent = new Intent();
					intent.setAction("action_update_wallpaper");
					WallpaperCropperActivity.this.sendBroadcast(intent);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			waitingView.setVisibility(View.GONE);
			wallpaperSetButton.setText(getString(R.string.wallpaper_instructions));
			// A set wallpaper closes the screen; else say so and let the button try again.
			if (!isFinishing()) {
				Toast.makeText(getApplicationContext(), "Wallpaper not set",
						Toast.LENGTH_SHORT).show();
				wallpaperSetButton.setOnClickListener(wallpaperSetOnlickListener);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised before the layout and the tasks so that the crop ratios and the scaling in
		// adjust have screen sizes to use.
		Config.init(this.getApplicationContext());
		setContentView(R.layout.wallpaper_cropper_activity);
		waitingView = findViewById(R.id.watting);
		waitingView.setVisibility(View.VISIBLE);
		selectedBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.wallpaper_like_selected)).getBitmap();
		unSelectedBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.wallpaper_like_unselected)).getBitmap();

		/* Immerse state bar only supported above 4.4 */

		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}

		wallpaperManager = WallpaperManager.getInstance(this);
		Intent intent = getIntent();
		String wallpaperUrl = intent.getStringExtra("wallpaper_url");
		String wallpaperName = intent.getStringExtra("wallpaper_name");
		String wallpaperFilePath = intent.getStringExtra("wallpaper_file_path");
		String wallpaperLikeCount = intent.getStringExtra("wallpaper_like_count");
		// wallpaperLikeCount must be numeric, because it is parsed as an int below.
		dataBean = new WallpaperDataBean(wallpaperUrl, wallpaperName,
				wallpaperFilePath, wallpaperLikeCount);

		sp = new SharedPreferencesUtil(this);
		boolean is_like = sp.getIsInterested(dataBean.wallpaperName
				+ isInterested, false);
		like = (ImageView) findViewById(R.id.like);
		if (is_like) {
			like.setImageBitmap(selectedBitmap);
		} else {
			like.setImageBitmap(unSelectedBitmap);
		}
		like_count = (TextView) findViewById(R.id.like_count);
		int praise_count = sp.getPraiseCounts(dataBean.wallpaperName
				+ praiseCount, Integer.parseInt(dataBean.wallpaperLikeCount));
		String str = getResources().getString(R.string.likes);

		like_count.setText(String.valueOf(praise_count) + str);
		like.setOnClickListener(likeListener);

		/*
		 * delete's image which is in wallpaper_cropper_activity.xml
		 */
		delete = (ImageView) findViewById(R.id.wallpaper_delete);
		// The same path decides the delete icon, the load source and, in the save task, whether to
		// download.
		String filePath = dataBean.wallpaperFilePath + dataBean.wallpaperName
				+ ".jpg";
		BitmapDrawable deleteDrawable = (BitmapDrawable) getResources().getDrawable(
				R.drawable.downloaded_wallpaperp_delete);
		boolean isExistsFile = FileUtil.isExistsFile(filePath);
		if (isExistsFile) {
			delete.setImageBitmap(deleteDrawable.getBitmap());
		} else {
			// With no local copy the delete icon is blank, but its listener is still attached.
			delete.setImageBitmap(null);
		}
		delete.setOnClickListener(deleteListener);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(backListener);
		group = (RadioGroup) findViewById(R.id.croppertype);
		group.setOnCheckedChangeListener(cropperTypeListener);
		imageCropView = (CropImageView) findViewById(R.id.CropImageView);
		wallpaperSetButton = (Button) findViewById(R.id.wallpaperset);
		wallpaperSetButton.setText(getString(R.string.wallpaper_instructions));
		if (isExistsFile) {
			// The path is passed only when the file exists; a null second argument makes the load
			// task use the URL.
			new LoadWallpaperCropTask().execute(dataBean.wallpaperUrl,
					filePath);
		} else {
			new LoadWallpaperCropTask().execute(dataBean.wallpaperUrl, null);
		}
	}

	/*
	 * @param bitmap the Object of bitmap @return void function_description:
	 * save wallpaper file into a specific path
	 */
	final void saveWallpaperFile(Bitmap bitmap) {
		// mkdirs makes the missing parents too.
		if (!new File(dataBean.wallpaperFilePath).exists()) {
			new File(dataBean.wallpaperFilePath).mkdirs();
		}

		File file = new File(dataBean.wallpaperFilePath
				+ dataBean.wallpaperName + ".jpg");
		try {
			// createNewFile leaves an existing file in place, and the stream below then overwrites
			// its contents.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Written as JPEG at quality 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		try {
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * @param bitmap the Object of bitmap
	 * 
	 * @return void function_description: set the wallpaper
	 */

	final void setCurrentWallpaper(Bitmap bitmap) {
		try {

			int checked_id = group.getCheckedRadioButtonId();
			// The suggested size follows the radio choice; if neither button is checked, no size
			// is suggested.
			if (checked_id == R.id.static_type) {
				wallpaperManager.suggestDesiredDimensions(Config.widthPixels,
						Config.heightPixels);

			} else if (checked_id == R.id.scroll_type) {
				wallpaperManager.suggestDesiredDimensions(
						Config.widthPixels * 2, Config.heightPixels);
			}
			Bitmap b = adjust(bitmap);
			wallpaperManager.setBitmap(b);
			Intent intent = new Intent();
			intent.putExtra("order", "finish");
			setResult(Activity.RESULT_OK, intent);
			// Finishing makes isFinishing() true, so onPostExecute skips the "not set" toast.
			finish();
			return;
		} catch (Exception exception) {
			// Any failure while setting is swallowed; the activity stays open and onPostExecute
			// shows the toast and re-enables the button.
			return;
		}
	}

	/* @descriptor : Adjust the bitmap to the screen Height */

	public Bitmap adjust(Bitmap bitmap) {
		// Scales the bitmap to the screen height and keeps its proportions. Example: a 2000x1000
		// bitmap on a 1920-pixel-high screen gives a ratio of about 0.52 and a result of about
		// 3840x1920. Filtering is off.
		float ratio = ((bitmap.getHeight() * 1.00f) / Config.heightPixels);
		Bitmap wall = Bitmap.createScaledBitmap(bitmap,
				(int) (bitmap.getWidth() / ratio),
				(int) (bitmap.getHeight() / ratio), false);
		return wall;

	}

}
