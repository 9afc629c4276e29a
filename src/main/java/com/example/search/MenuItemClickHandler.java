/*
 * Toggles a card between shown and hidden when its swipe menu item is tapped, changing both the
 * title color and the list entry that finish saves.
 */
package com.example.search;

import android.graphics.Color;

import com.example.search.adapter.MenuViewTypeAdapter;

final class MenuItemClickHandler
  implements com.yanzhenjie.recyclerview.swipe.b
{
  final CardManager manager;

  MenuItemClickHandler(CardManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void a(com.yanzhenjie.recyclerview.swipe.a menuBridge, int adapterPosition, int menuPosition, int direction)
  {
    menuBridge.a();
    MenuViewTypeAdapter.DefaultViewHolder holder = (MenuViewTypeAdapter.DefaultViewHolder)manager.mRecyclerView.getChildViewHolder(manager.mRecyclerView.getChildAt(adapterPosition));
    // An entry longer than one character carries "|GONE", so "2|GONE" becomes "2" and the title
    // turns darker gray.
    if (((String)manager.list.get(adapterPosition)).length() > 1)
    {
      holder.tvTitle.setTextColor(Color.parseColor("#ff666666"));
      manager.list.set(adapterPosition, ((String)manager.list.get(adapterPosition)).split("\\|")[0]);
      return;
    }
    // A plain index such as "2" becomes "2|GONE" and the title turns light gray.
    holder.tvTitle.setTextColor(Color.parseColor("#ffcccccc"));
    manager.list.set(adapterPosition, (String)manager.list.get(adapterPosition) + "|GONE");
  }
}
