/*
 * Alert dialog whose custom area holds a ListView of single-choice rows. setData supplies the
 * items and the checked index and builds a fresh adapter. The adapter and the shared row click
 * listener read and write this dialog's fields directly, and the listener reports the picked index
 * and then closes the dialog.
 */
package com.welrovan.themestore.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welrovan.themestore.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSingleSelectDialog extends CustomAlertDialog {

    // 数据源
    List mData = new ArrayList();
    // 选择位置索引
    int mIndex;
    // listView
    private ListView mListView;
    // 监听器，用于监听列表项点击
    View.OnClickListener mListener = new ItemClickListener(this);
    //监听器，用于监听列表项的选中
    public OnSingleSelectListener mOnSingleSelectListener;

    SingleSelectListAdapter adapter;

    public CustomSingleSelectDialog(Context context) {
        this(context, R.style.CustomAlertDialog);
    }

    public CustomSingleSelectDialog(Context context, int theme) {
        super(context, theme);
        // Padding on the custom frame is cleared so the list reaches the frame's edges.
        FrameLayout fl = (FrameLayout) findViewById(R.id.custom);
        fl.setPadding(0, 0, 0, 0);
        mListView = new ListView(mContext);
        mListView.setDivider(context.getResources().getDrawable(R.drawable.list_divider_default));
        this.setView(mListView);
    }

    /**
     * Must run before the list shows anything. An index outside 0..size-1, such as -1, leaves
     * every row unchecked.
     */
    public void setData(List data, int index) {
        mData = data;
        mIndex = index;
        adapter = new SingleSelectListAdapter(this);
        mListView.setAdapter(adapter);
    }


    public void setOnSingleSelectListener(OnSingleSelectListener l) {
        mOnSingleSelectListener = l;
    }

    /**
     * 对话框监听器
     *
     */
    public interface OnSingleSelectListener {
        /**
         * 选中列表项时触发
         *
         * @param index 选中项的位置
         */
        void onSelected(int index);
    }
}
