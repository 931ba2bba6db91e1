/*
 * Shows every comment on one new-house listing, with its summary ratings, in a RecyclerView inside
 * a pull-to-refresh wrapper, loading ten comments per page. onCreate sends its body through
 * PermissionAspect's around advice; the body sets the layout, binds views in findViews, then
 * builds the API client, adapter and click listeners in initialize. Every onResume and every
 * pull-down refresh reload page one, which replaces the ratings and the list, while load-more
 * requests page currentPage and appends to the list. Toggling a praise and opening the
 * write-comment screen both need a logged-in user; otherwise the user is sent to login.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.xf.CommentBean;
import com.fenralia.haofang.api.entity.xf.CommentDetail;
import com.fenralia.haofang.api.entity.xf.CommentPraiseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.PullToRefresh;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 新房评论(全)
 *
 */
@Route(path = "/view/newHouseAllComment")
@Instrumented
public class ShowAllCommentActivity extends BaseActivity implements View.OnClickListener, PullToRefresh.OnRefreshListener {

    /**
     * Built once in the static initializer and used on each onCreate to make a fresh join point
     * for PermissionAspect.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    /**
     * Describes the HaofangStatisProxy.onEvent call in onLoadMore, so that MarklessDetector is
     * told of each load-more event before it is reported.
     */
    private static JoinPoint.StaticPart onEventJoinPoint;

    /**
     * Set from the "comment_list" extra and given to the adapter as its starting list; it can stay
     * null when no SerializationService is registered.
     */
    @Autowired(name = "comment_list")
    ArrayList<CommentDetail> commentDetailList;

    /**
     * The listing id sent with every comment-list, praise and write-comment request.
     */
    @Autowired(name = "id")
    int newHouseId;

    @Autowired(name = "name")
    String houseName;

    TextView backButton;
    TextView writeFontIcon;
    TextView writeDianpingButton;

    RatingBar averageRatingBar;
    TextView surroundingRateView;
    TextView transportationRateView;
    TextView environmentRateView;
    TextView averageRateView;
    TextView totalNumView;

    PullToRefresh pullToRefresh;
    RecyclerView commentRecyclerView;

    /**
     * Holds the most recent response from either load; each next page replaces it.
     */
    private CommentBean commentBean;
    private CommentsAdapter commentsAdapter;
    private NewHouseApi newHouseApi;
    /**
     * The page that loadNextPage requests next. loadFirstPage sets it to 2 only when there are
     * more than ten comments, and each non-empty next page adds one to it.
     */
    private int currentPage = 1;

    /**
     * Read only in setupViews to set the footer's starting state; later loads switch the footer on
     * pullToRefresh directly.
     */
    private boolean footerEnabled = true;

