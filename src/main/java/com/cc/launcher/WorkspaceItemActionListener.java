/*
 * Carries out the action picked from a workspace item's long-press menu. onMenuAction first works
 * out the item's package name, then switches on the action code: app info, remove, uninstall,
 * resize, edit, share, gestures and two widget settings screens. App info, uninstall and share
 * start an activity through ActivityStarter.startActivitySafely. Several actions log an
 * EventLogger event labelled by whether the item sits on the desktop or in the dock. The item and
 * anchor are fixed at construction, while each call supplies the on-screen view and a DragObject.
 */
package com.cc.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.cc.itopwidget.clock.ClockSettingActivity;
import com.cc.itopwidget.freestyle.FreeStyleSettingActivity;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.widget.MenuActionListener;

import java.util.ArrayList;

final class WorkspaceItemActionListener implements MenuActionListener {
    WorkspaceItemActionListener(Workspace workspace, ApplicationItem item, View anchor) {
        this.workspace = workspace;
        this.item = item;
        this.anchor = anchor;
    }

    // A special folder (item type -4) that still lists apps is not removed; a hint is shown instead.
    private boolean handleSpecialFolderRemove(ApplicationItem item) {
        // Any other item returns false here and goes on to normal removal.
        if (!(item instanceof FolderInfo) || item.itemType != -4)
            return false;
        // The folder's app list comes from AppSettings; a null or empty parse means no apps, so
        // the folder may be removed.
        ArrayList list = AppListUtils.parseAppList(AppSettings.getSpecialFolderApps(workspace.launcher));
        if (list == null || list.isEmpty()) {
            return false;
        }
        // The first non-null entry is enough to show the hint and block removal; a list holding
        // only nulls still lets removal go ahead.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                EditModePagedView.showFolderRemoveHint(workspace.launcher);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMenuAction(int action, View view, Object obj) {
        // obj carries the DragObject for this menu; cases 102, 108 and 109 read its dragInfo.
        DragObject dragobject = (DragObject) obj;
        Bitmap bitmap = null;
        String packageName = null;
        // The package name is read according to the item's class; items of any other class leave
        // it null.
        try {
            if ((item instanceof AppInfo))
                packageName = ((AppInfo)item).componentName.getPackageName();
            else if ((item instanceof ShortcutInfo))
                packageName = ((ShortcutInfo)item).getPackageName();
            else if ((item instanceof PendingAddItemInfo))
                packageName = ((PendingAddItemInfo)item).componentName.getPackageName();
        } catch (Exception e) {
            // Any exception here leaves packageName null, and app info, uninstall and share then
            // do nothing.
            packageName = null;
        }
        switch (action) {
            case 101: // app info
                if (packageName != null) {
                    Intent intent = new Intent();
                    // API level 9 and later use the standard application details screen with a
                    // package: URI; older levels open the settings app's InstalledAppDetails
                    // directly and pass the package under two extra keys.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", packageName, null));
                    } else {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.InstalledAppDetails"));
                        intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
                        intent.putExtra("pkg", packageName);
                    }
                    // NEW_TASK makes the settings screen start in a task of its own rather than in
                    // the launcher's.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.startActivitySafely(workspace.launcher, intent);
                    // Only desktop and dock items are logged; items in other containers open the
                    // screen without an event.
                    if (item.container == FavoritesTable.CONTAINER_DESKTOP)
                        EventLogger.logEvent("LongClickMenu", "AppInfo_Desktop");
                    else if (item.container == FavoritesTable.CONTAINER_DOCK)
                        EventLogger.logEvent("LongClickMenu", "AppInfo_Dock");
                }
                break;

            case 102: // remove
                // A special folder that still lists apps stops here, with only the hint shown.
                if (!handleSpecialFolderRemove(item)) {
                    // The view is first detached from its cell layout, if it has one, and
                    // unregistered as a drop target; only then is the model record deleted.
                    CellLayout cellLayout = workspace.getParentCellLayout(view);
                    if (cellLayout != null) {
                        cellLayout.removeView(view);
                    }
                    if (view instanceof DropTarget)
                        workspace.dragController.removeDropTarget((DropTarget)view);
                    Launcher launcher = workspace.launcher;
                    ApplicationItem removeitem = item;
                    // When no item was bound at construction, the dragged item from the DragObject
                    // is removed instead.
                    if (removeitem == null)
                        removeitem = (ApplicationItem) dragobject.dragInfo;
                    // The kind of delete depends on the DragObject, not on item: shortcuts are
                    // deleted as items, folders are removed from the launcher and deleted, and
                    // widgets are removed, deleted and have their widget id handed on for
                    // deletion.
                    if (DeleteDropTarget.isShortcut(dragobject)) {
                        LauncherModel.deleteItem(launcher, removeitem);
                    } else if (DeleteDropTarget.isFolder(dragobject)) {
                        FolderInfo folderinfo = (FolderInfo)removeitem;
                        launcher.removeFolder(folderinfo);
                        LauncherModel.deleteFolder(launcher, folderinfo);
                    } else if (DeleteDropTarget.isWidget(dragobject)) {
                        launcher.removeAppWidget((LauncherAppWidgetInfo)removeitem);
                        LauncherModel.deleteItem(launcher, removeitem);
                        LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo)removeitem;
                        LauncherAppWidgetHost widgetHost = launcher.getAppWidgetHost();
                        if (widgetHost != null) {
                            // The widget id is deleted on a separate thread started here, and only
                            // when the launcher has a widget host.
                            WidgetHostTaskThread deleteThread = new WidgetHostTaskThread("deleteAppWidgetId", widgetHost, widgetInfo);
                            deleteThread.start();
                        }
                    }
                    // Folders, including type -4, log Remove_Folder whatever their container;
                    // other items log by desktop or dock.
                    if (item.itemType != FavoritesTable.ITEM_TYPE_FOLDER && item.itemType != -4) {
                        if (item.container == FavoritesTable.CONTAINER_DESKTOP)
                            EventLogger.logEvent("LongClickMenu", "Remove_Desktop");
                        else if (item.container == FavoritesTable.CONTAINER_DOCK)
                            EventLogger.logEvent("LongClickMenu", "Remove_Dock");
                    } else {
                        EventLogger.logEvent("LongClickMenu", "Remove_Folder");
                    }
                }
                break;

