// Stand-in for Groupie's view-binding Item: makes the row's binding and binds through it.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder<T>> {
    public abstract void bind(T viewBinding, int position);

    public abstract T initializeViewBinding(View view);

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new GroupieViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bindViewHolder(GroupieViewHolder<T> viewHolder, int position) {
        // Binds with no payloads, unlike Groupie, whose BindableItem also offers a payload-taking
        // bind.
        bind(viewHolder.binding, position);
    }
}
