/*
 * Clears the helper's running expand/collapse animation once that animation ends or is cancelled.
 * At the end of an animation, a collapsed helper also drops mTargetView, so the next slide starts
 * with no target.
 */
package com.example.search;

import android.animation.Animator;

final class SlideAnimatorListener
  implements Animator.AnimatorListener
{
  final ItemSlideHelper helper;

  SlideAnimatorListener(ItemSlideHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public final void onAnimationCancel(Animator animator)
  {
    helper.mExpandAndCollapseAnim = null;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    helper.mExpandAndCollapseAnim = null;
    if (helper.isCollapsed()) {
      helper.mTargetView = null;
    }
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) {}
  
  @Override
  public final void onAnimationStart(Animator animator) {}
}
