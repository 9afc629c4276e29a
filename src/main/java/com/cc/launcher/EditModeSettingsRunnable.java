/*
 * Runs after a long click in edit mode, posted with a delay by EditModeLongClickListener. It opens
 * the system settings and logs an event for that.
 */
package com.cc.launcher;

import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.SystemSettingsUtil;

final class EditModeSettingsRunnable implements Runnable{

    final EditModeLongClickListener owner;
    
    EditModeSettingsRunnable(EditModeLongClickListener editmodelongclicklistener) {
        super();
        owner = editmodelongclicklistener;
    }

    public final void run() {
        SystemSettingsUtil.openSystemSettings(owner.launcher);
        EventLogger.logEvent("Launcher","editMode_SYS_setting_by_long_click");
    }
}
