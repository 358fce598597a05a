/*
 * Calls requestLayout on the HorizontalListView it was built with whenever it runs.
 */
package com.galneza.wight;

class LayoutRequestRunnable implements Runnable
{
  final HorizontalListView listView;

  LayoutRequestRunnable(HorizontalListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void run()
  {
    listView.requestLayout();
  }
}
