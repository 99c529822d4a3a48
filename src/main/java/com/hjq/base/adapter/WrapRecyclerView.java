/*
 * Shows a list of header views before the rows of another adapter by wrapping that adapter in an
 * inner one whose positions count the headers first. setAdapter builds the wrapper. The wrapper
 * passes each row call on with the position minus the header count, and relays the wrapped
 * adapter's change events with the header count added back. addHeaderView appends to the one
 * header list that the wrapper, the span lookup and the view types all read.
 */
package com.hjq.base.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the rows of its adapter. The adapter given to
 * {@link #setAdapter} is wrapped: rows keep their own positions in the wrapped adapter's calls,
 * while a holder's adapter position counts the headers too (a header shifts rows by one).
 * In a grid, headers take the full width.
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Shared by the outer view and the wrapper; a header's index here is both its adapter position
     * and the offset of its view type from TYPE_HEADER.
     */
    private final List<View> headers = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(@Nullable Adapter adapter) {
        // A new wrapper is built on each call, and a null adapter clears it; addHeaderView then
        // only stores the view, and the next adapter counts it through getItemCount.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            // The new header goes after the existing ones and before the first row: with two
            // headers already, it is inserted at position 2 and every row moves down by one.
            wrapAdapter.notifyItemInserted(headers.size() - 1);
        }
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            // Only the lookup set before this call is captured and wrapped; a lookup set on the
            // grid later replaces the wrapper, and header rows would no longer span.
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with two headers and three spans: positions 0 and 1 take all three
                    // spans, and position 2 asks the captured lookup about row 0.
                    return position < headers.size() ? grid.getSpanCount() : inner.getSpanSize(position - headers.size());
                }
            });
        }
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<RecyclerView.ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                    notifyItemRangeChanged(start + headers.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? TYPE_HEADER + position : inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A header type comes back as its index; a row type such as 0 gives 0 - MIN_VALUE,
            // which overflows to MIN_VALUE, a negative number, so it goes to the inner adapter.
            int header = viewType - TYPE_HEADER;
            if (header >= 0 && header < headers.size()) {
                View view = headers.get(header);
                // A view can have only one parent, so the header is detached from any earlier
                // holder before it is wrapped again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The frame fills the width, so the header lays out as a full-width row; header
                // holders are never bound, because onBindViewHolder skips positions below the
                // header count.
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holderView.addView(view);
                return new RecyclerView.ViewHolder(holderView) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
