/*
 * Stand-in for the swipe-menu list's adapter (com.yanzhenjie.recyclerview.swipe, renamed): puts
 * each row's content beside the right menu that the list's menu creator gives.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** The view is the whole row: content and menu. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        if (list.menuCreator == null) {
            return onCompatCreateViewHolder(content, viewType);
        }
        l left = new l();
        l right = new l();
        list.menuCreator.a(left, right, viewType);
        // Only the right menu is shown here; the left menu the creator fills is dropped, whereas
        // the library shows both.
        return onCompatCreateViewHolder(new SwipeMenuLayout(list, content, right), viewType);
    }
}
