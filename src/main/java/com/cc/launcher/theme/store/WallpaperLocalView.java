/*
 * Shows locally stored wallpapers in a grid and gathers the wallpapers bundled in installed
 * third-party launcher themes. loadThemes queries several launcher-theme and icon-pack intents,
 * and collectThemes turns each new package into a ThemeItem with a cache image path. copyWallpaper
 * then writes that package's wallpaper drawable to the path. reloadWallpapers runs these steps in
 * order and rereads wallpaperPaths, and refreshGrid asks the adapter to redraw. onInit registers a
 * theme-update receiver, which onDestroyView unregisters. pickImage and onActivityResult chain the
 * system image picker into WallpaperCropperActivity under one request code.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.ThemeItem;
import com.cc.launcher.theme.store.data.WallpaperStore;
import com.cc.launcher.util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WallpaperLocalView extends TabView {

    private GridView gridView;
    /**
     * Set to null by clearReceiver or onDestroyView; a null receiver is not unregistered.
     */
    BroadcastReceiver receiver = new ThemeUpdateReceiver(this);
    /**
     * Replaced as a whole by each loadLocalWallpapers call, both in onInit and in
     * reloadWallpapers.
     */
    List wallpaperPaths = new ArrayList();
    Context context;

    private AdapterView.OnItemClickListener itemClickListener = new LocalWallpaperClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new LocalWallpaperLongClickListener(this);
    WallpaperLocalAdapter adapter;
    /**
     * Null until loadThemes first runs; after that the same list is cleared and reused on each
     * load.
     */
    List themeInfos;
    Activity activity;
    ColorDrawable placeholder;
    public WallpaperLocalView(Context context) {
        super(context);
        // The cast needs an Activity context, because startActivityForResult and finish go through
        // it.
        activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * Request code 1 is shared by the image picker and the cropper. An "order" extra of "finish"
     * closes the activity. A returned image URI (the first, when several were picked) is sent to
     * the cropper under the same code, so the cropper's result also arrives here.
     */
    @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                if ((data.getStringExtra("order") != null) && data.getStringExtra("order").equals("finish")) {
                    activity.finish();
                } else if (data.getData() != null || data.getClipData() != null) {
                    Intent intent = new Intent(activity, WallpaperCropperActivity.class);
                    intent.setData(data.getData() != null ? data.getData() : data.getClipData().getItemAt(0).getUri());
                    activity.startActivityForResult(intent, 1);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }


	/**
	 * Adds one ThemeItem per package not already in themeInfos. A package that answers several of
	 * loadThemes' queries, or has several matching activities, is therefore listed once.
	 * themeInfos must be non-null, as loadThemes ensures. Example: the label "Blue" gives the
	 * imagePath cacheDirectory + "Cache/Blue.jpg".
	 */
	final void collectThemes(PackageManager pm, List activities) {
        for (int i = 0; i < activities.size(); ++i) {
            ResolveInfo ri = (ResolveInfo)activities.get(i);
            String packageName = ri.activityInfo.packageName;
            boolean listed = false;
            for (Iterator iterator = themeInfos.iterator(); iterator.hasNext();) {
                ThemeItem item = (ThemeItem) iterator.next();
                if(TextUtils.equals(item.packageName, packageName)) {
                    listed = true;
                    break;
                }
            }
            if(!listed) {
                ThemeItem info = new ThemeItem();
                info.label = ri.activityInfo.loadLabel(pm).toString();
                info.packageName = ri.activityInfo.packageName;
                info.imagePath = WallpaperStore.cacheDirectory + "Cache/" + info.label + ".jpg";
                themeInfos.add(info);
            }
        }
    }

    /**
     * Finds the wallpaper in two steps: the theme package's string resource theme_wallpaper names
     * a drawable, and that drawable's raw bytes are written to imagePath. Returns false, without
     * creating a file, when either lookup fails. It also returns false when the package cannot be
     * opened or the write fails. It returns true only after the whole stream has been written.
     */
    private boolean copyWallpaper(ThemeItem wallpaper) {
        boolean done = false;
        InputStream inputStream = null;
        FileOutputStream out = null;
        BufferedOutputStream outputStream = null;
        try {
            Context themeContext = activity.createPackageContext(wallpaper.packageName, Context.CONTEXT_IGNORE_SECURITY);
            Resources r = themeContext.getResources();
            int id = r.getIdentifier("theme_wallpaper", "string", wallpaper.packageName);
            if (id <= 0) {
                return done;
            }
            String drawable = r.getString(id);
            id = r.getIdentifier(drawable, "drawable", wallpaper.packageName);
            if (id <= 0) {
                return done;
            }
            inputStream = r.openRawResource(id);
            out = new FileOutputStream(new File(wallpaper.imagePath));
            outputStream = new BufferedOutputStream(out);
            // copied byte by byte
            while (inputStream.available() >= 1024) {
                outputStream.write(inputStream.read());
            }
            int read;
            while ((read = inputStream.read()) != -1) {
                outputStream.write(read);
            }
            done = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           //释放资源
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(out);
        }
        return done;
    }

    void clearReceiver() {
        receiver = null;
    }

    /**
     * Both branches use request code 1, which onActivityResult expects. Because multiple selection
     * is allowed, the result may arrive as ClipData instead of a single data URI.
     */
    void pickImage() {
        // KitKat and later use the document picker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            activity.startActivityForResult(intent, 1);
        }
    }

    void loadThemes() {
        if (themeInfos != null) {
            themeInfos.clear();
        } else {
            themeInfos = new ArrayList();
        }
        // Exceptions and OutOfMemoryError are swallowed, leaving themeInfos with whatever the
        // earlier queries had added.
        try {
            PackageManager pm = activity.getPackageManager();
            // Each query adds only packages not yet listed, so the query order decides which
            // activity's label names a package and its cache file.
            collectThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            collectThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            collectThemes(pm, pm.queryIntentActivities(new Intent("com.kk.launcher.themes"), 0));
            Intent iconPackIntent = new Intent("android.intent.action.MAIN");
            iconPackIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            collectThemes(pm, pm.queryIntentActivities(iconPackIntent, 0));
            Intent themeIntent = new Intent("android.intent.action.MAIN");
            themeIntent.addCategory("com.anddoes.launcher.THEME");
            collectThemes(pm, pm.queryIntentActivities(themeIntent, 0));
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Copies each listed theme's wallpaper in list order. A theme whose copy fails still stays in
     * themeInfos.
     */
    void copyWallpapers() {
        for (Object item : themeInfos) {
            copyWallpaper((ThemeItem) item);
        }
    }

    @Override
	public final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // Paired with the unregister in onDestroyView.
        activity.registerReceiver(receiver, new IntentFilter("action_theme_install_update"));

        // Refresh runs on a separate thread while loadLocalWallpapers runs on the caller's thread.
        Thread refresh = new Thread(new RefreshLocalRunnable(this));
        refresh.start();
        wallpaperPaths = WallpaperStore.loadLocalWallpapers();
        placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        gridView = (GridView) findViewById(R.id.photo_grid);
        adapter = new WallpaperLocalAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    protected final void onDestroyView() {
        super.onDestroyView();
        if(null != receiver){
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Gathers the installed themes' wallpapers, then reads the local list again (off the main thread). */
    void reloadWallpapers() {
        // The cache folder must exist before copyWallpapers runs, because FileOutputStream does
        // not create missing parent folders. Without it, every copy would fail and return false.
        new File(WallpaperStore.cacheDirectory + "Cache/").mkdirs();
        loadThemes();
        copyWallpapers();
        wallpaperPaths = WallpaperStore.loadLocalWallpapers();
    }

    /** Redraws the grid on the main thread, once it exists. */
    void refreshGrid() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
