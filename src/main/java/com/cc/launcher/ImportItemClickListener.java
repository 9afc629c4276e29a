package com.cc.launcher;

import android.view.View;
import android.widget.AdapterView;

import com.cc.launcher.importer.LauncherItem;

import java.util.List;

final class ImportItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final boolean logClicks;
  private final List<LauncherItem> items;

  ImportItemClickListener(boolean logClicks, List<LauncherItem> items)
  {
    this.logClicks = logClicks;
    this.items = items;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The items list must follow the adapter's order, or the
    // wrong label is logged or the lookup is out of bounds.
    if (logClicks)
      LauncherSetting.logEvent("clickImportLauncher", items.get(position).getLabel());
  }
}
