/*
 * Shows one category of messages, optionally narrowed to one community, as a paged list with
 * pull-to-refresh, driven by a MessageListContract.Presenter. onCreate reads the arguments that
 * newInstance stored. onViewCreated binds the views and calls init, which wires the spinner, the
 * scroll listener that loads the next page, the adapter over mData, and the delete popup. onResume
 * requests page 1, and the presenter answers through updateView or getDataFailed. Those two
 * methods share mPage with the scroll listener to decide whether to replace, append or roll back a
 * page. A long press opens the delete popup, and its button removes the row locally while the
 * presenter deletes it on the server.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.message.MessageBean;
import com.fenralia.haofang.api.entity.message.MessageListEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.message.newmsg.model.DeletePopupWindow;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.List;

/**
 * setPresenter must run before onResume, because resume, refresh, scrolling and item clicks all
 * call mPresenter without a null check; MessageListPresenterImpl's constructor makes that call.
 */
@Instrumented
public class MessageListFragment extends BaseFragment implements View.OnClickListener, MessageListContract.View {
    RelativeLayout mHeader;
    TextView mTvBack;
    TextView mTvLabel;
    TextView mTvPhone;
    /**
     * Tracks the last page loaded: the scroll listener increments it before requesting, and
     * updateView or getDataFailed step it back when a later page comes back empty or fails.
     */
    private int mPage = 1;//默认page
    private int mType;//消息类型
    private int mCommunity;//楼盘id
    RecyclerView mRecyclerView;
    private MsgListAdapter mAdapter;
    private List<MessageBean> mData;
    private String mLabel;//楼盘名
    SwipeRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * These three are set together by a long press: the highlighted row view, the message to
     * delete and its adapter position; -1 means no row has been long-pressed yet.
     */
    private View mSelectedView;
    private MessageBean mDeletable;
    private int mDeletePosition = -1;
    private DeletePopupWindow deletePopupWindow;
    ViewGroup mEmptyView;
    // presenter 就是拥有两者引用的第三方
    private MessageListContract.Presenter mPresenter;

    private static final String ARG_TYPE = "type";
    private static final String ARG_COMMUNITY = "community";
    private static final String ARG_COMMUNITY_NAME = "community_name";
    private static final String ARG_PHONE_NUMBER = "phone_number";
    private String mPhoneNum = "";//电话号码
    /**
     * Refreshed on every scroll from the layout manager and read when scrolling stops, to tell
     * whether the last row is on screen.
     */
    private int lastVisibleItem;