            case 103: // uninstall
                if (packageName != null) {
                    // The uninstall request is an ACTION_DELETE intent on a package: URI built
                    // from the name found above.
                    Uri uri = Uri.parse("package:" + packageName);
                    Intent uninstallIntent = new Intent("android.intent.action.DELETE", uri);
                    ActivityStarter.startActivitySafely(workspace.launcher, uninstallIntent);
                    if (item.container == FavoritesTable.CONTAINER_DESKTOP) {
                        EventLogger.logEvent("LongClickMenu", "Uninstall_Desktop");
                    } else if (item.container == FavoritesTable.CONTAINER_DOCK) {
                        EventLogger.logEvent("LongClickMenu", "Uninstall_Dock");
                    }
                }
                break;

            case 104: // resize widget
                // System widgets and iTop widgets both get a resize frame in the current cell
                // layout; Resize_Widget is logged even when the view is neither.
                if ((view instanceof LauncherAppWidgetHostView)) {
                    DragLayer dragLayer = workspace.launcher.getDragLayer();
                    dragLayer.addResizeFrame((LauncherAppWidgetHostView) view, workspace.getCurrentCellLayout());
                } else if ((view instanceof ItopWidgetView)) {
                    DragLayer dragLayer = workspace.launcher.getDragLayer();
                    dragLayer.addResizeFrame((ItopWidgetView)view, workspace.getCurrentCellLayout());
                }
                EventLogger.logEvent("LongClickMenu", "Resize_Widget");
                break;

            case 105: // edit
                // Items that are not folders open the editor straight away; folders first need a
                // preview bitmap, which is built below.
                if (item.itemType != FavoritesTable.ITEM_TYPE_FOLDER && item.itemType != -4) {
                    workspace.launcher.createEditItemInfo(anchor, EditSource.WORKSPACE).show(item);
                    if (item.container == FavoritesTable.CONTAINER_DESKTOP)
                        EventLogger.logEvent("LongClickMenu", "Edit_Desktop");
                    else if (item.container == FavoritesTable.CONTAINER_DOCK)
                        EventLogger.logEvent("LongClickMenu", "Edit_Dock");
                } else {
                    // A custom folder icon takes priority over every generated preview.
                    if (((FolderInfo)item).hasCustomIcon) {
                        bitmap = ((FolderInfo)item).customIcon;
                    } else if (item.itemType == FavoritesTable.ITEM_TYPE_FOLDER) {
                        Drawable drawable;
                        Bitmap styleBitmap;
                        if (((FolderInfo)item).usesStylePreview) {
                            // The folder style picks the preview drawable: 1 fan, 2 grid2, 3
                            // grid2x3, 4 grid3, 5 line; any other value, such as 0, falls back to
                            // stack.
                            switch (AppSettings.getFolderStyle(workspace.launcher)) {
                                case 1:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_fan);
                                    break;

                                case 2:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_grid2);
                                    break;

                                case 3:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_grid2x3);
                                    break;

                                case 4:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_grid3);
                                    break;

