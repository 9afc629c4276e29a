/*
 * Shows a search panel over a container. Typed text is searched through AppSearcher, which gets
 * this view as its result listener, and the results go to a SearchAppsAdapter inside a
 * RecyclerView. initialize must run before any text is typed, results arrive or dismiss is called,
 * because it creates the searcher and adapter and stores the container whose window token is used
 * to hide the keyboard. An empty query falls back to the list stored by setSearchResults. show
 * starts the delayed entry tasks and an animator, collapse clears the text and starts a one-time
 * wipe hide, and dismiss removes the view at once.
 */
package com.kk.liblauncher.swipesearch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.liblauncher.swipesearch.ViewIds;
import com.kk.liblauncher.swipesearch.WidgetIds;
import com.kk.liblauncher.swipesearch.model.AppSearcher;
import com.kk.liblauncher.swipesearch.model.SearchAppsAdapter;
import com.kk.liblauncher.swipesearch.model.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

public class DrawerSearchView extends LinearLayout implements TextWatcher,
		View.OnClickListener, View.OnKeyListener, View.OnLongClickListener,
		TextView.OnEditorActionListener, SearchResultListener {
	
    private TextView emptyView;
    private ImageView clearButton;
    /**
     * Set by collapse when the wipe hide starts; while it is true, collapse only clears the text.
     */
    boolean hideInProgress;
    /**
     * Listeners passed to initialize; clicks and long clicks on app items are forwarded to them.
     */
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    final InputMethodManager inputMethodManager;
    /**
     * dismiss uses its window token to hide the soft keyboard, so it must be set before dismiss
     * runs.
     */
    private ViewGroup container;
    ExtendedEditText searchInput;
    RevealBackgroundView revealBackground;
    WipeRevealFrameLayout wipeLayout;
    private RecyclerView recyclerView;
    private SearchAppsAdapter appsAdapter;
    AppSearcher searchEngine;
    private List apps;
    /**
     * List shown while the query is empty; it is set through setSearchResults.
     */
    private List searchResults;
    /**
     * Kept so that a column count set before initialize still reaches the adapter created there.
     */
    private int numColumns; 
    
    public DrawerSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(ViewIds.searchViewId, this);
        clearButton = (ImageView) findViewById(WidgetIds.clearButton);
        searchInput = (ExtendedEditText) findViewById(WidgetIds.searchInput);
        recyclerView = (RecyclerView) findViewById(WidgetIds.recyclerView);
        emptyView = (TextView) findViewById(WidgetIds.emptyView);
        wipeLayout = (WipeRevealFrameLayout) findViewById(WidgetIds.wipeLayout);
        revealBackground = (RevealBackgroundView) findViewById(WidgetIds.revealBackground);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.setKeyImeListener(new KeyImeListener(this));
        clearButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setOnKeyListener(this);
        setOnClickListener(this);
    }

    /**
     * Hides and detaches the view with no animation; removing it from an attached parent also
     * triggers onDetachedFromWindow.
     */
    final void dismiss() {
        setVisibility(GONE);
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
        // A hardware layer is used while the entry animates; before KitKat the reveal background
        // gets a software layer, so its clipPath drawing is rendered in software.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            revealBackground.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Delays are in milliseconds: the show task runs after 30 and the layer task after 200,
        // while the 0-to-1 animator runs for 300 starting now.
        postDelayed(new ShowDelayedTask(this), 30);
        postDelayed(new EnableLayerTask(this), 200);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0, 1});
        animator.setDuration(300);
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.start();
    }
    
    public final void setNumColumns(int numColumns) {
    	this.numColumns = numColumns;
    	// Before initialize the adapter is null, so the value is only stored and applied later in
    	// initialize.
    	if (this.appsAdapter != null) {
			this.appsAdapter.setNumColumns(this.numColumns);
    	}
    } 

	public final void initialize(View.OnClickListener onClickListener,
            OnLongClickListener onLongClickListener, 
            ViewGroup container, List apps) { 
		this.clickListener = onClickListener;
		this.container = container;  
		this.longClickListener = onLongClickListener; 
		this.apps = apps;

		// Each call builds a new searcher over the given list and a new adapter, replacing any
		// earlier ones.
		searchEngine = new AppSearcher(this.apps);  
        appsAdapter = new SearchAppsAdapter(getContext(),this,this);
    	appsAdapter.setNumColumns(this.numColumns);
		recyclerView.setAdapter(appsAdapter);
		recyclerView.setLayoutManager(appsAdapter.getLayoutManager());
    } 

    @Override
    public final void onResults(String pattern, ArrayList results) {
        // The empty view shows only for an empty pattern with at least one result.
        if (!TextUtils.isEmpty(pattern) || results == null || results.size() == 0) { 
            emptyView.setVisibility(View.GONE); 	
        }else {
            emptyView.setVisibility(VISIBLE);
        }
		this.appsAdapter.setApps(results); 
    } 
    
	public final void setSearchResults(ArrayList results) {
		this.searchResults = results;
		this.appsAdapter.setApps(this.searchResults);
		// Only a non-null empty list hides the empty view, as INVISIBLE; null or non-empty lists
		// leave its visibility as it was.
		if (this.searchResults != null && this.searchResults.size() == 0) {
			this.emptyView.setVisibility(INVISIBLE);
		}
		this.appsAdapter.notifyDataSetChanged();
	}

    public void afterTextChanged(Editable s) {
        String pattern = s.toString();
        // Clearing the query replays the stored list through onResults with an empty pattern; with
        // five stored results, for example, the empty view becomes visible and the adapter shows
        // those five.
        if (TextUtils.isEmpty(pattern)) {
       		this.onResults("", (ArrayList) this.searchResults);
        } else {
        	// Non-empty text goes to the searcher, with this view as the listener for its results.
        	this.searchEngine.search(pattern, this);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void collapse() {
    	// Clearing the text fires afterTextChanged, which restores the stored list before the hide
    	// starts.
    	searchInput.setText("");
        if (!hideInProgress) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                revealBackground.setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            // Set before hideLayout so that later calls during the hide skip a second one.
            hideInProgress = true;
            wipeLayout.hideLayout(true, new HideCallback(this));
        }
    }


    public final boolean isShowingEmptyState() {
        return AppSearcher.trim(searchInput.getEditableText().toString()).isEmpty() ||
                emptyView.getVisibility() == VISIBLE;
    }

    /**
     * Every click ends in collapse; an app item goes to the caller's listener first, and for the
     * clear button the trailing collapse finds hideInProgress already set.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == WidgetIds.clearButton) {
            this.collapse();
        } else if (id == WidgetIds.appItem) {
        	this.clickListener.onClick(view);
        }
        collapse();
    }
 
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each detach, including the one caused by dismiss, starts another wipe hide with a
        // DetachCallback.
        wipeLayout.hideLayout(true, new DetachCallback(this));
    }
 

    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Returning false leaves the action to the default handling.
        return false;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Long clicks close the panel at once through dismiss rather than the collapse animation, and
     * they are always reported as consumed.
     */
    public boolean onLongClick(View view) {
        if (view.getId() == WidgetIds.appItem) {
        	this.longClickListener.onLongClick(view);
        }
        // Clearing the text here also replays the stored list through afterTextChanged before the
        // view is removed.
        if (this.searchInput != null) {
        	this.searchInput.setText("");
        }
        dismiss();
        return true;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
