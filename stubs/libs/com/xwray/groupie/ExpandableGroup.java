// Stand-in for Groupie's ExpandableGroup: a header row whose children show only when expanded.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup implements Group {
    private final Group header;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;
    GroupAdapter<?> adapter;

    public ExpandableGroup(Group header) {
        this.header = header;
        ((ExpandableItem) header).setExpandableGroup(this);
    }

    /**
     * Sends no adapter notice even when expanded, unlike Groupie's add, which reports the inserted
     * rows.
     */
    public void add(Group group) {
        children.add(group);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onToggleExpanded() {
        expanded = !expanded;
        int start = adapter == null ? -1 : adapter.positionOf(this);
        int count = GroupAdapter.countOf(children);
        if (start < 0 || count == 0) return;
        start += header.getItemCount();
        if (expanded) {
            adapter.notifyItemRangeInserted(start, count);
        } else {
            adapter.notifyItemRangeRemoved(start, count);
        }
    }

    @Override
    public int getItemCount() {
        return header.getItemCount() + (expanded ? GroupAdapter.countOf(children) : 0);
    }

    @Override
    public Item<?> getItem(int position) {
        int headerCount = header.getItemCount();
        return position < headerCount ? header.getItem(position) : GroupAdapter.itemAt(children, position - headerCount);
    }
}
