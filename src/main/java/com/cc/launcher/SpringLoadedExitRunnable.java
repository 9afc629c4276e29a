package com.cc.launcher;

final class SpringLoadedExitRunnable implements Runnable {

    final Launcher launcher;
    private final int flag;
    SpringLoadedExitRunnable(Launcher launcher0, int i) {
        super();
        launcher = launcher0;
        flag = i;
    }

    public final void run() {
        // Any nonzero flag is passed on as true.
        launcher.exitSpringLoadedDragModeDelayed(flag != 0, false, null);
    }
}
