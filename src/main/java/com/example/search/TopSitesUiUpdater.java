package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;

final class TopSitesUiUpdater
  implements Runnable
{
  final TopSitesCallback parent;

  TopSitesUiUpdater(TopSitesCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    // Shows saved top sites even if the latest response was empty; with no saved file the section
    // is hidden.
    String str = AppUtils.readFile("TopSites.txt");
    if (!TextUtils.isEmpty(str))
    {
      parent.activity.mTopSitesLayout.setVisibility(View.VISIBLE);
      parent.activity.mTopSitesInfos = JsonParser.parseTopSites(str);
      parent.activity.mTopSitesAdapter.setData(parent.activity.mTopSitesInfos);
      parent.activity.mTopSitesAdapter.notifyDataSetChanged();
      return;
    }
    parent.activity.mTopSitesLayout.setVisibility(View.GONE);
  }
}
