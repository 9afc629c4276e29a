/*
 * Callback that receives the adapter position of a tapped top-site row.
 */
package com.example.search.adapter;

public abstract interface OnTopSiteClickListener {
	public abstract void onItemClick(int position);
}
