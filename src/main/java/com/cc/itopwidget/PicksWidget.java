/*
 * On attach, loads the picks on a new thread and then posts showPicks to the main thread to
 * rebuild the image row. A receiver for the config-update action triggers the same reload, and
 * attach also asks the service for a fresh config. picksData is static, so every instance shares
 * one list. Each shown image gets its own ImageLoadTask. loadBitmap gives a pick's kept or fetched
 * image, and loadFallbackBitmap gives a generic app icon.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.launcher.CustomWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.widget.RecyclingImageView;
import com.welrovan.themestore.util.FileUtil;

import java.util.ArrayList;

/**
 * Desktop widget with the first app picks as images; a tap opens the pick's store page, "All" the
 * list of all picks. It asks for a fresh config when shown and reloads once one is fetched.
 */
public final class PicksWidget extends CustomWidgetView {
    /**
     * Only the first four picks are shown, however many are loaded.
     */
    private static final int SHOWN = 4;
    /**
     * Shared by all instances. It is written on the load thread and read by showPicks on the main
     * thread.
     */
    static ArrayList picksData = new ArrayList();
    Context context;
    private final LinearLayout row;

    /** A fetched config reloads the picks. */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    public PicksWidget(Context context) {
        super(context);
        this.context = context;
        row = new LinearLayout(context);
        addView(row);
        TextView all = new TextView(context);
        all.setText(R.string.picks_show_all);
        all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No from_type extra is set, so the list reads 0.
                context.startActivity(new Intent(context, PicksShowAllActivity.class));
            }
        });
        // END with CENTER_VERTICAL pins the link to the trailing edge at mid-height.
        addView(all, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the current data at once. The update request may later bring a fresh config and a
        // second reload.
        load();
        context.registerReceiver(updateReceiver, new IntentFilter(AppPicksConfigService.ACTION_UPDATE_APP_PICKS));
        AppPicksConfigService.startUpdate(context, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration on attach.
        context.unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }

    private void load() {
        final PicksLoadRunnable load = new PicksLoadRunnable(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load.run();
                // View.post runs showPicks on the main thread, because views may only be changed
                // there.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showPicks();
                    }
                });
            }
        }).start();
    }

    private void showPicks() {
        // Old images are removed first, so a reload replaces the row instead of adding to it.
        row.removeAllViews();
        // 48 dp per image, for example 96 px at density 2.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < picksData.size() && i < SHOWN; i++) {
            RecyclingImageView image = new RecyclingImageView(context);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            new ImageLoadTask(this, image, (PickItem) picksData.get(i)).execute();
        }
    }

    /** The pick's kept icon, else the first of its images that can be fetched; null if none. */
    static Bitmap loadBitmap(PickItem pick) {
        // A kept file is decoded first, so no fetch happens when the file exists.
        Bitmap bitmap = FileUtil.isExistsFile(pick.iconPath) ? BitmapFactory.decodeFile(pick.iconPath) : null;
        // Stops at the first url that yields a bitmap; if the icon fails, icon_default is tried
        // next.
        for (int i = 0; bitmap == null && i < pick.imageUrls.size(); i++) {
            bitmap = AppPicksConfigService.loadIcon((String) pick.imageUrls.get(i), pick.packageName, pick.cacheIcon);
        }
        return bitmap;
    }

    static Bitmap loadFallbackBitmap(PicksWidget widget, PickItem pick) {
        // Returns the same generic app icon for any pick.
        return BitmapFactory.decodeResource(widget.getResources(), R.mipmap.ic_launcher_application);
    }
}
