/*
 * Builds a dialog for choosing between a main-door lock and a bedroom lock and then confirming the
 * choice. The Builder collects texts and listeners. create inflates the layout and hides any row
 * whose text is empty. It also wires clicks so that tapping a row checks it, unchecks the other
 * row and reports the row's index to that row's listener. The chosen index is kept in the
 * Builder's selectedDoor, which the row and confirm handlers share, and confirm passes it on only
 * after a row has been picked.
 */
package com.fenralia.haofang.newstyle.doorlock.pafanglock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

public class LockSelectDialog extends Dialog {

    public LockSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String mainDoorText;
        private String bedroomText;
        private Icon titleIcon;
        private Icon mainDoorIcon;
        private Icon bedroomIcon;
        private Icon confirmIcon;
        /**
         * -1 means nothing is picked; a row click sets 0 for the main door and 1 for the bedroom.
         * Because this is a Builder field, the choice carries over to a second dialog created from
         * the same Builder.
         */
        private int selectedDoor = -1;

        private DialogInterface.OnClickListener mainDoorListener;
        private DialogInterface.OnClickListener bedroomListener;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBedroomText(String bedroomText) {
            this.bedroomText = bedroomText;
            return this;

        }

        public Builder setMainDoorText(String mainDoorText) {
            this.mainDoorText = mainDoorText;
            return this;
        }

        public Builder setTitleIcon(Icon titleIcon) {
            this.titleIcon = titleIcon;
            return this;
        }

        public Builder setBedroomIcon(Icon bedroomIcon) {
            this.bedroomIcon = bedroomIcon;
            return this;
        }

        public Builder setMainDoorIcon(Icon mainDoorIcon) {
            this.mainDoorIcon = mainDoorIcon;
            return this;
        }

        public Builder setConfirmIcon(Icon confirmIcon) {
            this.confirmIcon = confirmIcon;
            return this;
        }

        public Builder setBedroomListener(DialogInterface.OnClickListener listener) {
            this.bedroomListener = listener;
            return this;
        }

        public Builder setMainDoorListener(DialogInterface.OnClickListener listener) {
            this.mainDoorListener = listener;
            return this;
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * Each call inflates a new view and creates a new dialog with the Dialog style.
         */
        public LockSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LockSelectDialog dialog = new LockSelectDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.lock_select_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.lock_select_title_textview)).setText(title);
            // TextUtils.isEmpty covers both null and empty text, so a text that was never set
            // hides its row.
            if (TextUtils.isEmpty(mainDoorText)) {
                ((LinearLayout) layout.findViewById(R.id.maindoor_select_ll)).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(bedroomText)) {
                ((LinearLayout) layout.findViewById(R.id.bedroom_select_ll)).setVisibility(View.GONE);
            }
            ((TextView) layout.findViewById(R.id.maindoor_select_textview)).setText(mainDoorText);
            ((TextView) layout.findViewById(R.id.bedroom_select_textview)).setText(bedroomText);

            final TextView bedroomIconView = (TextView) layout.findViewById(R.id.bedroom_select_icon);
            final TextView mainDoorIconView = (TextView) layout.findViewById(R.id.maindoor_select_icon);

            // Both markers start unchecked at size 20, which matches the starting selection of -1.
            IconfontUtil.setIcon(context, bedroomIconView, 20, HaofangIcon.UNCHECK);
            IconfontUtil.setIcon(context, mainDoorIconView, 20, HaofangIcon.UNCHECK);
            // A row is clickable only when its listener is set; without one, tapping that row
            // never changes selectedDoor.
            if (mainDoorListener != null) {
                ((LinearLayout) layout.findViewById(R.id.maindoor_select_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Checks this row, unchecks the other and recolors both, so only one row
                        // ever looks selected.
                        IconfontUtil.setIcon(context, mainDoorIconView, 20, HaofangIcon.ICON_SUCCEED);
                        IconfontUtil.setIcon(context, bedroomIconView, 20, HaofangIcon.UNCHECK);
                        mainDoorIconView.setTextColor(context.getResources().getColor(R.color.cashier_selected_icon));
                        bedroomIconView.setTextColor(context.getResources().getColor(R.color.yfq_text_content));
                        selectedDoor = 0;
                        // The selected index is passed as which, so this listener receives 0 and
                        // the bedroom listener receives 1.
                        mainDoorListener.onClick(dialog, selectedDoor);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            if (bedroomListener != null) {
                ((LinearLayout) layout.findViewById(R.id.bedroom_select_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        IconfontUtil.setIcon(context, bedroomIconView, 20, HaofangIcon.ICON_SUCCEED);
                        IconfontUtil.setIcon(context, mainDoorIconView, 20, HaofangIcon.UNCHECK);
                        bedroomIconView.setTextColor(context.getResources().getColor(R.color.cashier_selected_icon));
                        mainDoorIconView.setTextColor(context.getResources().getColor(R.color.yfq_text_content));
                        selectedDoor = 1;
                        bedroomListener.onClick(dialog, selectedDoor);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            if (confirmListener != null) {
                ((TextView) layout.findViewById(R.id.lock_select_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // With no row picked, the toast asks for a choice and the dialog stays
                        // open. Confirm never dismisses the dialog itself; that is left to the
                        // listener.
                        if (selectedDoor == 0 || selectedDoor == 1) {
                            confirmListener.onClick(dialog, selectedDoor);
                        } else {
                            Toast.makeText(context, "请选择相应的门锁", Toast.LENGTH_SHORT).show();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // Uses the inflated layout as the content view and returns the dialog without showing
            // it; the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
