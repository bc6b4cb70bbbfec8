/*
 * Generic RecyclerView adapter. Subclasses name the binding class for each view type and bind each
 * item. The base creates the binding through the class's static inflate(LayoutInflater, ViewGroup,
 * boolean) method, found by reflection. context is taken from the parent when the first holder is
 * created and is null before that. Clicks are wired in onBindViewHolder and report the holder's
 * current position together with the item at that position.
 */
package com.app.lxkd6.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** RecyclerView adapter over a list: subclasses name the item binding class and bind each item. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /** Item click; every list that takes clicks is a list of maps, and raw-typed callers pass map-typed methods. */
    public interface OnItemClickListener {
        void onItemClick(View view, HashMap<String, Object> item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public Context context;
    /**
     * The constructor keeps the caller's list, so changes made to it elsewhere show only after a
     * notify call.
     */
    protected ArrayList<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T data, int position, int viewType, ArrayList<T> list);

    public abstract int getItemViewType(int position, T data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the item to the subclass so it can choose the type from the item's content.
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subclasses may rely on context only while binding, because it is set here.
        context = parent.getContext();
        try {
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not bind time, so moves or removals since
                // binding still report the right item; NO_POSITION during a removal is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onItemClick(v, (HashMap<String, Object>) data.get(pos), pos);
            }
        });
        onBindView(holder.binding, item, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }
}
