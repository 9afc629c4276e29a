/*
 * Loads the launcher's items into shared collections and writes changes back through the favorites
 * content provider. refresh rebuilds, in this order, the app list from the package manager less
 * the hidden apps, then the desktop, dock and folder items from the favorites table, then the
 * widget providers grouped by package. The folder maps, workspaceItems and
 * widgetProvidersByPackage are static, so every instance and the static helpers share them, and
 * each load clears them first; only allAppsList belongs to the instance. The static write helpers
 * change the table, and deleteFolder also changes the folder maps, but workspaceItems stays as
 * loaded until the next refresh.
 */
package com.cc.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cc.launcher.setting.data.AppSettings;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher's data: the launchable apps, and the desktop, dock and folder items saved in the
 * favorites table.
 */
public class LauncherModel {

    /**
     * loadWorkspace files a folder with this container value in drawerFolders.
     */
    public static final long CONTAINER_DRAWER = -200;

    public static final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
    public static final ArrayList<FolderInfo> allFolders = new ArrayList<FolderInfo>();
    /** The drawer's own folders (container CONTAINER_DRAWER), by id. */
    public static final HashMap<Long, FolderInfo> drawerFolders = new HashMap<Long, FolderInfo>();

    /** The launchable apps, less the hidden ones (and the guest mode's while it is on). */
    public static class AllAppsList {
        public final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
    }

    public final AllAppsList allAppsList = new AllAppsList();
    /** Items whose container is the desktop or the dock. */
    public static final ArrayList<ApplicationItem> workspaceItems = new ArrayList<ApplicationItem>();

    private final Context context;
    private final IconCache iconCache;

    public LauncherModel(Context context, IconCache iconCache) {
        this.context = context;
        this.iconCache = iconCache;
    }

    /** Reads the apps and the saved items again. */
    public void refresh() {
        loadAllApps();
        loadWorkspace();
        loadWidgetProviders(context);
    }

