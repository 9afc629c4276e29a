/*
 * Opens a search screen when perform is called, showing a one-time notice dialog first on the
 * first use. launchGoogleNow first tries the search action of the named package, but only when
 * that package has a launch intent. Otherwise it falls back to the system's global search
 * activity. Each successful start sets the static Launcher.isGoogleNow, and any exception is
 * swallowed, so a failure simply opens nothing.
 */
package com.cc.launcher;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cc.launcher.setting.prefs.AppSettings;

final class GoogleNowLauncher implements com.cc.launcher.Refreshable {

    final Launcher launcher;
    
    GoogleNowLauncher(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    final void launchGoogleNow(){
        try {
            String packagegoogle = "com.google.android.googlequicksearchbox";
            PackageManager packagemanager = launcher.getPackageManager();

            Intent intent = packagemanager.getLaunchIntentForPackage(packagegoogle);
            // The launch intent only shows that the package can be started; it is then replaced by
            // an intent for the package's own search action.
            if(intent != null){
                intent = new Intent();
                intent.setAction("com.google.android.googlequicksearchbox.GOOGLE_SEARCH");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addCategory("android.intent.category.BROWSABLE");
                try {
                    launcher.startActivity(intent);
                    Launcher.isGoogleNow = true;
                } catch (Exception exception) {
                }
            }
            
            // Once the flag is set, whether by this call or an earlier one, the global search
            // fallback is skipped.
            if (Launcher.isGoogleNow)
                return;
            SearchManager searchmanager = (SearchManager) launcher.getSystemService(
                    Context.SEARCH_SERVICE);
            ComponentName componentname = searchmanager
                    .getGlobalSearchActivity();
            intent = new Intent();
            intent.setComponent(componentname);
            launcher.startActivity(intent);
            Launcher.isGoogleNow = true;
        } catch (Exception e){
            
        }
    }
    
    @Override
    public final void perform() {
        if(!AppSettings.isFirstOpenGoogleNow(launcher)){
            launchGoogleNow();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(launcher, R.style.HoloLightAlertDialog);
            builder.setTitle(R.string.notice)
            .setMessage(R.string.open_google_first_time_message)
            .setPositiveButton(R.string.got_it, new GoogleNowDialogClickListener(this))
            .setCancelable(false);
            // The dialog cannot be cancelled and is kept on the launcher, so the button listener
            // can dismiss it later.
            launcher.googleNowNotifyAlertDialog = builder.show();
            launcher.isShowGoogleNowNotifyDialog = true;
        }
    }

}
