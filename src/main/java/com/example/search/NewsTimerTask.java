/*
 * Timer task that requests news on the timer's thread, passing mBundle as the request parameters
 * and NewsCallback for the reply. It skips only when mBundle exists with a missing or empty
 * "country". An IOException is printed and the tick is dropped.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.utils.HttpRequester;

import java.io.IOException;
import java.util.TimerTask;

final class NewsTimerTask
  extends TimerTask
{
  final SearchActivity activity;

  NewsTimerTask(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if ((activity.mBundle == null) || (!TextUtils.isEmpty(activity.mBundle.getString("country")))) {
      try
      {
        HttpRequester.request(activity, new NewsCallback(this), "http://203.0.113.10:8002/news/news.php", activity.mBundle);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
}
