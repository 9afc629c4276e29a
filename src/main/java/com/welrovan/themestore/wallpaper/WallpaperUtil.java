/*
 * Manages wallpaper files under one storage folder (Path) and the online wallpaper list, which is
 * kept as a private app file. Full wallpapers sit directly in Path, local thumbnails in thumb/,
 * network thumbnails in Net/ and cached network wallpapers in Cache/. initDir creates these
 * folders and must run before the writers, because their FileOutputStream calls otherwise fail and
 * the catch blocks only log the error. readWallpaper opens content, file, asset or http sources
 * and hands the stream to writedFileForInputStream or BitmapFactory, and the caller closes what it
 * returns. The online config is saved as wallpaper_config.txt, read back as one string, and parsed
 * into WallapaperDataBeans entries and a version number.
 */
package com.welrovan.themestore.wallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Pair;

import com.welrovan.themestore.R;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.util.IOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 壁纸工具类，用于对壁纸进行文件创建，获取操作。
 * 所有文件路径问题全部都交由该类处理
 * 
 **/
public class WallpaperUtil {

	/**
	 * Base folder for every path built in this class; it is computed once when the class loads, so
	 * a later change in what FileUtil.getBaseStorePath returns is not seen here.
	 */
	private static String Path = FileUtil.getBaseStorePath()
			+ "/wallpaper/";

	/**
	 * 判断网络壁纸缩略图是否存在
	 * 
	 * @param FileNameWithoutPostfix
	 *            缩略图文件路径
	 * @return
	 */
	public static boolean NetWallpaperThumbExists(String FileNameWithoutPostfix) {
		// Takes a full path, unlike exists(), which puts Path in front of its argument.
		return new File(FileNameWithoutPostfix).exists();
	}
	
