/*
 * Pager row that shows AppPickInfo entries one page per pick, with a row of dots beneath. The
 * picks constructor inflates the layout; buildItemViews creates and sizes a page per pick,
 * addIndicators adds one dot per page, and setupViewPager binds the pages and keeps the dots in
 * step. setupViewPager also installs a PagerScroller so every slide takes one second. The row
 * height is 101dp plus the image height of the last pick, and updatePicks repeats the same steps
 * for a new list.
 */
package com.cc.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.Utilities;
import com.cc.slidingmenu.PagerViewAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class FbPicksFirstView extends LinearLayout {

    /**
     * Page views built from mPicks in the same order; the pager pages and the dot count both come
     * from this list.
     */
    private ArrayList mItems;
	
    private ViewPager mViewPager;
    LinearLayout mIndicatorPanel;
    
    private int mWidth;
    private int mMaxHeight;
    private int mDefaultHeight;
    /**
     * Image height of the last page built; the row height adds this to 101dp.
     */
    private int mItemHeight;
    /**
     * Page selected when the pager is set up; setCurrentPage updates it.
     */
    private int mCurrentPage = 0;
    
    private HashMap mCache;
    
	private LayoutInflater mInflater;
	
	private ArrayList mPicks;
	
	private Context mContext;
	
	/**
	 * Keeps only the context; this constructor builds no pages.
	 */
	public FbPicksFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FbPicksFirstView(Context context, ArrayList picks,
            int currentPage, int width, int maxHeight) {
        super(context);
        mContext = context;
        mCurrentPage = currentPage;
        mPicks = picks;
        mWidth = width;
        mMaxHeight = maxHeight;
        mDefaultHeight = 100;

        mCache = new HashMap();
        if (mInflater == null) {
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
        // With attachToRoot true the row becomes a child of this layout, and the returned hostView
        // is this view itself.
        View hostView = mInflater.inflate(R.layout.pick_listview_row_first, this, true);
        mViewPager = (ViewPager) hostView.findViewById(R.id.viewpage);
        mIndicatorPanel = (LinearLayout) hostView.findViewById(R.id.indicator_panel);
        
        // buildItemViews must run first, since addIndicators and setupViewPager read mItems and
        // the height below uses mItemHeight.
        buildItemViews();
        addIndicators();
        setupViewPager();
        
        // AbsListView params are used because this row is placed in a list.
        AbsListView.LayoutParams lpt = new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpt.height = Utilities.dpToPx(101, mContext.getResources().getDisplayMetrics()) + mItemHeight;
        hostView.setLayoutParams(lpt);
        
    }
    
    /**
     * Rebuilds mItems from mPicks. widthShare is the image width as a share of the available length:
     * 0.28125 on tablets, 0.375 on phones. Example: 720px with no margins on a phone gives a 270px
     * wide image.
     */
    private void buildItemViews() {
        // The same list object is cleared and refilled on each rebuild.
        if (mItems == null) {
            mItems = new ArrayList();
        } else {
            mItems.clear();
        }
        float widthShare = 0.28125f;
        final boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
        final boolean isLargeTablet = mContext.getResources().getBoolean(R.bool.is_large_tablet);
        if (!isTablet && !isLargeTablet) {
            widthShare = 0.375f;
        }
        for (AppPickInfo info : (ArrayList<AppPickInfo>) mPicks) {
            View appView = mInflater.inflate(R.layout.pick_listview_row_item, null);
            ImageView pickImageView = (ImageView) appView.findViewById(R.id.pick_first_img);
            // Unless the image is already in Picasso's memory cache, into returns with the
            // placeholder set, so the sizing below uses the placeholder's proportions.
            com.squareup.picasso.Picasso.with(mContext).load(info.imageUrl).placeholder(R.mipmap.ic_launcher_application).into(pickImageView);
            Drawable dw = pickImageView.getDrawable();

            // Falls back to the placeholder resource when no drawable is set yet.
            if (dw == null) {
                dw = getResources().getDrawable(R.mipmap.ic_launcher_application);
            }
            final int intrinsicWidth = dw.getIntrinsicWidth();
            final int intrinsicHeight = dw.getIntrinsicHeight();
            
            final LayoutParams params = (LayoutParams) pickImageView.getLayoutParams();
            
            // The smaller of mWidth and mMaxHeight drives the size: either the width minus left
            // and right margins or the height minus top and bottom margins, times widthShare. The
            // height keeps the drawable's aspect ratio. Example: a 270px width and a 192x96
            // drawable give a height of 96 * 270 / 192 = 135px.
            if (mWidth <= mMaxHeight) {
                final int itemWidth = (int)((mWidth - params.leftMargin - params.rightMargin) * widthShare);
                final int itemHeight = intrinsicHeight * itemWidth / intrinsicWidth;
                
                params.width = itemWidth;
                params.height = itemHeight;
                
                // Overwritten for each pick, so the last pick's height sets the row height.
                mItemHeight = itemHeight;
                pickImageView.setLayoutParams(params);
            } else {
                final int itemWidth = (int) ((mMaxHeight - params.topMargin - params.bottomMargin) * widthShare);
                final int itemHeight = intrinsicHeight * itemWidth / intrinsicWidth;
                
                params.width = itemWidth;
                params.height = itemHeight;
                
                mItemHeight = itemHeight;
                pickImageView.setLayoutParams(params);
            }
            
            TextView title = (TextView) appView.findViewById(R.id.titleId);
            TextView summary = (TextView) appView.findViewById(R.id.summaryId);
            title.setText(info.title);
            summary.setText(info.summary);
            appView.setTag(info);
            final com.facebook.ads.q fbAd = info.fbAd;
            if (fbAd != null) {
                fbAd.u();
                fbAd.a(appView);
            }
            mItems.add(appView);
        }
    }
    
    private void addIndicators() {
        ImageView img;
        LayoutParams params;
        // Dots are appended to the panel, so a rebuild must clear it first, as updatePicks does.
        for (int i = 0; i < mItems.size(); i++) {
            img = new ImageView(mContext);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.apps_customize_page_indicator_margin);
            params.leftMargin = getResources().getDimensionPixelSize(
                    R.dimen.apps_customize_page_indicator_margin);
            mIndicatorPanel.addView(img, params);
            if (i == mCurrentPage) {
                img.setImageResource(R.drawable.ic_pageindicator_userguide_current);
            } else {
                img.setImageResource(R.drawable.ic_pageindicator_userguide_default);
            }
        }

    }
    
    private void setupViewPager() {
        // A new adapter is built on each setup, so pages from an earlier list are replaced.
        final PagerViewAdapter adapter = new PagerViewAdapter(mItems);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentPage);
        // Swaps ViewPager's private mScroller for a PagerScroller, so later page changes,
        // including setCurrentPage, animate over its fixed duration. If the field is missing or
        // not accessible, the exceptions are swallowed and the default scroller stays.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            PagerScroller scroller = new PagerScroller(this, mViewPager.getContext());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        // setOnPageChangeListener replaces the earlier listener, so repeated setups do not stack
        // listeners.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dot i matches page i because both are built from mItems in the same order.
                for (int i = 0; i < mIndicatorPanel.getChildCount(); i++) {
                    ImageView img = (ImageView)mIndicatorPanel.getChildAt(i);
                    if (i == position) {
                        img.setImageResource(R.drawable.ic_pageindicator_userguide_current);
                    } else {
                        img.setImageResource(R.drawable.ic_pageindicator_userguide_default);
                    }
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }
    
    /**
     * Reads the pager's own item rather than mCurrentPage, so a page reached by swiping is
     * reported correctly.
     */
    public final int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }
    
    /**
     * page is not range-checked here; AdAppUpdateReceiver passes a value already reduced modulo
     * the pick count.
     */
    public final void setCurrentPage(int page) {
        mCurrentPage = page;
        mViewPager.setCurrentItem(mCurrentPage, true);
    }
    
    /**
     * Expects layout params to be set already, as the picks constructor does, because the new
     * height is written into them. The height is recomputed because the new picks may have a
     * different image height.
     */
    public final void updatePicks(ArrayList picks) {
        mPicks = picks;
        buildItemViews();
        // drop the dots of the previous pages before adding new ones
        mIndicatorPanel.removeAllViews();
        addIndicators();
        setupViewPager();
        if (mViewPager != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = Utilities.dpToPx(101, mContext.getResources().getDisplayMetrics()) + mItemHeight;
            setLayoutParams(params);
        }
    }
    
}
