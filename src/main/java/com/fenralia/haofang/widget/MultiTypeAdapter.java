package com.fenralia.haofang.widget;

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
 * <p>A multi-type list will use this Adapter, and convert all items to displayable.</p>
 *
 * <p>Every {@link ProviderType} should has a registered {@link ItemViewProvider}</p>
 */
public class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is used directly, so changes the caller makes to it are
     * not notified.
     */
    private List<ProviderType> items;

    private TypePool typePool;

    private LayoutInflater inflater;

    /**
     * Guards the item mutations below. Reads such as getItemCount and bindItemHolder do not take
     * it.
     */
    private final Object lock = new Object();

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemHolder((ItemHolder) holder, position);
	}

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
    }

	/**
     * Constructor
     *
     * @param items the items to show
     */
    public MultiTypeAdapter(@NonNull List<ProviderType> items) {
    	this.items = items;
        typePool = new TypePool();
    }

    /**
     * Constructor
     */
    public MultiTypeAdapter() {
        this(new ArrayList<ProviderType>());
    }

    /**
     * Create a view holder
     * @param parent
     *          should be the RecyclerView
     * @param index
     *          the view type index, got from getItemViewType()
     * @return
     *          a view holder used to display the view
     */
    public ItemHolder createItemHolder(ViewGroup parent, int index) {
        // The inflater is taken from the first parent's context and kept for every later view
        // type.
        if (inflater == null) {
            // the LayoutInflater is created once from the parent's context
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemViewProvider provider = typePool.getProvider(index);
        // This runs on every holder creation, so a provider shared by two adapters points at
        // whichever last created a holder.
        provider.attach(this);
        return provider.createHolder(inflater, parent);
    }

    /**
     * Bind view for holder
     *
     * @param holder   the holder of the view
     * @param position the position of the view to show
     */
    public void bindItemHolder(ItemHolder holder, int position) {
        ProviderType item = items.get(position);
        // The type is looked up again from the item, so an item whose type was never registered
        // throws here, as in getItemViewType.
        int index = typePool.indexOfType(item.getItemType());
        ItemViewProvider provider = typePool.getProvider(index);
        provider.convert2(holder, item, position);
    }

    /**
     * Return the view type of the item at <code>position</code>, which is the index
     * of its registered type in the type pool.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     *         <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        ProviderType item = items.get(position);
        // The view type is the registration index in TypePool. New types are appended and
        // re-registered types keep their index, so existing view types never shift.
        return typePool.indexOfType(item.getItemType());
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Register one item view type
     *
     * @param itemClass the class of list item data
     * @param provider  bind the data to view holder
     */
    public MultiTypeAdapter registerProviderClass(Class<? extends ProviderType> itemClass, ItemViewProvider provider) {
        typePool.putClass(itemClass, provider);
        return this;
    }

    /**
     * Register one item view type
     *
     * @param itemType the type of list item data
     * @param provider bind the data to view holder
     */
    public MultiTypeAdapter registerProvider(Object itemType, ItemViewProvider provider) {
        typePool.put(itemType, provider);
        return this;
    }

    /**
     * Add an item to the list which this adapter hold
     *
     * @param item list item data
     */
    public final void addItem(ProviderType item) {
    	if (item != null) {
            synchronized (lock) {
            	// start is read before the add so the insert is reported at the new item's
            	// position.
            	int start = items.size();
                items.add(item);
                notifyItemInserted(start);
            }
    	}
    }

    /**
     * Add an item to the list which this adapter hold at the given location
     *
     * @param item list item data
     * @param location the position to insert at
     */
    public final void addItemAt(ProviderType item, int location) {
        if (item != null) {
            synchronized (lock) {
                // A location outside 0..size throws IndexOutOfBoundsException from the list before
                // anything is notified.
                items.add(location, item);
                notifyItemInserted(location);
            }
        }
    }

    /**
     * Replace the first item if it has the same type, otherwise insert the item at the head
     *
     * @param item list item data
     */
    public final void addOrReplaceFirst(ProviderType item) {
        if (item != null) {
            synchronized (lock) {
                // Types are compared by toString() here, while TypePool matches them with
                // equals(). Two types with the same text count as the same here.
                if (items != null && items.size() > 0 &&  items.get(0).getItemType().toString().equals(item.getItemType().toString())) {
                    items.set(0, item);
                    notifyItemChanged(0);
                } else {
                    items.add(0, item);
                    notifyItemInserted(0);
                }
            }
        }
    }

    /**
     * Add a collection to the list which this adapter hold
     *
     * @param itemList list item data
     */
    public final void addItems(Collection<? extends ProviderType> itemList) {
    	if (null != itemList && itemList.size() > 0) {
            synchronized (lock) {
            	// Null or empty collections are ignored. The range starts at the old size: 10
            	// existing plus 3 new reports positions 10 to 12.
            	int add = itemList.size();
            	int start = items.size();
            	items.addAll(itemList);
            	notifyItemRangeInserted(start, add);
            }
    	}
    }

    /**
     * Clean all items in the list which this adapter hold
     */
    public final void clearItems() {
    	synchronized (lock) {
    		items.clear();
            notifyDataSetChanged();
		}
    }

    /**
     * remove a item from the list which this adapter hold
     *
     * @param posi the position to delete
     */
    public final void removeItem(int posi) {
    	// Out-of-range positions are ignored without an error.
    	if (posi >= 0 && posi < items.size()) {
            synchronized (lock) {
            	items.remove(posi);
            	notifyItemRemoved(posi);
            }
    	}
    }

    /**
     * Clear all items and replace them with the specified item collection.
     *
     * @param itemList list item collection
     */
    public final void setItems(Collection<? extends ProviderType> itemList) {
        // A null or empty collection clears the list instead of being ignored.
        if (itemList != null && !itemList.isEmpty()) {
            synchronized (lock) {
                List<ProviderType> copy = new ArrayList<ProviderType>(itemList);
                items.clear();
                items.addAll(copy);
                notifyDataSetChanged();
            }
        } else {
            clearItems();
        }

    }

    /**
     * A class type pool
     *
     * Save the class type which registered by the Adapter.
     */
    private class TypePool {

        /**
         * types and providers are parallel lists, and the index they share is the view type.
         */
        private List<Object> types = new ArrayList<Object>();

        private List<ItemViewProvider> providers = new ArrayList<ItemViewProvider>();

        TypePool() {}

        void put(@NonNull Object type, @NonNull ItemViewProvider provider) {
            // The lookup uses equals(), so an equal type replaces its provider in place.
            if (types.contains(type)) {
                int index = types.indexOf(type);
                providers.set(index, provider);
            } else {
                types.add(type);
                providers.add(provider);
            }
        }

        void putClass(@NonNull Class<? extends ProviderType> itemClass, @NonNull ItemViewProvider provider) {
            try {
                // The item class is instantiated through its no-argument constructor only to learn
                // its type. Any failure, including one thrown by getItemType, is reported as this
                // missing-constructor RuntimeException.
                ProviderType item = itemClass.newInstance();
                put(item.getItemType(), provider);
            } catch (Exception e) {
                throw new RuntimeException("List item object should has a constructor which no arguments ");
            }
        }

        int indexOfType(Object type) {
            int index = types.indexOf(type);
            if (index < 0) {
                // An unregistered type fails here at bind or view-type lookup, not at
                // registration.
                throw new RuntimeException("The type " + type + " has not register as a ItemViewProvider");
            } else {
                return index;
            }
        }

        ItemViewProvider getProvider(int index) {
            return providers.get(index);
        }
    }

    /**
     * All list item must has a type.
     *
     * The type will be used find a ItemViewProvider.
     *
     */
    public interface ProviderType {

        /**
         * Get the type of the item.
         *
         * <p>The type should be a Object which has implement the {@link Object#equals(Object)},
         * the type can be a Class, int, boolean and so on.<p/>
         *
         * @return the item type
         */
        @NonNull Object getItemType();
    }

    /**
     * convert item data to the correct layout
     *
     * @param <T> the item data class
     * @param <VH> the holder for the view
     */
    public static abstract class ItemViewProvider<T, VH extends ItemHolder<T>> {

        private MultiTypeAdapter adapter;

        protected OnViewEventListener viewEventListener;

        /**
         * Called by the adapter each time a holder is created.
         */
        void attach(MultiTypeAdapter adapter) {
            this.adapter = adapter;
        }

        public final void setViewEventListener(OnViewEventListener listener) {
            this.viewEventListener = listener;
        }

        VH createHolder(LayoutInflater inflater, ViewGroup parent) {
            VH holder = onCreateHolder(inflater, parent);
            // The listener is copied when the holder is created, so setViewEventListener affects
            // only holders created afterwards.
            holder.setOnViewEventListener(viewEventListener);
            return holder;
        }

        void convert2(VH holder, T item, int position) {
            // The position is set before onConvert so subclasses can read it there. It keeps the
            // bind-time value until the holder is bound again.
            holder.setPosition(position);
            holder.convert(item);
        }

        /**
         * Create a view holder
         *
         * @param inflater the LayoutInflater
         * @param parent   the parent of the view
         * @return the view holder
         */
        protected abstract VH onCreateHolder(LayoutInflater inflater, ViewGroup parent);

    }


    /**
     * The view holder, which can get view from the holder's root view by a view id.
     * And can implement method {@link #onConvert(Object)} to bind data to view.
     *
     * @param <T> the data which bind to the Holder
     */
    public static abstract class ItemHolder<T> extends RecyclerView.ViewHolder {

        protected View mRootView;

        protected T mData;

        protected int mPosition;

        private SparseArray<View> mViews;

		protected OnViewEventListener mOnViewEventListener;

        public ItemHolder(View rootView) {
            super(rootView);
            this.mRootView = rootView;
            this.mViews = new SparseArray<View>();
        }

        void setOnViewEventListener(OnViewEventListener l) {
			this.mOnViewEventListener = l;
		}

        void setPosition(int pos) {
            this.mPosition = pos;
        }

        void convert(T item) {
            this.mData = item;
            onConvert(item);
        }

        /**
         * You can get the position of this view by this method.
         *
         * @return int
         *          The position of item hold by the view.
         */
        public final int getItemPosition() {
            return mPosition;
        }

        protected abstract void onConvert(T item);

        /**
         * Looks for a view by some id in the view holder's rootView, will crash if the view not found
         *
         * @param id The id used to get the view
         * @param <V> The subclass of the view object
         * @return The view that may be found
         */
        protected final <V extends View> V getView(@IdRes int id) {
            // Found views are cached per id, so each id is searched once per holder. The unchecked
            // cast throws ClassCastException where the result is used if V does not match the
            // view.
            View view = mViews.get(id);
            if (view == null) {
                view = mRootView.findViewById(id);
                if (view == null) {
                    throw new IllegalArgumentException("Wrong id");
                }
                mViews.put(id, view);
            }
            return (V) view;
        }

    }

    /**
     * The view event listener
     *
     */
    public interface OnViewEventListener {

    	/**
    	 * React to a view event
    	 *
    	 * @param triggerView 被触发的view
    	 * @param eventCode 事件码
    	 * @param objs 附加参数
    	 */
		void onViewEvent(View triggerView, short eventCode, Object... objs);

    }
    
}
