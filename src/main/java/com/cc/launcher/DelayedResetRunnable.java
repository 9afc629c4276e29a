/*
 * When run, sets the page's saved selection start and end to -1, marking that nothing is selected.
 */
package com.cc.launcher;

final class DelayedResetRunnable
  implements Runnable
{
  final AlphabeticAppsPage page;

  DelayedResetRunnable(AlphabeticAppsPage alphabeticAppsPage)
  {
    page = alphabeticAppsPage;
  }

  public void run()
  {
    page.selectedStart = -1;
    page.selectedEnd = -1;
  }
}
