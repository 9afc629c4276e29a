/*
 * Voice button tap handler: it gives key-press haptic feedback and then asks the search widget to
 * start voice search.
 */
package com.cc.itopwidget;

import android.view.HapticFeedbackConstants;
import android.view.View;

final class VoiceButtonClickListener implements View.OnClickListener {
    final SearchWidget widget;
    
    VoiceButtonClickListener(SearchWidget widget) {
        super();
        this.widget = widget;
    }
    
    @Override
    public final void onClick(View view) {
        // The feedback comes before the launch, so the user feels the tap even if no voice search
        // activity is found.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        widget.launchVoiceSearch();
    }
}
