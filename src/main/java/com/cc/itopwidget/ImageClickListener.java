/*
 * Tap handler set on a loaded pick image: it opens that pick through PicksShowAllActivity and
 * reports a "clickOutsideItem" event with the pick's item id.
 */
package com.cc.itopwidget;

import android.view.View;

import com.cc.launcher.LauncherSetting;

final class ImageClickListener implements View.OnClickListener {
    final ImageLoadTask task;

    ImageClickListener(ImageLoadTask task) {
        this.task = task;
    }
    
    @Override
    public final void onClick(View view) {
        // The pick and context come from the ImageLoadTask that attached this listener.
        PicksShowAllActivity.openPick(this.task.widget.context, this.task.pickItem);
        LauncherSetting.reportEvent("clickOutsideItem", this.task.pickItem.itemId);
    }
}
