/*
 * Drives a RecyclerView whose items each report a type object, with each registered type mapped to
 * a provider that creates and binds the matching holders. Types and providers sit in parallel
 * lists inside TypePool, and the int view type given to RecyclerView is the type's position there.
 * Creation looks the provider up by that int, and binding looks it up again from the item. Every
 * item type must be registered before items are shown, otherwise indexOf throws. The list-changing
 * methods mutate under one lock and send the matching notification.
 */
package com.fenralia.haofang.common.widget;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多布局RecyclerView Adapter
 */
public class MultiTypeAdapter extends RecyclerView.Adapter {

    public interface OnViewEventListener {
        void onViewEvent(View v, short eventType, Object... objects);
    }

    public interface ProviderType {
        @NonNull Object getItemType();
    }

    private final Object lock = new Object();
    private List<MultiTypeAdapter.ProviderType> items;
    private TypePool typePool;

    private LayoutInflater inflater;

    /**
     * The given list is kept by reference, not copied, so changes made through either side show up
     * in the other and need a notify call.
     */
    public MultiTypeAdapter(@NonNull List<MultiTypeAdapter.ProviderType> items) {
        this.items = items;
        typePool = new TypePool();
    }

    public MultiTypeAdapter() {
        this(new ArrayList<MultiTypeAdapter.ProviderType>());
    }

