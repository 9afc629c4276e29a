/*
 * RecyclerView adapter that shows each hot word's text and scales it in every time it is bound.
 * Taps go through HotWordItemClickListener, which reads the holder's position and calls the
 * listener given to setOnItemClickLitener. That listener must be set before rows are bound,
 * because a bind attaches click handling only when it is non-null. Rows bound earlier stay
 * unclickable until they are bound again.
 */
package com.example.search.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.search.ActivityLayoutRes;
import com.example.search.IdRes;
import com.example.search.model.HotWordInfo;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.MyViewHolder> {
	OnHotWordClickListener mOnItemClickLitener;
	private Context mContext;

	/**
	 * The caller's list is kept by reference, so later changes to it show up after a notify call;
	 * it must not be null, since getItemCount reads its size.
	 */
	private List hotWords;
	/**
	 * Only the animators from the most recent bind are kept; each bind overwrites both fields.
	 */
	private ObjectAnimator animatorX;

	private ObjectAnimator animatorY;

	public HotWordAdapter(Context context, List hotWords) {
		this.mContext = context;
		this.hotWords = hotWords;
	}

	public int getItemCount() {
		return this.hotWords.size();
	}

	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.textView.setText(((HotWordInfo) this.hotWords.get(position)).getWord());
		// Scale the word in, each later item taking a little longer
		this.animatorX = ObjectAnimator.ofFloat(holder.textView, "scaleX", new float[] { 0.0F, 1.0F, 1.0F });
		// Three evenly spaced keyframes 0, 1, 1 mean the word reaches full size halfway through
		// and then holds there.
		this.animatorY = ObjectAnimator.ofFloat(holder.textView, "scaleY", new float[] { 0.0F, 1.0F, 1.0F });
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(this.animatorX).with(this.animatorY);
		// For example, position 0 runs 350 ms and position 3 runs 350 + 3 * 80 = 590 ms.
		animatorSet.setDuration(350 + position * 80);
		animatorSet.start();
		if (this.mOnItemClickLitener != null)
			holder.itemView.setOnClickListener(new HotWordItemClickListener(this, holder));
	}

	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(this, LayoutInflater.from(this.mContext).inflate(ActivityLayoutRes.hotWordItem, parent, false));
	}

	public void setOnItemClickLitener(OnHotWordClickListener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		final HotWordAdapter adapter;
		TextView textView;

		public MyViewHolder(HotWordAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.textView = ((TextView) itemView.findViewById(IdRes.itemTitle));
		}
	}
}
