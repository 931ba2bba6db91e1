/*
 * Shows one card per rental contract in a RecyclerView, and routes taps on the card and its two
 * action buttons to an optional OnItemButtonListener. The status help icon opens a hint dialog
 * instead. onCreateViewHolder inflates the item layout, and ViewHolder caches its child views
 * once, mutating both button backgrounds. onBindViewHolder then fills text, image, visibility,
 * button labels, strokes and click handlers from the ContractData at that position. The adapter
 * reads the list passed to its constructor by reference, so the owner must change that same list
 * object for new rows to appear. Each button handler skips the call while no listener is set.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractData;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.CommonUtil;
import com.fenralia.haofang.widget.ContractHintDialog;

import java.util.ArrayList;

public class ContractSignAdapter extends RecyclerView.Adapter<ContractSignAdapter.ViewHolder> {

    /**
     * Used for inflation, resources and the hint dialog. Its getApplicationContext() must be an
     * App, or the cast in the constructor throws ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference, not copied. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly.
     */
    private ArrayList<ContractData> contracts;
    private ImageLoader imageLoader;
    /**
     * Null until setOnItemButtonListener is called. Every button handler checks it first, so
     * earlier taps do nothing.
     */
    private OnItemButtonListener listener;

    public ContractSignAdapter(Context context, ArrayList<ContractData>contracts) {
        this.context = context;
        this.contracts = contracts;
        // Taken from the App once per adapter and shared by every bind.
        imageLoader = ((App)context.getApplicationContext()).getImageLoader();
    }

    public void setOnItemButtonListener(OnItemButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout attributes the item root declares for its parent are
        // not applied at this point.
        View rooView = LayoutInflater.from(context).inflate(R.layout.item_signcontract, null);
        ViewHolder viewHolder = new ViewHolder(rooView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every view below is written on both branches of each check, because holders are reused
        // across positions. A field left untouched would keep the previous contract's value.
        final ContractData contract = contracts.get(position);
        if (!TextUtils.isEmpty(contract.getHouse_image())) {
            // The default house drawable doubles as placeholder here, and is set directly when the
            // URL is empty.
            imageLoader.loadImage(holder.houseImage, contract.getHouse_image(), R.drawable.default_house_img);
        } else {
            holder.houseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_house_img));
        }

        if (!TextUtils.isEmpty(contract.getLoupan_name())) {
            holder.loupanName.setText(contract.getLoupan_name());
        } else {
            holder.loupanName.setText("");
        }

        // The resource label is followed directly by the id with no separator. For contract id
        // 1024, this shows the hfd_loan_id text then 1024; the house id line works the same way.
        holder.contractNum.setText(context.getResources().getString(R.string.hfd_loan_id) + String.valueOf(contract.getContract_id()));
        holder.houseId.setText(context.getResources().getString(R.string.zf_house_resource) + String.valueOf(contract.getHouse_id()));
        // Price comes first and the unit string is appended, the reverse of the two label lines
        // above.
        holder.houseRent.setText(contract.getPrice() + context.getResources().getString(R.string.zf_rent_unit));

        if (!TextUtils.isEmpty(contract.getPay_type())) {
            holder.houseRentType.setText(contract.getPay_type());
        } else {
            holder.houseRentType.setText("");
        }

        // Both ends must be present. Start "A" and end "B" give "A-B", and if either is empty the
        // field is blanked rather than half-filled.
        if (!TextUtils.isEmpty(contract.getStart_time()) && !TextUtils.isEmpty(contract.getEnd_time())) {
            holder.rentTime.setText(contract.getStart_time() + "-" + contract.getEnd_time());
        } else {
            holder.rentTime.setText("");
        }

        if (!TextUtils.isEmpty(contract.getContract_status_desc())) {
            holder.contractStatus.setText(contract.getContract_status_desc());
        } else {
            holder.contractStatus.setText("");
        }

        // The help icon appears only when a detail description exists for the hint dialog to show.
        if (!TextUtils.isEmpty(contract.getContract_status_detail_desc())) {
            holder.contractStatusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.contractStatusIcon.setVisibility(View.GONE);
        }

        // The glyph and its click handler are set on every bind, even when the icon is GONE.
        IconfontUtil.setIcon(context, holder.contractStatusIcon, "#b2b2b2", 21, new Icon[]{HaofangIcon.ICON_ACCOUNT_HELP});
        // Captures this bind's contract; the next bind of the holder replaces the handler, so the
        // dialog always shows the row's current contract.
        holder.contractStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A new dialog is built per tap from the captured contract, and its close button
                // only dismisses it.
                final ContractHintDialog dialog = new ContractHintDialog(context, R.style.basic_dialog_style_contract, contract);
                dialog.setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                dialog.show();
                // These flags are set after show(), so the dialog also closes on an outside touch
                // or the back key, not only via its close button.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Reset to all-visible before the switch because holders are recycled. A row hidden by an
        // earlier bind would otherwise stay hidden. Statuses not listed below hide the action row.
        holder.editLayout.setVisibility(View.VISIBLE);
        holder.leftButton.setVisibility(View.VISIBLE);
        holder.rightButton.setVisibility(View.VISIBLE);
        holder.shortLine.setVisibility(View.VISIBLE);

        // Which action buttons show depends on the contract status
        switch (contract.getContract_status()) {
            case 0:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;
            case 1:

                // Status 1: a signed contract shows no actions. An unsigned one keeps only the
                // right button, which fires onViewContract, the same callback as tapping the card.
                if (contract.is_sign()) {
                    holder.editLayout.setVisibility(View.GONE);
                    holder.shortLine.setVisibility(View.GONE);
                } else {
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setText(context.getString(R.string.ananzu_pact_lookat));
                    ((GradientDrawable)holder.rightButton.getBackground()).setStroke(1, CommonUtil.parseColor("#777777"));
                    holder.rightButton.setTextColor(CommonUtil.parseColor("#777777"));

                    ((GradientDrawable)holder.leftButton.getBackground()).setStroke(1, CommonUtil.parseColor("#ff4400"));
                    holder.leftButton.setTextColor(CommonUtil.parseColor("#ff4400"));

                    holder.rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onViewContract(contract);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                break;

            case 2:

                // Paid contracts branch on user type. Type 1 gets stay confirmation and the pay
                // list, type 2 gets the pay list only. Any other type hides the action row.
                if (contract.is_pay()) {
                    if (contract.getUser_type() == 1) {
                        // For user type 1, a checked-in contract shows only the pay-list button.
                        // Otherwise the grey-stroked stay confirmation appears on the left as
                        // well.
                        if (contract.isCheckin()) {
                            holder.leftButton.setVisibility(View.GONE);
                            holder.rightButton.setText(context.getString(R.string.ananzu_paylist_lookat));
                        } else {
                            holder.leftButton.setVisibility(View.VISIBLE);
                            holder.leftButton.setText(context.getString(R.string.ananzu_stay_sure));
                            holder.rightButton.setText(context.getString(R.string.ananzu_paylist_lookat));

                            ((GradientDrawable)holder.leftButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#777777"));
                            holder.leftButton.setTextColor(CommonUtil.parseColor("#777777"));
                        }

                        ((GradientDrawable)holder.rightButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#ff4400"));
                        holder.rightButton.setTextColor(CommonUtil.parseColor("#ff4400"));

                        // The left button fires onConfirmStay and the right one fires
                        // onViewPayList, and both handlers are set in either sub-branch.
                        holder.leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                if (listener != null) {
                                    listener.onConfirmStay(contract);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        holder.rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                if (listener != null) {
                                    listener.onViewPayList(contract);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else if (contract.getUser_type() == 2) {

                        // User type 2 gets a single pay-list button that fires onViewPayList.
                        holder.leftButton.setVisibility(View.GONE);
                        holder.rightButton.setText(context.getString(R.string.ananzu_paylist_lookat));

                        ((GradientDrawable)holder.rightButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#ff4400"));
                        holder.rightButton.setTextColor(CommonUtil.parseColor("#ff4400"));

                        holder.rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                if (listener != null) {
                                    listener.onViewPayList(contract);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        holder.editLayout.setVisibility(View.GONE);
                        holder.shortLine.setVisibility(View.GONE);
                    }
                } else {
                    // An unpaid contract keeps both buttons. The left button cancels via
                    // onCancelContract, and the right opens the pay list via onViewPayList.
                    holder.leftButton.setText(context.getString(R.string.ananzu_cancelpact));
                    holder.rightButton.setText(context.getString(R.string.ananzu_paylist_lookat));

                    ((GradientDrawable)holder.leftButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#777777"));
                    holder.leftButton.setTextColor(CommonUtil.parseColor("#777777"));

                    ((GradientDrawable)holder.rightButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#ff4400"));
                    holder.rightButton.setTextColor(CommonUtil.parseColor("#ff4400"));

                    holder.leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onCancelContract(contract);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onViewPayList(contract);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                break;

            case 3:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;

            case 5:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;


            case 7:

                // Status 7: a signed contract shows no actions. Otherwise the left button fires
                // onConfirmCancel and the right fires onRefuseCancel, with the stroke colours
                // swapped relative to status 1.
                if (contract.is_sign()) {
                    holder.editLayout.setVisibility(View.GONE);
                    holder.shortLine.setVisibility(View.GONE);
                } else {
                    holder.leftButton.setText(context.getString(R.string.ananzu_sure2cancelpact));
                    holder.rightButton.setText(context.getString(R.string.ananzu_refuse2cancelpact));

                    ((GradientDrawable)holder.rightButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#777777"));
                    holder.rightButton.setTextColor(CommonUtil.parseColor("#777777"));

                    ((GradientDrawable)holder.leftButton.getBackground()).setStroke(1,  CommonUtil.parseColor("#ff4400"));
                    holder.leftButton.setTextColor(CommonUtil.parseColor("#ff4400"));

                    holder.leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onConfirmCancel(contract);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    holder.rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onRefuseCancel(contract);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }

                break;

            case 8:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;

            case 9:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;

            case 11:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;

            default:

                holder.editLayout.setVisibility(View.GONE);
                holder.shortLine.setVisibility(View.GONE);
                break;
        }

        // Tapping anywhere on the card fires onViewContract, whatever the status.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onViewContract(contract);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Looked up on each bind rather than cached in ViewHolder. Only the last row hides it:
        // with 5 contracts, position 4 hides the divider and positions 0 to 3 show it. Both
        // branches are written because holders are reused.
        View divideLine = holder.itemView.findViewById(R.id.divider_line);
        if (position == contracts.size() - 1) {
            divideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs against it.
        return contracts != null ? contracts.size() : 0;
    }

    /**
     * Finds each child view once per inflated row, so onBindViewHolder reads the fields directly
     * without repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView loupanName;
        private TextView contractNum;
        private RoundedImageView houseImage;
        private TextView houseId;
        private TextView houseRent;
        private TextView houseRentType;
        private TextView rentTime;
        private TextView contractStatus;
        private TextView contractStatusIcon;
        private TextView leftButton;
        private TextView rightButton;
        /**
         * Whenever a status shows no actions, editLayout and shortLine are hidden together.
         */
        private RelativeLayout editLayout;
        private RelativeLayout itemLayout;
        private View shortLine;

        public ViewHolder(View view) {
            super(view);

            loupanName = (TextView) view.findViewById(R.id.loupan_name);
            contractNum = (TextView) view.findViewById(R.id.contract_num);
            houseImage = (RoundedImageView) view.findViewById(R.id.item_house_list_iv);
            houseId = (TextView) view.findViewById(R.id.house_id);
            houseRent = (TextView) view.findViewById(R.id.house_rent);
            houseRentType = (TextView) view.findViewById(R.id.house_renttype);
            rentTime = (TextView) view.findViewById(R.id.rent_time);
            contractStatus = (TextView) view.findViewById(R.id.contract_status);
            contractStatusIcon = (TextView) view.findViewById(R.id.contract_status_icon);
            leftButton = (TextView) view.findViewById(R.id.left_bt);
            rightButton = (TextView) view.findViewById(R.id.right_bt);
            // Mutated so setStroke does not recolour the shared drawable state of every button.
            leftButton.getBackground().mutate();
            rightButton.getBackground().mutate();
            editLayout = (RelativeLayout) view.findViewById(R.id.edit_layout);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_zf_contract_item);
            shortLine = view.findViewById(R.id.short_line);
        }
    }


    public interface OnItemButtonListener {

        /**
         * Fired by a card tap and by the right button of an unsigned status-1 contract.
         */
        void onViewContract(ContractData contract);

        /**
         * Fired by the left button of an unpaid status-2 contract.
         */
        void onCancelContract(ContractData contract);

        /**
         * Fired by the right button on every status-2 path that shows buttons.
         */
        void onViewPayList(ContractData contract);

        /**
         * Fired by the left button of an unsigned status-7 contract.
         */
        void onConfirmCancel(ContractData contract);

        /**
         * Fired by the left button of a paid status-2 contract whose user type is 1.
         */
        void onConfirmStay(ContractData contract);

        /**
         * Fired by the right button of an unsigned status-7 contract.
         */
        void onRefuseCancel(ContractData contract);
    }

}
