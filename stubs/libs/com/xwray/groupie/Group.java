// Stand-in for Groupie's Group: a run of adapter rows.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item<?> getItem(int position);
}
