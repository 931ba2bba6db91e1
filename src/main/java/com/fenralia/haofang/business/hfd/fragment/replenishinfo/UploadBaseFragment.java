/*
 * Base for fragments that collect certificate photos for a replenish-info record, upload them and
 * report readiness to the host activity. initAndRegister must run first: it picks the DCIM folder
 * for camera shots and registers with EventBus, so onEventMainThread can receive the record, fill
 * its null image lists and hand it to the subclass's bindReplenishInfo. A tapped list item sets
 * selectedPosition, which the add, view and delete popups then act on. New images go into the
 * adapter at that slot and are uploaded through a shared RequestQueue whose counters trigger
 * onUploadFinished once every request in a batch has answered. onCommitClick reads the uploading
 * flag and getUploadState, then either returns true or posts a delayed UploadCallBack that reports
 * a result code.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.norronia.android.library.widget.horizonlistview.AdapterView;
import com.norronia.android.library.widget.horizonlistview.HListView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.hfd.BaseReplenishInfoActivity;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertAddAdapterFactory;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertBaseAddAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertFixedAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertFixedOptionalAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseAdapter;
import com.fenralia.haofang.business.hfd.adapter.uploadcert.CertIncreaseOptionalAdapter;
import com.fenralia.haofang.business.hfd.utils.UploadCertImageRequest;
import com.fenralia.haofang.business.hfd.utils.UploadCertStack;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.RequestQueue;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.Response;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueException;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueLog;
import com.fenralia.haofang.business.hfd.utils.UploadQueue.UploadQueueUtil;
import com.fenralia.haofang.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofang.business.pub.SingleAlbumActivity_;
import com.fenralia.haofang.business.takephoto.TakePicByCameralActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class UploadBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener, BaseReplenishInfoActivity.OnCommitClickListener {

    /**
     * Title string ids by slot index: two sides of a card, or three pages of a booklet or
     * document; initCertList applies them position by position.
     */
    public static final int[] certSideTitleIds = {R.string.hfd_front_string, R.string.hfd_reverse_string};
    public static final int[] personalPageTitleIds = {R.string.hfd_first_page_string, R.string.hfd_housemaster_page_string, R.string.hfd_self_page_string};
    public static final int[] detailPageTitleIds = {R.string.hfd_first_page_string, R.string.hfd_detail_page_string, R.string.hfd_attachment_page_string};
    /**
     * Placeholder icons by slot position: the camera icon for slot 0 and the add icon for slots 1
     * to 9. Code that indexes this array by position needs positions below 10.
     */
    public static final int[] defaultIconIds = {
            R.drawable.hfd_upload_cert_camera, R.drawable.hfd_upload_cert_add,
            R.drawable.hfd_upload_cert_add, R.drawable.hfd_upload_cert_add,
            R.drawable.hfd_upload_cert_add, R.drawable.hfd_upload_cert_add,
            R.drawable.hfd_upload_cert_add, R.drawable.hfd_upload_cert_add,
            R.drawable.hfd_upload_cert_add, R.drawable.hfd_upload_cert_add};

    /**
     * Host activity, set in onAttach; the cast there requires the host to be a BaseActivity. It is
     * used for toasts, the loading progress and the failure dialog.
     */
    BaseActivity activity;

    /**
     * 补充个人阶段的资料
     */
    protected ReplenishInfoBean replenishInfo;

    /**
     * Toast shown when commit is blocked because required images are missing; run() in
     * UploadCallBack shows no toast while it stays 0.
     */
    public int pendingToastResId = 0;

    /**
     * Images to upload again when committing. checkCertAdapter adds to it, and it is filled from
     * failedImages when the user retries.
     */
    public ArrayList<CertificationImageBean> retryImages = new ArrayList<>();
    /**
     * Images whose upload failed in the current batch; startUploadTask empties it at the start of
     * each batch.
     */
    public ArrayList<CertificationImageBean> failedImages = new ArrayList<>();

    /**
     * DCIM folder for camera output; it stays null if that folder cannot be resolved, and the
     * camera option then only shows a toast.
     */
    protected String saveDirectory = null;

    LayerMaskPopupWindow addPhotoPopup;
    LayerMaskPopupWindow seePhotoPopup;

    /**
     * Target file of the pending camera capture; compressPhoto reads it and always resets it to
     * null afterwards.
     */
    File photoFile = null;

    /*选中位置*/
    int selectedPosition = -1;

    /**
     * Posts commit callbacks after a delay on the main thread; onDestroy clears its queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a BaseActivity so the loading and toast helpers can be called without casting
        // each time.
        this.activity = (BaseActivity) activity;
    }

    /**
     * 婚姻状态
     */
    private int marriedStatus = -1;

    /**
     * Marriage state from the last EventBus delivery, -1 until one arrives.
     */
    protected int getMarriedStatus() {
        return marriedStatus;
    }

    protected void setMarriedStatus(int marriedStatus) {
        this.marriedStatus = marriedStatus;
    }

    @Override
    public void onTitleSaveClick() {
        // A save click in the title bar goes straight to the subclass's submit logic.
        submitCertificates();
    }

    public abstract void submitCertificates();

    /***
     * @Describe 初始化变量
     */
    void initAndRegister() {
        // Must run before the record is published, or onEventMainThread never receives it.
        initPhotoDirAndRegister();
    }

    public void initPhotoDirAndRegister() {
        saveDirectory = getDcimPath();
        // Registering lets EventBus deliver EventBusBean events to onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping queued runnables keeps delayed commit callbacks from running after the fragment
        // is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    public void onEventMainThread(EventBusBean obj) {

        // The bundle carries the record under "replenishInfo" and the marriage state under
        // "isMarried".
        replenishInfo = obj.bundle.getParcelable("replenishInfo");
        setMarriedStatus(obj.bundle.getInt("isMarried"));
        // Any exception, including a null record from ensureNonNullLists or a failure inside
        // bindReplenishInfo, is sent to onInfoLoadFailed.
        try {
            ensureNonNullLists();
            bindReplenishInfo();
        } catch (Exception e) {
            onInfoLoadFailed();
        }
    }

    /**
     * Replaces every null image list on the record with an empty list, so adapters and
     * initCertList can be given non-null lists. It throws when the record itself is null and
     * returns the same record otherwise.
     */
    private ReplenishInfoBean ensureNonNullLists() throws RuntimeException {
        if (replenishInfo == null) {throw new RuntimeException("info is null");}
        if (replenishInfo.getsIDCardImages() == null) {replenishInfo.setsIDCardImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsResidenceBookletImages() == null) {replenishInfo.setsResidenceBookletImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsMarriageCertImages() == null) {replenishInfo.setsMarriageCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsDivorceAgreementImages() == null) {replenishInfo.setsDivorceAgreementImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseIDCardImages() == null) {replenishInfo.setsSpouseIDCardImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseResidenceBookletImages() == null) {replenishInfo.setsSpouseResidenceBookletImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsMortgageHouseCertImages() == null) {replenishInfo.setsMortgageHouseCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsIncomeCertImages() == null) {replenishInfo.setsIncomeCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsReservedHouseCertImages() == null) {replenishInfo.setsReservedHouseCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsAssetCertImages() == null) {replenishInfo.setsAssetCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsDetailCreditReportImages() == null) {replenishInfo.setsDetailCreditReportImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsCarImages() == null) {replenishInfo.setsCarImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsOtherFinancialImages() == null) {replenishInfo.setsOtherFinancialImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseDetailCreditReportImages() == null) {replenishInfo.setsSpouseDetailCreditReportImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseIncomeCertImages() == null) {replenishInfo.setsSpouseIncomeCertImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseCarImages() == null) {replenishInfo.setsSpouseCarImages(new ArrayList<CertificationImageBean>());}
        if (replenishInfo.getsSpouseOtherFinancialImages() == null) {replenishInfo.setsSpouseOtherFinancialImages(new ArrayList<CertificationImageBean>());}
        return replenishInfo;
    }

    abstract protected void bindReplenishInfo();

    abstract protected void onInfoLoadFailed();

    /**
     * Builds the menu view again on each call but reuses one popup window. The request codes come
     * back with the camera or album result, and maxSelectedNum caps how many pictures the album
     * lets the user pick.
     */
    protected void showAddPhotoPopup(final int takePhotoRequestCode, final int choosePhotoRequestCode, final int maxSelectedNum) {

        View root = View.inflate(getActivity().getApplicationContext(), R.layout.popup_menu_add_photo, null);
        TextView tvTakePhoto = (TextView) root.findViewById(R.id.take_photo_tv);
        TextView tvChoosePhoto = (TextView) root.findViewById(R.id.choose_photo_tv);
        TextView tvCancel = (TextView) root.findViewById(R.id.cancel);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup first; the listeners read addPhotoPopup only
                // when clicked, by which time the code below has created it.
                addPhotoPopup.dismiss();
                if (saveDirectory != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture file is named by System.nanoTime(), e.g. "123456789.jpg" inside
                    // the DCIM folder, and is kept in photoFile for compressPhoto.
                    photoFile = new File(saveDirectory, System.nanoTime() + ".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(intent, takePhotoRequestCode);
                } else {
                    ((BaseActivity) getActivity()).showToast("当前无SD卡,无法使用拍照");
                }
            }
        });

        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhotoPopup.dismiss();
                Intent intent = new Intent(getActivity(), MultipleAlbumActivity_.class);
                intent.putExtra("max_selected_num_key", maxSelectedNum);
                startActivityForResult(intent, choosePhotoRequestCode);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhotoPopup.dismiss();
            }
        });
        if (addPhotoPopup == null) {
            addPhotoPopup = new LayerMaskPopupWindow(getActivity());
            addPhotoPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            addPhotoPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            addPhotoPopup.setFocusable(true);
            addPhotoPopup.setOutsideTouchable(true);
        }
        addPhotoPopup.setContentView(root);
        addPhotoPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uses only the first path of the "file_path_key" list and puts it into the selected slot. A
     * null return from setUrlIfAbsent is reported as an already-added photo. A null intent or
     * missing extra makes the list null, and the resulting exception lands in the catch with the
     * same toast.
     */
    protected void addImageFromIntent(CertBaseAddAdapter adapter, Intent data) {
        try {
            if (getFilePathsFromIntent(data).size() == 0) {return;}
            CertificationImageBean bean = adapter.setUrlIfAbsent(getFilePathsFromIntent(data).get(0), selectedPosition);
            // The null callback means a successful single upload notifies no commit listener.
            if (bean != null) {uploadCertBean(bean, null);} else {
                activity.showToast(R.string.hfd_add_photo_exist);
            }
        } catch (RuntimeException e) {
            activity.showToast(R.string.hfd_add_photo_exist);
        }
    }

    /**
     * Entry point for camera results; compression happens off the main thread through
     * compressPhoto.
     */
    protected void compressAndAddImage(CertBaseAddAdapter adapter) {
        compressPhoto(adapter);
    }

    /**
     * AndroidAnnotations runs this on a background thread under the id "saveBitMap". Errors while
     * compressing are swallowed, yet photoFile is still cleared and the progress closed, so a
     * failed shot adds nothing.
     */
    @Background(id = "saveBitMap")
    void compressPhoto(CertBaseAddAdapter adapter) {
        activity.showLoadingProgress(R.string.mul_album_compress, new String[]{"compressBitmap"});
        try {
            if (photoFile != null && photoFile.exists()) {
                ImageHelper imageHelper = ImageHelper.getInstance(getActivity());
                String tempImagePath = photoFile.getAbsolutePath();
                String mImagePath = saveCompressedBitmap(tempImagePath, imageHelper);
                addCompressedImage(adapter, mImagePath);
            }
        } catch (Exception e) {}
        photoFile = null;
        activity.closeLoadingProgress();
    }

    /**
     * With REUSE propagation this runs at once when already on the UI thread and is posted to it
     * otherwise. The bean from setUrlAt at selectedPosition is uploaded right away.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void addCompressedImage(CertBaseAddAdapter adapter, final String imageString) {
        CertificationImageBean bean = adapter.setUrlAt(imageString, selectedPosition);
        if (bean != null) {uploadCertBean(bean, null);}
    }

    /**
     * Loads the capture with a 1000 by 1000 request and turns it upright by its stored rotation,
     * so a photo tagged 90 degrees comes out with width and height swapped. It then writes a JPEG
     * at quality 80 to a fresh nanoTime-named file in the image cache directory and returns that
     * path.
     */
    protected String saveCompressedBitmap(String tempImagePath, ImageHelper imageHelper) throws IOException {
        final int bitmapDegree = BitmapUtils.getBitmapDegree(tempImagePath);
        Bitmap bitmap = imageHelper.loadImage(tempImagePath, 1000, 1000);
        if (bitmapDegree != 0) {
            /** 把图片旋转为正的方向 **/
            Matrix m = new Matrix();
            m.postRotate(bitmapDegree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        String dirStr = TakePicByCameralActivity.getImageCacheDir(getActivity());
        // The cache directory string is joined without a separator, so it must already end with
        // one.
        String finalImagePath = dirStr + System.nanoTime() + ".jpg";
        File file = new File(finalImagePath);
        File dir = file.getParentFile();
        // Parent folders and the file are created before writing so writeToFile has an existing
        // target.
        if (dir != null) {dir.mkdirs();}
        if (!file.exists()) {file.createNewFile();}
        imageHelper.writeToFile(bitmap, Bitmap.CompressFormat.JPEG, 80, file);
        // The bitmap is recycled after writing; only the path leaves this method.
        if (bitmap != null) {bitmap.recycle();}
        return finalImagePath;
    }

    /**
     * Returns null when the public DCIM folder cannot be resolved; saveDirectory then stays null.
     */
    protected String getDcimPath() {
        String dcimPath = null;
        try {
            dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        } catch (Exception e) {

        }
        return dcimPath;
    }

    /**
     * 固定列表
     */
    protected CertFixedAdapter initFixedAdapter(HListView listView, ArrayList<CertificationImageBean> list) {
        CertFixedAdapter adapterResidence = (CertFixedAdapter) CertAddAdapterFactory.create(CertFixedAdapter.class, list, getActivity(), app);
        listView.setAdapter(adapterResidence);
        setupListView(listView);
        return adapterResidence;
    }

    protected CertFixedOptionalAdapter initFixedOptionalAdapter(HListView listView, ArrayList<CertificationImageBean> list) {
        CertFixedOptionalAdapter adapterResidence = (CertFixedOptionalAdapter) CertAddAdapterFactory.create(CertFixedOptionalAdapter.class, list, getActivity(), app);
        listView.setAdapter(adapterResidence);
        setupListView(listView);
        return adapterResidence;
    }

    /**
     * 可增加列表
     */
    protected CertIncreaseAdapter initIncreaseAdapter(HListView listView, ArrayList<CertificationImageBean> list) {
        CertIncreaseAdapter adapterHouseCer = (CertIncreaseAdapter) CertAddAdapterFactory.create(CertIncreaseAdapter.class, list, getActivity(), app);
        adapterHouseCer.setMaxCount(10);
        adapterHouseCer.setListView(listView);
        listView.setAdapter(adapterHouseCer);
        setupListView(listView);
        return adapterHouseCer;
    }

    protected CertIncreaseOptionalAdapter initIncreaseOptionalAdapter(HListView listView, ArrayList<CertificationImageBean> list) {
        CertIncreaseOptionalAdapter adapterHouseCer = (CertIncreaseOptionalAdapter) CertAddAdapterFactory.create(CertIncreaseOptionalAdapter.class, list, getActivity(), app);
        adapterHouseCer.setMaxCount(10);
        adapterHouseCer.setListView(listView);
        listView.setAdapter(adapterHouseCer);
        setupListView(listView);
        return adapterHouseCer;
    }

    /**
     * @Describe 初始化身份证，结婚证等固定控件的列表
     * 如果list为空，则按title创建
     */
    protected void initCertList(ArrayList<CertificationImageBean> list, int[] title) {
        /** 如果list是空的，所有都是按照title的数目增加 **/
        if (list == null) {
            throw new RuntimeException("list is null");
        } else if (list.size() == 0) {
            list.addAll(CertificationImageBean.createBeanListWithSameCert(title, defaultIconIds));
        } else if (list.size() < title.length) {
            // E.g. three titles and one existing bean: beans for positions 1 and 2 are appended
            // with the matching titles and add icons.
            for (int i = list.size(); i < title.length; i++) {
                DevUtil.i("deman.lu", String.valueOf(title[i]));
                list.add(CertificationImageBean.CreateBeanWithType(title[i], defaultIconIds[i]));
            }
            for (int i = 0; i < list.size(); i++) {
                list.get(i).CheckUploadStatus();
                if (list.get(i).getUploadStatus() == 500) {
                    list.get(i).setiStr(title[i]);
                    list.get(i).setDefaultIcon(defaultIconIds[i]);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setiStr(title[i]);
                DevUtil.i("deman.lu", String.valueOf(title[i]));
                list.get(i).setDefaultIcon(defaultIconIds[i]);
                list.get(i).CheckUploadStatus();
            }
        }
    }

    /**
     * Relabels each item with the generic add-cert title and its positional icon, then appends one
     * empty slot while there are fewer than 10. E.g. three items become four, the new one with the
     * add icon; an empty list gets a single item with the camera icon. Lists longer than 10 would
     * overrun defaultIconIds.
     */
    protected void resetCertList(ArrayList<CertificationImageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setiStr(R.string.hfd_add_cert_string);
            DevUtil.i("deman.lu", String.valueOf(R.string.hfd_add_cert_string));
            list.get(i).setDefaultIcon(defaultIconIds[i]);
            list.get(i).CheckUploadStatus();
        }
        if (list.size() < 10) {
            list.addAll(CertificationImageBean.createOneBeanList(R.string.hfd_add_cert_string,
                    list.size() == 0 ? R.drawable.hfd_upload_cert_camera : R.drawable.hfd_upload_cert_add));
        }
    }

    public void setupListView(HListView listView) {
        // 单选模式
        listView.setChoiceMode(1);
        // Items are spaced by a dimension resource, and taps are routed to onItemClick.
        listView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dimen_hfd_upload_cert_list_space));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is the target of every later add, view or delete action, so a click
        // must come before those popups act.
        selectedPosition = position;
    }

    /**
     * View opens the full-size viewer on the adapter's images from selectedPosition; delete
     * removes or clears that slot. Like the add popup, one window is reused while the content view
     * is rebuilt on each call.
     */
    protected void showSeePhotoPopup(final CertBaseAddAdapter adapter, final int requestCode, final boolean isFixed) {

        View root = View.inflate(getActivity().getApplicationContext(), R.layout.popup_menu_see_photo, null);
        TextView tvSeePhoto = (TextView) root.findViewById(R.id.tv_see_photo);
        TextView tvDeletePhoto = (TextView) root.findViewById(R.id.tv_delete_photo);
        TextView tvCancel = (TextView) root.findViewById(R.id.cancel);
        tvSeePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhotoPopup.dismiss();
                ArrayList<String> source;
                /** 大图查看逻辑以绝对路径为基准  **/
                source = CertificationImageBean.createImagePath(adapter.getItems(), app);

                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    urls.add(source.get(i));
                }
                startSingleAlbum(-1, 1, urls.size(), urls, selectedPosition, requestCode,
                        1000, 1000);
            }
        });

        tvDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhotoPopup.dismiss();
                deleteCertImage(adapter, isFixed);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhotoPopup.dismiss();
            }
        });
        if (seePhotoPopup == null) {
            seePhotoPopup = new LayerMaskPopupWindow(getActivity());
            seePhotoPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            seePhotoPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            seePhotoPopup.setFocusable(true);
            seePhotoPopup.setOutsideTouchable(true);
        }
        seePhotoPopup.setContentView(root);
        seePhotoPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 基于position来删除点
     *
     * @param isFixed true:固定列表,列表长度不变化
     *                false 可删可加列表
     */
    private void deleteCertImage(CertBaseAddAdapter adapter, boolean isFixed) {
        if (adapter == null) {return;}
        if (isFixed) {
            adapter.resetItemUrl(selectedPosition);
            adapter.notifyDataSetChanged();
        } else {
            if (adapter.getCount() == adapter.getMaxCount()) {
                adapter.removeItem(selectedPosition);
                adapter.addItem(CertificationImageBean.CreateBeanWithType
                        (R.string.hfd_add_cert_string, R.drawable.hfd_upload_cert_add));
            } else if (adapter.getCount() > 1) {
                adapter.removeItem(selectedPosition);
            }
            // After a removal the first slot may be a different bean, so slot 0 is given the
            // camera icon again.
            adapter.getBean(0).setDefaultIcon(R.drawable.hfd_upload_cert_camera);
        }
    }

    /**
     * Packs the viewer settings into intent extras; startItemPosition goes under "id", scene under
     * "type", and deletion is always enabled. The result comes back under requestCode.
     */
    public void startSingleAlbum(int scene, int startItemPosition, int totalCount, ArrayList<String> imageLists, int selectPosition, int requestCode, int displayImageWidth, int displayImageHeight) {
        Intent intent = new Intent(getActivity(), SingleAlbumActivity_.class);
        intent.putExtra("type", scene);
        intent.putExtra("id", startItemPosition);
        intent.putExtra("key_is_display_dlete", true);
        intent.putExtra("image_total_num", totalCount);
        intent.putStringArrayListExtra("image_urls", imageLists);
        intent.putExtra("current_image_position", selectPosition);
        intent.putExtra("key_big_image_height", displayImageHeight);
        intent.putExtra("key_big_image_width", displayImageWidth);
        startActivityForResult(intent, requestCode);
    }

