// Stand-in for Groupie's Item: one adapter row with its own layout.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Item<VH extends RecyclerView.ViewHolder> implements Group {
    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bindViewHolder(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item<?> getItem(int position) {
        return this;
    }
}
