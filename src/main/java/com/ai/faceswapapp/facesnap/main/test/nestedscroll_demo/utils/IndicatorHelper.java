/*
 * A lazily created singleton that ties an IndicatorView to a horizontally paging RecyclerView.
 * bindRecyclerView sets the bar count once from the adapter. It then adds a scroll listener: each
 * time scrolling comes to rest, the listener recounts the items and asks the PagerSnapHelper which
 * item view it snapped to.
 */
package com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.view.IndicatorView;

/**
 * 指示器和横向 RecyclerView 绑定: the indicator shows one bar per item and follows the page the
 * snap helper settles on.
 */
public class IndicatorHelper {
    private static IndicatorHelper instance;

    public static IndicatorHelper getInstance() {
        if (instance == null) {
            instance = new IndicatorHelper();
        }
        return instance;
    }

    public void bindRecyclerView(final IndicatorView indicatorView, final RecyclerView recyclerView, final PagerSnapHelper snapHelper) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A recycler with no adapter yet shows zero bars until the first idle scroll recounts
        // them.
        indicatorView.setCount(adapter == null ? 0 : adapter.getItemCount());
        // Every call adds another listener, so binding the same recycler twice runs both listeners
        // on each idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // It acts only once scrolling is idle, so the selection jumps to the settled page
                // instead of following a drag.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                RecyclerView.Adapter<?> a = rv.getAdapter();
                // Recounting here picks up items added or removed since binding.
                indicatorView.setCount(a == null ? 0 : a.getItemCount());
                // findSnapView returns the view the helper snapped to, and its adapter position
                // becomes the selected bar; with no such view the selection stays as it was.
                View snapView = snapHelper.findSnapView(rv.getLayoutManager());
                if (snapView != null) {
                    indicatorView.setSelectedPosition(rv.getLayoutManager().getPosition(snapView));
                }
            }
        });
    }
}
