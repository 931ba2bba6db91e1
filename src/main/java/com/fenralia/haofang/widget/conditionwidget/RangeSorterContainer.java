/*
 * Shows a filter panel where the user either taps preset options in a list or types a custom
 * minimum and maximum, then reports the choice to the controller. setConditionItem loads a parent
 * condition item. Its custom-range child is kept aside as rangeItem and fills the two edit fields,
 * and its other children feed the list adapter. Tapping a row clears the inputs, applies the
 * parent's selection processor and confirms straight away. Focusing an edit field moves the
 * selection to the custom range instead. The text watcher copies the focused field into minValue
 * or maxValue, and the confirm button runs validate, which writes those values into rangeItem
 * before calling controller.onConfirm.
 */
package com.fenralia.haofang.widget.conditionwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.condition.ConditionId;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class RangeSorterContainer extends ConditionContainer implements View.OnClickListener {

    /**
     * Hint and unit texts are set only by the four-argument constructor, before initViews reads
     * them; the XML constructor leaves them null.
     */
    String minHint;

    String maxHint;

    String unitName;

    private View bottomLayout;

    private View bgView;

    private View fgView;

    private View blankView;

    private ItemAdapter adapter;

    private ArrayList<ConditionItem> items = new ArrayList<>();

    private EditText minEdit;

    private EditText maxEdit;

    /**
     * The field that last gained focus. The text watcher records text only for this field, and
     * hideKeyboard sets it back to null.
     */
    private EditText focusedEdit;

    /**
     * Parent item whose children are shown. It is null until setConditionItem runs, and the focus
     * listener does nothing while it is null.
     */
    private ConditionItem currentItem;

    /**
     * The CUSTOM_RANGE child, kept out of the list. The row click listener expects it to be set
     * whenever a row is tapped.
     */
    private ExtRangeConditionItem rangeItem = null;

    /**
     * -1 means no bound was entered; otherwise it holds the parsed text of the matching field.
     */
    private int minValue = -1;

    private int maxValue = -1;

    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RangeSorterContainer.class);
            final CompoundButton checkbox = (CompoundButton) v;

            // Clearing the text fires the text watcher while focusedEdit is still set, so the
            // focused field's value drops back to -1 before the keyboard is hidden.
            clearInputs();
            hideKeyboard();

            ExtRangeConditionItem item = (ExtRangeConditionItem) checkbox.getTag();

            // The checkbox is set back to item.selected so it shows what the processor decided
            // rather than the raw toggle from the tap.
            boolean changed = item.parent.applyProcessor(item, checkbox.isChecked());

            checkbox.setChecked(item.selected);

            // A preset choice and the custom range exclude each other, so picking a row deselects
            // the range.
            rangeItem.selected = false; // reset range

            if (changed) refreshAdapter();

            // When the keyboard is reported visible, confirmation is posted 600 ms later so it
            // runs after the keyboard has had time to close.
            boolean delayConfirm = isKeyboardVisible();

            if (delayConfirm) {
                hideKeyboard();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        controller.onConfirm(RangeSorterContainer.this);
                    }
                }, 600); // 延迟600ms
            } else {
                controller.onConfirm(RangeSorterContainer.this);
            }

        }
    };

    /**
     * Focusing either field switches the selection to the custom range: preset selections are
     * cleared and the list is redrawn unchecked. This happens only while rangeItem is unselected,
     * so later focus moves between the two fields only update focusedEdit.
     */
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && (v == maxEdit || v == minEdit) && currentItem != null) {
                if (rangeItem != null && !rangeItem.selected) {
                    currentItem.clearSelection();
                    rangeItem.selected = true;
                    refreshAdapter();
                }
                focusedEdit = (EditText) v;
            }
        }
    };

    /**
     * For example, typing "350" into the minimum field sets minValue to 350; deleting all the text
     * sets it back to -1.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

            if (focusedEdit == null) return;

            String str = focusedEdit.getText().toString();
            int value = -1;
            if (!TextUtils.isEmpty(str)) {
                value = Integer.valueOf(str);
            }

            if (focusedEdit == minEdit) {
                minValue = value;
            } else if (focusedEdit == maxEdit) {
                maxValue = value;
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public RangeSorterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RangeSorterContainer(Context context, String minHint, String maxHint, String unitName) {
        super(context);

        this.minHint = minHint;
        this.maxHint = maxHint;
        this.unitName = unitName;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_condition_range_sorter, this);
        bgView = findViewById(R.id.range_sorter_bg_condition);
        fgView = findViewById(R.id.range_sorter_fg_condition);
        blankView = findViewById(R.id.range_sorter_blank_condition);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.range_sorter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter(R.layout.condition_range_sorter_list_item, itemClickListener);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable
                .shape_list_divider);
        recyclerView.addItemDecoration(itemDecoration);

        // Hints are applied here, so they must be assigned before initViews is called, as the
        // four-argument constructor does.
        maxEdit = (EditText) findViewById(R.id.customer_max);
        minEdit = (EditText) findViewById(R.id.customer_min);
        minEdit.setHint(minHint);
        maxEdit.setHint(maxHint);
        minEdit.setOnFocusChangeListener(focusListener);
        maxEdit.setOnFocusChangeListener(focusListener);
        minEdit.addTextChangedListener(textWatcher);
        maxEdit.addTextChangedListener(textWatcher);

        TextView tv1 = (TextView) findViewById(R.id.unit_name);
        tv1.setText(unitName);

        TextView confirmButton = (TextView) findViewById(R.id.condition_confirm_button);
        confirmButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.price_bottom_layout_condition_region);
        // Detects the soft keyboard from the top activity's visible frame. With a root height of
        // 1920 and a visible bottom of 1100, the difference of 820 exceeds 250, so the keyboard
        // counts as shown. If the bottom bar then ends at y 1250, dist is -150 and the bar is
        // lifted by 150. When the keyboard hides, the translation resets to 0.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final Rect r = new Rect();
                Activity ac = App.getInstance().getActivityManager().getTopActivity();
                View rootView = ac.getWindow().getDecorView();
                rootView.getWindowVisibleDisplayFrame(r);

                int heightDiff = rootView.getRootView().getHeight() - r.bottom;
                boolean keyboardShow = heightDiff > 250;
                if (keyboardShow) {
                    int[] loc = new int[2];
                    bottomLayout.getLocationOnScreen(loc);
                    final int yTop = loc[1];
                    final int yBottom = yTop + bottomLayout.getHeight();

                    final int dist = r.bottom - yBottom;
                    if (dist < 0) {
                        bottomLayout.setTranslationY(dist);
                    }
                } else {
                    bottomLayout.setTranslationY(0);
                }
            }
        });

        findViewById(R.id.range_sorter_blank_condition).setOnClickListener(this);

    }

    @Override
    public ConditionItem getConditionItem() {
        return currentItem;
    }

    @Override
    public void setConditionItem(ConditionItem item) {

        // Both bounds are reset first, so a parent whose custom range is unselected starts with no
        // bounds.
        this.minValue = -1;
        this.maxValue = -1;

        this.currentItem = item;
        rangeItem = (ExtRangeConditionItem) currentItem.findChild(ConditionId.CUSTOM_RANGE);
        if (rangeItem != null) {
            clearInputs();

            if (rangeItem.selected) {
                this.minValue = rangeItem.lowerValue;
                this.maxValue = rangeItem.upperValue;

                // A bound below zero means unset, so its field is left empty after clearInputs.
                if (rangeItem.lowerValue >= 0 || rangeItem.upperValue >= 0) {

                    if (rangeItem.upperValue >= 0) {
                        maxEdit.setText(String.valueOf(rangeItem.upperValue));
                    }

                    if (rangeItem.lowerValue >= 0) {
                        minEdit.setText(String.valueOf(rangeItem.lowerValue));
                    }
                }
            }
        }

        // The custom-range child is left out, so the list shows only the preset options.
        items.clear();
        for (ConditionItem i : currentItem.children) {
            if (i.code != ConditionId.CUSTOM_RANGE) {
                items.add(i);
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void clearInputs() {
        maxEdit.clearFocus();
        minEdit.clearFocus();
        maxEdit.setText(null);
        minEdit.setText(null);
    }

    /**
     * Returns false only when both bounds are set and max is not above min: min 500 and max 300
     * fails and shows the error toast. If both are empty, the range is deselected and the parent's
     * ensureSelection is called. Otherwise either bound may stay -1, which means open-ended. When
     * the range is not selected, nothing is written and the result is true.
     */
    private boolean validate() {
        if (rangeItem != null && rangeItem.selected) {

            if (minValue >= 0 && maxValue >= 0) {
                if (maxValue <= minValue) {
                    return false;
                }
            }

            if (minValue < 0 & maxValue < 0) {
                rangeItem.selected = false;
                currentItem.ensureSelection();
            }

            rangeItem.lowerValue = minValue;
            rangeItem.upperValue = maxValue;
        }

        return true;
    }

    /**
     * After this, focusedEdit is null, so typing is not recorded until a field gains focus again.
     */
    private void hideKeyboard() {
        if (focusedEdit != null) {
            InputMethodManager imm =
                    (InputMethodManager) focusedEdit.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusedEdit.getWindowToken(), 0);
            }
            focusedEdit = null;
        }
    }

    /**
     * Handles the confirm button, which confirms only after validate passes, and the blank area,
     * whose click is passed to the controller.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, RangeSorterContainer.class);
        int id = v.getId();
        if (id == R.id.condition_confirm_button) {
            if (validate()) {
                hideKeyboard();
                controller.onConfirm(this);
            } else {
                Toast.makeText(getContext(), "您的输入有误", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.range_sorter_blank_condition) {
            controller.onBlankClick(this);
        }
    }

    @Override
    public View getBackgroundView() {
        return bgView;
    }

    @Override
    public View getForegroundView() {
        return fgView;
    }

    private static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * setItems stores the given list itself and does not notify, so callers must call
     * notifyDataSetChanged afterwards, as setConditionItem does.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<VH> {

        private static final List<ConditionItem> EMPTY_LIST = new ArrayList<>();

        private View.OnClickListener clickListener;

        private List<ConditionItem> items = EMPTY_LIST;

        private int layoutRes;

        ItemAdapter(int layoutRes, View.OnClickListener clickListener) {
            this.layoutRes = layoutRes;
            this.clickListener = clickListener;
        }

        public void setItems(List<ConditionItem> list) {
            items = (list == null) ? EMPTY_LIST : list;
        }

        public VH createView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return createView(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The tag carries the item so the row click listener can read it back. Because that
         * listener casts it to ExtRangeConditionItem, every shown child must be of that type.
         */
        public void bind(VH vh, int position) {
            ConditionItem item = items.get(position);

            CompoundButton itemView = (CompoundButton) vh.itemView;

            itemView.setText(item.label);
            itemView.setChecked(item.selected);
            itemView.setTag(item);

            itemView.setTypeface(null, Typeface.NORMAL);
            itemView.setAllCaps(false);

            itemView.setOnClickListener(clickListener);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            bind(holder, position);
        }
    }

    /**
     * Draws the divider drawable under each visible child, across the padded width and at the
     * drawable's intrinsic height, on top of the children; the last visible child gets one too.
     */
    private static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        DividerItemDecoration(Context context, int drawableRes) {
            divider = ContextCompat.getDrawable(context, drawableRes);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
