/*
 * Adapter that shows the dialog's data as text rows with a radio button, checking only the row at
 * the dialog's index.
 */
package com.welrovan.themestore.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrovan.themestore.R;

/**
 * a radio-button adapter
 */
class SingleSelectListAdapter extends BaseAdapter {
    final CustomSingleSelectDialog dialog;

    SingleSelectListAdapter(CustomSingleSelectDialog dialog) {
        this.dialog = dialog;
    }

    public int getCount() {
        return dialog.mData.size();
    }

    public Object getItem(int position) {
        return dialog.mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled row views are reused. Every row gets the same click listener and its position as
     * its tag, which the listener reads back as an Integer.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = ((LayoutInflater) dialog.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.single_select_list_item, null);
        }

        // Items must be Strings, or this cast fails.
        String model = (String) dialog.mData.get(position);

        TextView tv = (TextView) v.findViewById(R.id.text);
        RadioButton rb = (RadioButton) v.findViewById(R.id.radio_button);
        tv.setText(model);
        boolean checked = false;
        // With index 2, only the third row is checked and all others are cleared. This matters
        // because a recycled view may still carry an old check.
        if (position == dialog.mIndex) {
            checked = true;
        }
        rb.setChecked(checked);
        v.setOnClickListener(dialog.mListener);
        v.setTag(position);
        return v;
    }

}
