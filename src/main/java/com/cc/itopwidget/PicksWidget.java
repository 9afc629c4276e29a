package com.cc.itopwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import com.cc.launcher.CustomWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.widget.RecyclingImageView;
import com.welrovan.themestore.util.FileUtil;

import java.util.ArrayList;

/**
 * Desktop widget with the first app picks as images; a tap opens the pick's store page.
 */
public final class PicksWidget extends CustomWidgetView {
    private static final int SHOWN = 4;
    static ArrayList picksData = new ArrayList();
    Context context;
    private final LinearLayout row;

    public PicksWidget(Context context) {
        super(context);
        this.context = context;
        row = new LinearLayout(context);
        addView(row);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final PicksLoadRunnable load = new PicksLoadRunnable(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load.run();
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
        row.removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < picksData.size() && i < SHOWN; i++) {
            RecyclingImageView image = new RecyclingImageView(context);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            new ImageLoadTask(this, image, (PickItem) picksData.get(i)).execute();
        }
    }

    /** The pick's kept icon, else the first of its images that can be fetched; null if none. */
    static Bitmap loadBitmap(PickItem pick) {
        Bitmap bitmap = FileUtil.isExistsFile(pick.iconPath) ? BitmapFactory.decodeFile(pick.iconPath) : null;
        for (int i = 0; bitmap == null && i < pick.imageUrls.size(); i++) {
            bitmap = AppPicksConfigService.loadIcon((String) pick.imageUrls.get(i), pick.packageName, pick.cacheIcon);
        }
        return bitmap;
    }

    static Bitmap loadFallbackBitmap(PicksWidget widget, PickItem pick) {
        return BitmapFactory.decodeResource(widget.getResources(), R.mipmap.ic_launcher_application);
    }
}
