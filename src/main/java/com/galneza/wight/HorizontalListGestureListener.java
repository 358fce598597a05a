package com.galneza.wight;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{

  final HorizontalListView listView;

  HorizontalListGestureListener(HorizontalListView horizontallistview)
  {
    super();
    listView = horizontallistview;
  }

  // Whether the touch point lies within the view's on-screen bounds
  private boolean isViewTouched(MotionEvent motionevent, View view)
  {
    boolean flag = true;
    Rect rect = new Rect();
    int i = view.getWidth();
    int j = view.getHeight();
    int ai[] = new int[2];
    view.getLocationOnScreen(ai);
    int k = ai[0];
    int l = ai[1];
    rect.set(k, l, k + i, l + j);
    int i1 = (int)motionevent.getRawX();
    int j1 = (int)motionevent.getRawY();
    if(!rect.contains(i1, j1))
    {
      flag = false;
    }
    return flag;
  }

  @Override
  public boolean onDown(MotionEvent motionevent)
  {
    return listView.handleDown(motionevent);
  }

  @Override
  public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
  {
    return listView.handleFling(motionevent, motionevent1, f, f1);
  }

  @Override
  public void onLongPress(MotionEvent motionevent)
  {
    int j = listView.getChildCount();
    int i = 0;
    while (i < j){
        View view = listView.getChildAt(i);
        if(!isViewTouched(motionevent, view)){
            i++;
        }else {
            if (listView.onItemLongClickListener != null) {
                long l = listView.adapter.getItemId(i + (listView.firstPosition + 1));
                listView.onItemLongClickListener.onItemLongClick(listView, view, i + (listView.firstPosition + 1), l);
            }
            break;
        }
    }
  }

  @Override
  public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
  {
    synchronized(listView){
        listView.scrollOffset += (int)f;
    }
    listView.requestLayout();
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionevent)
  {
    int i = 0;
    while(i < listView.getChildCount())
    {
      View view = listView.getChildAt(i);
      if(isViewTouched(motionevent, view))
      {
        if(listView.onItemClickListener != null)
        {
          long l = listView.adapter.getItemId(i + (listView.firstPosition + 1));
          listView.onItemClickListener.onItemClick(listView, view, i + (listView.firstPosition + 1), l);
        }
        if(listView.onItemSelectedListener != null)
        {
          long l1 = listView.adapter.getItemId(i + (listView.firstPosition + 1));
          listView.onItemSelectedListener.onItemSelected(listView, view, i + (listView.firstPosition + 1), l1);
        }
        break;
      }
      i++;
    }
    return true;
  }
}