                                case 5:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_line);
                                    break;

                                default:
                                    drawable = workspace.launcher.getResources()
                                            .getDrawable(R.drawable.ic_folder_preview_stack);
                                    break;
                            }
                            if (drawable != null) {
                                // The style resource is expected to be a BitmapDrawable.
                                styleBitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else {
                                styleBitmap = null;
                            }
                            // The style is drawn over whatever the anchor's preview_background
                            // currently shows.
                            ImageView imageview = (ImageView) anchor
                                    .findViewById(R.id.preview_background);
                            drawable = imageview.getDrawable();
                            if (drawable != null) {
                                // Draw the folder style preview over the current preview background
                                Bitmap background = ((BitmapDrawable) drawable).getBitmap();
                                // The result takes the background's size and config, and the style
                                // bitmap is drawn at its top-left corner after the background.
                                Bitmap combined = Bitmap.createBitmap(background.getWidth(),
                                        background.getHeight(), background.getConfig());
                                Canvas canvas = new Canvas(combined);
                                canvas.drawBitmap(background, new Matrix(), null);
                                canvas.drawBitmap(styleBitmap, 0.0F, 0.0F, null);
                                bitmap = combined;
                            } else {
                                // Without a background drawable, the style bitmap is used alone.
                                bitmap = styleBitmap;
                            }
                        } else if ((anchor instanceof FolderIcon)) {
                            // A folder that does not use the style preview takes the bitmap of its
                            // FolderIcon's preview drawable, when the anchor is a FolderIcon.
                            drawable = ((FolderIcon)anchor).getPreviewDrawable(workspace.launcher);
                            if (drawable != null)
                                bitmap = ((FastBitmapDrawable)drawable).getBitmap();
                        }
                    } else if (item.itemType == -4) {
                        // A type -4 folder uses its preview_background bitmap as it is.
                        Drawable drawable1 = ((ImageView) anchor
                                .findViewById(R.id.preview_background)).getDrawable();
                        if (drawable1 != null) {
                            bitmap = ((BitmapDrawable) drawable1).getBitmap();
                        }
                    }
                    // The editor opens only with a usable bitmap; when the bitmap is null or
                    // recycled, nothing is shown and nothing is logged.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        workspace.launcher.createEditItemInfo(anchor, EditSource.WORKSPACE)
                                .show(item, bitmap);
                        EventLogger.logEvent("LongClickMenu", "Edit_Folder");
                    }
                }
                break;

            case 106: // share
                if (packageName != null) {
                    // The label stays null for items that are neither AppInfo nor ShortcutInfo,
                    // and it is passed to the format string as it is.
                    Object label = null;
                    if ((item instanceof AppInfo))
                        label = ((AppInfo)item).title;
                    else if ((item instanceof ShortcutInfo)) {
                        label = ((ShortcutInfo) item).title;
                    }
                    Context context = workspace.launcher;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_app_title));
                    // The share text is the share_app_content string filled with the label first
                    // and the package name second.
                    intent.putExtra("android.intent.extra.TEXT", String.format(context.getString(R.string.share_app_content), label, packageName));
                    // The chooser makes the system show an app picker for the share instead of
                    // sending it to a default app.
                    ActivityStarter.startActivitySafely(context, Intent.createChooser(intent, context.getString(R.string.share_app_via)));
                    if (item.container == FavoritesTable.CONTAINER_DESKTOP)
                        EventLogger.logEvent("LongClickMenu", "Share_Desktop");
                    else if (item.container == FavoritesTable.CONTAINER_DOCK)
                        EventLogger.logEvent("LongClickMenu", "Share_Dock");
                }
                break;

            case 107: // gestures
                // Without the pro key, a dialog offering it is shown instead of the gestures
                // screen.
                if (!AppListUtils.hasProKey(workspace.launcher, "com.itop.launcher.prokey", "com.itop.launcher.PREMIUN_KEY")) {
                    AppListUtils.showProDialog(workspace.launcher);
                } else {
                    LauncherSetting.logEvent("Launcher.Workspace", "Gestures");
                    workspace.launcher.createDockGesturesInfo(item).show();
                }
                // The event is logged whether or not the gestures screen opened; folders are
                // checked first, so a folder in the dock logs Gestures_Folder.
                if (item.itemType == FavoritesTable.ITEM_TYPE_FOLDER || item.itemType == -4) {
                    EventLogger.logEvent("LongClickMenu", "Gestures_Folder");
                } else if (item.container == FavoritesTable.CONTAINER_DOCK) {
                    EventLogger.logEvent("LongClickMenu", "Gestures_Dock");
                } else if (item.container == FavoritesTable.CONTAINER_DESKTOP) {
                    EventLogger.logEvent("LongClickMenu", "Gestures_Desktop");
                }
                break;

            case 108: // free style widget settings
                LauncherAppWidgetInfo freeStyleInfo = (LauncherAppWidgetInfo) dragobject.dragInfo;
                // The settings open only for appWidgetId 8091, the id that WidgetDropRunnable
                // sends to FreeStyleSelectStyleActivity; the record's own id goes to the settings
                // activity.
                if (freeStyleInfo != null && freeStyleInfo.appWidgetId == 8091) {
                    FreeStyleSettingActivity.start(workspace.launcher, (int) freeStyleInfo.id);
                }
                break;

            case 109: // clock widget settings
                LauncherAppWidgetInfo clockInfo = (LauncherAppWidgetInfo) dragobject.dragInfo;
                // For id 8090 the clock settings open with the fixed value 102, whereas a fresh
                // clock drop in WidgetDropRunnable uses 101.
                if (clockInfo != null && clockInfo.appWidgetId == 8090) {
                    ClockSettingActivity.start(workspace.launcher, 102, false);
                }
                break;

            default:
                break;
        }
    }

    final Workspace workspace;
    private final ApplicationItem item;
    /**
     * anchor is the item's on-screen view; it is passed to the edit dialog and searched for folder
     * preview images.
     */
    private final View anchor;
}
