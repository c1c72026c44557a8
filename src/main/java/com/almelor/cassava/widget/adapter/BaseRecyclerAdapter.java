/*
 * Base for lists that use a single row layout. Subclasses implement convert, and the adapter keeps
 * its own copy of the data in items. It inflates one BaseRecyclerHolder per created row and calls
 * convert on every bind. setData replaces the rows and redraws the whole list each time.
 */
package com.almelor.cassava.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row inflates layoutRes and is filled by convert with
 * the whole list and its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected final Context context;
    private final int layoutRes;
    /**
     * setData copies into this list, so later changes to the caller's list do not appear until
     * setData runs again.
     */
    protected final List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(BaseRecyclerHolder holder, List<T> items, int position);

    /**
     * Replaces the rows.
     */
    public void setData(List<T> data) {
        items.clear();
        // A null argument leaves the list empty instead of failing.
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot keeps the row's layout params from the RecyclerView
        // without adding the row to it; RecyclerView attaches rows itself.
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
