/*
 * A price filter panel. The top list shows the price types, the primary list shows the preset
 * ranges under the selected type, and two inputs edit that type's custom-range item.
 * setConditionItem stores the tree, locates the custom range, and fills the lists and inputs.
 * Focusing an input selects the custom range, and the text watcher records typed numbers into
 * minValue and maxValue. Confirm validates these numbers and writes them into the range item
 * before calling the controller, while picking a preset confirms at once. A global layout listener
 * lifts the bottom layout above the keyboard.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;
import java.util.List;

public class CompoundPriceContainer extends ConditionContainer implements View.OnClickListener {

	private View backgroundView;
	private View foregroundView;

	private RecyclerView topList;
	private RecyclerView primaryList;
	private View bottomLayout;

	private ConditionItemAdapter topAdapter;
	private ConditionItemAdapter primaryAdapter;

    private TextView unitView;
    private EditText minInput;
    private EditText maxInput;

	/**
	 * Root of the price tree. Its children are the price types.
	 */
	private ConditionItem conditionItem;
	/**
	 * Custom-range child of the selected price type, set by getUserSetItem.
	 */
	private ExtRangeConditionItem rangeItem;

	/**
	 * Input that last gained focus. The text watcher reads from it and hideKeyboard uses its
	 * window token.
	 */
	private EditText focusedInput;

	/**
	 * -1 marks an empty bound, matching the range item's lowerValue and upperValue.
	 */
	private int minValue = -1;
	private int maxValue = -1;

	public CompoundPriceContainer(Context context) {
		super(context);
		initViews();
	}

	public CompoundPriceContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_price, this);
		backgroundView = findViewById(R.id.price_background_condition);
		foregroundView = findViewById(R.id.price_foreground_condition);
		topList = (RecyclerView) findViewById(R.id.price_list_top_layout_condition_region);
		primaryList = (RecyclerView) findViewById(R.id.price_list_primary_layout_condition_region);
		bottomLayout = findViewById(R.id.price_bottom_layout_condition_region);

		topList.setLayoutManager(new LinearLayoutManager(getContext()));
		primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
		topAdapter = new ConditionItemAdapter(R.layout.condition_list_price_item_1, topClickListener);
		primaryAdapter = new ConditionItemAdapter(R.layout.condition_list_price_item_2, primaryClickListener);
		topList.setAdapter(topAdapter);
		primaryList.setAdapter(primaryAdapter);

		minInput = ((EditText) findViewById(R.id.customer_min));
		maxInput = ((EditText) findViewById(R.id.customer_max));
		minInput.setFocusable(true);
		maxInput.setFocusable(true);
		minInput.setOnFocusChangeListener(focusChangeListener);
		maxInput.setOnFocusChangeListener(focusChangeListener);
		minInput.addTextChangedListener(textWatcher);
		maxInput.addTextChangedListener(textWatcher);

        unitView = (TextView) findViewById(R.id.unit_name);


        ((TextView) findViewById(R.id.condition_confirm_button)).setOnClickListener(this);

		findViewById(R.id.price_blank_condition).setOnClickListener(this);

		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();

				Activity activity = App.getInstance().getActivityManager().getTopActivity();
				View decorView = activity.getWindow().getDecorView();
				decorView.getWindowVisibleDisplayFrame(rect);

				int height = decorView.getRootView().getHeight();
				// Root height minus the bottom of the visible frame. A gap of more than 250 is
				// treated as the keyboard being shown.
				int keyboardHeight = height - rect.bottom;

				// keyboard shown: keep the bottom layout above it
				if (250 < keyboardHeight) {
					int[] locations = new int[2];
					bottomLayout.getLocationOnScreen(locations);

					// If the visible bottom is 1200 and the layout ends at 1350, it is shifted by
					// -150 so that it sits at the visible edge. It is never shifted down while the
					// keyboard stays up.
					int bottomLayoutY = locations[1] + bottomLayout.getHeight();
					if (rect.bottom - bottomLayoutY < 0) {
						bottomLayout.setTranslationY(rect.bottom - bottomLayoutY);
					}
				} else {
					bottomLayout.setTranslationY(0);
				}
			}
		});
	}

	@Override
	public ConditionItem getConditionItem() {
		return conditionItem;
	}

	@Override
	public void setConditionItem(ConditionItem conditionItem) {
		// A null tree is ignored and the previous one stays in place.
		if (conditionItem == null) return;
		this.conditionItem = conditionItem;
		getUserSetItem();
		refreshItems();
	}

	private void getUserSetItem() {
		// If several types are selected, the last one wins. If none is selected, rangeItem keeps
		// its previous value.
		for (ConditionItem child : this.conditionItem.children) {
			if (child.selected) {
				rangeItem = (ExtRangeConditionItem) child.findChild(ConditionId.CUSTOM_RANGE);
			}
		}
	}

	private void refreshItems() {
		if (this.conditionItem == null) {
			topList.setVisibility(View.GONE);
			return;
		}

		topList.setVisibility(View.VISIBLE);
		topAdapter.setItems(this.conditionItem.children);
		topAdapter.notifyDataSetChanged();

		// Only the first selected type drives the primary list, the hints and the inputs.
		for (int i = 0; i < conditionItem.children.size(); ++i) {
			ConditionItem childI = conditionItem.children.get(i);
			if (childI.selected) {
				setLv1Item(childI);
				updateHints(childI);
				fillRangeInputs();
				break;
			}
		}
	}

	private void setLv1Item(ConditionItem conditionItem) {
		if (conditionItem == null) {
			primaryList.setVisibility(GONE);
			return;
		}

		List<ConditionItem> items = new ArrayList<>();
		for (ConditionItem item : conditionItem.children) {
			// The custom range is left out of the list because the inputs stand for it.
			if (item.code == ConditionId.CUSTOM_RANGE) continue;
			items.add(item);
		}

		if (items.size() == 0) {
			primaryList.setVisibility(GONE);
			return;
		}

		primaryList.setVisibility(View.VISIBLE);
		primaryAdapter.setItems(items);
		primaryAdapter.notifyDataSetChanged();

		for (int i = 0; i < items.size(); ++i) {
			ConditionItem a2Item = items.get(i);
			// The list scrolls to every selected preset in turn, so the last selected one ends up
			// in view.
			if (a2Item.selected) primaryList.scrollToPosition(i);
		}
	}

	private void updateHints(ConditionItem parent) {
		maxInput.clearFocus();
		minInput.clearFocus();
		maxInput.setText(null);
		minInput.setText(null);

        // The TOTAL_PRICE code gets total-price hints and its unit. Every other type gets the
        // average-price wording.
        if (parent.code == ConditionId.TOTAL_PRICE) {
            maxInput.setHint("最高总价");
            minInput.setHint("最低总价");
            unitView.setText("万元");
        } else {
            maxInput.setHint("最高均价");
            minInput.setHint("最低均价");
            unitView.setText("元/㎡");
        }
	}

	private void fillRangeInputs() {
		// With no selected custom range, both bounds reset to -1 and both inputs are cleared.
		if (rangeItem == null || !rangeItem.selected) {
			minValue = -1;
			maxValue = -1;
			maxInput.clearFocus();
			minInput.clearFocus();
			maxInput.setText(null);
			minInput.setText(null);
			return;
		}

		minValue = rangeItem.lowerValue;
		maxValue = rangeItem.upperValue;

		// Only positive bounds are shown. A lower value of 0 leaves the min field blank while
		// minValue stays 0.
		if (rangeItem.lowerValue > 0) minInput.setText(String.valueOf(rangeItem.lowerValue));
		if (rangeItem.upperValue > 0) maxInput.setText(String.valueOf(rangeItem.upperValue));
	}

	private void hideKeyboard() {
		if (focusedInput == null) return;

		InputMethodManager imeManager = (InputMethodManager) focusedInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imeManager != null) imeManager.hideSoftInputFromWindow(focusedInput.getWindowToken(), 0);
		// Cleared so that typed text stops updating the bounds until an input is focused again.
		focusedInput = null;
	}

	private View.OnClickListener topClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            CompoundButton button = (CompoundButton) v;
			ConditionItem item = (ConditionItem) button.getTag();

            if (!TextUtils.isEmpty(item.label)) {
                HaofangStatisProxy.onEvent(getContext(), "PA:CLICK_XF_SXJGLX", item.label);
            }

			// The parent's processor decides the new selection and whether the view needs
			// rebuilding. The button is then re-synced to item.selected, because the processor may
			// refuse the change.
			boolean needUpdateView = item.parent.applyProcessor(item, button.isChecked());
			button.setChecked(item.selected);
			if (needUpdateView) {
				// This refreshes with the old rangeItem, resets that item, locates the new type's
				// range item, and then shows its hints and values.
				refreshItems();
				rangeItem.selected = false;
				rangeItem.lowerValue = -1;
				rangeItem.upperValue = -1;
				getUserSetItem();
				updateHints(item);
				fillRangeInputs();
			}
			hideKeyboard();
		}
	};

	private View.OnClickListener primaryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            CompoundButton button = (CompoundButton) v;
			ConditionItem item = (ConditionItem) button.getTag();
			// Choosing a preset discards any custom values, and updateHints blanks the inputs.
			rangeItem.selected = false;
			rangeItem.lowerValue = -1;
			rangeItem.upperValue = -1;
			updateHints(item.parent);
			boolean needUpdateView = item.parent.applyProcessor(item, button.isChecked());
			button.setChecked(item.selected);
			if (needUpdateView) setLv1Item(item.parent);

			// With the keyboard up, it is hidden first and the confirm runs 600 ms later.
			// Otherwise the confirm runs at once.
			if (isKeyboardVisible()) {
				hideKeyboard();
				postDelayed(new Runnable() {
					@Override
					public void run() {
						controller.onConfirm(CompoundPriceContainer.this);
					}
				}, 600);
			} else {
				controller.onConfirm(CompoundPriceContainer.this);
			}
		}
	};

	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only a gain of focus on one of the two inputs matters, and only while a tree is
			// loaded.
			if (!hasFocus) return;

			if (v != maxInput && v != minInput) return;
			if (conditionItem == null) return;
			focusedInput = (EditText) v;

			// focusedInput is recorded even when there is no range item, so typing still updates
			// the bounds.
			if (rangeItem == null) return;
			if (rangeItem.selected) return;

			// range item will become selected
			rangeItem.parent.clearSelection();
			rangeItem.selected = true;
			setLv1Item(rangeItem.parent);
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Text set while no input is tracked leaves the bounds unchanged.
			if (focusedInput == null) return;

			String content = focusedInput.getText().toString();
			int intVal = -1;

			// Empty text gives -1, and "120" gives 120.
			if (!TextUtils.isEmpty(content)) intVal = Integer.valueOf(content);

			if (focusedInput == minInput) {
				minValue = intVal;
			} else if (focusedInput == maxInput) {
				maxValue = intVal;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.condition_confirm_button) {
			boolean applied = applyRangeInput();
			if (applied) {
				// The reference is dropped after applying, so the next setConditionItem looks it
				// up again.
				rangeItem = null;
				hideKeyboard();
				controller.onConfirm(this);
			} else {
				Toast.makeText(getContext(), "您输入的价格区间有误", Toast.LENGTH_SHORT).show();
			}
		} else if (vid == R.id.price_blank_condition) {
			// Tapping outside drops the reference and leaves the typed bounds unapplied.
			rangeItem = null;
			controller.onBlankClick(this);
		}
	}

	/**
	 * This looks at each selected type that has children and a selected custom range. It returns
	 * false if there is no tree or the range is invalid, and true otherwise.
	 */
	private boolean applyRangeInput() {
		if (conditionItem == null) return false;

		for (ConditionItem childItem : conditionItem.children) {
			if (childItem.selected && childItem.children != null) {
				ExtRangeConditionItem rangeItem = (ExtRangeConditionItem) childItem.findChild(ConditionId.CUSTOM_RANGE);
				if (rangeItem != null && rangeItem.selected) {
					// When both bounds are set, max must exceed min: 100–100 is rejected. A single
					// bound such as min 100 with max -1 is accepted as open-ended.
					if (minValue >= 0 && maxValue >= 0 && maxValue <= minValue) return false;
					// both inputs empty: drop the custom range selection
					if (maxValue < 0 && minValue < 0) {
						// The custom range is deselected, and the parent then picks a selection
						// through ensureSelection. Next the parent itself is deselected and the
						// root picks a selection. The -1 bounds are still written below.
						rangeItem.selected = false;
						rangeItem.parent.ensureSelection();
						rangeItem.parent.selected = false;
						conditionItem.ensureSelection();
					}

					rangeItem.lowerValue = minValue;
					rangeItem.upperValue = maxValue;
				}
			}
		}

		return true;
	}

	private static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class ConditionItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
		/**
		 * A shared empty list, so that a null list shows zero rows.
		 */
		final static List<ConditionItem> EMPTY_ITEMS = new ArrayList<>();
		private List<ConditionItem> items = EMPTY_ITEMS;
		private View.OnClickListener itemClickListener;
		private int layoutResId;

		ConditionItemAdapter(int layoutResId, View.OnClickListener itemClickListener) {
			this.layoutResId = layoutResId;
			this.itemClickListener = itemClickListener;
		}

		public void setItems(List<ConditionItem> items) {
			this.items = (items == null ? EMPTY_ITEMS : items);
		}

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int position) {
			ConditionItem model = items.get(position);
			CompoundButton itemView = (CompoundButton) holder.itemView;
			itemView.setText(model.label);
			itemView.setChecked(model.selected);
			// The model is stored as the tag, which is how both click listeners read the item
			// back. The typeface is reset to normal on every bind.
			itemView.setTag(model);
			itemView.setTypeface(null, Typeface.NORMAL);
			itemView.setOnClickListener(itemClickListener);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	@Override
	public View getBackgroundView() {
		return backgroundView;
	}

	@Override
	public View getForegroundView() {
		return foregroundView;
	}
}
