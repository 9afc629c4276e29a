/*
 * Callback that receives the adapter position of a tapped news row.
 */
package com.example.search.adapter;

public abstract interface OnNewsClickListener {
	public abstract void onItemClick(int position);
}