    void loadAllApps() {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        // Both stored lists are read as entries that each end in ';'. The leading ';' makes the
        // first entry match too: a stored "com.x/.Main;" becomes ";com.x/.Main;", which contains
        // ";com.x/.Main;", while "com.x/.Main2" does not match it.
        String hidden = ";" + AppSettings.getHiddenApps(context)
                + (AppSettings.isGuestModePasswordUnlock(context) ? AppSettings.getGuestModeHiddenApps(context) : "");
        // Cleared only after the query has returned, just before the list is rebuilt in full.
        allAppsList.data.clear();
        for (ResolveInfo info : infos) {
            AppInfo app = new AppInfo();
            app.componentName = new android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            if (hidden.contains(";" + app.componentName.flattenToString() + ";")) {
                continue;
            }
            app.title = info.loadLabel(pm);
            app.intent = new Intent(main).setComponent(app.componentName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            app.icon = iconCache.getIcon(app.intent);
            try {
                // If the package has gone between the query and this lookup, firstInstallTime
                // keeps its default and the app is still listed.
                app.firstInstallTime = pm.getPackageInfo(app.componentName.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
            }
            allAppsList.data.add(app);
        }
    }

    void loadWorkspace() {
        workspaceItems.clear();
        folders.clear();
        allFolders.clear();
        drawerFolders.clear();
        // Shortcuts that are not on the desktop or dock are set aside until every row is read,
        // because a folder's own row may come after its contents in the cursor.
        ArrayList<ShortcutInfo> inFolders = new ArrayList<ShortcutInfo>();
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null, null, null, null);
        // A null cursor leaves every collection empty, since they were all cleared just above.
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                ApplicationItem item;
                int itemType = c.getInt(c.getColumnIndexOrThrow(FavoritesTable.ITEM_TYPE));
                if (itemType == FavoritesTable.ITEM_TYPE_FOLDER) {
                    FolderInfo folder = new FolderInfo();
                    folder.title = c.getString(c.getColumnIndexOrThrow(FavoritesTable.TITLE));
                    item = folder;
                } else if (itemType == FavoritesTable.ITEM_TYPE_APPLICATION || itemType == FavoritesTable.ITEM_TYPE_SHORTCUT) {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    shortcut.title = c.getString(c.getColumnIndexOrThrow(FavoritesTable.TITLE));
                    try {
                        // A missing intent makes parseUri throw NullPointerException and a
                        // malformed one throws URISyntaxException; either way the whole row is
                        // skipped.
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(FavoritesTable.INTENT)), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow(FavoritesTable.ICON));
                    // A blob is decoded only when the icon type is BITMAP and the blob is present;
                    // otherwise setIcon is not called for the shortcut.
                    if (c.getInt(c.getColumnIndexOrThrow(FavoritesTable.ICON_TYPE)) == FavoritesTable.ICON_TYPE_BITMAP && icon != null) {
                        shortcut.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
                    }
                    item = shortcut;
                } else if (itemType == FavoritesTable.ITEM_TYPE_APPWIDGET
                        || itemType == PendingAddItopWidgetInfo.ITEM_TYPE_ITOP_WIDGET) {
                    String provider = c.getString(c.getColumnIndexOrThrow(FavoritesTable.INTENT));
                    // The INTENT text is read as a provider name only for a system widget; a row
                    // of PendingAddItopWidgetInfo.ITEM_TYPE_ITOP_WIDGET gets a null providerName.
                    // unflattenFromString also returns null for text without a '/', so such a
                    // system-widget row falls through to the uri.
                    LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow(FavoritesTable.APPWIDGET_ID)),
                            provider == null || itemType != FavoritesTable.ITEM_TYPE_APPWIDGET ? null
                                    : android.content.ComponentName.unflattenFromString(provider));
                    // A built-in widget's row keeps its photo or contact where a system widget's keeps its provider.
                    widget.uri = provider == null || widget.providerName != null ? null : Uri.parse(provider);
                    widget.title = c.getString(c.getColumnIndexOrThrow(FavoritesTable.TITLE));
                    item = widget;
                } else {
                    continue;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow(FavoritesTable._ID));
                // Overwrites the type set by the LauncherAppWidgetInfo constructor, so each widget
                // keeps the type its row holds.
                item.itemType = itemType;
                item.container = c.getLong(c.getColumnIndexOrThrow(FavoritesTable.CONTAINER));
                item.screen = c.getLong(c.getColumnIndexOrThrow(FavoritesTable.SCREEN));
                item.cellX = c.getInt(c.getColumnIndexOrThrow(FavoritesTable.CELLX));
                item.cellY = c.getInt(c.getColumnIndexOrThrow(FavoritesTable.CELLY));
                // Spans are at least 1: a row saved with spanX 0 or a negative span loads with
                // spanX 1.
                item.spanX = Math.max(1, c.getInt(c.getColumnIndexOrThrow(FavoritesTable.SPANX)));
                item.spanY = Math.max(1, c.getInt(c.getColumnIndexOrThrow(FavoritesTable.SPANY)));
                // Every folder goes into both folder collections; a folder in the drawer container
                // is also filed in drawerFolders.
                if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                    allFolders.add((FolderInfo) item);
                    if (item.container == CONTAINER_DRAWER) {
                        drawerFolders.put(item.id, (FolderInfo) item);
                    }
                }
                // Folders and widgets in any other container go into neither list; only shortcuts
                // are collected so they can be attached to folders.
                if (item.container == FavoritesTable.CONTAINER_DESKTOP || item.container == FavoritesTable.CONTAINER_DOCK) {
                    workspaceItems.add(item);
                } else if (item instanceof ShortcutInfo) {
                    inFolders.add((ShortcutInfo) item);
                }
            }
        } finally {
            c.close();
        }
        // A shortcut whose container matches no folder row is left out of memory, though its row
        // stays in the table.
        for (ShortcutInfo shortcut : inFolders) {
            FolderInfo folder = folders.get(shortcut.container);
            if (folder != null) {
                folder.add(shortcut);
            }
        }
    }

    /**
     * Looks only in the map filled by the last loadWorkspace, so it returns null for an unknown id
     * or a folder deleted through deleteFolder.
     */
    public static FolderInfo getFolderById(long id) {
        return folders.get(id);
    }

    /**
     * Puts the item at the given place and saves it: a new row for an item without an id, else an
     * update of its row.
     */
    public static void addOrMoveItemInDatabase(Context context, ApplicationItem item, long container, int screen, int x, int y) {
        // The item's own fields change first, so callers see the new place even if the database
        // write then fails.
        item.container = container;
        item.screen = screen;
        item.cellX = x;
        item.cellY = y;
        ContentValues values = new ContentValues();
        values.put(FavoritesTable.ITEM_TYPE, item.itemType);
        values.put(FavoritesTable.CONTAINER, container);
        values.put(FavoritesTable.SCREEN, screen);
        values.put(FavoritesTable.CELLX, x);
        values.put(FavoritesTable.CELLY, y);
        values.put(FavoritesTable.SPANX, item.spanX);
        values.put(FavoritesTable.SPANY, item.spanY);
        // ICON_TYPE is written as resource and no ICON blob is written, so loadWorkspace will not
        // decode a bitmap for this row.
        if (item instanceof ShortcutInfo) {
            ShortcutInfo shortcut = (ShortcutInfo) item;
            values.put(FavoritesTable.TITLE, shortcut.title == null ? null : shortcut.title.toString());
            values.put(FavoritesTable.INTENT, shortcut.intent == null ? null : shortcut.intent.toUri(0));
            values.put(FavoritesTable.ICON_TYPE, FavoritesTable.ICON_TYPE_RESOURCE);
        } else if (item instanceof FolderInfo) {
            values.put(FavoritesTable.TITLE, ((FolderInfo) item).title == null ? null : ((FolderInfo) item).title.toString());
        } else if (item instanceof LauncherAppWidgetInfo) {
            LauncherAppWidgetInfo widget = (LauncherAppWidgetInfo) item;
            values.put(FavoritesTable.APPWIDGET_ID, widget.appWidgetId);
            // Both kinds of widget share the INTENT column, as loadWorkspace reads it: the
            // flattened provider, else the uri text, else null.
            values.put(FavoritesTable.INTENT, widget.providerName != null ? widget.providerName.flattenToString()
                    : widget.uri == null ? null : widget.uri.toString());
            values.put(FavoritesTable.TITLE, widget.title);
        }
        ContentResolver resolver = context.getContentResolver();
        // The provider answers with CONTENT_URI plus "/42" for new row 42, and the id is read from
        // that last segment. A null answer leaves the id at NO_ID, so the next call inserts a new
        // row again.
        if (item.id == ApplicationItem.NO_ID) {
            Uri uri = resolver.insert(FavoritesTable.CONTENT_URI, values);
            if (uri != null) {
                item.id = Long.parseLong(uri.getLastPathSegment());
            }
        } else {
            // Rewrites every column put above for the row with this id; nothing changes if that
            // row has already been deleted.
            resolver.update(FavoritesTable.CONTENT_URI, values, FavoritesTable._ID + "=?",
                    new String[]{String.valueOf(item.id)});
        }
    }

    public static void deleteItem(Context context, ApplicationItem item) {
        // Removes only the item's own row; none of the in-memory collections change.
        context.getContentResolver().delete(FavoritesTable.CONTENT_URI, FavoritesTable._ID + "=?",
                new String[]{String.valueOf(item.id)});
    }

    /** Deletes the folder and the items in it. */
    public static void deleteFolder(Context context, FolderInfo folder) {
        // Children are deleted first, as every row whose container is the folder's id, and then
        // the folder's own row.
        context.getContentResolver().delete(FavoritesTable.CONTENT_URI, FavoritesTable.CONTAINER + "=?",
                new String[]{String.valueOf(folder.id)});
        deleteItem(context, folder);
        // Keeps the maps in step with the table until the next loadWorkspace rebuilds them.
        folders.remove(folder.id);
        allFolders.remove(folder);
        drawerFolders.remove(folder.id);
    }

    /** The installed widget providers by package. */
    public static final HashMap<String, List<android.appwidget.AppWidgetProviderInfo>> widgetProvidersByPackage =
            new HashMap<String, List<android.appwidget.AppWidgetProviderInfo>>();

    static void loadWidgetProviders(Context context) {
        // Cleared first, so providers uninstalled since the last load drop out.
        widgetProvidersByPackage.clear();
        for (android.appwidget.AppWidgetProviderInfo info
                : android.appwidget.AppWidgetManager.getInstance(context).getInstalledProviders()) {
            // Keyed by the provider component's package, so an app with several widgets has one
            // list, in the order the system returns them.
            List<android.appwidget.AppWidgetProviderInfo> list = widgetProvidersByPackage.get(info.provider.getPackageName());
            if (list == null) {
                list = new ArrayList<android.appwidget.AppWidgetProviderInfo>();
                widgetProvidersByPackage.put(info.provider.getPackageName(), list);
            }
            list.add(info);
        }
    }

    /** The ad shortcut of the view is drawn again with its saved icon, which has no number. */
    static void refreshIcon(BubbleTextView view, Context context) {
        // The view's tag must be a ShortcutInfo; any other tag makes this cast throw.
        ShortcutInfo info = (ShortcutInfo) view.getTag();
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, new String[]{FavoritesTable.ICON},
                FavoritesTable._ID + "=?", new String[]{String.valueOf(info.id)}, null);
        if (c == null) {
            return;
        }
        try {
            // Nothing changes when the row is gone or holds no icon blob.
            if (c.moveToFirst() && c.getBlob(0) != null) {
                byte[] icon = c.getBlob(0);
                info.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
                // Redraws the view from the updated ShortcutInfo.
                view.applyFromShortcutInfo(info, null);
            }
        } finally {
            c.close();
        }
    }
}
