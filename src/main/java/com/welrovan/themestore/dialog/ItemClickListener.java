/*
 * Click handler shared by every row. It reads the row position from the view tag set by the
 * adapter, stores it as the checked index and redraws the list. It then tells the listener, if one
 * is set, and dismisses the dialog.
 */
package com.welrovan.themestore.dialog;

import android.view.View;

/**
 * item 点击事件
 */
class ItemClickListener implements android.view.View.OnClickListener {

    final CustomSingleSelectDialog dialog;

    ItemClickListener(CustomSingleSelectDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.mIndex = (Integer) v.getTag();
        dialog.adapter.notifyDataSetChanged();
        if (dialog.mOnSingleSelectListener != null) {
            dialog.mOnSingleSelectListener.onSelected(dialog.mIndex);
        }
        dialog.dismiss();
    }
}
