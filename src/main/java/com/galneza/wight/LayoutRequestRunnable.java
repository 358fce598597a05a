package com.galneza.wight;

class LayoutRequestRunnable implements Runnable
{
  final HorizontalListView listView;

  LayoutRequestRunnable(HorizontalListView horizontallistview)
  {
    listView = horizontallistview;
  }

  @Override
  public void run()
  {
    listView.requestLayout();
  }
}
