/*
 * For a news refresh, saves any non-empty response and always posts NewsFileLoader, so the saved
 * News.txt is loaded even when the response is empty.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.AppUtils;
import com.example.search.utils.StringCallback;

final class NewsRefreshCallback
  implements StringCallback
{
  final SearchActivity activity;

  NewsRefreshCallback(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(String result)
  {
    if (!TextUtils.isEmpty(result)) {
      AppUtils.saveFile(result, "News.txt");
    }
    activity.runOnUiThread(new NewsFileLoader(this));
  }
}
