/*
 * Tracks one tagged descendant and reports it with every scroll. Each addView overload first lets
 * ScrollView attach the child, then searches that child's subtree for a view whose tag text
 * contains "sticky" and keeps the match in currentlyView. onScrollChanged passes the new and old
 * scroll offsets, together with that kept view, to the registered listener. The search runs when a
 * child is added, not on each scroll.
 */
package com.ai.faceswapapp.facesnap.main.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class BurnScrollView extends ScrollView {

  public static final String STICKY_TAG = "sticky";
  /**
   * Holds the last match found by findStickyViews. It stays null until a tagged view is added, and
   * the listener then receives null.
   */
  private View currentlyView;
  private ScrollViewListener mScrollListener;

  public void setScrollListener(ScrollViewListener scrollListener) {
    mScrollListener = scrollListener;
  }

  public BurnScrollView(Context context) {
    this(context, null);
  }

  public BurnScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.scrollViewStyle);
  }

  public BurnScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void addView(View child) {
    super.addView(child);
    findStickyViews(child);
  }

  @Override public void addView(View child, int index) {
    super.addView(child, index);
    findStickyViews(child);
  }

  @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    findStickyViews(child);
  }

  @Override public void addView(View child, int width, int height) {
    super.addView(child, width, height);
    findStickyViews(child);
  }

  @Override public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    findStickyViews(child);
  }

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    if (mScrollListener != null) {
      mScrollListener.OnScrollChange(l, t, oldl, oldt, currentlyView);
    }
  }

  /**
   * Searches depth-first. A matching child is stored and not searched further, and any other
   * ViewGroup child is searched recursively. Later matches overwrite earlier ones, so the last
   * tagged view in child order wins. The root passed in is tested itself only when it is not a
   * ViewGroup.
   */
  private void findStickyViews(View rootView) {
    if (rootView instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) rootView;
      for (int position = 0; position < viewGroup.getChildCount(); position++) {

        String tagView = getStringTagForView(viewGroup.getChildAt(position));

        if (tagView != null && tagView.contains(STICKY_TAG)) {

          currentlyView = viewGroup.getChildAt(position);
        } else if (viewGroup.getChildAt(position) instanceof ViewGroup) {
          findStickyViews(viewGroup.getChildAt(position));
        }
      }
    } else {
      String tagView = getStringTagForView(rootView);
      if (tagView != null && tagView.contains(STICKY_TAG)) {
        currentlyView = rootView;
      }
    }
  }

  /**
   * String.valueOf turns a missing tag into the text "null", so callers' null checks never trigger
   * and untagged views simply fail the contains test.
   */
  private String getStringTagForView(View mView) {
    return String.valueOf(mView.getTag());
  }

  public interface ScrollViewListener {

    void OnScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY, View currently);
  }
}
