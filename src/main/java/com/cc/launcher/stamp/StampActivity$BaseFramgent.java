package com.cc.launcher.stamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cc.launcher.R;

import java.util.List;

/**
 * Grid of stamps. Subclasses supply the items and get a callback when one is chosen.
 */
public abstract class StampActivity$BaseFramgent extends Fragment
    implements AdapterView.OnItemClickListener
{

    private String name;
    StampActivity stampActivity;

    /**
     * The fragment manager makes the fragment again with this when the activity is recreated;
     * onAttach then gives it the new activity. Its name stays null: titles come from the pager's
     * own list.
     */
    public StampActivity$BaseFramgent()
    {
        super();
    }

    public StampActivity$BaseFramgent(StampActivity stampactivity, String name1)
    {
        super();
        stampActivity = stampactivity;
        name = name1;
    }

    public void onAttach(Context context)
    {
        super.onAttach(context);
        stampActivity = (StampActivity)context;
    }

    public String getName()
    {
        return name;
    }

    public abstract List onBindItems();

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View rootView = layoutinflater.inflate(R.layout.fragment_stamp, viewgroup, false);
        GridView gridview = (GridView)rootView.findViewById(R.id.stamp_container);
        // onBindItems is called again each time this view is created.
        gridview.setAdapter(new StampGridAdapter(stampActivity, viewgroup.getContext(), onBindItems()));
        gridview.setOnItemClickListener(this);
        return rootView;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        StampGridAdapter stampgridadapter = (StampGridAdapter)adapterview.getAdapter();
        StampData stampdata = (StampData)stampgridadapter.getItem(i);
        FragmentActivity activity = getActivity();
        StampData selected = (StampData)stampgridadapter.getItem(i);
        // This action and extra key must match the ones StampController.handleActivityResult
        // checks, or the pick is ignored.
        Intent intent = new Intent("StampActivity.action_add_stamp");
        intent.putExtra("StampActivity.action_stamp_name", selected.getName());
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        // The subclass hook runs after the result is set and before the activity finishes.
        onItemClick(stampdata);
        stampActivity.finish();
    }

    public abstract void onItemClick(StampData stampdata);
}
