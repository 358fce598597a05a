/*
 * Turns GestureDetector events into HorizontalListView actions. Down and fling events go to the
 * list's own handlers. A scroll adds its horizontal distance to scrollOffset and requests a
 * layout. Taps and long presses are hit-tested against each child's screen rectangle to report the
 * touched item to the list's listeners.
 */
package com.galneza.wight;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{

  final HorizontalListView listView;

  HorizontalListGestureListener(HorizontalListView listView)
  {
    super();
    this.listView = listView;
  }

  // Whether the touch point lies within the view's on-screen bounds
  private boolean isViewTouched(MotionEvent event, View view)
  {
    boolean touched = true;
    Rect rect = new Rect();
    int width = view.getWidth();
    int height = view.getHeight();
    int location[] = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    // Raw coordinates are compared with the view's screen location, so parent offsets do not
    // matter. Rect.contains excludes the right and bottom edges, so a 50x40 view at (100, 200)
    // accepts x from 100 to 149 and y from 200 to 239.
    rect.set(left, top, left + width, top + height);
    int x = (int)event.getRawX();
    int y = (int)event.getRawY();
    if(!rect.contains(x, y))
    {
      touched = false;
    }
    return touched;
  }

  @Override
  public boolean onDown(MotionEvent e)
  {
    return listView.handleDown(e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return listView.handleFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public void onLongPress(MotionEvent e)
  {
    int count = listView.getChildCount();
    int i = 0;
    while (i < count){
        View view = listView.getChildAt(i);
        if(!isViewTouched(e, view)){
            i++;
        }else {
            if (listView.onItemLongClickListener != null) {
                // The reported position is the child index plus firstPosition plus one; for
                // example, child 2 with firstPosition 4 gives 7. The item id uses that same
                // position.
                long id = listView.adapter.getItemId(i + (listView.firstPosition + 1));
                listView.onItemLongClickListener.onItemLongClick(listView, view, i + (listView.firstPosition + 1), id);
            }
            break;
        }
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // scrollOffset is updated under the same lock on the list that HorizontalListDataObserver
    // takes for dataChanged.
    synchronized(listView){
        listView.scrollOffset += (int)distanceX;
    }
    listView.requestLayout();
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e)
  {
    // Only the first child containing the tap is reported, to the click listener and then the
    // selected listener. The tap is consumed even when no child matches.
    int i = 0;
    while(i < listView.getChildCount())
    {
      View view = listView.getChildAt(i);
      if(isViewTouched(e, view))
      {
        if(listView.onItemClickListener != null)
        {
          long id = listView.adapter.getItemId(i + (listView.firstPosition + 1));
          listView.onItemClickListener.onItemClick(listView, view, i + (listView.firstPosition + 1), id);
        }
        if(listView.onItemSelectedListener != null)
        {
          long id = listView.adapter.getItemId(i + (listView.firstPosition + 1));
          listView.onItemSelectedListener.onItemSelected(listView, view, i + (listView.firstPosition + 1), id);
        }
        break;
      }
      i++;
    }
    return true;
  }
}