    /**
     * The system recreates fragments through a public no-argument constructor, so parameters
     * travel in the Bundle that newInstance sets.
     */
    public MessageListFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MessageListFragment.
     */
    public static MessageListFragment newInstance(int type, int community, String label, String phoneNumber) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_COMMUNITY, community);
        args.putString(ARG_COMMUNITY_NAME, label);
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so type and community stay 0.
        // mPhoneNum can become null if a null number was passed; onClick checks it with
        // TextUtils.isEmpty, which covers both null and empty.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
            mCommunity = getArguments().getInt(ARG_COMMUNITY);
            mLabel = getArguments().getString(ARG_COMMUNITY_NAME);
            mPhoneNum = getArguments().getString(ARG_PHONE_NUMBER);
        }
    }

    @Override
    public void setPresenter(MessageListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a view; the message layout is inflated only when it
        // returns null.
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_center, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHeader = (RelativeLayout) view.findViewById(R.id.title_rl);
        mTvBack = (TextView) view.findViewById(R.id.title_back_tv);
        mTvLabel = (TextView) view.findViewById(R.id.title_pagelabel_tv);
        mTvPhone = (TextView) view.findViewById(R.id.right_tv);
        mEmptyView = (ViewGroup) view.findViewById(R.id.rl_empty_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        init();
    }

    void init() {
        getView().setBackground(null);
        mHeader.setVisibility(android.view.View.VISIBLE);
        mTvBack.setText(R.string.string_icon_prev);
        mTvBack.setTextColor(getResources().getColor(R.color.translucent_82_color));
        mTvBack.setOnClickListener(this);
        // Only type 4 shows the call button in the title bar and attaches its click listener;
        // other types leave it as the layout defines it.
        if (mType == 4) {
            mTvPhone.setVisibility(android.view.View.VISIBLE);
            IconFontUtil.prependIconTextColorSize(getActivity(),"#666666",15,mTvPhone,R.string.string_ic_phone_right);
            mTvPhone.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(mLabel)) {
            mTvLabel.setText(mLabel);
        }
        //删除
        deletePopupWindow = new DeletePopupWindow(getActivity());
        deletePopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The guard ignores the button if no row was ever long-pressed. The server delete
                // is not awaited. The row leaves mData via remove(Object), the adapter animates
                // the removal at the stored position, and then every remaining row is marked
                // changed so it is rebound.
                if (mDeletable != null && mDeletePosition != -1) {
                    mPresenter.deleteMsg(app, mDeletable.getMsg_id());
                    mData.remove(mDeletable);
                    deletePopupWindow.dismiss();
                    mAdapter.notifyItemRemoved(mDeletePosition);
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                }
            }
        });
        // The list starts visible; only an empty first page in updateView switches to the empty
        // view.
        showEmptyView(false);
        mRefreshLayout.setColorSchemeResources(R.color.default_orange_color);
        // Moves the spinner's offset from 0 to 50 pixels from the top of the layout.
        mRefreshLayout.setProgressViewOffset(false, 0, 50);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes updateView clear the old rows before adding the new
                // ones.
                mPage = 1;
                mPresenter.getData(app, mPage, mType, mCommunity, app.getUserInfo().getiUserID());
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more once scrolling stops with the last row showing. For example, with 15
                // rows at positions 0 to 14, lastVisibleItem 14 gives 14 + 1 == 15. mPage is
                // incremented before the request, so updateView appends instead of clearing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    DevUtil.i("will", "onLoadMore");
                    mPresenter.getData(app, ++mPage, mType,mCommunity, app.getUserInfo().getiUserID());
                    // mPage never drops below 1, so after the increment it is at least 2 and every
                    // load-more logs the page number as a statistics event.
                    if (mPage > 1) {
                        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE","CURRENT_PAGE",""+mPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

            }
        });
        // mData is created once here; updateView and the delete handler only modify it and then
        // notify mAdapter.
        mData = new ArrayList<>();
        mAdapter = new MsgListAdapter((BaseActivity) getActivity(), mData, mType);
        mAdapter.setOnItemClickListener(new MsgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, MessageBean data) {
                // Marking the message read is not awaited before its URL opens.
                mPresenter.setMsgRead(app, data.getMsg_id());
                //点击跳转到相应消息列表详情
                ActivityJumpProxy.openUrl(mContext,data.getUrl(),1);
            }

            @Override
            public boolean onItemLongClick(android.view.View view, MessageBean data, int pos) {
                // Stores the message, its position and its view for the popup's click and dismiss
                // handlers, and highlights the row until the popup is dismissed.
                deletePopupWindow.showOut(view);
                mDeletable = data;
                mDeletePosition = pos;
                view.setSelected(true);
                mSelectedView = view;
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //弹窗消失时取消选中效果
        deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight however the popup was dismissed, whether after a delete or
                // otherwise.
                if (mSelectedView != null) {
                    mSelectedView.setSelected(false);
                    mSelectedView = null;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        HaofangStatisProxy.putParam("TYPE",""+mType);
        // Every resume shows the spinner and requests page 1 again. updateView or
        // getDataFailed turns the spinner off.
        mRefreshLayout.setRefreshing(true);
        mPage = 1;
        mPresenter.getData(app, mPage, mType, mCommunity, app.getUserInfo().getiUserID());
    }

    @Override
    public void updateView(MessageListEntity.CategoryData data) {
        // Results can arrive after the fragment is detached; in that case nothing is touched.
        if (!isAdded()) {
            return;
        }
        // Page 1 (first load, resume or pull-to-refresh) replaces the rows; later pages append to
        // them.
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setRefreshing(false);
        List<MessageBean> list = data.getList();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
            showEmptyView(false);
        } else if (mPage == 1) {
            showEmptyView(true);
        } else {
            mPage--;
            if (isActivityEffective()) {
                mContext.showToast(getString(R.string.warning_no_more_data));
            }
            showEmptyView(false);
        }
        // Called on every branch, including the one that only cleared the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFailed() {
        mRefreshLayout.setRefreshing(false);
        // Only a failed later page is rolled back. On page 1 the old rows stay in mData, and the
        // user sees only the network toast.
        if (mPage > 1) {
            mPage--;
        }
        if (isActivityEffective()) {
            mContext.showToast(getString(R.string.check_net));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_tv:
                getActivity().finish();
                break;
            case R.id.right_tv://拨打电话
                // A null or empty number shows a toast instead of the confirmation dialog.
                if (TextUtils.isEmpty(mPhoneNum)) {
                    if (isActivityEffective()) {
                        mContext.showToast(getString(R.string.no_phone_info));
                    }
                } else {
                    showDialog();
                }
                break;
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(getContext()).setMessage(getResources().getString(R.string.sure_to_call) + mPhoneNum).setPositiveButton(getString(R.string.hft_del_dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_CALL places the call directly rather than opening the dialer, and it
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhoneNum));
                startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.hft_del_dialog_nevigate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * 空数据页面的显示和隐藏
     *
     * @param isshow
     */
    public void showEmptyView(boolean isshow) {
        // Shows exactly one of the refresh layout and the empty view.
        if (isshow) {
            mRefreshLayout.setVisibility(android.view.View.GONE);
            mEmptyView.setVisibility(android.view.View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(android.view.View.VISIBLE);
            mEmptyView.setVisibility(android.view.View.GONE);
        }
    }

}
