/*
 * A user-center page that shows the user's avatar and nickname or a logged-out placeholder, a
 * one-item entry list, and settings and call rows, and fades a title bar in as the scroll view
 * passes through a band set by two dimension resources. onViewCreated finds the views, works out
 * that band, binds the click and scroll listeners, and then calls initContent, which builds the
 * presenter with this fragment as its view. onStart relies on that presenter already existing,
 * because it asks it to reload user info each time. onScrollChange keeps scrollState so that the
 * fixed alphas of 0 and 1 are set only when the scroll position enters those outer ranges.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.UcEnterBean;
import com.fenralia.haofang.base.BasePageFragment;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.newbusiness.pushnotification.view.PushNotificationDialogFragment;
import com.fenralia.haofang.newbusiness.usercenter.main.adapter.UcEnterAdapter;
import com.fenralia.haofang.newbusiness.usercenter.main.presenter.IndividualPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.LinearLayoutManager;
import com.fenralia.haofang.widget.RoundImageView;

import java.util.ArrayList;

@Instrumented
public class NewIndividualFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener,
		View.OnClickListener, StatEventKeyConfig.StatNewIndividualInterface,IIndividualView {
	/**
	 * Values for scrollState: expanded is scrolled past topPicOffset with the title opaque, midway
	 * is inside the fade band, and collapsed is above topUserHeight with the title invisible.
	 */
	private final int stateExpanded = 1;
	private final int stateMidway = 2;
	private final int stateCollapsed = 3;

	/**
	 * stateShown is the mode passed to the UcEnterAdapter constructor in initContent.
	 */
	private final int stateShown = 1;
	private final int stateHidden = 0;
	/**
	 * Set on the first pre-draw pass, so the minimum height is applied once even though the
	 * listener stays registered.
	 */
	private boolean headerLaidOut;
	private LinearLayout myLayout;
	private NestedScrollView scrollView;
	private RoundImageView headPortraitView;
	private LinearLayout settingNameLayout;
	private TextView userNameView;
	private TextView userNameTipView;
	private View titleLayout;
	private RecyclerView enterRecyclerView;
	private UcEnterAdapter enterAdapter;
	private LinearLayout settingLayout;
	private RelativeLayout callLayout;
	/**
	 * Starts collapsed to match the alpha of 0 given to the title in onViewCreated, so an early
	 * scroll above topUserHeight changes nothing.
	 */
	private int scrollState = stateCollapsed;
	private int topPicOffset;
	private int topUserHeight;
	private int scrollRange;
	/**
	 * The adapter receives this same list, and the item click listener reads the item type from it
	 * by position.
	 */
	private ArrayList<UcEnterBean.UcContent> enterItems = new ArrayList<>();
	/**
	 * Stays null until initContent runs from onViewCreated, which the fragment lifecycle runs
	 * before onStart calls it.
	 */
	private IndividualPresenterImpl presenter = null;
    
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class may already supply a view; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment's container attaches it.
        View result = super.onCreateView(inflater, container, savedInstanceState);
		if(result==null) {
            result = inflater.inflate(R.layout.fragment_personal_center, container, false);
        }
		return result;
	}

	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		myLayout = (LinearLayout) rootView.findViewById(R.id.my_layout);
		scrollView = (NestedScrollView) rootView.findViewById(R.id.sv_individual_main);
		headPortraitView = (RoundImageView) rootView.findViewById(R.id.iv_has_headportrait);
		userNameView = (TextView) rootView.findViewById(R.id.user_name);
		settingNameLayout = (LinearLayout) rootView.findViewById(R.id.center_setting_name);
		userNameTipView = (TextView) rootView.findViewById(R.id.user_name_tip);
		titleLayout = rootView.findViewById(R.id.layout_title);
		enterRecyclerView = (RecyclerView) rootView.findViewById(R.id.uc_enter_finnace_rv);
		settingLayout = (LinearLayout) rootView.findViewById(R.id.setting_ly);
		callLayout = (RelativeLayout) rootView.findViewById(R.id.call_ly);
		topUserHeight = getResources().getDimensionPixelSize(R.dimen.individual_top_user);
		topPicOffset = getResources().getDimensionPixelOffset(R.dimen.individual_top_pic);
		// Length of the fade band; for example, topUserHeight 100 and topPicOffset 300 give a
		// range of 200.
		scrollRange = topPicOffset - topUserHeight;

		titleLayout.setAlpha(0f);

		final View finalRootView = rootView;
		// Heights are still zero in onViewCreated, so they are read in the first pre-draw
		// callback, after layout.
		rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {

				if(!headerLaidOut){
					// Header has been laid out so we can get the height
					DevUtil.i("NewIndividualFragment","view.height = :" + finalRootView.getHeight());
					DevUtil.i("NewIndividualFragment","my_layout.height = :" + myLayout.getHeight());
					// Makes my_layout taller than the root by topPicOffset (for example 1800 + 300
					// = 2100), leaving room to scroll to topPicOffset, where the title becomes
					// fully opaque, even when the content is short.
					myLayout.setMinimumHeight(finalRootView.getHeight() + topPicOffset);
					headerLaidOut = true;
				}
				// Returning true lets the current draw go ahead.
				return true;
			}
		});

		bindListeners();

		// initContent must run here, because onStart uses the presenter that it creates.
		initContent();
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.loadUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible again, the login state is re-read from app and the push dialog is
		// shown once more, in addition to the showing in initContent.
		if (!hidden) {
			refreshLoginState();
            PushNotificationDialogFragment.newInstance().show(getActivity().getFragmentManager(),"pushdialog");
		}
	}

	private void refreshLoginState(){
		if(app.isLogin() ){
			showLoggedInState();
		}else{
			showLoggedOutState();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initContent() {

		presenter = new IndividualPresenterImpl(getActivity(), app, this);
		// The user id is loaded once at creation, while the user info is reloaded on every
		// onStart.
		presenter.loadUserId();
		enterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// Stops the list from taking nested scroll events, so the outer NestedScrollView scrolls
		// as one and its scrollY drives the title fade.
		enterRecyclerView.setNestedScrollingEnabled(false);
		enterAdapter = new UcEnterAdapter(mContext, stateShown);
		enterRecyclerView.setAdapter(enterAdapter);
		initEnterList();
		PushNotificationDialogFragment.newInstance().show(getActivity().getFragmentManager(),"pushdialog");
	}



	@Override
	protected void loadPageData() {
		// Only sets the page tag; no data is loaded here.
		pageTag = getString(R.string.nbs_person);
	}

	@Override
	public void showLoggedInState() {
		//登录/用户信息-start
		presenter.loadAvatar(headPortraitView, R.drawable.account_head);
		// Assumes app.getUserInfo() is non-null whenever the logged-in state is shown.
		userNameView.setText(app.getUserInfo().getsNickname());
		userNameTipView.setText(getResources().getString(R.string.my_login_tip));
		//登录/用户信息-end
	}

	@Override
	public void showLoggedOutState() {
		// Overwrites the stored avatar_url preference on logout before resetting the image to the
		// default drawable.
		SharedPreferencesHelper.getInstance(mContext).putString("avatar_url", "");
		headPortraitView.setImageResource(R.drawable.account_head);
		userNameView.setText(getResources().getString(R.string.my_unlogin_text));
		userNameTipView.setText(getResources().getString(R.string.my_unlogin_tip));
	}

	/**
	 * Clamps to the range 0 to 1; for example, 1.2 becomes 1 and -0.1 becomes 0.
	 */
	public void setHeaderAlpha(float alpha) {
		if (alpha >= 1) {
			alpha = 1;
		} else if (alpha <= 0) {
			alpha = 0;
		}
		titleLayout.setAlpha(alpha);

	}

	public void bindListeners() {
		scrollView.setOnScrollChangeListener(this);
		settingNameLayout.setOnClickListener(this);
		headPortraitView.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Records the click with the crash-trail agent before the view id is dispatched.
		CrashTrail.getInstance().onClickEventEnter(v, NewIndividualFragment.class);
		switch (v.getId()) {

			// The name row and the avatar both open the account page.
			case R.id.center_setting_name:
			case R.id.iv_has_headportrait:
                HaofangStatisProxy.trackPaEventPairs("PA:MEMBER_CLICK_ACCOUNTMANAGE", new String[]{"LOGIN", app.isLogin() + ""});
				// Passes the same app.isLogin() result that refreshLoginState branches on; the settings
				// page below always passes true.
				presenter.navigate("/view/userCenterAccount", app.isLogin());
				break;
			case R.id.setting_ly:
                HaofangStatisProxy.sendOperateEvent(mContext, "Personal_home_trans", "Personal_home_set");
                HaofangStatisProxy.trackPaEventPairs("PA:MEMBER_CLICK_MYENTRANCE", new String[]{"TYPE", "101"});
				presenter.navigate("/view/userCenterSetting", true);
				break;
			case R.id.call_ly:
                HaofangStatisProxy.sendOperateEvent(mContext, "PA:MEMBER_CLICK_CALL", "");
				// The number is dialed and tracked only from the confirm listener, and the cancel
				// listener is null.
				mContext.createWarningDialog(
						"",
						String.format(getString(R.string.nbs_maketelephone_sure), "4001234567"),
						getString(R.string.maketelephone_sure),
						getString(R.string.cancel),
						true,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                                HaofangStatisProxy.trackPaEventPairs("PA:PUBLIC_CLICK_CALL", new String[]{"PHONE", "4001234567"});
								mContext.tel("4001234567");
							}
						}, null);
				break;
		}
	}

	void initEnterList() {
		// Clearing first means repeated calls always leave exactly one entry, of type 1.
		enterItems.clear();
		UcEnterBean.UcContent data = new UcEnterBean.UcContent();
		data.setType(1);
		enterItems.add(data);

		enterAdapter.setData(enterItems);
		enterAdapter.setListener(new UcEnterAdapter.UcOnClick() {
			@Override
			public void onItemClick(int itemPos) {
				presenter.navigate("/view/userCenterMyassets", app.isLogin());
                // 个人中心入口点击
                HaofangStatisProxy.trackPaEventPairs("PA:MEMBER_CLICK_MYENTRANCE", new String[]{"TYPE", "" + enterItems.get(itemPos).getType()});
			}
		});
	}

	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

		// Both bounds are inclusive. With topUserHeight 100 and topPicOffset 300, scrollY 150
		// gives alpha (150 - 100) / 200 = 0.25, scrollY 100 gives 0 and scrollY 300 gives 1.
		if (scrollY >= topUserHeight && scrollY <= topPicOffset) {
			scrollState = stateMidway;
			setHeaderAlpha((scrollY - topUserHeight) / (scrollRange * 1.0F));
		} else if (scrollY < topUserHeight) {
			// Alpha is reset only when the state changes, so a fling that jumps past the band
			// still snaps the title to 0 or 1.
			if (scrollState != stateCollapsed) {
				scrollState = stateCollapsed;
				titleLayout.setAlpha(0f);
			}
		} else if (scrollY > topPicOffset) {
			if (scrollState != stateExpanded) {
				scrollState = stateExpanded;
				titleLayout.setAlpha(1f);
			}

		}
	}

}
