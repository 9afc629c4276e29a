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

  ImportItemClickListener(boolean paramBoolean, List<LauncherItem> paramList)
  {
    logClicks = paramBoolean;
    items = paramList;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // paramInt is the clicked position. The items list must follow the adapter's order, or the
    // wrong label is logged or the lookup is out of bounds.
    if (logClicks)
      LauncherSetting.logEvent("clickImportLauncher", items.get(paramInt).getLabel());
  }
}
