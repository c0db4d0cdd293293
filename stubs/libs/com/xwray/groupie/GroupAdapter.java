// Stand-in for Groupie's GroupAdapter: a RecyclerView adapter over groups, one view type per layout.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();

    public void add(Group group) {
        int start = getItemCount();
        groups.add(group);
        // Only an ExpandableGroup gets a link back here, while Groupie registers the adapter as
        // observer of every group so any group can report its own changes.
        if (group instanceof ExpandableGroup) ((ExpandableGroup) group).adapter = this;
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) {
            if (group instanceof ExpandableGroup) ((ExpandableGroup) group).adapter = null;
        }
        groups.clear();
        notifyDataSetChanged();
    }

    int positionOf(Group group) {
        int position = 0;
        for (Group g : groups) {
            if (g == group) return position;
            position += g.getItemCount();
        }
        return -1;
    }

    static int countOf(List<Group> list) {
        int count = 0;
        for (Group g : list) count += g.getItemCount();
        return count;
    }

    static Item<?> itemAt(List<Group> list, int position) {
        for (Group g : list) {
            int count = g.getItemCount();
            if (position < count) return g.getItem(position);
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        return countOf(groups);
    }

    @Override
    public int getItemViewType(int position) {
        return itemAt(groups, position).getLayout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = itemAt(groups, i);
            if (item.getLayout() == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return (VH) item.createViewHolder(view);
            }
        }
        throw new IllegalStateException("no item has layout " + viewType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(VH holder, int position) {
        ((Item) itemAt(groups, position)).bindViewHolder(holder, position);
    }
}
