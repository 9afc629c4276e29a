/*
 * An animator listener for entering overview. On each frame it sets one page's background alpha
 * from the workspace's start and final alpha arrays at that page's index, using the weights from
 * BlendUpdateListener.
 */
package com.cc.launcher;

/**
 * Blends one page's background alpha between its start and final values for that page's index.
 */
final class EnterOverviewAlphaUpdate extends BlendUpdateListener {
    EnterOverviewAlphaUpdate(Workspace workspace, CellLayout layout, int index) {
        this.workspace = workspace;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onBlend(float startWeight, float finalWeight) {
        // With start 1, final 0 and weights 0.25 and 0.75 the alpha is 0.25. index must be within
        // both arrays.
        layout.setBackgroundAlpha(workspace.startBackgroundAlphas[index] * startWeight + workspace.finalBackgroundAlphas[index] * finalWeight);
    }

    /**
     * The arrays are read through the workspace on each frame, not copied here.
     */
    final Workspace workspace;
    private final CellLayout layout;
    private final int index;
}
