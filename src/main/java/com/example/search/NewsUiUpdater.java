/*
 * Runs on the UI thread and reloads the news list from News.txt, parsing it with the bundle's
 * "country". The old list is cleared, then replaced by the parsed one, and the adapter is given
 * the new list and refreshed. mBundle must be non-null here.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;

final class NewsUiUpdater
  implements Runnable
{
  final NewsCallback parent;

  NewsUiUpdater(NewsCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    String str = AppUtils.readFile("News.txt");
    if (!TextUtils.isEmpty(str))
    {
      parent.parent.activity.mNewsInfos.clear();
      parent.parent.activity.mNewsInfos = JsonParser.parseNews(str, parent.parent.activity.mBundle.getString("country"));
      parent.parent.activity.mNewsAdapter.setData(parent.parent.activity.mNewsInfos);
      parent.parent.activity.mNewsAdapter.notifyDataSetChanged();
    }
  }
}
