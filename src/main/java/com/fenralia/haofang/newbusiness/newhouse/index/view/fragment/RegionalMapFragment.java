/*
 * Shows a city's regional average price map with a description whose link opens a download dialog
 * holding the map, a tip and a QR image decoded from base64. The dialog's download icon calls a(),
 * which packs the fragment, view and join point into a RegionalMapFragment$AjcClosure1 and passes
 * it with the method's NeedPermission annotation to PermissionAspect.checkPermission.
 * saveViewImage runs only through that closure and writes the dialog's content layout to storage
 * as an image. bindMap needs the views from onViewCreated, and the dialog is built once, reused,
 * and dismissed on pause.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.FileUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.SpannableStringUtil;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegionalMapFragment extends BaseFragment {
    /**
     * Built once by the static initializer and used by a() for every save.
     */
    private static JoinPoint.StaticPart saveImagePoint = null;
    private AppCompatImageView mapView;
    private AppCompatTextView titleView;
    private AppCompatTextView markView;
    /**
     * Filled on the first call to a() by reflection and reused afterwards.
     */
    private static Annotation needPermissionAnnotation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_regional_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mapView = (AppCompatImageView) view.findViewById(R.id.map_iv);
        titleView = (AppCompatTextView) view.findViewById(R.id.title_tv);
        markView = (AppCompatTextView) view.findViewById(R.id.mark_tv);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        titleView.setText(String.format(getString(R.string.new_house_regional_average_price),
                SpProxy.getCityName(getActivity())));
    }

    /**
     * A null bean is ignored; an empty image URL leaves both the map and the download link unset,
     * so the dialog cannot be opened.
     */
    public void bindMap(final IndexInfo.RegionalPricingMapBean bean) {
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageLoader.getInstance().with(this).display(mapView, bean.getImgUrl());

            SpannableStringUtil.setDownloadLink(getActivity(), markView, bean.getDetailDescription(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalMapFragment.class);

                    showDownloadDialog(bean);
                }
            });
        }
    }

    private Dialog downloadDialog;

    /**
     * Builds the dialog only on the first call, filling it from that call's bean; later calls show
     * the existing dialog as it is.
     */
    private void showDownloadDialog(final IndexInfo.RegionalPricingMapBean bean) {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(getActivity(), R.style.basic_dialog_style);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_regional_map_download, null);
            TextView dialogTitleTv = (TextView) view.findViewById(R.id.tv_dialog_regional_map_title);
            final LinearLayout dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_regional_map);
            TextView dialogTipTv = (TextView) view.findViewById(R.id.tv_dialog_regional_map_tip);
            ImageView dialogMapIv = (ImageView) view.findViewById(R.id.iv_dialog_regional_map_img);
            ImageView dialogQRIv = (ImageView) view.findViewById(R.id.iv_dialog_regional_map_QR);
            IconFontView downloadIfv = (IconFontView) view.findViewById(R.id.ifv_regional_map_download);

            dialogTitleTv.setText(String.format(getString(R.string.new_house_regional_average_price), SpProxy.getCityName(getActivity())));
            dialogTipTv.setText(bean.getDetailDescription());
            ImageLoader.getInstance().with(this).display(dialogMapIv, bean.getImgUrl());

            // An empty string or a failed decode leaves the QR view with whatever its layout sets.
            String base64ImgStr = bean.getQRImg();
            if (!TextUtils.isEmpty(base64ImgStr)) {
                Bitmap QRBitmap = FileUtil.decode64ToBitmap(base64ImgStr);
                if (QRBitmap != null) {
                    dialogQRIv.setImageBitmap(QRBitmap);
                }
            }

            // A tap anywhere on the dialog's root view closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalMapFragment.class);

                    downloadDialog.dismiss();
                }
            });

            dialogMapIv.setOnClickListener(null);
            // Only the inner content layout is saved, not the whole dialog view.
            downloadIfv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RegionalMapFragment.class);

                    a(dialogLayout);
                }
            });

            downloadDialog.setContentView(view);
        }

        downloadDialog.show();
    }

    // 方法名 "a" 通过反射读取注解，不能改名
    @NeedPermission(permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    })
    private void a(View view) {
        try {
            // The closure array holds this, the view and the join point in the order the closure's
            // run reads them back.
            JoinPoint joinPoint = Factory.makeJP(saveImagePoint, this, this, view);
            PermissionAspect aspectOf = PermissionAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new RegionalMapFragment$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // Relies on the method keeping the name "a" and a single View parameter; the
                // lookup result is cached in the static field.
                annotation = RegionalMapFragment.class.getDeclaredMethod("a", View.class).getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspectOf.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown as is, without wrapping.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog object is kept for reuse; only its window is closed.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RegionalMapFragment.java", RegionalMapFragment.class);
        // Describes the execution of a(View) with the parameter named v.
        saveImagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "a", "com.fenralia.haofang.newbusiness.newhouse.index.view.fragment.RegionalMapFragment", "android.view.View", "v", "", "void"), 122);
    }

    /**
     * Generic erasure makes the cast unchecked, so a checked throwable leaves without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        initJoinPoints();
    }

    /**
     * Returns without a toast when external storage is not mounted; a null view or null drawing
     * cache shows the failure toast instead.
     */
    final static void saveViewImage(RegionalMapFragment regionalMapFragment, final View view, JoinPoint joinPoint) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (view == null) {
            regionalMapFragment.showToast(regionalMapFragment.getString(R.string.save_failure));
            return;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache == null) {
            regionalMapFragment.showToast(regionalMapFragment.getString(R.string.save_failure));
            return;
        }
        try {
            // Saves a new bitmap made from the cache, named by city id and current time, e.g. city
            // 12 gives "12_" followed by the milliseconds.
            File saveBitmap = FileUtil.saveBitmap(regionalMapFragment.getActivity(), Bitmap.createBitmap(drawingCache), null, SpProxy.getCityId(regionalMapFragment.getActivity()) + "_" + System.currentTimeMillis());
            // Counts as success only when a file exists and is not empty; a null result, an empty
            // file or any exception shows the failure toast.
            if (saveBitmap != null && saveBitmap.length() > 0) {
                regionalMapFragment.showToast(regionalMapFragment.getString(R.string.save_success));
            } else {
                regionalMapFragment.showToast(regionalMapFragment.getString(R.string.save_failure));
            }
        } catch (Exception e) {
            regionalMapFragment.showToast(regionalMapFragment.getString(R.string.save_failure));
        } finally {
            view.setDrawingCacheEnabled(false);
        }
    }
}
