/*
 * Shows a dialog asking the user to turn on notifications, at most once per calendar day and never
 * after five "later" taps. show() runs the gating checks and only then adds the fragment.
 * onCreateView finds the views and calls populate(). populate() fills a three-row banner, sets the
 * texts, records today's date, logs an exposure event and wires both buttons. The two
 * SharedPreferences keys written in populate() and in the negative button are the same ones show()
 * reads, so a display and each dismissal change later decisions.
 */
package com.fenralia.haofang.newbusiness.pushnotification.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.SharedPreferenceUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PushNotificationDialogFragment extends DialogFragment {
    @Nullable
    protected BaseActivity activity;
    private TextView titleView;
    private TextView contentView;
    private ViewGroup bannerContainer;
    private TextView negativeButton;
    private Button positiveButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }


    /**
     * Takes no arguments and sets no bundle; a caller still has to go through show(), whose checks
     * decide whether the fragment is actually added.
     */
    public static PushNotificationDialogFragment newInstance() {
        PushNotificationDialogFragment fragment = new PushNotificationDialogFragment();
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, and
        // DialogFragment sets that content from the view returned here, so this call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_push_newnotifications, container);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        contentView = (TextView) view.findViewById(R.id.tv_dialog_content);
        negativeButton = (TextView) view.findViewById(R.id.btn_negative);
        positiveButton = (Button) view.findViewById(R.id.btn_positive);
        bannerContainer = (ViewGroup) view.findViewById(R.id.ll_push_adv_banner);
        // populate() writes to all five views found above, so it must run after every findViewById
        // call.
        populate();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are changed in onStart, once the dialog's window exists. The
        // transparent background leaves only the inflated layout's own drawing visible, and the
        // size is fixed at 288 by 328 dp converted for the activity.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = DensityUtil.dip2px(activity, 288);
        lp.height = DensityUtil.dip2px(activity, 328);
        getDialog().getWindow().setAttributes(lp);

    }

    public void populate() {
        // textList and resIdList are parallel lists, where index i pairs a text with an icon. The
        // loop runs over textList's size, so both lists must keep the same length, three here.
        List<View> viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> textList = new ArrayList<>();
        textList.add(activity.getResources().getString(R.string.dialog_push_subcontent1));
        textList.add(activity.getResources().getString(R.string.dialog_push_subcontent2));
        textList.add(activity.getResources().getString(R.string.dialog_push_subcontent3));
        List<Integer> resIdList = new ArrayList<>();
        resIdList.add(R.drawable.push_data);
        resIdList.add(R.drawable.push_building);
        resIdList.add(R.drawable.push_message);

        for (int i = 0; i < textList.size(); i++) {
            // Inflating with attachToRoot false gives the row layout params from bannerContainer
            // without attaching it; addView below attaches it explicitly.
            View view = inflater.inflate(R.layout.item_push_notifications_adv, bannerContainer, false);
            ImageView imageView = ((ImageView) view.findViewById(R.id.iv_navigation));
            TextView textView = (TextView) view.findViewById(R.id.tv_navigation);
            textView.setText(textList.get(i));
            imageView.setImageResource(resIdList.get(i));
            bannerContainer.addView(view);
        }

        String title = activity.getResources().getString(R.string.dialog_push_title);
        titleView.setText(title);
        String content = activity.getResources().getString(R.string.dialog_push_content);
        contentView.setText(content);

        String negative = activity.getResources().getString(R.string.dialog_push_other);
        negativeButton.setText(negative);

        String positive = activity.getResources().getString(R.string.dialog_push_start);
        positiveButton.setText(positive);

        // The date is written each time the dialog's view is built, not in show(), and show()
        // compares against it, which blocks a second display on the same day.
        String today = getTodayDate();
        SharedPreferenceUtil.getInstance(activity).putString("case_push_data_commit", today);

        HaofangStatisProxy.onEvent("PA:PUBLIC_EXPOSURE_OPENPUSH", new String[] {});

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PushNotificationDialogFragment.class);
                Intent intent = new Intent();
                //直接跳转到应用通知设置的代码：
                if (Build.VERSION.SDK_INT >= 26) {//8.0
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {//5.0
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);

                } else {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                }
                activity.startActivity(intent);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_OPENPUSH_OPEN", new String[] {});

                // Dismisses without touching the "later" counter, so a user who returns without
                // enabling notifications is limited only by the once-per-day date check.
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PushNotificationDialogFragment.class);
                // Each "later" tap adds one to the stored count. Once it goes from 4 to 5, the
                // localCount >= 5 check in show() returns early on every later call.
                int localCount = SharedPreferenceUtil.getInstance(activity).getInt("case_push_map_usercenter_message_commit", 0);
                SharedPreferenceUtil.getInstance(activity).putInt("case_push_map_usercenter_message_commit", localCount + 1);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_OPENPUSH_LATER", new String[] {});
                dismiss();
            }
        });

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The checks run in order, and any early return leaves the fragment unadded. The
        // application context is used because the fragment may not be attached yet.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }

        if (isNotificationEnabled(App.getAppContext())) {
            return;
        }

        int localCount = SharedPreferenceUtil.getInstance(App.getAppContext()).getInt("case_push_map_usercenter_message_commit", 0);

        if (localCount >= 5) {
            return;
        }

        String lastDate = SharedPreferenceUtil.getInstance(App.getAppContext()).getString("case_push_data_commit", "");

        // Both strings come from getTodayDate's "yyyy/MM/dd" pattern, so they match only when the
        // stored display happened on the same local calendar day.
        if (lastDate.equals(getTodayDate())) {
            return;
        }

        FragmentTransaction localFragmentTransaction = manager.beginTransaction();
        localFragmentTransaction.add(this, tag);
        // commitAllowingStateLoss does not throw when the host has already saved its state; the
        // add may then be lost if that state is restored.
        localFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 用以判断是否请打开通知
     * @param context 上下文
     * @return true为开启，false为关闭
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    public String getTodayDate() {
        // A new formatter is built on each call, using the device's default time zone, so "today"
        // follows the local calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }
}
