/*
 * Timer task that calls loadHotWord unless mBundle exists with a missing or empty "country", so
 * with no bundle at all the load still runs.
 */
package com.example.search;

import android.text.TextUtils;

import java.util.TimerTask;

final class HotWordTimerTask
  extends TimerTask
{
  final SearchActivity activity;

  HotWordTimerTask(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if ((activity.mBundle == null) || (!TextUtils.isEmpty(activity.mBundle.getString("country")))) {
      activity.loadHotWord();
    }
  }
}
