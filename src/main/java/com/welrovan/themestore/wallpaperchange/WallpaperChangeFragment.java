/*
 * Downloads an image from a URL on a background thread, scales it to a size derived from the
 * display, and sets it as the system wallpaper, sending a success or failure broadcast. Before the
 * new image is applied, the current wallpaper is captured as in-memory JPEG bytes along with its
 * desired size so it can be restored later. A static flag allows only one download at a time, and
 * onDestroy and recycleBitmap release the bitmaps and the captured stream. A queue of wallpaper
 * URLs is kept as a string set in shared preferences: saveWallpaperUrl fills it from a JSON array,
 * and getWallpaperUrl takes one URL out per call.
 */
package com.welrovan.themestore.wallpaperchange;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.themestore.util.IOUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class WallpaperChangeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = WallpaperChangeFragment.class.getName();
    private Context mContext;
    /**
     * Sent by setWallpaper once the new wallpaper has been applied; the failed action below is
     * sent on every failure path of the same load.
     */
    public static final String CHANGE_WALLPAPER_ACTION = "com.cmnlauncher.CHANGE_WALLPAPER_ACTION";
    public static final String CHANGE_WALLPAPER_FAILED_ACTION = "com.cmnlauncher.CHANGE_WALLPAPER_FAILED_ACTION";
    public static final String SHUFFLE_WALLPAPER_DL_FAIL = "shuffle_wallpaper_dl_fail";
    public static final String SHUFFLE_WALLPAPER_FB_SHOW = "shuffle_wallpaper_fb_show";

    public static final String SHUFFLE_WALLPAPER_DL_SUC = "shuffle_wallpaper_dl_suc";
    public static final String SHUFFLE_WALLPAPER_DL_SUC_TIME_PARA = "shuffle_wallpaper_dl_suc_time_para";

    public static final String SHUFFLE_WALLPAPER_FB_CLICK = "shuffle_wallpaper_fb_click";

    /**
     * Preference file and key for the URL set that saveWallpaperUrl writes and getWallpaperUrl
     * drains.
     */
    public static final String WALLPAPER_URL_XML = "wallpaper_url_xml";
    public static final String WALLPAPER_URL_KEY = "wallpaper_url_key";
    public static final String WALLPAPER_URL = "http://203.0.113.10:8000/shuffle.php";

    public static Fragment newInstance() {
        WallpaperChangeFragment fragment = new WallpaperChangeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // No view of its own: the host assigns the views it uses.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWallpaperManager = WallpaperManager.getInstance(getActivity());
        mInflater = getActivity().getLayoutInflater();
        mContext = getActivity().getApplicationContext();
        // initView dereferences mCancel, mSave and mMore, so the host must assign them before this
        // point or it throws NullPointerException.
        initView();
    }

    /**
     * Static, so it is shared by every instance. It is set on the calling thread by setWallpaper,
     * cleared on the worker thread, and read by onDestroy.
     */
    static boolean isLoadingWallpaper = false;
    private boolean mArrowUp = true;
    public View mCancel;
    public View mSave;
    public View mMore;

    public ViewGroup mWallpaperDialog;
    public ViewGroup mWallpaperMainView;
    private LayoutInflater mInflater;
    public FrameLayout mParent;
    public ImageView mChangeArrow;
    Bitmap mNewWallpaperBitmap;
    /**
     * JPEG bytes (quality 100) of the last bitmap applied by setWallpaper.
     */
    byte[] mNewWallpaperByte;
    public Bitmap mOldWallpaperBitmap;
    public WallpaperManager mWallpaperManager;
    int mOldWallpaperHeight;
    int mOldWallpaperWidth;
    /**
     * JPEG of the previous wallpaper, filled by saveOldWallpaper and consumed by resetWallpaper;
     * closed by onDestroy and recycleBitmap.
     */
    InputStream mOldInputStream;

    public void initView(){
        mCancel.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        getActivity();
    }

    @Override
    public void onDestroy() {
        // A load still running compresses the new bitmap; it is left to that load.
        if ((mNewWallpaperBitmap!=null)&&(!mNewWallpaperBitmap.isRecycled())&&!isLoadingWallpaper) {
            try {
                mNewWallpaperBitmap.recycle();
            }catch (Exception e){

            }
        }

        if ((mOldWallpaperBitmap!=null)&&(!mOldWallpaperBitmap.isRecycled())) {
            try {
                mOldWallpaperBitmap.recycle();
            }catch (Exception e){

            }
        }

        IOUtil.close(mOldInputStream);
        super.onDestroy();
    }
    /**
     * Releases the same resources as onDestroy, but recycles the new bitmap even while a load is
     * running.
     */
    public void recycleBitmap(){
        if ((mNewWallpaperBitmap!=null)&&(!mNewWallpaperBitmap.isRecycled())) {
            try {
                mNewWallpaperBitmap.recycle();
            }catch (Exception e){

            }
        }

        if ((mOldWallpaperBitmap!=null)&&(!mOldWallpaperBitmap.isRecycled())) {
            try {
                mOldWallpaperBitmap.recycle();
            }catch (Exception e){

            }
        }

        IOUtil.close(mOldInputStream);
    }
    /**
     * The angles are absolute rotations of the arrow view, so rotating from 0 to 180 flips it.
     * Rotating from 180 back to 0 restores it over the same 150 ms ease-in-out.
     */
    private void rotateArrow(int fromDegrees, int toDegrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mChangeArrow, "rotation", new float[]{fromDegrees, toDegrees});
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(150L);
        animator.start();
    }
    // Scales the bitmap to cover the suggested size and updates point to the result's size.
    public static Bitmap cropWallpaperBitmap(Bitmap b,PointF point,Bitmap drawableBmp) {
        int bwidth = b.getWidth();
        int bheight = b.getHeight();
        float scaleHeight, scaleWidth;
        // When the source is at most half the target width, only half the target width has to be
        // covered. Both axes share one factor, which keeps the aspect ratio.
        if (bwidth <= point.x/2) {
            // Example: with a target of 2160x1920, a 1000x1500 source takes this branch and gets
            // max(1080/1000, 1920/1500) = 1.28. A 2000x1500 source takes the else branch and gets
            // max(1.08, 1.28) = 1.28, giving a 2560x1920 result.
            scaleHeight = Math.max((float) point.x/2 / bwidth, point.y/ bheight);
            scaleWidth = scaleHeight;
        }else {
            scaleHeight = Math.max((float) point.x/ bwidth, point.y/ bheight);
            scaleWidth = scaleHeight;
        }

        Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight);
        int realScaledWidth = (int) (bwidth * scaleWidth);
        int realScaledHeight = (int) (bheight * scaleHeight);
        m.postTranslate(realScaledWidth <= point.x ? 0 : (int) ((realScaledWidth - point.x) / 2),
                (int) ((realScaledHeight - point.y) / 2));
        // The output is sized from the scaled source bounds, so the whole scaled image is kept
        // rather than cut to point.
        Bitmap result = Bitmap.createBitmap(b,
                0,
                0,
                bwidth,
                bheight, m, true);
        // createBitmap can hand back the source itself when the matrix is the identity; recycling
        // it then would destroy the result.
        if (b != result) {
            try {
                b.recycle();
            }catch (Exception e) {

            }
        }


        // Callers read point afterwards as the real size to suggest to WallpaperManager, not the
        // requested one.
        point.x = result.getWidth();
        point.y = result.getHeight();

        return result;
    }
    public void saveOldWallpaper(Context context){
        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
        Drawable mOldWallpaperDrawable = mWallpaperManager.getDrawable();
        if (mOldWallpaperDrawable != null) {
            // Assumes the wallpaper drawable is a BitmapDrawable. Inside setWallpaper, any other
            // type throws ClassCastException, which leads to the failure broadcast.
            mOldWallpaperBitmap = ((BitmapDrawable)mOldWallpaperDrawable).getBitmap();
            // Re-encoding now keeps a restorable copy even after the old bitmap is recycled.
            mOldInputStream = bitmapToInputStream(mOldWallpaperBitmap);
            mOldWallpaperHeight = mWallpaperManager.getDesiredMinimumHeight();
            mOldWallpaperWidth = mWallpaperManager.getDesiredMinimumWidth();
        }
    }
    public void setWallpaper(final Context context,final String filePath) {
        // A second call during a load returns without any broadcast.
        if (isLoadingWallpaper)
            return;
        isLoadingWallpaper = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                InputStream fis = null;
                mNewWallpaperBitmap = null;
                try {
                    URL url = null;
                    try {
                        // A malformed URL leaves url null. openConnection then throws
                        // NullPointerException, and the outer catch sends the failure broadcast.
                        url = new URL(filePath);
                    }catch (MalformedURLException e) {

                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                        // Connecting and each read have a 10 s limit.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.setDoInput(true);
                        conn.connect();
                        fis = conn.getInputStream();
                        if (fis != null)
                            fis = new BufferedInputStream(fis, 1024 * 1024);
                    }catch (IOException e) {

                    }
                    // If the connection failed, fis is still null. decodeStream then returns null,
                    // which leads to the failure broadcast.
                    Bitmap decoded = BitmapFactory.decodeStream(fis);
                    if (decoded == null) {
                        context.sendBroadcast(new Intent(CHANGE_WALLPAPER_FAILED_ACTION));
                        return;
                    }

                    // The current wallpaper is captured only after the download decodes, so a
                    // failed load leaves the saved copy untouched.
                    saveOldWallpaper(context);
                    WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // The target is about twice the short screen side wide and the long side tall,
                    // and cropWallpaperBitmap overwrites it with the real result size.
                    PointF point = getWallpaperSuggest(context.getResources(), wm);
                    Bitmap bitmap = cropWallpaperBitmap(decoded, point, null);
                    if (bitmap != null) {
                        mNewWallpaperBitmap = bitmap;
                    }
                    if (mNewWallpaperBitmap == null) {
                        context.sendBroadcast(new Intent(CHANGE_WALLPAPER_FAILED_ACTION));
                        return;
                    }

                    ByteArrayOutputStream baos = null;
                    ByteArrayInputStream bais = null;
                    try {
                        baos = new ByteArrayOutputStream();
                        mNewWallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        mNewWallpaperByte = baos.toByteArray();
                        bais = new ByteArrayInputStream(mNewWallpaperByte);
                        mWallpaperManager.setStream(bais);
                        // Uses the size that cropWallpaperBitmap wrote back into point, so the
                        // suggested dimensions match the stored image.
                        mWallpaperManager.suggestDesiredDimensions((int) point.x, (int) point.y);
                        context.sendBroadcast(new Intent(CHANGE_WALLPAPER_ACTION));
                    }catch (IOException e) {

                        context.sendBroadcast(new Intent(CHANGE_WALLPAPER_FAILED_ACTION));
                    }finally {
                        IOUtil.close(bais);
                        IOUtil.close(baos);
                    }

                }catch (Exception e) {
                    context.sendBroadcast(new Intent(CHANGE_WALLPAPER_FAILED_ACTION));
                }finally {
                    IOUtil.close(fis);
                    // The early returns above are inside this try, so the flag is cleared on every
                    // exit path, including failures.
                    isLoadingWallpaper = false;
                }
            }
        }).start();
    }

    public void writeImage(Bitmap bitmap, byte[] bitmapByte) {
    }
    public static InputStream bitmapToInputStream(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole image is held in memory twice: once in the stream buffer and once in the
        // copied byte array.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }
    public String getWallpaperUrl(Context context) {
        SharedPreferences mPref = context.getSharedPreferences(
                WALLPAPER_URL_XML, Context.MODE_PRIVATE);
        // Copy the stored set: the instance returned by getStringSet must not be modified.
        HashSet<String> urlSet = new HashSet<String>(mPref.getStringSet(WALLPAPER_URL_KEY, new HashSet<String>()));
        String url = null;
        if (!urlSet.isEmpty()) {
            // HashSet iteration order is unspecified, so which URL comes out is arbitrary.
            url = (String) urlSet.iterator().next();
        }
        // With an empty set, url is null, the removal does nothing, and an empty set is written
        // back; the method then returns null.
        urlSet.remove(url);
        // commit writes synchronously, so the removal is persisted before the URL is returned.
        mPref.edit().putStringSet(WALLPAPER_URL_KEY, urlSet).commit();
        return url;
    }
    public void checkOrRequestWallpaperUrl(Context mContext) {
    }

    public static String saveWallpaperUrl(Context context, String url) throws JSONException {
        SharedPreferences mPref = context.getSharedPreferences(WALLPAPER_URL_XML, Context.MODE_PRIVATE);
        JSONArray array = null;
        // Throws JSONException unless the text is a JSON array. An element that is not a string
        // throws ClassCastException on the cast below.
        array = new JSONArray(url);
        int length = array.length();
        HashSet<String> urlSet = new HashSet<>();
        // Every element but the last goes into the set. The whole stored set is replaced, so any
        // unread URLs are dropped.
        for(int i = 0; i < length-1; i++) {
            String wallpaper = (String) array.opt(i);
            urlSet.add(wallpaper);
        }

        mPref.edit().putStringSet(WALLPAPER_URL_KEY, urlSet).commit();
        // Example: ["a","b","c"] stores {a, b} and returns "c". An empty array stores an empty set
        // and returns null, because opt(-1) is null.
        String lastWallpaper = (String) array.opt(length-1);
        return lastWallpaper;
    }
    private void resetWallpaper() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Does nothing unless saveOldWallpaper captured a wallpaper. The stream is
                    // read from its current position, so it can be replayed only once.
                    if (mOldInputStream != null) {
                        mWallpaperManager.setStream(mOldInputStream);
                        mWallpaperManager.suggestDesiredDimensions(mOldWallpaperWidth, mOldWallpaperHeight);
                        mOldInputStream.close();
                    }
                }catch (IOException e) {

                }finally {
                    IOUtil.close(mOldInputStream);
                }
            }
        }).start();
    }
    public static PointF getWallpaperSuggest(Resources resources, WindowManager wm) {
        int w = 0;
        int h = 0;

        // Before API 17, getMetrics reports the app's display area, which can leave out system
        // bars; from API 17, getRealSize gives the full panel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            w = Math.max(metrics.widthPixels, metrics.heightPixels);
            h = Math.min(metrics.widthPixels, metrics.heightPixels);
        }else {
            Point point = new Point();
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
            w = Math.max(point.x, point.y);
            h = Math.min(point.x, point.y);
        }
        // The x value works out to 2h for any non-negative h. Example: a 1080x1920 screen gives
        // (2160, 1920), a width twice the short side for scrolling.
        return new PointF((int) Math.max(2.0f*h, h),w);
    }
    public static boolean realSetWallpaper(WallpaperManager mWallpaperManager,Bitmap bitmap,PointF point) {
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais = null;
        boolean flag=false;
        // Returns true only when compressing and setStream finish without throwing; any exception
        // is swallowed and yields false.
        mWallpaperManager.suggestDesiredDimensions((int) point.x, (int) point.y);
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            bais = new ByteArrayInputStream(bitmapByte);
            mWallpaperManager.setStream(bais);
            mWallpaperManager.suggestDesiredDimensions((int) point.x, (int) point.y);
            flag=true;
        }catch (IOException e) {

        }catch (Exception e) {

        }finally {
            IOUtil.close(bais);
            IOUtil.close(baos);
        }
        return flag;
    }

}
