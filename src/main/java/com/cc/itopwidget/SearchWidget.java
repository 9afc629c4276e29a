/*
 * Launcher search-bar widget with a search button and a voice button, styled from the current
 * launcher theme. The constructor inflates the layout, and keeps each button only if a matching
 * system intent can be built, removing it otherwise. It then skins the frame and both button
 * images. File-based themes load images from a theme folder on disk. The theme packages
 * "com.cc.launcher.androidL", "native" and "com.kk.launcher.theme.pinkrabbittheme" look up
 * drawables by name in that package's resources. Voice search is started through
 * launchVoiceSearch, which retries with an untargeted intent and shows a toast when no activity
 * can handle it.
 */
package com.cc.itopwidget;

import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cc.launcher.CustomWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.BitmapUtils;
import com.welrovan.themestore.util.ThemeUtil;

public final class SearchWidget extends CustomWidgetView {
    Context context;
    private View searchButtonContainer;
    private View voiceButtonContainer;
    /**
     * Package name of the current theme from AppSettings; it picks the file-based or
     * resource-based skinning path.
     */
    public String themeMode;
    /**
     * Theme name from ThemeUtil, used as the folder name inside the theme base path.
     */
    public String resourceDir;
    /**
     * Base path for theme images; used only when themeMode is "com.welrovan.themestore".
     */
    public String themeFilePath;
    /**
     * Resources of the theme package, or the widget's own resources when that package cannot be
     * found.
     */
    private Resources themeResources;
    /**
     * Drawable ids looked up by name in themeResources; 0 means the theme has no such drawable and
     * the default image is kept.
     */
    private int frameResId;
    private int buttonResId;
    private int voiceResId;

    public SearchWidget(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_bar_layout_widget, this);
        
        boolean hasSearchButton = false;
        View searchFrameView = findViewById(R.id.search_widget_qsb);
        if (searchFrameView != null) {
            // The default frame is a dark panel at half alpha; a theme can replace this background
            // further down.
            searchFrameView.setBackgroundResource(R.drawable.drawer_panel_dark);
            searchFrameView.setAlpha(0.5F);
        }

        searchButtonContainer = findViewById(R.id.search_widget_button_container);
        // The search button is kept only if a global-search PendingIntent can be built; otherwise
        // its container is removed from the layout.
        if (createGlobalSearchIntent(context) != null) {
            searchButtonContainer.setOnClickListener(new SearchBoxClickListener(this));
            ImageView searchButtonImg = (ImageView) searchButtonContainer.findViewById(R.id.search_widget_button);
            if (searchButtonImg != null) {
                int padding = this.getResources().getDimensionPixelSize(R.dimen.dynamic_grid_search_widget_bart_padding);
                searchButtonImg.setPadding(padding, padding, padding, padding);
                searchButtonImg.setImageResource(R.drawable.ic_search_light);
                View imgContainer = searchButtonContainer.findViewById(R.id.search_widget_img_bg);
                if (imgContainer != null) {
                    imgContainer.setBackgroundResource(R.drawable.pick_down_button);
                }
            }
            hasSearchButton = true;
        }
        else {
            this.removeView(this.searchButtonContainer);
        }
        // Set whichever branch ran, so the container ends up with SearchButtonClickListener,
        // replacing the listener set above.
        this.searchButtonContainer.setOnClickListener(new SearchButtonClickListener(this));
        
        boolean hasVoiceButton = false;
        this.voiceButtonContainer = this.findViewById(R.id.voice_widget_button_container);
        // The voice button is kept only when createWebSearchIntent returns a PendingIntent.
        PendingIntent webSearchPendingIntent = createWebSearchIntent(context);
        if (webSearchPendingIntent != null) {
            this.voiceButtonContainer.setOnClickListener(new VoiceButtonClickListener(this));
            ImageView voiceButtonImg = (ImageView) this.voiceButtonContainer.findViewById(R.id.voice_widget_button);
            if (voiceButtonImg != null) {
                voiceButtonImg.setImageResource(R.drawable.ic_mic_light);
                View imgContainer = this.voiceButtonContainer.findViewById(R.id.voice_widget_img_bg);
                if (imgContainer != null) {
                    imgContainer.setBackgroundResource(R.drawable.pick_down_button);
                }
            }
            hasVoiceButton = true;
        } 
        else {
            this.removeView(this.voiceButtonContainer);
        }
        // The toast tells the user that this device offers neither search nor voice search.
        if (!hasSearchButton && !hasVoiceButton) {
            Toast.makeText(context, R.string.itop_search_widget_no_search_and_voice, Toast.LENGTH_SHORT).show();
        }