	public static String buildtestJson(){

		JSONObject j = new JSONObject();
		try {
			
			j.put("versions", 1);
			JSONArray array = new JSONArray();
			for(int i = 0;i<9;i++){
			// Each entry carries the same keys that getOnLineWallpaperUri reads back:
			// wallpaperuri, wallpaperthumburi, describtion, stat and isfress.
			JSONObject ob = new JSONObject();
			ob.put("wallpaperuri", "");
			ob.put("wallpaperthumburi", "");
			ob.put("describtion", "");
			ob.put("stat", 0);
			ob.put("isfress", true);
			array.put(ob);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return j.toString();
	}
	

	/**
	 * 复制壁纸文件到专用目录
	 * 
	 * @param context
	 * @param wallpaperuri
	 * @param WallpaperFileName
	 */
	public static void copyWallpapter(Context context, Uri wallpaperuri,
			String WallpaperFileName) {
		// The pair holds a null stream when the source could not be opened.
		// writedFileForInputStream then fails on its first read, and its catch deletes the file it
		// had just created. If a file of that name already exists, nothing is read.
		Pair<InputStream, HttpURLConnection> pair = readWallpaper(context,
				wallpaperuri);

		writedFileForInputStream(pair.first, WallpaperFileName);
		// Closing is the caller's job under readWallpaper's contract; the connection is non-null
		// only for http sources and is released after the stream.
		IOUtil.close(pair.first);
		HttpURLConnection conn = pair.second;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public static void copyWallpapter(File file) {
		// The copy takes the file's own name under Path, so copying a file already stored there is
		// skipped by the exists check.
		InputStream is = readWallpaper(file);
		writedFileForInputStream(is, file.getName());
		IOUtil.close(is);
	}

	/**
	 * 创建缓存
	 * 
	 * @param bitmap
	 * @param FileName
	 *            文件路径，后缀决定压缩格式
	 */
	public static void createNetWallaperCache(Bitmap bitmap, String FileName) {
		try {

			// The extension is taken from the last dot, so "a.b.png" gives ".png". A name with no
			// dot makes substring(-1) throw, which the catch swallows. The match is
			// case-sensitive, so ".PNG" returns without writing anything.
			String endString = FileName
					.substring(FileName.lastIndexOf("."));
			CompressFormat Format;
			if (endString.equals(".png")) {
				Format = CompressFormat.PNG;
			} else if (endString.equals(".jpg") || endString.equals(".jpeg")) {
				Format = CompressFormat.JPEG;
			} else {
				return;
			}
			OutputStream fos = new FileOutputStream(new File(FileName));
			// PNG is lossless and ignores the quality argument; for JPEG, 100 asks for the highest
			// quality.
			bitmap.compress(Format, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建网络壁纸的本地缩略图
	 * 
	 * @param bitmap
	 * @param FileNameWithoutPostfix
	 *            文件名，如00001.png
	 */
	public static void createNetWallpaperThumb(Bitmap bitmap,
			String FileNameWithoutPostfix) {
		try {
			// Unlike createNetWallaperCache, the name is relative to Net/ and the file is always
			// written as PNG, whatever its extension.
			File file = new File(Path + "Net/" + FileNameWithoutPostfix);
			// An existing thumbnail is kept, so a different bitmap under the same name is never
			// written.
			if (!file.exists()) {
				FileOutputStream fos = new FileOutputStream(file);

				if (bitmap.compress(CompressFormat.PNG, 100, fos)) {
					fos.flush();
					fos.close();
				} else {
					// When compression fails, the partly written file is closed and then deleted,
					// so the exists check above does not keep a broken thumbnail from then on.
					fos.close();
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 创建本地壁纸缩略图
	 * 
	 * @param bitmap
	 * @param ThumbName
	 *            为文件名，不用带上路径
	 */
	public static void createWallpaperThumb(Bitmap bitmap, String ThumbName) {
		// Uses the same write-once and delete-on-failure steps as createNetWallpaperThumb, but in
		// thumb/, the folder that deleteWallpaperThumb(String) and listAllWallPaperThumbFileName
		// use.
		String thumPath = Path + "thumb/" + ThumbName;
		try {
			File file = new File(thumPath);
			if (!file.exists()) {
				FileOutputStream fos = new FileOutputStream(file);

				if (bitmap.compress(CompressFormat.PNG, 100, fos)) {
					fos.flush();
					fos.close();
				} else {
					fos.close();
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除壁纸文件 , [含后缀]
	 * 
	 * @param WallpaperName
	 */
	public static void deleteWallpaper(File WallpaperName) {
		// 删除文件,内部已经判断是否存在
		WallpaperName.delete();
	}

	/**
	 * 删除壁纸文件 [含后缀]
	 * 
	 * @param WallpaperName
	 */
	public static void deleteWallpaper(String WallpaperName) {
		// 删除文件,内部已经判断是否存在
		new File(Path + WallpaperName).delete();
	}

	/**
	 * 删除缩略图
	 * 
	 * @param ThumbName
	 *            含后缀
	 */
	public static void deleteWallpaperThumb(File ThumbName) {
		// 删除文件,内部已经判断是否存在
		ThumbName.delete();
	}

	/**
	 * 删除缩略图
	 * 
	 * @param ThumbName
	 *            含后缀
	 */
	public static void deleteWallpaperThumb(String ThumbName) {
		// 删除文件,内部已经判断是否存在
		new File(Path + "thumb/" + ThumbName).delete();
	}

	/**
	 * 判断壁纸检查是否存在
	 * 
	 * @param WallpaperName
	 *            <br>
	 *            含后缀
	 */
	public static boolean exists(String WallpaperName) {
		// WallpaperName is relative to Path and includes its extension; only the top folder is
		// checked, not thumb/, Net/ or Cache/.
		return new File(Path + WallpaperName).exists();
	}

	/**
	 * 获取缩略图Bitmap
	 * 
	 * @param ThumbFileName
	 * @return
	 */
	public static Bitmap getBitmapThumbForFileName(String ThumbFileName) {
		// 获取图片的宽和高，并不把图片加载到内存中。
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(ThumbFileName, options);
		int mImageHeight = options.outHeight;

		int mImageWidth = options.outWidth;
		// 按宽高中较大的缩放比例设置采样率
		options.inSampleSize = (int) Math.max(mImageHeight
				/ (150 * Config.density), mImageWidth / (180 * Config.density));

		// 真正解码图片像素
		options.inJustDecodeBounds = false;
		// With Config.density of 2 the limits are 300 high and 360 wide. A 600-high, 720-wide file
		// gives max(2.0, 2.0), cast to 2, so it decodes at half size. A smaller file gives 0,
		// which BitmapFactory treats as 1.
		return BitmapFactory.decodeFile(ThumbFileName, options);
	}

	/**
	 * 获取网络缓存壁纸路径。 格式:存储根目录 + "/wallpaper/" +
	 * "Cache/" + Uri中的文件名
	 * 
	 * @param WallpaperUri
	 * @return
	 */
	public static String getCacheWallpaperFilePath(Uri WallpaperUri) {
		// 含后缀
		String WallpaperFileName = "";
		// A null Uri or a scheme other than http leaves the name empty, so the result is just the
		// Cache/ folder path.
		if (WallpaperUri != null) {
			String scheme = WallpaperUri.getScheme();
			if (scheme.equals("http")) {
				// Only the last path segment is used, so two URLs in different folders with the
				// same file name map to one cache file.
				WallpaperFileName = WallpaperUri.getPath();
				int index = WallpaperFileName.lastIndexOf("/");
				WallpaperFileName = WallpaperFileName.substring(index);
			}
		}
		return Path + "Cache/" + WallpaperFileName;
	}

	/**
	 * 获得Uri对应的FilePath
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getFilePathForUri(Context context, Uri uri) {
		if (uri == null) {
			throw new IllegalArgumentException("Uri cannot be empty");
		}

		String scheme = uri.getScheme();
		String data = null;
		// Content URIs are resolved through MediaStore's DATA column. File and http URIs return
		// their path part unchanged, and any other scheme returns null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// 4.4
			if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
				// Expects a document id of the form "type:id", such as "image:42". The id part is
				// looked up as an _ID in MediaStore images; an id without a colon is taken whole.
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String id = split[split.length - 1];
				String[] column = { MediaStore.Images.Media.DATA };
				String selection = MediaStore.Images.Media._ID + "=?";
				Cursor cursor = context.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
						selection, new String[] { id }, null);
				// An id with no matching image row leaves the result as an empty string, not null.
				data = "";
				int columnIndex = cursor.getColumnIndex(column[0]);
				if (cursor.moveToFirst()) {
					data = cursor.getString(columnIndex);
				}
				cursor.close();
			} // 4.4 一下, or a content URI that is no document
			else {
				String[] projection = { MediaStore.Images.Media.DATA };
				// Any other content URI is queried directly for its DATA column;
				// getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
				// such column.
				Cursor cursor = context.getContentResolver().query(uri,
						projection, null, null, null);
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				data = cursor.getString(columnIndex);
				cursor.close();
			}

		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if ("http".equals(scheme)) {
			data = uri.getPath();
		}
		return data;

	}

	/**
	 * 获取网络壁纸的缩略图Bitmap
	 * 
	 * @param WallpaperUri
	 * @return
	 */
	public static Bitmap getNetBitmapThumbForUri(Context context,
			Uri WallpaperUri) {
		InputStream is = null;
		HttpURLConnection conn = null;
		try {

			Pair<InputStream, HttpURLConnection> pair = readWallpaper(context,
					WallpaperUri);
			is = pair.first;
			conn = pair.second;
			// Decodes the whole image at full size with no sampling. The finally block closes the
			// stream and disconnects even when decoding throws.
			return BitmapFactory.decodeStream(is);
		} finally {
			IOUtil.close(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 提供在线配置文件内容
	 * 
	 * @param context
	 * @return
	 */
	public static String getOnLineWallpaperConfig(Context context) {
		// A missing config file makes openFileInput throw; the empty catch leaves is null, so the
		// method returns "".
		String result = "";
		InputStream is = null;
		try {

			is = context.openFileInput("wallpaper_config.txt");
		} catch (Exception e) {
		}

		if (is != null) {
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));

				StringBuffer sb = new StringBuffer();
				String msg = "";
				// readLine drops line breaks, so the lines are joined with nothing between them.
				while ((msg = reader.readLine()) != null) {
					sb.append(msg);
				}
				result = sb.toString();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 获取网络壁纸列表
	 * 
	 * @param configJson
	 * @return
	 */
	public static List<WallapaperDataBeans> getOnLineWallpaperUri(
			String configJson) {

		// Entries parsed before a JSONException stay in the list, so a bad entry or a missing key
		// cuts the list short at that point. A missing "wallpaper" array gives an empty list.
		List<WallapaperDataBeans> wallpaper = new ArrayList<WallapaperDataBeans>();
		try {
			JSONObject json = new JSONObject(configJson);
			JSONArray Objects = json.getJSONArray("wallpaper");

			for (int i = 0; i < Objects.length(); i++) {
				WallapaperDataBeans w = new WallapaperDataBeans();
				JSONObject wa = Objects.getJSONObject(i);
				w.WallpaperUri = wa.getString("wallpaperuri");
				w.WallpaperThumbUri = wa.getString("wallpaperthumburi");
				// 获取本地路径
				int start = w.WallpaperThumbUri.lastIndexOf("/");
				int end = w.WallpaperThumbUri.lastIndexOf(".");
				// The local thumb path comes from the thumb URI's file name. For a URI ending
				// "/thumbs/123.jpg", start is the last slash and end is the last dot, giving "123"
				// and the path Path + "Net/123.png". That is the folder and format
				// createNetWallpaperThumb writes to.
				String WallPaperThumbName = w.WallpaperThumbUri.substring(
						start + 1, end);
				w.WallpaperThumbPath = Path + "Net/" + WallPaperThumbName
						+ ".png";

				w.describtion = wa.getString("describtion");
				w.stat = wa.getInt("stat");
				w.isFress = wa.getBoolean("isfress");

				wallpaper.add(w);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return wallpaper;
	}

	/**
	 * 返回网络壁纸配置的版本号
	 * 
	 * @param configJson
	 * @return
	 */
	public static int getOnLineWallpaperVersions(String configJson) {
		// Returns 0 when the text is not valid JSON or has no integer "config_version".
		int version = 0;
		try {
			JSONObject j = new JSONObject(configJson);
			version = j.getInt("config_version");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return version;

	}

	/**
	 * 生成ScrollWallpaper
	 * 
	 */
	public static Bitmap getScrollWallpaperBitmap(Bitmap back) {
		// Crops the bitmap, centred, to the aspect ratio of an area twice the screen width and one
		// screen high. It then scales the crop up to that area when the source is smaller.
		Bitmap newbp = null;

		int bpHeight = back.getHeight();
		int bpWidth = back.getWidth();

		int scrHeight = Config.heightPixels;
		int scrWidth = Config.widthPixels * 2;
		float bpRatio = bpWidth * 1.0f / bpHeight;
		float scrRatio = scrWidth * 1.0f / scrHeight;
		if (bpRatio > scrRatio) {
			float scscale = bpHeight * 1.0f / scrHeight;

			// Example for a 1080 by 1920 screen (area 2160 by 1920, ratio 1.125) and a 3000 by
			// 1500 bitmap (ratio 2). scscale is 0.78125 and extraw is floor(656.25) = 656, so the
			// crop is 1688 by 1500. Because scscale is below 1, the crop is scaled to 2160 by
			// 1920.
			int extraw = (int) Math.floor((bpWidth - scrWidth * scscale)
					/ 2.0f);

			newbp = Bitmap.createBitmap(back, extraw, 0, bpWidth - 2 * extraw,
					bpHeight);
			// A source at or above the area size is returned cropped but not scaled down.
			if (scscale < 1.0f) {
				newbp = Bitmap.createScaledBitmap(newbp, scrWidth, scrHeight,
						true);
			}
		} else {
			float scscale = bpWidth * 1.0f / scrWidth;
			// Example: a 1000 by 2000 bitmap on the same screen gives a scscale of about 0.463.
			// extrah is (2000 - 888.9) / 2, cast to 555, so the crop is 1000 by 890, which is then
			// scaled up to 2160 by 1920.
			int extrah = (int) ((bpHeight - scrHeight * scscale) / 2.0f);
			newbp = Bitmap.createBitmap(back, 0, extrah, bpWidth, bpHeight - 2
					* extrah);
			if (scscale < 1.0f) {
				newbp = Bitmap.createScaledBitmap(newbp, scrWidth, scrHeight,
						true);
			}

		}
		return newbp;
	}

	/**
	 * 初始化创建本地壁纸存储目录
	 */
	public static void initDir() {
		// mkdirs also creates missing parent folders. Each folder is checked on its own, so
		// repeated calls only add what is missing.
		File WallpaperDir = new File(Path);
		File WallpaperThumbDir = new File(Path + "thumb/");
		File NetWallpaperThumbDir = new File(Path + "Net/");
		File NetCacheWallpaperDir = new File(Path + "Cache/");
		if (!WallpaperDir.exists()) {
			WallpaperDir.mkdirs();
		}
		if (!WallpaperThumbDir.exists()) {
			WallpaperThumbDir.mkdirs();
		}
		if (!NetWallpaperThumbDir.exists()) {
			NetWallpaperThumbDir.mkdirs();
		}

		if (!NetCacheWallpaperDir.exists()) {
			NetCacheWallpaperDir.mkdirs();
		}
	}

	/**
	 * 列出所有网络壁纸缩略图的路径
	 * 
	 * @return
	 */
	public static List listAllNetWallpaperThumbFileName() {
		// Returns full paths of every entry in Net/, or an empty list when the folder does not
		// exist.
		File wallpaperDir = new File(Path + "Net/");
		List WallpaperThumbFilePath = new ArrayList();
		if (wallpaperDir.isDirectory()) {
			String[] files = wallpaperDir.list();

			for (int i = 0; i < files.length; i++) {
				WallpaperThumbFilePath.add(Path + "Net/" + files[i]);
			}
			return WallpaperThumbFilePath;
		} else {
			return WallpaperThumbFilePath;
		}
	}

	/**
	 * 列出所有本地壁纸缩略图的路径[含后缀]
	 * 
	 * @return
	 */
	public static List listAllWallPaperThumbFileName() {
		File wallpaperDir = new File(Path + "thumb/");
		List WallpaperThumbFileName = new ArrayList();
		if (wallpaperDir.isDirectory()) {
			String[] files = wallpaperDir.list();
			for (int i = 0; i < files.length; i++) {
				WallpaperThumbFileName.add(Path + "thumb/" + files[i]);
			}
			return WallpaperThumbFileName;
		} else {
			return WallpaperThumbFileName;
		}
	}

	/**
	 * 列出所有本地壁纸文件的路径[含后缀]
	 * 
	 * @return
	 */
	public static List listAllWallpaperFileName() {
		File wallpaperDir = new File(Path);
		List WallpaperFileNamelist = new ArrayList();
		if (wallpaperDir.isDirectory()) {
			String[] files = wallpaperDir.list();
			for (int i = 0; i < files.length; i++) {
				// Only regular files are listed, which leaves out the thumb/, Net/ and Cache/
				// subfolders kept under Path.
				boolean isFile = new File(Path + files[i]).isFile();
				if (isFile) {
					WallpaperFileNamelist.add(Path + files[i]);
				}
			}
			return WallpaperFileNamelist;
		} else {
			return WallpaperFileNamelist;
		}

	}

	/**
	 * 获取Uri的输入流,已考虑http.<br>
	 * <br>
	 * <br>
	 * 并含@return.first<br>
	 * 使用完后请关闭，IOUtil.close(inputStream),<br>
	 * 自行决定是否关闭http线程.关闭参考HttpURLConnection.disconnect();
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static Pair<InputStream, HttpURLConnection> readWallpaper(
			Context context, Uri uri) {
		if (uri == null) {
			throw new IllegalArgumentException("Uri cannot be empty");
		}
		String scheme = uri.getScheme();
		InputStream is = null;
		HttpURLConnection conn = null;
		// The stream in the returned pair is null whenever opening fails, since every branch only
		// logs its exception. A scheme other than content, file or http, including https, returns
		// both values as null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			try {
				is = context.getContentResolver().openInputStream(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			List<String> segments = uri.getPathSegments();
			// Maps asset URIs. A file URI with path /android_asset/walls/a.jpg has segments
			// android_asset, walls and a.jpg; the segments after the first are joined into
			// "walls/a.jpg" for AssetManager.open. A path that is only /android_asset falls
			// through to the plain-file branch.
			if (segments != null && segments.size() > 1
					&& "android_asset".equals(segments.get(0))) {
				AssetManager am = context.getAssets();
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i < segments.size(); i++) {
					if (i > 1) sb.append("/");
					sb.append(segments.get(i));
				}
				try {
					is = am.open(sb.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					is = new FileInputStream(new File(uri.getPath()));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
			}
		} else if ("http".equals(scheme)) {
			URL url;

			try {
				url = new URL(uri.toString());
				// conn is set before connect, so when connecting fails the pair still holds the
				// connection with a null stream, and the caller's disconnect releases it.
				conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				// Connecting and each read have a 6000 ms limit.
				conn.setConnectTimeout(6000);
				conn.setReadTimeout(6000);
				conn.connect();
				is = conn.getInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new Pair<InputStream, HttpURLConnection>(is, conn);
	}

	/**
	 * 返回本地文件的InputStream , 使用完后请关闭，IOUtil.close(is) ;
	 * 
	 * @param file
	 * @return
	 */
	public static InputStream readWallpaper(File file) {
		// Returns null when the file cannot be opened; copyWallpapter(File) passes that result on
		// to writedFileForInputStream.
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 
	 * 保存在线的网络配置文件流
	 * 
	 * @param context
	 * @param is
	 */
	public static void svaeOnLineWallpaperConfig(Context context, InputStream is) {
		FileOutputStream fos = null;

		try {
			// openFileOutput without MODE_APPEND replaces the whole file each time; this is the
			// same private file that getOnLineWallpaperConfig reads.
			fos = context.openFileOutput("wallpaper_config.txt",
					Context.MODE_MULTI_PROCESS);
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read returns -1, then closes the caller's stream here.
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			is.close();
			fos.flush();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void svaeOnLineWallpaperConfig(Context context, String json) {
		FileOutputStream fos = null;

		try {
			// Same target file as the stream version; the text is written in one call and replaces
			// the earlier contents.
			fos = context.openFileOutput("wallpaper_config.txt",
					Context.MODE_MULTI_PROCESS);
			fos.write(json.getBytes());
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 测试创建网络配置文件
	 * 
	 * @param context
	 */
	public static void testonline(Context context) {
		FileOutputStream fos = null;

		try {
			// Copies the raw resource wallpaper_config into the private config file line by line,
			// without the line breaks, replacing the earlier contents.
			fos = context.openFileOutput("wallpaper_config.txt",
					Context.MODE_MULTI_PROCESS);
			InputStream is = context.getResources().openRawResource(
					R.raw.wallpaper_config);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));
			String msg;
			while ((msg = reader.readLine()) != null) {
				fos.write(msg.getBytes());
			}
			is.close();
			fos.flush();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写文件到壁纸目录
	 * 
	 * @param is
	 * @param fileName
	 *            [含后缀]
	 */
	public static void writedFileForInputStream(InputStream is, String fileName) {
		// fileName is relative to Path. An existing file is never overwritten: the copy is skipped
		// and the stream is left unread.
		File selectWallpapter = new File(Path + fileName);
		OutputStream bos = null;
		try {
			if (!selectWallpapter.exists()) {
				bos = new FileOutputStream(selectWallpapter);
				int len;
				byte[] buff = new byte[2048];
				while ((len = is.read(buff)) > 0) {
					bos.write(buff, 0, len);
				}
				bos.flush();
				bos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy leaves no empty or partial file to block the next one.
			if (bos != null) {
				IOUtil.close(bos);
				selectWallpapter.delete();
			}
		}
	}

}
