/*
 * Handles a drag of a card from one position to another by swapping both positions in dataset and
 * list, so the order that finish saves matches the screen. It then tells the adapter to animate
 * the move.
 */
package com.example.search;

import java.util.Collections;

final class ItemMoveListener
  implements com.yanzhenjie.recyclerview.swipe.touch.a
{
  final CardManager manager;

  ItemMoveListener(CardManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final boolean a(int fromPosition, int toPosition)
  {
    Collections.swap(manager.dataset, fromPosition, toPosition);
    Collections.swap(manager.list, fromPosition, toPosition);
    manager.mAdapter.notifyItemMoved(fromPosition, toPosition);
    return true;
  }
}
