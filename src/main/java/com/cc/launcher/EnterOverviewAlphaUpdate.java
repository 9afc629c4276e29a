package com.cc.launcher;

/**
 * Blends one page's background alpha between its start and final values for that page's index.
 */
final class EnterOverviewAlphaUpdate extends BlendUpdateListener {
    EnterOverviewAlphaUpdate(Workspace workspace1, CellLayout celllayout, int i1) {
        workspace = workspace1;
        layout = celllayout;
        index = i1;
    }

    @Override
    public final void onBlend(float f, float f1) {
        // f weights the start value and f1 the final value. With start 1, final 0, f 0.25 and f1
        // 0.75 the alpha is 0.25. index must be within both arrays.
        layout.setBackgroundAlpha(workspace.startBackgroundAlphas[index] * f + workspace.finalBackgroundAlphas[index] * f1);
    }

    final Workspace workspace;
    private final CellLayout layout;
    private final int index;
}
