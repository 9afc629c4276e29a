/*
 * Builds one card per top pick, each with a placeholder icon, a title and a summary, and puts the
 * cards in a ViewPager that opens at index. Icons with a url load in background tasks that replace
 * the placeholder. Each card carries its pick as its tag, so the shared click listener knows which
 * pick was tapped. setCurrentIndex turns the page with animation, and getCurrentIndex reports the
 * page being shown.
 */
package com.cc.itopwidget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.slidingmenu.PagerViewAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The picks list's first row: a pager of cards for the top picks, turned by the list's ticker.
 */
public final class PicksFirstView extends LinearLayout {
    final PicksShowAllActivity activity;
    final int fromType;
    private final ViewPager pager;

    public PicksFirstView(PicksShowAllActivity activity, ViewGroup parent, List items, int index,
            int width, int height, int fromType) {
        super(activity);
        this.activity = activity;
        this.fromType = fromType;
        activity.inflater.inflate(R.layout.pick_listview_row_first, this, true);
        pager = (ViewPager) findViewById(R.id.viewpage);
        List cards = new ArrayList();
        for (Object item : items) {
            PickItem pick = (PickItem) item;
            View card = activity.inflater.inflate(R.layout.pick_listview_row_item, pager, false);
            ImageView image = (ImageView) card.findViewById(R.id.pick_first_img);
            // The placeholder stays until the load task finishes, and stays for good when the pick
            // has no icon url.
            image.setImageResource(R.mipmap.ic_launcher_application);
            if (pick.iconUrl != null) {
                PicksIconLoadTask loadTask = new PicksIconLoadTask(this);
                loadTask.setImageView(image);
                // cacheIcon becomes "true" or "false", which matches the task's string test.
                loadTask.execute(new String[]{pick.iconUrl, pick.packageName, String.valueOf(pick.cacheIcon)});
            }
            ((TextView) card.findViewById(R.id.titleId)).setText(pick.title);
            ((TextView) card.findViewById(R.id.summaryId)).setText(pick.summary);
            // The click listener reads the pick back from this tag.
            card.setTag(pick);
            card.setOnClickListener(new PicksFirstClickListener(this));
            cards.add(card);
        }
        pager.setAdapter(new PagerViewAdapter(cards));
        pager.setCurrentItem(index);
        // Every page turn takes the scroller's fixed time; the default scroller stays if the
        // field can't be set.
        try {
            // mScroller is a private field of ViewPager, and replacing it by reflection changes
            // how long a page turn takes. Any failure, such as a renamed field or refused access,
            // is ignored.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new PicksScroller(this, activity));
        } catch (Exception e) {
        }
        // The height is half the shorter side, so a 1080 x 1920 screen gives a 1080 x 540 row.
        // AbsListView params are needed because the row sits in a ListView.
        setLayoutParams(new AbsListView.LayoutParams(width, Math.min(width, height) / 2));
    }

    public int getCurrentIndex() {
        return pager.getCurrentItem();
    }

    public void setCurrentIndex(int index) {
        pager.setCurrentItem(index, true);
    }
}
