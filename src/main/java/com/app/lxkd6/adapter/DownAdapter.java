/*
 * Lists Aria download tasks and keeps each row in step with task events. The list passed in
 * becomes the adapter's data and must be an ArrayList, since the constructor casts it. updateState
 * and setProgress find a row by task key. They drop the row when the task is cancelled and
 * otherwise replace the entity and redraw that row. Events for tasks not in the list are ignored.
 */
package com.app.lxkd6.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.appstore.R;
import com.app.lxkd6.base.BaseAdapter;
import com.app.lxkd6.databinding.ItemDownBinding;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.inf.IEntity;

import java.util.ArrayList;
import java.util.List;

/** Aria's download tasks: file name, state and progress; task events update the task's row. */
public class DownAdapter extends BaseAdapter<AbsEntity> {

    public DownAdapter(List<AbsEntity> list) {
        super((ArrayList<AbsEntity>) list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override
    public int getItemViewType(int position, AbsEntity entity) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, AbsEntity entity, int position, int viewType, ArrayList<AbsEntity> list) {
        ItemDownBinding binding = (ItemDownBinding) viewBinding;
        binding.name.setText(((AbsNormalEntity) entity).getFileName());
        // States are offset by one in the string array, so state -1 reads the first entry and
        // state 0 the second.
        binding.state.setText(context.getResources().getStringArray(R.array.down_states)[entity.getState() + 1]);
        binding.progress.setProgress(entity.getPercent());
    }

    /** Shows the task's new state; a cancelled (removed) task leaves the list. */
    public void updateState(AbsEntity entity) {
        // Rows are matched by key, so an entity object other than the stored one still finds its
        // row.
        int index = indexOf(entity);
        if (index < 0) {
            return;
        }
        if (entity.getState() == IEntity.STATE_CANCEL) {
            // Removing from the data first and then calling notifyItemRemoved keeps the adapter's
            // count and the view's animations consistent.
            data.remove(index);
            notifyItemRemoved(index);
        } else {
            data.set(index, entity);
            notifyItemChanged(index);
        }
    }

    /** Shows the running task's progress. */
    public void setProgress(AbsEntity entity) {
        updateState(entity);
    }

    /**
     * Linear scan over the data; returns -1 when no row has the entity's key.
     */
    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKey().equals(entity.getKey())) {
                return i;
            }
        }
        return -1;
    }
}
