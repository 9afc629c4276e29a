/*
 * Picasso callback for one viewer page. exists and path are fixed when the load begins.
 */
package com.cc.launcher.theme.store;

import com.squareup.picasso.Callback;

/**
 * The online image has arrived: a new one is saved on the device (then set and crop work on it);
 * a failure says the network is unavailable.
 */
final class WallpaperLoadCallback implements Callback {

    final SamplePagerAdapter adapter;
    private final boolean exists;
    private final String path;
    private final PageInfo pageInfo;

    WallpaperLoadCallback(SamplePagerAdapter adapter, boolean exists, String path, PageInfo pageInfo) {
        this.adapter = adapter;
        this.exists = exists;
        this.path = path;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onSuccess() {
        if (!exists) {
            // A new image goes to SaveWallpaperTask with this page and path, given the activity's
            // current wallpaper uri.
            SaveWallpaperTask task = new SaveWallpaperTask(adapter.activity);
            task.setPageInfo(pageInfo);
            task.setPath(path);
            task.execute(new String[] {adapter.activity.mWallpaperData.uri});
        } else {
            // The file is already on disk, so the page is marked local and the spinner is hidden
            // here, since no save follows.
            pageInfo.local = true;
            adapter.activity.showLoading(false);
        }
    }

    @Override
    public void onError() {
        adapter.activity.showNetworkUnavailable();
    }
}
