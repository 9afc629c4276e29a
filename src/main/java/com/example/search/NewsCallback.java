/*
 * For the timed news request, saves a non-empty response to News.txt and posts NewsUiUpdater to
 * the UI thread; an empty response leaves the news list untouched.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.AppUtils;
import com.example.search.utils.StringCallback;

final class NewsCallback
  implements StringCallback
{
  final NewsTimerTask parent;

  NewsCallback(NewsTimerTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onResult(String result)
  {
    if (!TextUtils.isEmpty(result))
    {
      AppUtils.saveFile(result, "News.txt");
      parent.activity.runOnUiThread(new NewsUiUpdater(this));
    }
  }
}