/**********
 * 控件上传照片
 *************/

    public void addImagePaths(CertBaseAddAdapter adapter, ArrayList<String> imagePaths) {
        // The adapter does the matching of paths to slots through syncUrls.
        adapter.syncUrls(imagePaths);
    }

    /**
     * Returns null for a null intent; callers must handle that.
     */
    private ArrayList<String> getFilePathsFromIntent(Intent data) {
        return data != null ? data.getStringArrayListExtra("file_path_key") : null;
    }

    /**
     * Batch state: the queue is made on the first upload, and the counters stay at -1 until
     * startUploadTask resets them.
     */
    private RequestQueue requestQueue = null;
    private int totalUploadCount = -1;
    private int successCount = -1;
    private int finishedCount = -1;
    private boolean uploading = false;
    private UploadCallBack uploadCallBack = null;

    /**
     * Sends the bean's original image path under "path". Both the error and the success listener
     * go to onUploadResult, with a null result meaning failure, so every request is counted
     * exactly once toward the batch total.
     */
    private void uploadCertImage(final CertificationImageBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("path", bean.getsOriginImageUrl());
        UploadCertImageRequest uploadImageRequest = new UploadCertImageRequest(bundle, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(UploadQueueException error) {
                UploadQueueLog.logError(error);
                onUploadResult(null, bean);
            }
        },
                new Response.Listener<UploadResult>() {

                    @Override
                    public void onResponse(UploadResult uploadResult) {
                        onUploadResult(uploadResult, bean);
                    }
                });
        requestQueue.add(uploadImageRequest);
    }

    /**
     * 批量上传
     **/
    protected void uploadCertList(ArrayList<CertificationImageBean> beanList, final UploadCallBack callBack) {
        if (requestQueue == null) {requestQueue = UploadQueueUtil.newRequestQueue(new UploadCertStack());}
        if (beanList == null || beanList.size() == 0) {
            UploadQueueLog.log("[uploadCertListToServer] list is empty!");
            return;
        }
        startUploadTask(beanList.size(), callBack);
        for (CertificationImageBean bean : beanList) {uploadCertImage(bean);}
    }

    /**
     * Wraps one bean in a list so single uploads use the same counting and finishing path as
     * batches.
     */
    protected void uploadCertBean(CertificationImageBean bean, UploadCallBack callBack) {
        ArrayList<CertificationImageBean> beans = new ArrayList<>();
        beans.add(bean);
        uploadCertList(beans, callBack);
    }

    /**
     * Shows the loading progress and resets the counters. Emptying failedImages here is why the
     * retry dialog copies it into retryImages before uploading.
     */
    public void startUploadTask(int totalCount, UploadCallBack callBack) {
        activity.showLoadingProgress(R.string.loading, new String[0]);
        this.totalUploadCount = totalCount;
        this.successCount = 0;
        this.finishedCount = 0;
        failedImages.clear();
        this.uploadCallBack = callBack;
        this.uploading = true;
    }

    /**
     * Marks the bean with status 502 and stores the server key and extension on success, or status
     * 501 and records it in failedImages on failure. When finishedCount reaches the total the
     * batch ends, e.g. three uploads with two successes end with onUploadFinished(false).
     */
    public void onUploadResult(UploadResult uploadResult, CertificationImageBean bean) {
        finishedCount++;
        if (uploadResult != null) {
            successCount++;
            bean.setsImageKey(uploadResult.getsKey());
            bean.setsImageExt(uploadResult.getsExt());
            bean.setUploadStatus(502);
        } else {
            bean.setUploadStatus(501);
            failedImages.add(bean);
        }
        if (finishedCount == totalUploadCount) {
            UploadQueueLog.log("upload is finished:" + successCount + " /" + totalUploadCount);
            onUploadFinished(successCount == totalUploadCount);
        }
    }

    /**
     * Clears the uploading flag and closes the progress. On success it toasts and runs the
     * callback with code 0; on failure it leaves the choice to the dialog.
     */
    public void onUploadFinished(boolean success) {
        uploading = false;
        activity.closeLoadingProgress();
        if (success) {
            activity.showToast(R.string.hfd_upload_success);
            if (uploadCallBack != null) {uploadCallBack.setResultCode(0).run();}
        } else {
            showUploadFailedDialog();
        }
    }

    /**
     * The ok button uploads failedImages again under the same callback; the copy into retryImages
     * is needed because the new batch empties failedImages before queuing. The abandon button
     * reports code 2.
     */
    public void showUploadFailedDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hfd_upload_failed_finish_title).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryImages.clear();
                retryImages.addAll(failedImages);
                uploadCertList(retryImages, uploadCallBack);
            }
        }).setPositiveButton(R.string.abandon, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (uploadCallBack != null) {uploadCallBack.setResultCode(2).run();}
            }
        }).create().show();
    }

    /**
     * Adapter state 550 means ready. State 551 adds the adapter's getDoneImages to retryImages and
     * returns false; other states also return false without changes.
     */
    public boolean checkCertAdapter(CertBaseAddAdapter callAdapter) {
        boolean ready = false;
        switch (callAdapter.getUploadState()) {
            case 550:
                ready = true;
                break;
            case 551:
                retryImages.addAll(callAdapter.getDoneImages());
                break;
        }
        return ready;
    }

    @Override
    public boolean onCommitClick(View view, final BaseReplenishInfoActivity.OnDataPreparedOverListener listener) {
        // Cleared first, so the abandon check reflects only images gathered while this call
        // evaluates the upload state.
        retryImages.clear();
        boolean readyResult = false;
        if (uploading) {
            postDelayedRun(new UploadCallBack(listener).setResultCode(1));
        } else {
            int uploadState = getUploadState();
            if (UPLOAD_STATUS_PENDING == uploadState) {
                postDelayedRun(new UploadCallBack(listener).setResultCode(3).setToastResId(pendingToastResId));
            } else if (UPLOAD_STATUS_ABANDON == uploadState) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Images still waiting are uploaded at commit time, and the listener hears
                        // from onUploadFinished or the failure dialog.
                        uploadCertList(retryImages, new UploadCallBack(listener));
                    }
                };
                postDelayedRun(runnable);
            } else {
                readyResult = true;
            }
        }
        return readyResult;
    }

    /**
     * Delays each commit reply by 200 ms on the main thread, so it arrives after onCommitClick has
     * returned.
     */
    private void postDelayedRun(Runnable runnable) {
        mainHandler.postDelayed(runnable, 200);
    }

    private static final int UPLOAD_STATUS_GOOD = 2;
    private static final int UPLOAD_STATUS_PENDING = 1;
    private static final int UPLOAD_STATUS_ABANDON = 3;

    /**
     * Required-but-missing images take priority; otherwise a non-empty retryImages means images
     * must be uploaded again before commit.
     */
    public int getUploadState() {
        if (isRequired()) {
            return UPLOAD_STATUS_PENDING;
        } else {
            return (retryImages.size() == 0) ? UPLOAD_STATUS_GOOD : UPLOAD_STATUS_ABANDON;
        }
    }

    abstract protected boolean isRequired();

    /**
     * Runnable handed to the upload flow or the main handler. The fluent setters let a caller
     * chain the result code and toast; both default to 0, meaning success and no toast.
     */
    public class UploadCallBack implements Runnable {
        private int resultCode;
        private int toastResId;
        BaseReplenishInfoActivity.OnDataPreparedOverListener listener;

        public UploadCallBack(BaseReplenishInfoActivity.OnDataPreparedOverListener listener) {
            this.listener = listener;
        }

        public UploadCallBack setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public UploadCallBack setToastResId(int resId) {
            this.toastResId = resId;
            return this;
        }

        @Override
        public void run() {
            // The listener receives the result code and this fragment's id, so the host can tell
            // which fragment finished.
            if (listener != null) {listener.onDataPreparedOver(resultCode, getFragmentId());}
            if (toastResId > 0) {activity.showToast(toastResId);}
        }
    }

    /**
     * The instance's hashCode serves as the fragment id passed to the host listener.
     */
    private int getFragmentId() {
        return hashCode();
    }
}
