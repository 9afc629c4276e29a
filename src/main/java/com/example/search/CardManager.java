/*
 * Lets the user reorder and hide the search page's cards, then hands the new order back. onCreate
 * turns the "list" extra of index strings into card labels in result. initView wires the swipe
 * list, whose drag and swipe-menu listeners edit dataset and list in place, and initData then
 * attaches the adapter. finish writes list to the "card" preferences and returns it as the
 * activity result, so leaving by the back key or the toolbar's up button saves the edits.
 */
package com.example.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.example.search.adapter.MenuViewTypeAdapter;
import com.example.search.utils.AppUtils;
import com.example.search.view.LinearItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class CardManager extends AppCompatActivity {
    private SharedPreferences sp;
    Context mContext = this;
    /**
     * Card labels indexed by card number: 0 is the first label, 1 the second, 2 the fourth and 3
     * the third.
     */
    ArrayList dataset = new ArrayList();
    SwipeMenuRecyclerView mRecyclerView;
    Toolbar mToolBar;
    MenuViewTypeAdapter mAdapter;
    /**
     * Holds card indexes as strings, with "|GONE" appended to hidden ones; it is edited in place
     * and saved on finish.
     */
    ArrayList list;
    /**
     * Holds the label text for each entry of list, in list's order.
     */
    private ArrayList result = new ArrayList();

    /**
     * Needs initView to have run first, since mAdapter is created there.
     */
    private void initData() {
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBarColor));
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(IdRes.recyclerView);

        mToolBar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new LinearItemDecoration(Color.parseColor("#e8e8e8")));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);
        // Built last, after onCreate has filled result and list.
        mAdapter = new MenuViewTypeAdapter(result, list);
    }

    private com.yanzhenjie.recyclerview.swipe.touch.a onItemMoveListener = new ItemMoveListener(this);

    private com.yanzhenjie.recyclerview.swipe.m swipeMenuCreator = new MenuCreator(this);

    private com.yanzhenjie.recyclerview.swipe.b menuItemClickListener = new MenuItemClickHandler(this);

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Entries go under keys v1, v2 and so on, so list ["2","0|GONE"] saves v1="2" and
        // v2="0|GONE"; commit writes synchronously before the result is sent.
        SharedPreferences.Editor edit = getSharedPreferences("card",MODE_PRIVATE).edit();
        for (int i = 0; i < list.size(); i++)
        {
            String v = "v";
            edit.putString(v + (i + 1), (String) list.get(i));
        }
        edit.commit();
        intent.putStringArrayListExtra("list", list);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLayoutRes.cardManager);
        if (dataset.size() == 0) {
            dataset.add(mContext.getResources().getString(StringRes.firstLabel));
            dataset.add(mContext.getResources().getString(StringRes.secondLabel));
            dataset.add(mContext.getResources().getString(StringRes.fourthLabel));
            dataset.add(mContext.getResources().getString(StringRes.thirdLabel));
        }
        // The launching intent must carry "list"; if the extra is missing this gives null and
        // size() throws.
        list = getIntent().getStringArrayListExtra("list");
        for (int i = 0; i < list.size(); i++)
        {
            // Hidden cards are stored as "<index>|GONE"
            if (((String) list.get(i)).length() > 1) {
                // Any entry longer than one character is taken as hidden, so indexes are single
                // digits; "3|GONE" splits to "3" and maps to the third label.
                String[] str = ((String) list.get(i)).split("\\|");
                result.add((String) dataset.get(Integer.parseInt(str[0])));
            } else {
                // A plain index such as "1" maps straight into dataset and gives the second label.
                result.add((String) dataset.get(Integer.parseInt((String) list.get(i))));
            }
        }
        // Views are set up only after result is complete, because the adapter is built from it.
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //返回键的处理
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
