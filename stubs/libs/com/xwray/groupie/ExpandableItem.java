// Stand-in for Groupie's ExpandableItem: the header of an ExpandableGroup.
package com.xwray.groupie;

public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup group);
}
