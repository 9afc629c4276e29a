/*
 * Reads the saved locale configuration off the main thread. Back on the UI thread, it stores the
 * result in the static Launcher.sLocaleConfiguration and asks the launcher to check for a locale
 * change.
 */
package com.cc.launcher;

import android.os.AsyncTask;

final class LocaleConfigLoadTask extends AsyncTask {

    final Launcher launcher;
    
    LocaleConfigLoadTask(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {
        LocaleConfiguration configuration = new LocaleConfiguration();
        Launcher.readConfiguration(launcher, configuration);
        return configuration;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Launcher.sLocaleConfiguration = (LocaleConfiguration) obj;
        launcher.checkForLocaleChange();
    }

}
