/*
 * A singleton registry that maps each adapter to one item click listener. Adapters forward their
 * row clicks through onItemClick, which calls the listener stored for that adapter.
 */
package com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one item click listener per adapter; the adapter calls it from its rows' click.
 */
public class RecyclerViewHelper {
    private static RecyclerViewHelper instance;
    /**
     * Weak keys mean the map does not by itself keep an adapter reachable.
     */
    private final Map<RecyclerView.Adapter<?>, OnItemClickListener> listeners = new WeakHashMap<>();

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder);
    }

    public static RecyclerViewHelper getInstance() {
        if (instance == null) {
            instance = new RecyclerViewHelper();
        }
        return instance;
    }

    public void setItemClickListener(RecyclerView.Adapter<?> adapter, OnItemClickListener listener) {
        // Setting a listener again for the same adapter replaces the old one.
        listeners.put(adapter, listener);
    }

    public void onItemClick(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder) {
        // For an adapter with no listener the click does nothing.
        OnItemClickListener listener = listeners.get(adapter);
        if (listener != null) {
            listener.onItemClick(holder);
        }
    }
}
