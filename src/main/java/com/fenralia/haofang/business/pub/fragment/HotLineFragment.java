/*
 * Shows a hotline phone number in a tappable row. When the user confirms a dialog, it logs
 * statistics events and asks the hosting BaseActivity to dial the number. Callers supply the
 * number, the source page and the sources through setters. The label is built by formatPhone,
 * where the numberType field selects hotline grouping (1) or mobile grouping (2). A non-empty
 * namePrefix re-chooses that type from whether the number starts with 400. The static helpers
 * rewrite extension separators as 转.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;

/**
 * 热线电话
 */
public class HotLineFragment extends BaseFragment implements StatEventKeyConfig.StatCallInterface {

    /**
     * When non-empty, updateCallText replaces the label with 房东 plus this text and picks
     * numberType from the number's prefix.
     */
    protected String namePrefix = "";
    protected TextView tvPhoneNum;
    protected TextView tvPhoneIC;
    protected LinearLayout llHotline;
    protected String phoneNumber;
    protected String fromPage = "";
    /**
     * Stays -1 until setPhoneNumber runs; with -1, formatPhone returns the number unchanged.
     */
    protected int numberType = -1;

    protected int sourceFrom;
    protected int otherSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class view is used if it supplies one; the call layout is inflated only as a
        // fallback.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == view) {
            view = inflater.inflate(R.layout.layout_oncall, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPhoneNum = (TextView) view.findViewById(R.id.call_tv);
        tvPhoneIC = (TextView) view.findViewById(R.id.hotline_call_ic);
        llHotline = (LinearLayout) view.findViewById(R.id.hotline_ll);
        // Must run after the three views are looked up, because it attaches the click listener and
        // writes the label.
        afterView();
    }

    public void afterView() {
        llHotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HotLineFragment.class);
                HaofangStatisProxy.onEvent(mContext, "PA:XF_CLICK_CALL", "");
                // The dialog message uses the same formatted number as the label. Dialing happens
                // only in the positive-button listener below; the negative button has no listener.
                mContext.createWarningDialog(getString(R.string.empty), String.format(getString(R.string.dialog_call_phone_and_number), formatPhone(phoneNumber, numberType)), getString(R.string.maketelephone_sure), getString(R.string.hft_del_dialog_nevigate), true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the page the fragment was opened from to a statistics value; any
                        // other page logs an empty value.
                        String extraValue = "";
                        if ("xf_loupan_detail".equals(fromPage)) {
                            extraValue = "Xf_dail_frompage";
                        } else if ("xf_layout_detail".equals(fromPage)) {
                            extraValue = "Xf_dail_fromhousedetail";
                        } else if ("xf_layout_list".equals(fromPage)) {
                            extraValue = "Xf_dail_fromhouselist";
                        }
                        HaofangStatisProxy.onEvent(getActivity(), "Xf_dail", extraValue);
                        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL", "PHONE", phoneNumber);
                        // Dialing is delegated to BaseActivity.tel. If the fragment is detached or
                        // hosted by another activity type, the events are still logged but no call
                        // is placed.
                        if (getActivity() != null && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).tel(phoneNumber);
                        }
                    }
                }, null);
            }
        });
        // Writes the label for a number that was set before the view existed.
        updateCallText();
    }

    /**
     * Replaces every comma with 转, so "4001234567,89" becomes "4001234567转89"; null or empty input
     * yields "".
     */
    public static String replaceComma(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.contains(",")) {
            return phone.replace(",", "转");
        }
        return phone;
    }

    /**
     * 分机号分隔符 "-" 或 "," 换成 "转"，如 "4001234567-89" 为 "4001234567转89"。null 或空串得 ""。
     */
    public static String vailPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.replace("-", "转").replace(",", "转");
    }

    /**
     * 去掉末尾没有分机号的 "转"，如 "4001234567转" 为 "4001234567"；其它原样返回。
     */
    public static String deleteStringLast(String phone) {
        if (phone != null && phone.endsWith("转")) {
            return phone.substring(0, phone.length() - 1);
        }
        return phone;
    }

    public void setSources(int sourceFrom, int otherSource) {
        this.sourceFrom = sourceFrom;
        this.otherSource = otherSource;
    }

    public void setFromPage(String page) {
        fromPage = page;
    }

    public void setPhoneNumber(String phonenNumber) {
        this.phoneNumber = phonenNumber;
        // Defaults to hotline formatting; updateCallText may switch it to 2 when namePrefix is
        // set.
        numberType = 1;
        // Before onViewCreated the label view is null, so the text is written later by afterView
        // instead.
        if (null != tvPhoneNum) {
            updateCallText();
        }
    }

    private void updateCallText() {
        // With a prefix, the label is replaced first. For example, prefix "A" with 13812345678
        // gives "房东A 138 1234 5678". Without a prefix, the formatted number is appended to
        // whatever text the view already holds.
        if (!namePrefix.isEmpty()) {
            tvPhoneNum.setText("房东" + namePrefix + " ");
            // A 400 prefix marks a hotline (type 1); anything else is formatted as a mobile number
            // (type 2).
            if (phoneNumber.startsWith("400")) {
                numberType = 1;
            } else {
                numberType = 2;
            }
        }
        tvPhoneNum.append(formatPhone(phoneNumber, numberType));
    }

    /**
     * 格式化电话号码，1 为热线，2 为手机号
     */
    public static String formatPhone(String phone, int numberType) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int rawLength = phone.length();
        // Type 1 splits off an extension at "-" and formats the main part recursively, so
        // "4001234567-89" gives "4001234567 转 89". Any other number of parts, such as "400-1-2" or
        // "400-", returns the input unchanged.
        if (numberType == 1) {
            if (phone.contains("-")) {
                String[] unions = phone.split("-");
                if (unions != null && 2 == unions.length) {
                    sb.append(formatPhone(unions[0], 1));
                    sb.append(" 转 ");
                    sb.append(unions[1]);
                } else {
                    return phone;
                }
            } else if (rawLength <= 3) {
                sb.append(phone);
            } else {
                // Without an extension, the digits are cut into 3, 3 and the rest but joined with
                // empty strings, so "4001234567" comes back as "4001234567".
                sb.append(phone.substring(0, 3));
                sb.append("");
                String otherPhone = phone.substring(3);
                int otherPhoneLength = otherPhone.length();
                if (otherPhoneLength <= 3) {
                    sb.append(otherPhone);
                } else {
                    sb.append(otherPhone.substring(0, 3));
                    sb.append("");
                    sb.append(otherPhone.substring(3));
                }
            }
        } else if (numberType == 2) {
            // Type 2 groups digits as 3, 4 and the rest with spaces, so "13812345678" gives "138
            // 1234 5678". Three digits or fewer stay as they are.
            if (rawLength <= 3) {
                sb.append(phone);
            } else {
                sb.append(phone.substring(0,3));
                sb.append(" ");
                String otherPhone = phone.substring(3);
                int otherPhoneLength = otherPhone.length();
                if (otherPhoneLength <= 4) {
                    sb.append(otherPhone);
                } else {
                    sb.append(otherPhone.substring(0, 4));
                    sb.append(" ");
                    sb.append(otherPhone.substring(4));
                }
            }
        } else {
            // Any other type, including the initial -1, returns the number unchanged.
            sb.append(phone);
        }

        return sb.toString();
    }

}