        this.themeMode = AppSettings.getThemePackageName(this.context);
        this.resourceDir = ThemeUtil.getThemeName(this.context);
        this.themeFilePath = ThemeUtil.getThemeFilePath(this.context);
        RelativeLayout searchFrameLayout = (RelativeLayout)findViewById(R.id.search_widget_qsb);
        ImageView searchWidgetButton = (ImageView)findViewById(R.id.search_widget_button);
        ImageView voiceButton = (ImageView)findViewById(R.id.voice_widget_button);
        // Any theme other than the three listed here is treated as file-based: the frame and
        // button images are read from disk.
        if (!this.themeMode.equals("com.cc.launcher.androidL") && !this.themeMode.equals("native") && !this.themeMode.equals("com.kk.launcher.theme.pinkrabbittheme")) {
            // Images come from ThemeUtil.filePathDefault, except for "com.welrovan.themestore",
            // which uses themeFilePath; each path is that base, then resourceDir, then the image
            // file name.
            String searchFramePath = ThemeUtil.filePathDefault;
            if (this.themeMode.equals("com.welrovan.themestore")) {
                searchFramePath = themeFilePath;
            }
            searchFramePath = searchFramePath + this.resourceDir + "/search_frame.9.png";
            String searchWidgetButtonPath = ThemeUtil.filePathDefault;
            if (this.themeMode.equals("com.welrovan.themestore")) {
                searchWidgetButtonPath = themeFilePath;
            }
            searchWidgetButtonPath = searchWidgetButtonPath + this.resourceDir + "/search_widget_button_image.png";
            String voiceButtonPath = ThemeUtil.filePathDefault;
            if (this.themeMode.equals("com.welrovan.themestore")) {
                voiceButtonPath = themeFilePath;
            }
            voiceButtonPath = voiceButtonPath + this.resourceDir + "/voice_widget_button_image.png";
            // If a file is missing, createFromPath gives no drawable and the frame gets no
            // background.
            searchFrameLayout.setBackgroundDrawable(Drawable.createFromPath(searchFramePath));
            searchWidgetButton.setImageBitmap(BitmapUtils.decodeFile(searchWidgetButtonPath));
            voiceButton.setImageBitmap(BitmapUtils.decodeFile(voiceButtonPath));
        }
        else {
            // Resource-based themes: the theme package is opened as its own Context so its
            // drawables can be looked up by name.
            String curTheme = AppSettings.getThemePackageName(context);
            Resources packageResources = null;
            try {
                // If the package is not installed, the widget's own resources are used instead.
                packageResources = context.createPackageContext(curTheme, Context.CONTEXT_IGNORE_SECURITY).getResources();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageResources == null)
                this.themeResources = this.getResources();
            else
                this.themeResources = packageResources;
            String curThemePackage = AppSettings.getThemePackageName(context);
            // The identifiers are looked up under the theme's package name even when
            // themeResources fell back to the widget's own resources.
            this.frameResId = this.themeResources.getIdentifier("search_frame", "drawable", curThemePackage);
            this.buttonResId = this.themeResources.getIdentifier("search_widget_button_image", "drawable", curThemePackage);
            this.voiceResId = this.themeResources.getIdentifier("voice_widget_button_image", "drawable", curThemePackage);
            // Each image is replaced only when its drawable exists, so a theme may override just
            // part of the widget.
            if (this.frameResId != 0) {
                searchFrameLayout.setBackgroundDrawable(this.themeResources.getDrawable(this.frameResId));
            }
            if (this.buttonResId != 0) {
                searchWidgetButton.setImageDrawable(themeResources.getDrawable(buttonResId));
            }
            if (this.voiceResId != 0) {
                voiceButton.setImageDrawable(themeResources.getDrawable(voiceResId));
            }
        }
    }
    
    /**
     * Starts an activity from this widget's context. Returns true only when startActivity returns
     * normally. A SecurityException shows a toast and is logged with the tag, and a
     * NullPointerException is printed; both return false. ActivityNotFoundException is not caught
     * here and reaches the caller.
     */
    private boolean launchIntent(Intent intent, Object tag) {
        boolean success = false;
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
            success = true;
        } catch (SecurityException ex) {
            Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            Log.e("SearchWidgetView", "Launcher does not have the permission to launch " + intent + ". Make sure to create a MAIN intent-filter for the corresponding activity or use the exported attribute for this activity. tag=" + tag + " intent=" + intent, ex);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return success;
    }

    /**
     * Wraps launchIntent: an ActivityNotFoundException counts as failure, and any failure shows
     * the "activity not found" toast.
     */
    private boolean launchIntentOrToast(Intent intent, Object tag) {
        boolean success = false;
        try {
            success = launchIntent(intent, tag);
        } catch (ActivityNotFoundException e) {
        }
        if (!success) {
            Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        return success;
    }

    /**
     * Builds a PendingIntent for the system's global search activity, with an "app_data" bundle
     * whose "source" is this package name. The constructor uses a null result to drop the search
     * button. Any exception returns null.
     */
    private static PendingIntent createGlobalSearchIntent(Context context) {
        PendingIntent searchIntent = null;
        try {
            SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
            ComponentName globalSearchActivity = searchManager.getGlobalSearchActivity();
            Intent globalSearchIntent = null;
            // Without a global search activity the intent stays null and is still passed to
            // getActivity; an exception from that is caught and gives null.
            if (globalSearchActivity == null) {
                globalSearchIntent = null;
            } else {
                Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(globalSearchActivity);
                Bundle appSearchData = new Bundle();
                if (!appSearchData.containsKey("source")) {
                    appSearchData.putString("source", context.getPackageName());
                }
                intent.putExtra("app_data", appSearchData);
                // The query is always empty here, so no "query" extra is added.
                String query = "";
                if (!TextUtils.isEmpty(query)) {
                    intent.putExtra("query", query);
                }
                globalSearchIntent = intent;
            }
            searchIntent = PendingIntent.getActivity(context, 0, globalSearchIntent, 0);
        } catch (Exception ex) {
        }
        return searchIntent;
    }

    /**
     * Builds a PendingIntent for a voice web search, aimed at the global search activity's package
     * when there is one. If ActivityNotFoundException is thrown, an intent with no package is used
     * instead.
     */
    private static PendingIntent createWebSearchIntent(Context context) {
        PendingIntent pendingIntent = null;
        try {
            ComponentName componentName = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
            Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (componentName != null) {
                intent.setPackage(componentName.getPackageName());
            }
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } catch (ActivityNotFoundException ex) {
            Intent untargetedIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            untargetedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(context, 0, untargetedIntent, 0);
        }
        return pendingIntent;
    }

    /**
     * Starts voice web search, first aimed at the global search activity's package. If
     * launchIntent throws ActivityNotFoundException, it retries with an intent that has no package
     * through launchIntentOrToast, which shows a toast if that start fails too. The tag
     * "onClickVoiceButton" only appears in the log messages.
     */
    public final void launchVoiceSearch() {
        try {
            ComponentName componentName = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
            Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (componentName != null)
                intent.setPackage(componentName.getPackageName());
            launchIntent(intent, "onClickVoiceButton");
        } catch (ActivityNotFoundException err) {
            Intent untargetedIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            untargetedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntentOrToast(untargetedIntent, "onClickVoiceButton");
        }

    }
}
