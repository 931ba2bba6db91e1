/*
 * Shows the signed-in user's real-name verification result. onCreate inflates the layout and binds
 * the views, and each onResume fetches the result over the network. showResult then decides which
 * of the two rows (real-person check and ID photo) appear, with their status text, arrows and
 * summary image. onCreate does not run its body directly: it wraps the body in a closure and hands
 * it to PermissionAspect.checkPermission. Tapping a row records a statistics event and opens the
 * next verification page through ARouter, unless the status that showResult stored says that step
 * is done or under review.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoConstract.UserInfoConstract;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterAuthenticateResult")
@Instrumented
public class AuthenticationResultActivity extends BaseActivity implements View.OnClickListener,
        StatEventKeyConfig.StatNewIndividualInterface {

    /**
     * These are built once by the static initializer and shared by every instance; onCreate and
     * the two click handlers build their JoinPoints from them.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart realPersonEventStaticPart;
    private static JoinPoint.StaticPart idPhotoEventStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Package-private so the injector in the same package can assign it from the "from" extra, the
     * same key that start() writes.
     */
    @Autowired(name = "from")
    int fromSource;

    /**
     * This and realPersonStatus are written only by showResult and read by the click handlers, so
     * a tap before the first successful load sees their default of 0.
     */
    private int idCertificateStatus;
    private int realPersonStatus;

    private TextView realNameText;
    private TextView idCardText;
    private TextView realPersonStatusText;
    private TextView realPersonArrow;
    private TextView certificateStatusText;
    private TextView certificateArrow;
    private TextView descriptionText;
    private TextView detailText;
    private TextView tipsText;

    private ImageView levelImage;

    private RelativeLayout certificateLayout;
    private RelativeLayout realPersonLayout;

    private Disposable disposable;

    /**
     * Created in findViews, so loadAuthenticationResult depends on findViews having run; onCreate
     * comes before onResume, which keeps that order.
     */
    private UserInfoConstract.UserInfoM userInfoModel;

    /**
     * Builds one execution part for onCreate and two call parts for HaofangStatisProxy.onEvent,
     * one for each of the two tap handlers.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AuthenticationResultActivity.java", AuthenticationResultActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.fenralia.haofang.newbusiness.usercenter.authentication.view.AuthenticationResultActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 61);
        realPersonEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                139);
        idPhotoEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                150);
    }

    /**
     * 以 requestCode 打开本页，from 为来源页，结果回到 activity 的 onActivityResult
     */
    public static void start(Activity activity, int requestCode, int from) {
        Intent intent = new Intent(activity, AuthenticationResultActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    //onCreate 的主体，由 AuthenticationResultActivity$AjcClosure1 在切面中调用
    static final void onCreateBody(AuthenticationResultActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot use super, so BaseActivity.onCreate is reached through the
        // callSuperOnCreate helper.
        activity.callSuperOnCreate(savedInstanceState);
        // setContentView must come before findViews; findViewById only searches the inflated
        // layout, and without it every view field would be null.
        activity.setContentView(R.layout.activity_authentication_result);
        activity.findViews();
        activity.initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The array holds the activity, the Bundle and the JoinPoint in the order
            // AjcClosure1.run unpacks them. Whether and when the body runs is up to
            // checkPermission.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.checkPermission(new AuthenticationResultActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked ones included, leave onCreate
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        userInfoModel = new UserInfoModel();
        tipsText = (TextView) findViewById(R.id.txv_auth_tips);

        certificateLayout = (RelativeLayout) findViewById(R.id.layout_certificate);
        realPersonLayout = (RelativeLayout) findViewById(R.id.layout_real_person);

        levelImage = (ImageView) findViewById(R.id.img_authentication_level);

        descriptionText = (TextView) findViewById(R.id.txv_authentication_description);
        detailText = (TextView) findViewById(R.id.txv_authentication_detail);

        realNameText = (TextView) findViewById(R.id.txv_real_name);
        idCardText = (TextView) findViewById(R.id.txv_id_card);

        realPersonStatusText = (TextView) findViewById(R.id.txv_real_person_status);
        realPersonArrow = (TextView) findViewById(R.id.icon_real_person_arrow);

        certificateStatusText = (TextView) findViewById(R.id.txv_certificate_status);
        certificateArrow = (TextView) findViewById(R.id.icon_certificate_arrow);

        // The two row layouts are looked up again by id and get this activity as listener; onClick
        // then tells them apart by id.
        findViewById(R.id.layout_certificate).setOnClickListener(this);
        findViewById(R.id.layout_real_person).setOnClickListener(this);
    }

    void initTitleBar() {
        initPaLeftTitle(-1, null, 22.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.authentication_real_person, null, -1);
    }


    void loadAuthenticationResult() {

        // The progress indicator is closed on every path below: after a reply that is OK, after
        // one that is not, and on failure.
        showLoadingProgress();

        // The request runs on the io scheduler and is observed on the main thread, so showResult
        // updates views on the UI thread.
        userInfoModel.getAuthenticationResult(app.getUserId(), app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        AuthenticationResultEntity entity = (AuthenticationResultEntity) o;
                        handleResultEntity(entity);
                    }

                    public void handleResultEntity(AuthenticationResultEntity entity) {
                        // On a reply that is not OK, the server message is shown as a toast and
                        // the current views are kept.
                        if (entity.isOk()) {
                            AuthenticationResultBean result = entity.getData();
                            showResult(result);
                        } else {
                            showToast(entity.getMsg());
                        }
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String errorMsg) {
                        closeLoadingProgress();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The click is recorded with CrashTrail before it is dispatched.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.layout_certificate:
                onIdPhotoClick();
                break;
            case R.id.layout_real_person:
                onRealPersonClick();
                break;
            default:
                break;
        }
    }

    void onRealPersonClick() {
        //实人认证已通过
        if (realPersonStatus == 1) {
            return;
        }
        // The JoinPoint carries the same arguments as the onEvent call below and goes to
        // MarklessDetector first; keep both in step if the event id changes.
        JoinPoint point = Factory.makeJP(realPersonEventStaticPart, this, null,
                new Object[]{this, "PA:MEMBER_CLICK_REALPERSONAUT", ""});
        MarklessDetector.aspectOf().detectEvent(point);
        HaofangStatisProxy.onEvent(this, "PA:MEMBER_CLICK_REALPERSONAUT", "");

        // Opens the face-detect page with two int extras; the page result is picked up by the
        // reload in onResume.
        ARouter.getInstance()
                .build("/view/facedetect")
                .withInt("face_detect_page", 2)
                .withInt("from_other_page", 6)
                .navigation(AuthenticationResultActivity.this);
    }

    void onIdPhotoClick() {
        //身份证认证已通过或正在审核中
        if (idCertificateStatus == 2
                || idCertificateStatus == 1) {
            return;
        }
        // Built and sent the same way as in onRealPersonClick, using the ID-photo static part and
        // event id.
        JoinPoint point = Factory.makeJP(idPhotoEventStaticPart, this, null,
                new Object[]{this, "PA:MEMBER_CLICK_IDPHOTOAUT", ""});
        MarklessDetector.aspectOf().detectEvent(point);
        HaofangStatisProxy.onEvent(this, "PA:MEMBER_CLICK_IDPHOTOAUT", "");

        ARouter.getInstance()
                .build("/view/advancedVerifyAccount")
                .navigation(AuthenticationResultActivity.this);
    }

    /**
     * If result or its inner Result is null, the method returns before touching any view or status
     * field, so the previous display stays.
     */
    void showResult(AuthenticationResultBean result) {
        if (result == null)
            return;

        Result data = result.getResult();
        if (data == null)
            return;

        // Everything optional is hidden first, so each branch below only turns on what it needs,
        // and leftovers from an earlier load in onResume do not persist.
        certificateArrow.setVisibility(View.GONE);
        realPersonArrow.setVisibility(View.GONE);
        certificateLayout.setVisibility(View.GONE);
        realPersonLayout.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);

        String name = data.getsName();
        // Keeps the first character and masks the rest, e.g. "ABCD" becomes "A***". Names of one
        // character or empty are shown as they are.
        if (name != null) {
            if (name.length() > 1) {
                String whole = name.substring(0, 1);
                String hide = maskName(name.substring(1).length());
                realNameText.setText(whole + hide);
            } else {
                realNameText.setText(name);
            }
        }

        String idCard = data.getsUserIdentity();
        if (idCard != null) {
            // Upper-casing makes a lowercase letter in the ID number, e.g. a trailing x, display
            // as X.
            idCardText.setText(idCard.toUpperCase());
        }

        // The real-person status is tested first, so a passed real-person check wins even when the
        // ID status is 1 or 2.
        idCertificateStatus = data.getiIDCertificateVerifyStatus();
        realPersonStatus = data.getRealPersonStatus();

        //实人认证已通过
        if (realPersonStatus == 1) {

            // Only the real-person row is shown, and its arrow is hidden because there is nothing
            // left to do.
            setLayoutVisibility(View.VISIBLE, View.GONE);
            setStatusDescription(
                    getString(R.string.authentication_dec_through),
                    getString(R.string.authentication_detail_cannot_modify),
                    R.drawable.icon_authentication_senior
            );
            setRealPersonStatus(getString(R.string.authentication_status_success), View.GONE);

        }
        //身份证认证已通过
        else if (idCertificateStatus == 2) {

            // Only the certificate row is shown; the real-person row stays hidden.
            setLayoutVisibility(View.GONE, View.VISIBLE);
            setStatusDescription(
                    getString(R.string.authentication_dec_through),
                    getString(R.string.authentication_detail_cannot_modify),
                    R.drawable.icon_authentication_senior
            );
            setCertificateStatus(getString(R.string.authentication_status_success), View.GONE);

        }
        //实人认证未通过，身份证正在审核中
        else if (idCertificateStatus == 1) {

            // The real-person arrow stays visible to invite the next step. The certificate arrow
            // is hidden, matching onIdPhotoClick, which ignores taps while the status is 1.
            setLayoutVisibility(View.VISIBLE, View.VISIBLE);
            setStatusDescription(
                    getString(R.string.authentication_dec_audit),
                    getString(R.string.authentication_detail_real_person),
                    R.drawable.icon_authentication_audit
            );
            setRealPersonStatus(getString(R.string.authentication_status_imperfect), View.VISIBLE);
            setCertificateStatus(getString(R.string.authentication_status_audit), View.GONE);

        }
        //需要进行身份证和实人认证或者重审核
        else {
            // Reached for every other ID status, e.g. 0 or any value other than 1 and 2; both rows
            // show an arrow and can be tapped.
            setLayoutVisibility(View.VISIBLE, View.VISIBLE);

            setRealPersonStatus(getString(R.string.authentication_status_imperfect), View.VISIBLE);
            setCertificateStatus(getString(R.string.authentication_status_imperfect), View.VISIBLE);

            setStatusDescription(
                    getString(R.string.authentication_dec_success),
                    getString(R.string.authentication_detail_perfect),
                    R.drawable.icon_primary_complete
            );

            // The tips text, hidden at the top of this method, reappears only when
            // certificate_cross is 1.
            if (data.getCertificate_cross() == 1) {
                tipsText.setVisibility(View.VISIBLE);
            }

            // When iIDVerifyStatus is not 1, this replaces the description, detail and image set
            // just above with the abnormal texts and warning icon.
            if (data.getiIDVerifyStatus() != 1) {
                if (data.getiIDVerifyTimeStatus() == 2) {
                    setStatusDescription(
                            getString(R.string.authentication_dec_abnormal),
                            getString(R.string.authentication_detail_certificate_used),
                            R.drawable.icon_warnnig_red
                    );
                } else {
                    setStatusDescription(
                            getString(R.string.authentication_dec_abnormal),
                            getString(R.string.authentication_detail_certificate_used),
                            R.drawable.icon_warnnig_red
                    );
                }
            }
        }
    }

    /**
     * A resId of -1 keeps the current image; every call in this class passes a drawable.
     */
    void setStatusDescription(String description, String detail, int resId) {
        descriptionText.setText(description);
        detailText.setText(detail);
        if (resId != -1)
            levelImage.setImageResource(resId);
    }

    /**
     * The first argument is for the real-person row and the second for the certificate row, e.g.
     * (VISIBLE, GONE) shows only the real-person row.
     */
    void setLayoutVisibility(int realPerson, int certificate) {
        realPersonLayout.setVisibility(realPerson);
        certificateLayout.setVisibility(certificate);
    }

    void setRealPersonStatus(String text, int arrow) {
        realPersonStatusText.setText(text);
        realPersonArrow.setVisibility(arrow);
    }

    void setCertificateStatus(String text, int arrow) {
        certificateStatusText.setText(text);
        certificateArrow.setVisibility(arrow);
    }

    /**
     * Returns one '*' per character, so 3 gives "***" and 0 gives "".
     */
    private String maskName(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The result is reloaded on every resume, so coming back from the face-detect or verify
        // page shows the updated statuses.
        loadAuthenticationResult();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where disposable was never assigned.
        if (disposable != null)
            disposable.dispose();
    }

    //不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