    public MultiTypeAdapter.ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemViewProvider provider = typePool.getProvider(viewType);
        // Attached again on each creation, so a provider shared by several adapters points at the
        // last one that created a holder.
        provider.attachAdapter(this);
        return provider.createHolder(inflater, parent);
    }

    public void bindItemHolder(MultiTypeAdapter.ItemHolder holder, int position) {
        MultiTypeAdapter.ProviderType item = items.get(position);
        // Looks the provider up from the item's type rather than the holder's view type; the two
        // agree as long as registrations do not change.
        int index = typePool.indexOf(item.getItemType());
        ItemViewProvider provider = typePool.getProvider(index);
        provider.bindHolder(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        MultiTypeAdapter.ProviderType item = items.get(position);
        return typePool.indexOf(item.getItemType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MultiTypeAdapter register(
            Class<? extends MultiTypeAdapter.ProviderType> clazz,
            ItemViewProvider provider
    ) {
        typePool.putByClass(clazz, provider);
        return this;
    }

    /**
     * Registering a type that is already known (by equals) replaces its provider at the same
     * index, so existing view type ints stay valid.
     */
    public MultiTypeAdapter register(Object itemType, ItemViewProvider provider) {
        typePool.put(itemType, provider);
        return this;
    }

    public final void addItem(MultiTypeAdapter.ProviderType cardObject) {
        if (cardObject != null) {
            synchronized (lock) {
                int index = items.size();
                items.add(cardObject);
                notifyItemInserted(index);
            }
        }
    }

    public final void insertItem(MultiTypeAdapter.ProviderType cardObject, int index) {
        if (cardObject != null) {
            synchronized (lock) {
                items.add(index, cardObject);
                notifyItemInserted(index);
            }
        }
    }

    /**
     * The item types are compared by their toString text. If the first item's type reads "banner"
     * and the new item's does too, position 0 is replaced and a change is sent; otherwise the new
     * item is inserted at 0 and the rest shift down.
     */
    public final void addFirstItem(MultiTypeAdapter.ProviderType cardObject) {
        if (cardObject != null) {
            synchronized (lock) {
                if(items != null && items.size() > 0 && items.get(0).getItemType().toString().equals(cardObject.getItemType().toString())){
                    items.set(0,cardObject);
                    notifyItemChanged(0);
                }else {
                    items.add(0, cardObject);
                    notifyItemInserted(0);
                }

            }
        }
    }

    /**
     * The start index is read before addAll, so the notified range covers exactly the new items;
     * e.g. 3 existing plus 2 added notifies (3, 2).
     */
    public final void addItems(Collection<? extends MultiTypeAdapter.ProviderType> cardObjects) {
        if (cardObjects != null && cardObjects.size() > 0) {
            synchronized (lock) {
                int addedCount = cardObjects.size();
                int startIndex = items.size();
                items.addAll(cardObjects);
                notifyItemRangeInserted(startIndex, addedCount);
            }
        }
    }

    public final void clearItems() {
        synchronized (lock) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range indexes are ignored rather than throwing.
     */
    public final void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            synchronized (lock) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public final void replaceItems(Collection<? extends MultiTypeAdapter.ProviderType> cardObjects) {
        // Null or empty input clears the list rather than keeping the old items.
        if (cardObjects == null || cardObjects.isEmpty()) {
            clearItems();
        } else {
            synchronized (lock) {
                items.clear();
                items.addAll(cardObjects);
                notifyDataSetChanged();
            }
        }
    }

    private class TypePool {

        private List<Object> types = new ArrayList<>();
        private List<ItemViewProvider> providers = new ArrayList<>();

        void put(@NonNull Object type, @NonNull ItemViewProvider provider) {
            if (types.contains(type)) {
                int index = types.indexOf(type);
                providers.set(index, provider);
            } else {
                types.add(type);
                providers.add(provider);
            }
        }

        /**
         * Needs a no-argument constructor because the type is read from a throwaway instance; any
         * failure there, including one from getItemType, is rethrown as a RuntimeException.
         */
        void putByClass(
                @NonNull Class<? extends MultiTypeAdapter.ProviderType> clazz,
                @NonNull ItemViewProvider provider
        ) {
            try {
                MultiTypeAdapter.ProviderType item = clazz.newInstance();
                Object type = item.getItemType();
                put(type, provider);
            } catch (Exception e) {
                throw new RuntimeException("List item object should has a constructor which no arguments ");
            }
        }

        /**
         * An unregistered type fails here, and this is reached from getItemViewType during layout.
         */
        int indexOf(Object type) {
            int index = types.indexOf(type);
            if (index < 0) {
                throw new RuntimeException("The type " + type + " has not register as a ItemViewProvider");
            }
            return index;
        }

        ItemViewProvider getProvider(int index) {
            return providers.get(index);
        }
    }

    public abstract static class ItemViewProvider<T,
            VH extends MultiTypeAdapter.ItemHolder<T>> {

        private MultiTypeAdapter adapter;
        protected OnViewEventListener eventListener;

        void attachAdapter(MultiTypeAdapter adapter) {
            this.adapter = adapter;
        }

        public final void setOnViewEventListener(OnViewEventListener listener) {
            this.eventListener = listener;
        }

        /**
         * The provider's current listener is copied into each new holder, so changing it later
         * reaches only holders created afterwards.
         */
        VH createHolder(LayoutInflater inflater, ViewGroup parent) {
            VH holder = onCreateHolder(inflater, parent);
            holder.setOnViewEventListener(eventListener);
            return holder;
        }

        /**
         * Position is set before convert so onConvert can already read getItemPosition.
         */
        void bindHolder(VH itemHolder, T data, int position) {
            itemHolder.setPosition(position);
            itemHolder.convert(data);
        }

        protected abstract VH onCreateHolder(LayoutInflater inflater, ViewGroup parent);

    }

    public abstract static class ItemHolder<T> extends RecyclerView.ViewHolder {
        protected View mRootView;
        protected int mPosition;
        protected T mData;
        protected OnViewEventListener mOnViewEventListener;

        protected abstract void onConvert(T data);

        private SparseArray<View> mViews;

        public ItemHolder(View rootView) {
            super(rootView);
            this.mRootView = rootView;
            this.mViews = new SparseArray<>();
        }

        void setOnViewEventListener(OnViewEventListener mOnViewEventListener) {
            this.mOnViewEventListener = mOnViewEventListener;
        }

        void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        void convert(T data) {
            this.mData = data;
            this.onConvert(data);
        }

        public final int getItemPosition() {
            return mPosition;
        }

        /**
         * Caches each child by id after the first lookup; an id not found under the root throws,
         * and the cast to V is unchecked, so asking for the wrong type fails where the result is
         * used.
         */
        protected final <V extends View> V getView(@IdRes int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mRootView.findViewById(id);
                if (view != null) {
                    mViews.put(id, view);
                } else {
                    throw new IllegalArgumentException("Wrong id");
                }
            }
            return (V) view;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((MultiTypeAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
