/*
 * Writes a LocaleConfiguration through Launcher.writeConfiguration on its own named thread,
 * keeping the write off the caller's thread.
 */
package com.cc.launcher;

final class ConfigWriteThread extends Thread {

    private final LocaleConfiguration config;
    final Launcher launcher;
    
    ConfigWriteThread(Launcher launcher, String s, LocaleConfiguration configuration) {
        super(s);
        this.launcher = launcher;
        config = configuration;
    }

    public final void run() {
        Launcher.writeConfiguration(launcher, config);
    }
}
