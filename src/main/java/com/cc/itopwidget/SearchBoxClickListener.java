/*
 * Opens the app's SearchActivity when the search widget's search box is tapped and logs a
 * "desktop_click_widgetsearch" analytics event.
 */
package com.cc.itopwidget;

import android.content.Intent;
import android.view.View;

import com.cc.launcher.Launcher;
import com.example.search.SearchActivity;
import com.stats.agent.AnalyticsTracker;

final class SearchBoxClickListener implements View.OnClickListener {
    final SearchWidget widget;
    
    SearchBoxClickListener(SearchWidget widget) {
        super();
        this.widget = widget;
    }
    
    @Override
    public final void onClick(View view) {
        try {
            // The cast requires widget.context to be a Launcher; if it is not, the exception is
            // caught and only printed, so nothing opens and no event is logged.
            Intent intent = new Intent((Launcher) this.widget.context, SearchActivity.class);
            this.widget.context.startActivity(intent);
            AnalyticsTracker.logEvent(this.widget.context, "desktop_click_widgetsearch");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
