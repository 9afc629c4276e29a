/*
 * When a folder animation ends, resets the folder state on the CellLayout that holds the icon. It
 * then removes the launcher's floating folder image from the drag layer and shows the FolderIcon
 * again.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderAnimationEndListener extends AnimatorListenerAdapter {

    final Launcher launcher;
    private final FolderIcon folderIcon;
    private final ViewGroup container;
    
    FolderAnimationEndListener(Launcher launcher, ViewGroup viewgroup, FolderIcon foldericon) {
        super();
        container = viewgroup;
        folderIcon = foldericon;
        this.launcher = launcher;
    }

    public final void onAnimationEnd(Animator animator) {
        // A null container means nothing is done: the image stays in the drag layer and the icon
        // is not made visible.
        if (container != null) {
            if (container instanceof CellLayout)
                ((CellLayout) (container)).resetFolderState();
            else
            if (container.getParent().getParent() != null)
            {
                // The container may sit two levels below a CellLayout, so its grandparent is
                // checked as well.
                ViewGroup viewgroup = (ViewGroup) (container.getParent().getParent());
                if (viewgroup instanceof CellLayout)
                    ((CellLayout) (viewgroup)).resetFolderState();
            }
            launcher.mDragLayer.removeView(launcher.mFolderIconImageView);
            folderIcon.setVisibility(View.VISIBLE);
        }
    }
}
