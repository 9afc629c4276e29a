package com.cc.launcher;

import android.os.AsyncTask;

final class LocaleConfigLoadTask extends AsyncTask {

    final Launcher launcher;
    
    LocaleConfigLoadTask(Launcher launcher0) {
        super();
        launcher = launcher0;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {
        PageSlot pageslot;
        pageslot = new PageSlot((byte) 0);
        Launcher.readConfiguration(launcher, pageslot);
        return pageslot;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // This runs on the UI thread, and the static is set before checkForLocaleChange reads it.
        Launcher.sLocaleConfiguration = (PageSlot) obj;
        launcher.checkForLocaleChange();
    }

}
