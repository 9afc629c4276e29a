/*
 * Stand-in for the sliding-menu library's activity (com.cc.slidingmenu.lib.app): a
 * FragmentActivity whose window holds a SlidingMenu, with the content above and the menu set by
 * setBehindContentView behind it. findViewById searches both.
 */
package com.cc.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.cc.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Nothing in this stub checks that both the menu and the content were set, unlike
     * SlidingMenu's own activity, which throws an IllegalStateException after onCreate when either
     * setBehindContentView or setContentView was not called.
     */
    public void setBehindContentView(int layoutRes) {
        slidingMenu.getBehindContainer().removeAllViews();
        getLayoutInflater().inflate(layoutRes, slidingMenu.getBehindContainer(), true);
    }

    @Override
    public void setContentView(int layoutRes) {
        slidingMenu.getContentContainer().removeAllViews();
        getLayoutInflater().inflate(layoutRes, slidingMenu.getContentContainer(), true);
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.getContentContainer().removeAllViews();
        slidingMenu.getContentContainer().addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && slidingMenu != null) {
            view = slidingMenu.findViewById(id);
        }
        return view;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }
}
