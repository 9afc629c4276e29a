/*
 * Holds state only; both fields are package-visible, set by callers, and null until then.
 * isCollapsed reads the view's horizontal scroll, so a row scrolled to any nonzero x, in either
 * direction, counts as open.
 */
package com.example.search;

import android.animation.Animator;
import android.view.View;

/**
 * Tracks the row being slid open and its running expand or collapse animation.
 */
final class ItemSlideHelper
{
  Animator mExpandAndCollapseAnim;
  View mTargetView;

  /** A row is collapsed when none is tracked or it is slid back to the start. */
  boolean isCollapsed()
  {
    return mTargetView == null || mTargetView.getScrollX() == 0;
  }
}
