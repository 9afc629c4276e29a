/*
 * Builds the swipe menu for each card row. It reads the width in pixels from
 * DimenRes.swipeMenuWidth, builds one item from the activity, the swipe background and icon
 * drawables and that width, and passes it to rightMenu. leftMenu and viewType are not used.
 */
package com.example.search;

final class MenuCreator
  implements com.yanzhenjie.recyclerview.swipe.m
{
  final CardManager manager;

  MenuCreator(CardManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void a(com.yanzhenjie.recyclerview.swipe.l leftMenu, com.yanzhenjie.recyclerview.swipe.l rightMenu, int viewType)
  {
    int width = manager.getResources().getDimensionPixelSize(DimenRes.swipeMenuWidth);
    rightMenu.a(new com.yanzhenjie.recyclerview.swipe.n(manager).b(DrawableIds.swipeBackground).a(DrawableIds.swipeIcon).c(width).j());
  }
}
