package com.cc.launcher;

/**
 * Same blend as EnterOverviewAlphaUpdate. It reads the workspace arrays on every frame, so later
 * changes to them take effect.
 */
final class ExitOverviewAlphaUpdate extends BlendUpdateListener {
    ExitOverviewAlphaUpdate(Workspace workspace1, CellLayout celllayout, int i1) {
        workspace = workspace1;
        layout = celllayout;
        index = i1;
    }

    @Override
    public final void onBlend(float f, float f1) {
        // f 0.5 and f1 0.5 gives the midpoint of the start and final alphas. The weights are not
        // clamped here.
        layout.setBackgroundAlpha(workspace.startBackgroundAlphas[index] * f + workspace.finalBackgroundAlphas[index] * f1);
    }

    final Workspace workspace;
    private final CellLayout layout;
    private final int index;
}
