/*
 * An animator listener for leaving overview. On each frame it sets one page's background alpha to
 * the weighted mix of the workspace's start and final alphas at that page's index.
 */
package com.cc.launcher;

/**
 * Same blend as EnterOverviewAlphaUpdate. It reads the workspace arrays on every frame, so later
 * changes to them take effect.
 */
final class ExitOverviewAlphaUpdate extends BlendUpdateListener {
    ExitOverviewAlphaUpdate(Workspace workspace, CellLayout layout, int index) {
        this.workspace = workspace;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onBlend(float startWeight, float finalWeight) {
        // Weights of 0.5 give the midpoint of the start and final alphas. The weights are not
        // clamped here.
        layout.setBackgroundAlpha(workspace.startBackgroundAlphas[index] * startWeight + workspace.finalBackgroundAlphas[index] * finalWeight);
    }

    final Workspace workspace;
    private final CellLayout layout;
    private final int index;
}
