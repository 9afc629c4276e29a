/*
 * Switches the tab host's mode, tells the pane its content changed, then fades the pane in from
 * transparent.
 */
package com.cc.launcher;

/**
 * Shows the pane of the chosen tab, fading it in over the given time.
 */
final class TabSwitchTask implements Runnable {
    final AppsCustomizeTabHost tabHost;
    private final AppsPageType type;
    private final int duration;

    TabSwitchTask(AppsCustomizeTabHost tabHost, AppsPageType type, int duration) {
        this.tabHost = tabHost;
        this.type = type;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The mode is applied first, so the pane is rebuilt for the new type before it becomes
        // visible again.
        tabHost.applyMode(type);
        tabHost.contentPane.onContentTypeChanged();
        // Alpha is set to 0 before animating, so every fade starts from fully transparent.
        tabHost.contentPane.setAlpha(0f);
        tabHost.contentPane.animate().alpha(1f).setDuration(duration);
    }
}
