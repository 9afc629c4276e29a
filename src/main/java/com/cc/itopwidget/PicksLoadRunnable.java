package com.cc.itopwidget;

/**
 * Loads the pick list for the widget's context into PicksWidget's static picksData and then
 * prepares it.
 */
final class PicksLoadRunnable implements Runnable {
    final PicksWidget picksWidget;
           
    PicksLoadRunnable(PicksWidget widget) {
        super();
        this.picksWidget = widget;
    }
    
    @Override
    public final void run() {
        // The result is stored in a static field, so it is shared by every PicksWidget rather than
        // held by this one.
        PicksWidget.picksData = PicksShowAllActivity.loadPicks(picksWidget.context);
        PicksShowAllActivity.preparePicks(PicksWidget.picksData);
    }
}