    static {
        // Builds the static join-point parts before any instance can run onCreate.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShowAllCommentActivity.java", ShowAllCommentActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.comment.ShowAllCommentActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 78);
        onEventJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 235);
    }

    // Original onCreate body, run through the permission aspect's around advice
    static final void onCreateBody(ShowAllCommentActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // setContentView must come before findViews so the lookups find views, and findViews must
        // come before initialize because setupViews uses the bound views.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_show_all_comment);
        activity.findViews();
        activity.initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity trace is started before the advice and ended after it, so it covers the
        // whole body. Any throwable, checked or not, is rethrown unchanged through sneakyThrow,
        // because onCreate cannot declare Throwable.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The element order must match the casts in ShowAllCommentActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            // onCreateBody runs only when aroundOnCreate proceeds with this closure.
            aspect.aroundOnCreate(new ShowAllCommentActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // The base class binds its own views first, then this class binds the rating header, the
        // list and the refresh wrapper.
        super.findViews();
        backButton = findViewById(R.id.back_button);
        writeFontIcon = findViewById(R.id.write_font_icon);
        writeDianpingButton = findViewById(R.id.write_dianping);

        averageRatingBar = findViewById(R.id.alldianping_ratingbar);
        surroundingRateView = findViewById(R.id.alldianping_point_zhoubianpeitao);
        transportationRateView = findViewById(R.id.alldianping_point_jiaotongqingkuang);
        environmentRateView = findViewById(R.id.alldianping_point_huanjinglvhua);
        averageRateView = findViewById(R.id.alldianping_point);
        totalNumView = findViewById(R.id.alldianping_num_pinglun);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        commentRecyclerView = findViewById(R.id.commentRecyclerView);
    }

    void initialize() {
        // The API client must exist before onResume calls loadFirstPage, and onCreate runs before
        // the first onResume.
        newHouseApi = RetrofitExt.create(NewHouseApi.class);

        setupViews();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Page one is fetched on every resume, so coming back from the write-comment or login
        // screen shows the current ratings and list.
        loadFirstPage();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void setupViews() {
        // Sets the back-arrow and write-comment glyphs with their colours and text sizes.
        IconFontUtil.setIconTextColorSize(this, "#a3a3a3", 20, backButton, R.string.string_previous);
        IconFontUtil.setIconTextColorSize(this, "#ff4400", 14, writeFontIcon, R.string.string_icon_dian_ping);

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the injected list, which is shown until the first network page
        // replaces it.
        commentsAdapter = new CommentsAdapter(this, commentDetailList, app);
        commentsAdapter.setPraiseListener(new CommentsAdapter.OnPraiseButtonClickListener() {
            @Override
            public void onPraiseClick(CommentDetail detail) {
                // Logged-out users are sent to login instead of sending a request.
                if (app.isLogin()) {
                    togglePraise(detail);
                } else {
                    jumpToLoginActivity();
                }
            }
        });
        commentRecyclerView.setAdapter(commentsAdapter);

        // Pull-down refresh is always available; the load-more footer starts from footerEnabled.
        pullToRefresh.setHeaderEnabled(true);
        pullToRefresh.setFooterEnabled(footerEnabled);
        pullToRefresh.setOnRefreshListener(this);
    }

    /**
     * When is_praise is 0 this sends a praise request, otherwise a cancel request. On success, 1 -
     * is_praise flips the flag between 0 and 1 and praise_num takes the server's count. For
     * example, is_praise 0 with a returned praise_num of 5 becomes is_praise 1 with 5 praises.
     */
    public void togglePraise(final CommentDetail detail) {
        String commentId = String.valueOf(detail.getComment_id());

        if (detail.getIs_praise() == 0) {
            RetrofitExt.create(NewHouseApi.class).commentPraise(commentId, String.valueOf(newHouseId))
                    .map(new GeneralResponseFunc<CommentPraiseBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<CommentPraiseBean>() {
                        @Override
                        public void handleServerSuccess(CommentPraiseBean result) {
                            // A negative praise_num from the server leaves the comment unchanged,
                            // but the list is still redrawn.
                            if (result.getPraise_num() >= 0) {
                                detail.setIs_praise(1 - detail.getIs_praise());
                                detail.setPraise_num(result.getPraise_num());
                            }

                            refreshAdapter();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String message) {
                            super.handleDefaultFailure(e, message);
                            // A failure also redraws the list, with the comment's praise fields
                            // left as they were.
                            refreshAdapter();
                        }
                    });
        } else {
            RetrofitExt.create(NewHouseApi.class).commentCancelPraise(commentId, String.valueOf(newHouseId))
                    .map(new GeneralResponseFunc<CommentPraiseBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<CommentPraiseBean>() {
                        @Override
                        public void handleServerSuccess(CommentPraiseBean result) {
                            // The cancel path applies the server's count without the non-negative
                            // check used when praising.
                            detail.setIs_praise(1 - detail.getIs_praise());
                            detail.setPraise_num(result.getPraise_num());

                            refreshAdapter();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String message) {
                            super.handleDefaultFailure(e, message);
                            refreshAdapter();
                        }
                    });
        }
    }

    public void refreshAdapter() {
        // Redraws the whole list after a CommentDetail has been changed in place.
        commentsAdapter.notifyDataSetChanged();
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        writeDianpingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // CrashTrail records the click before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            case R.id.write_dianping:
                if (app.isLogin()) {
                    // Opens the write-comment screen and passes the listing id as "id".
                    ARouter.getInstance()
                            .build("/view/newHouseWriteComment")
                            .withInt("id", newHouseId)
                            .navigation(this);
                } else {
                    jumpToLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The current page number is sent as an event key-value pair. MarklessDetector receives
        // the same event id and pairs before HaofangStatisProxy.onEvent reports them.
        String[] extraKVs = {"CURRENT_PAGE", "" + currentPage};
        JoinPoint joinPoint = Factory.makeJP(onEventJoinPoint, this, null, "PA:PUBLIC_LOAD_PAGE", extraKVs);
        MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", extraKVs);
        loadNextPage();
    }

    void loadFirstPage() {
        GeneralSubscriber<CommentBean> subscriber = new GeneralSubscriber<CommentBean>() {
            @Override
            public void handleServerSuccess(CommentBean result) {
                commentBean = result;
                // Each missing rating string defaults to "2.5", so parseFloat below never gets
                // null and every rating view shows a number.
                if (commentBean.getEnvironment_rate() == null) {
                    commentBean.setEnvironment_rate("2.5");
                }
                if (commentBean.getSurrounding_rate() == null) {
                    commentBean.setSurrounding_rate("2.5");
                }
                if (commentBean.getTransportation_rate() == null) {
                    commentBean.setTransportation_rate("2.5");
                }
                if (commentBean.getAverage_rate() == null) {
                    commentBean.setAverage_rate("2.5");
                }

                // Shows the total as the number followed by "条评论", for example "25条评论".
                totalNumView.setText(commentBean.getTotal_num() + "条评论");
                averageRatingBar.setRating(Float.parseFloat(commentBean.getAverage_rate()));
                averageRateView.setText(commentBean.getAverage_rate());
                transportationRateView.setText(commentBean.getTransportation_rate());
                surroundingRateView.setText(commentBean.getSurrounding_rate());
                environmentRateView.setText(commentBean.getEnvironment_rate());

                // With an empty or missing list, the adapter and footer are left as they were.
                pullToRefresh.dismissHeader();
                // A non-empty first page replaces the adapter's contents rather than adding to
                // them.
                if (commentBean.getList() != null && commentBean.getList().size() > 0) {
                    commentsAdapter.setComments(commentBean.getList());
                    commentsAdapter.notifyDataSetChanged();

                    // Ten matches the page size sent in the request. For example, total_num 25
                    // turns the footer on and sets currentPage to 2, while total_num 8 turns it
                    // off and leaves currentPage unchanged.
                    if (commentBean.getTotal_num() > 10) {
                        pullToRefresh.setFooterEnabled(true);
                        currentPage = 2;
                    } else {
                        pullToRefresh.setFooterEnabled(false);
                    }
                }
            }

            @Override
            public void handleDefaultFailure(Throwable e, String message) {
                super.handleDefaultFailure(e, message);
                // On failure, the header and the list stay as they were, and a toast suggests
                // retrying.
                showToast(R.string.nbs_retry2refresh);
            }
        };

        // The request passes the listing id, the login token, the current city from SpProxy, a
        // page size of 10 and page 1. The response goes through GeneralResponseFunc; the work runs
        // on the io scheduler, the result arrives on the main thread, and the subscription is
        // passed through bindLifecycle.
        newHouseApi.getCommentList(newHouseId, app.getToken(), SpProxy.getCityId(this), 10, 1)
                .map(new GeneralResponseFunc<CommentBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(subscriber);
    }

    void loadNextPage() {
        GeneralSubscriber<CommentBean> subscriber = new GeneralSubscriber<CommentBean>() {
            @Override
            public void handleServerSuccess(CommentBean result) {
                // 分页加载
                commentBean = result;
                // A null list returns at once, so the footer stays shown and currentPage is
                // unchanged.
                if (commentBean.getList() == null) {
                    return;
                }

                List<CommentDetail> list = commentBean.getList();
                // Only a full page of ten keeps the footer on. For example, if page 2 returns 7
                // comments, they are appended, currentPage becomes 3 and the footer is turned off.
                // An empty page turns the footer off without changing currentPage.
                if (list.size() > 0) {
                    currentPage++;
                    commentsAdapter.appendComments(list);
                    commentsAdapter.notifyDataSetChanged();
                    pullToRefresh.dismissFooter();
                    if (list.size() < 10) {
                        pullToRefresh.setFooterEnabled(false);
                    }
                } else {
                    pullToRefresh.dismissFooter();
                    pullToRefresh.setFooterEnabled(false);
                }
            }

            @Override
            public void handleDefaultFailure(Throwable e, String message) {
                super.handleDefaultFailure(e, message);
                showToast(R.string.nbs_false_refresh);
            }
        };

        // Same request as loadFirstPage, but for currentPage.
        newHouseApi.getCommentList(newHouseId, app.getToken(), SpProxy.getCityId(this), 10, currentPage)
                .map(new GeneralResponseFunc<CommentBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(subscriber);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // throwable passes through unchanged, checked or not. The return type lets callers write
        // throw even though the method never returns.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody reach BaseActivity.onCreate, which a static method cannot
        // call through super.
        super.onCreate(savedInstanceState);
    }

}
