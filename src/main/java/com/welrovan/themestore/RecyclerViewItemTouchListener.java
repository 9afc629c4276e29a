/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks by feeding every
 * event to a GestureDetector. Each gesture finds the child under the touch point and passes it,
 * with its adapter position, to the listener.
 */
package com.welrovan.themestore;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

	private GestureDetectorCompat gestureDetectorCompat;
	private OnItemClickListener onClickListener;

	public RecyclerViewItemTouchListener(final RecyclerView view, final OnItemClickListener listener) {
		onClickListener = listener;
		gestureDetectorCompat = new GestureDetectorCompat(view.getContext(), new GestureDetector.SimpleOnGestureListener(){

			@Override
			public void onLongPress(MotionEvent e) {
				View child = view.findChildViewUnder(e.getX(), e.getY());
				// A touch outside every child, or a null listener, gives no callback.
				if(child != null && listener != null){
					// The position can be RecyclerView.NO_POSITION while adapter changes are
					// pending.
					listener.onItemLongClick(child, view.getChildAdapterPosition(child));
				}
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				View child = view.findChildViewUnder(e.getX(), e.getY());
				if(child != null && listener != null){
					listener.onItemClick(child, view.getChildAdapterPosition(child));
				}
				return true;
			}
			
		});
	}
	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		gestureDetectorCompat.onTouchEvent(e);
		// Returning false only watches the events: the RecyclerView still scrolls and its children
		// still get the touches.
		return false;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}

}
