/*
 * Shows an agent's WeChat image in a dialog and saves it to external storage on a long press.
 * newInstance puts the image URL in the arguments, and onCreateDialog loads it and wires the long
 * press to a, which goes through PermissionAspect with the storage permissions before
 * saveViewToGallery runs via SaveViewClosure. The save snapshots the image view's drawing cache,
 * writes it on the io scheduler with SaveBitmapOnSubscribe and reports through SaveSuccessConsumer
 * or SaveFailureAction on the main thread. The subscription is kept so onDestroyView can dispose
 * it.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class AgentWeChatDialogFragment extends DialogFragment {

    private static final String WECHAT_URL = "WECHAT_URL";

    private Disposable saveSubscription;
    private AppCompatImageView wechatImage;

    public static AgentWeChatDialogFragment newInstance(String imageUrl) {
        AgentWeChatDialogFragment fragment = new AgentWeChatDialogFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field, so the URL is still there when the framework
        // recreates the fragment.
        bundle.putString(WECHAT_URL, imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.basic_dialog_style);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_old_house_agent_wechat, null);
        builder.setView(view);
        wechatImage = (AppCompatImageView) view.findViewById(R.id.agent_wechat_img);
        Bundle args = getArguments();
        if (args != null) {
            String imageUrl = args.getString(WECHAT_URL);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().withFragment(this).display(wechatImage, imageUrl);
                wechatImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AgentWeChatDialogFragment.this.a(v);
                        // Returning false reports the long press to the view as not handled.
                        return false;
                    }
                });
            }
        }
        return builder.create();
    }

    // Woven entry point: the save goes through PermissionAspect before saveViewToGallery runs.
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void a(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(saveJoinPoint, this, this, v);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order fragment, view, join point is what SaveViewClosure.run reads back by
            // index.
            Object[] closureState = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SaveViewClosure(closureState).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is read by reflection on the first save and cached in
            // saveAnnotation for later calls.
            Annotation annotation = saveAnnotation;
            if (annotation == null) {
                annotation = AgentWeChatDialogFragment.class.getDeclaredMethod("a", View.class)
                        .getAnnotation(NeedPermission.class);
                saveAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void saveViewToGallery(AgentWeChatDialogFragment fragment, View view, JoinPoint joinPoint) {
        // 检测sdcard是否可用
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // With no mounted external storage the save is dropped without any message.
        if (!sdCardExist) {
            return;
        }
        if (view == null) {
            fragment.showMessage(fragment.getString(R.string.save_failure));
            return;
        }
        // Enabling and building the cache yields a bitmap of what the view currently shows; the
        // success and failure callbacks turn the cache off again after the async save.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            fragment.showMessage(fragment.getString(R.string.save_failure));
            return;
        }
        // Writing runs on the io scheduler and the callbacks on the main thread. doOnTerminate
        // fires on completion or error, which here means the file was missing or empty or the
        // write threw; a successful save only emits a file and never completes, so the failure
        // message does not follow a success.
        fragment.saveSubscription = Flowable.create(new SaveBitmapOnSubscribe(fragment, bitmap), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new SaveFailureAction(fragment, view))
                .subscribe(new SaveSuccessConsumer(fragment, view));
    }

    public void showMessage(String message) {
        // Skips the toast once the activity is gone or finishing, since save callbacks can arrive
        // after the user leaves; the host must be a BaseActivity for the cast to hold.
        if (getActivity() == null || getActivity().isFinishing()) return;
        ((BaseActivity) getActivity()).showToast(message);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the save callbacks from reaching a view that is being torn down;
        // clearing the field lets a later check see no pending save.
        if (saveSubscription != null && !saveSubscription.isDisposed()) {
            saveSubscription.dispose();
            saveSubscription = null;
        }
        super.onDestroyView();
    }

    // Bonree monitoring hooks around the lifecycle callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end calls bracket super so the traced interval covers the framework's own
        // work.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }


    private static JoinPoint.StaticPart saveJoinPoint = null;
    private static Annotation saveAnnotation;

    static {
        // This block follows the null initializers above it; static initializers run in text
        // order, so placing it earlier would let them overwrite the join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AgentWeChatDialogFragment.java", AgentWeChatDialogFragment.class);
        saveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "a"
                , "com.fenralia.haofang.newbusiness.oldhouse.detail.view.AgentWeChatDialogFragment"
                , "android.view.View", "view", "", "void"), 80);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
