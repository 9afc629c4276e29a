/*
 * Callback that receives the adapter position of a tapped hot word row.
 */
package com.example.search.adapter;

public abstract interface OnHotWordClickListener {
	public abstract void onItemClick(int position);
}
