/*
 * Collects house photos for each category during publishing, keeps a running count for each
 * category, and turns picture lists into the strings used on submit. A photo comes either from the
 * camera or from the multi-select album. For the camera, showAddPhotoMenu stores a DCIM file in
 * the field for that category, and onActivityResult later passes that file to a background
 * compress step that posts its result to the UI thread. Album picks return paths that are added
 * directly. Each addition appends to the category list, raises that category's count through
 * updatePhotoCount and asks the subclass to redraw through refreshPhotoViews.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xutils.util.LogUtils;
import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.MultipleAlbumActivity_;
import com.fenralia.haofang.business.takephoto.TakePicByCameralActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class BasePublishHouseFragment extends BaseFragment {

    //预览图片宽度
    public int picWidth = 0;

    /**
     * Within this class it is only ever lowered, through decreasePendingCount.
     */
    public int pendingCount = 0;

    /**
     * Raised once on each onTaskFinished call.
     */
    public int finishedCount = 0;

    public boolean isBusy = false;

    //室内照片数量
    public int indoorPicCount = 0;

    //户型图数量
    public int apartmentPicCount = 0;

    //室外照片数量
    public int outdoorPicCount = 0;

    //补充照片数量
    public int otherPicCount = 0;

    //房产证/共同产权详情页数量
    public int ocPicCount = 0;

    //房产证/共同产权条形码页数量
    public int barcodePicCount = 0;

    //待发布的室内照片
    public ArrayList<PubHousePicEntity> indoorPics = new ArrayList<>();

    //待发布的户型照片
    public ArrayList<PubHousePicEntity> apartmentPics = new ArrayList<>();

    //待发布的室外照片
    public ArrayList<PubHousePicEntity> outdoorPics = new ArrayList<>();

    //待发布其他照片
    public ArrayList<PubHousePicEntity> otherPics = new ArrayList<>();

    //待发布房产证详情页照片
    public ArrayList<PubHousePicEntity> ocDetailPics = new ArrayList<>();

    //待发布房产证条形码页照片
    public ArrayList<PubHousePicEntity> ocBarcodePics = new ArrayList<>();

    public int ocBarcodePicCount = 0;

    /**
     * Like the five File fields below, it is set just before the camera starts and read back in
     * compressAndAddPhoto when the result arrives. A second shot of the same category taken before
     * the first result is handled therefore replaces the first one.
     */
    public File indoorPhotoFile;

    public File outdoorPhotoFile;

    public File apartmentPhotoFile;

    public File otherPhotoFile;

    public File ocPhotoFile;

    public File barcodePhotoFile;

    /**
     * Set in onCreate and used only by hideSoftInput, so hideSoftInput depends on onCreate having
     * run.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Created on the first showAddPhotoMenu call and reused after that; each call swaps in a fresh
     * content view.
     */
    LayerMaskPopupWindow popupWindow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //屏幕宽度
        int windowWidth = UIUtil.getWindowWidth(getActivity());
        int size = UIUtil.dip2px(getActivity(), 40.0F);
        // Integer division happens before the multiply. For example, a 1080 px screen with a 120
        // px margin gives (1080-120)/7 = 137, and 137*2 = 274 px.
        picWidth = (windowWidth - size)/7 * 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 增加上传房源图片
     *
     * @param photoType 拍照的请求码
     * @param requestCode 相册选择的请求码
     * @param maxSelectCount 相册最多可选择的数量
     */
    public void showAddPhotoMenu(final int photoType, final int requestCode, final int maxSelectCount) {
        // A new menu view and new listeners are built on every call, so each listener captures
        // this call's photoType, requestCode and maxSelectCount.
        View parent = View.inflate(getActivity(), R.layout.popup_menu_add_photo, null);
        TextView takePhoto = (TextView) parent.findViewById(R.id.take_photo_tv);
        TextView choosePhoto = (TextView) parent.findViewById(R.id.choose_photo_tv);
        TextView cancel = (TextView) parent.findViewById(R.id.cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the count check, so a refused shot still dismisses it.
                popupWindow.dismiss();
                //校验图片数量
                switch (photoType) {
                    // Only the indoor and outdoor camera codes are capped here, at 6 each. Album
                    // picks are limited by maxSelectCount instead.
                    case 105:
                        if (indoorPicCount>=6) {
                            Toast.makeText(getActivity(), "当前室内照片数量已达到最大", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 108:
                        if (outdoorPicCount>=6) {
                            Toast.makeText(getActivity(), "当前室外照片数量已达到最大", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    default:break;
                }

                String dcimPath = getDcimPath();
                // A null path means getDcimPath failed and already showed its own toast, so this
                // branch adds a second toast.
                if(dcimPath != null) {
                    //添加房源图片
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (photoType == 105) {
                        // The nanoTime file name keeps successive shots from overwriting one
                        // another in DCIM.
                        indoorPhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(indoorPhotoFile));
                    }else if(photoType == 107){
                        apartmentPhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(apartmentPhotoFile));
                    } else if (photoType == 108) {
                        outdoorPhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outdoorPhotoFile));
                    } else if (photoType == 111) {
                        otherPhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(otherPhotoFile));
                    } else if (photoType == 113) {
                        ocPhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ocPhotoFile));
                    } else if (photoType == 115) {
                        barcodePhotoFile = new File(dcimPath, System.nanoTime() + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(barcodePhotoFile));
                    }
                    // The request code is the photo type, so onActivityResult sends the result to
                    // compressPendingPhoto for the same category. A type not listed above starts
                    // the camera with no output file set.
                    startActivityForResult(intent, photoType);
                }else{
                    Toast.makeText(getActivity(), "当前无SD卡,无法使用拍照", Toast.LENGTH_SHORT).show();
                }
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), MultipleAlbumActivity_.class);
                // MultipleAlbumActivity_ reads this key as its selection cap, and its result comes
                // back under requestCode to handleChoosePhoto.
                intent.putExtra("max_selected_num_key", maxSelectCount);
                startActivityForResult(intent, requestCode);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (popupWindow == null) {
            popupWindow = new LayerMaskPopupWindow(getActivity());
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setContentView(parent);
        // The menu is anchored to the decor view at the bottom edge, 20 px up.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 20);
    }


    /**
     * 获取系统相册存储路径
     * @return 系统相册路径，不可用时为null
     */
    private String getDcimPath(){
        // Stays null if the storage lookup throws; the caller treats null as having no usable
        // storage.
        String dcimPath = null;
        try {
            dcimPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM)
                    .getAbsolutePath();
        }catch(Exception e){
            Toast.makeText(getActivity(),"当前系统相册路径不可用,添加失败" , Toast.LENGTH_SHORT).show();
        }
        return dcimPath;
    }

    @Background(id = "savebitMap")
    void compressAndAddPhoto(int mCurPhotoType, ArrayList<PubHousePicEntity> pubHousePics){
        String orignFilePath = null;
        File imgFile = null;
        // Uses the same type-to-field mapping as showAddPhotoMenu, so an unlisted type leaves
        // imgFile null.
        if (mCurPhotoType == 105) {
            imgFile = indoorPhotoFile;
        }else if(mCurPhotoType == 107) {
            imgFile = apartmentPhotoFile;
        }else if(mCurPhotoType == 108){
            imgFile = outdoorPhotoFile;
        }else if(mCurPhotoType == 111){
            imgFile = otherPhotoFile;
        }else if(mCurPhotoType == 113){
            imgFile = ocPhotoFile;
        }else if(mCurPhotoType == 115){
            imgFile = barcodePhotoFile;
        }

        try {
            // If there is no file, for example when the camera was cancelled without writing it,
            // the method ends quietly without adding anything.
            if (null != imgFile && imgFile.exists()) {
                orignFilePath = imgFile.getAbsolutePath();
                ImageHelper imageHelper = ImageHelper.getInstance(getActivity());
                try {
                    String savedFilePath = saveCompressedImage(orignFilePath, imageHelper);
                    // addCompressedPhoto is a @UiThread method, so the list change and the redraw
                    // are posted to the main thread rather than run here.
                    addCompressedPhoto(mCurPhotoType, savedFilePath, pubHousePics);
                } catch (Exception e) {
                    // A compression failure shows its own message and skips the outer catch.
                    super.showToast("压缩图片失败！");
                    return;
                }
            }
        }catch(Exception e){
            super.showToast("当前系统相册路径不可用,添加失败！");
        }
    }

    /**
     * Called after every change to a category's list so the subclass can redraw it; photoType is
     * whichever request code caused the change.
     */
    protected abstract void refreshPhotoViews(int photoType);

    /**
     * 处理相册选择的图片
     * @param data 相册返回的数据
     * @param photoType 图片的类型
     */
    public void handleChoosePhoto(Intent data,int photoType, ArrayList<PubHousePicEntity> pubHousePics) {

        Log.d("--->", "handleChoosePhoto 方法被调用");
        if (data != null) {
            //多选图片路径
            ArrayList<String>filePathList = data.getStringArrayListExtra("file_path_key");
            // A null intent or an empty path list adds nothing.
            if (filePathList != null && filePathList.size() > 0) {
                LogUtils.i("publish图片地址为：" + filePathList);
                for (int i=0 ; i < filePathList.size();i++) {
                    PubHousePicEntity pubHousePicEntity = new PubHousePicEntity();
                    String path = filePathList.get(i);
                    pubHousePicEntity.setCover_status("0");
                    pubHousePicEntity.setUrl(path);
                    pubHousePics.add(pubHousePicEntity);
                    updatePhotoCount(photoType, true);
                    // The subclass redraws once for each path, and every new entity starts with
                    // cover_status "0".
                    refreshPhotoViews(photoType);
                }
            }
        }
    }


    /**
     * 添加压缩好的图片
     * @param path 压缩后图片的路径
     */
    @UiThread
    void addCompressedPhoto(int photoType, String path, ArrayList<PubHousePicEntity> pubHousePics){
        Log.d("--->", "updateImgAfterCompress方法被调用");
        // Does the same work as the album path in handleChoosePhoto, but for a single compressed
        // file.
        PubHousePicEntity pubHousePicEntity = new PubHousePicEntity();
        pubHousePicEntity.setUrl(path);
        pubHousePicEntity.setCover_status("0");
        pubHousePics.add(pubHousePicEntity);
        updatePhotoCount(photoType, true);
        refreshPhotoViews(photoType);
    }

    /**
     * 更新照片的数量
     * @param photoType
     * @param isIncrement
     */
    protected void updatePhotoCount(int photoType, boolean isIncrement) {
        // Each album request code and its camera request code, paired as in onActivityResult,
        // share one counter. For example, 101 and 105 both change indoorPicCount. Codes not listed
        // leave every count unchanged.
        switch (photoType) {
            case 101:
            case 105:
                indoorPicCount = adjustCount(indoorPicCount, isIncrement);
                break;

            case 103:
            case 107:
                apartmentPicCount = adjustCount(apartmentPicCount, isIncrement);
                break;

            case 104:
            case 108:
                outdoorPicCount = adjustCount(outdoorPicCount, isIncrement);
                break;

            case 111:
            case 112:
                otherPicCount = adjustCount(otherPicCount, isIncrement);
                break;

            case 113:
            case 114:
                ocPicCount = adjustCount(ocPicCount, isIncrement);
                break;

            case 115:
            case 116:
                barcodePicCount = adjustCount(barcodePicCount, isIncrement);
                break;
        }
    }

    /**
     * 调整图片数量
     * @param curCount
     * @param isIncrement
     * @return
     */
    protected int adjustCount(int curCount, boolean isIncrement) {
        // There is no bound check, so repeated decrements can drive a count below zero.
        if (isIncrement) {
            curCount++;
        } else {
            curCount--;
        }
        return curCount;
    }

    private String saveCompressedImage(String orignFilePath, ImageHelper imageHelper) throws IOException {
        // The rotation is read from the original file before loading, because the loaded bitmap is
        // rotated by that amount afterwards.
        int degree = BitmapUtils.getBitmapDegree(orignFilePath);
        // ImageHelper loads the file scaled against a 480x800 target; that scaling is the only
        // size reduction, since the file is written back at full quality.
        Bitmap compressFreeBitmap = imageHelper.loadImage(orignFilePath, 480, 800);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            // Replaces the loaded bitmap with a rotated copy made through the matrix, so a photo
            // saved sideways comes out upright.
            compressFreeBitmap = Bitmap.createBitmap(compressFreeBitmap, 0, 0, compressFreeBitmap.getWidth(), compressFreeBitmap.getHeight(), m, true);
        }
        // The file name is joined directly onto the cache directory string, so that string must
        // end with a separator for the file to land inside the directory.
        final String savedFilePath = TakePicByCameralActivity.getImageCacheDir(getActivity()) + System.nanoTime() + ".jpg";
        File saveTo = new File(savedFilePath);
        File parentDir = saveTo.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        if (!saveTo.exists()) {
            saveTo.createNewFile();
        }
        // JPEG quality 100 keeps compression loss low at the save step. An IOException propagates
        // to compressAndAddPhoto, which shows the failure toast.
        imageHelper.writeToFile(compressFreeBitmap, Bitmap.CompressFormat.JPEG, 100, saveTo);
        if (compressFreeBitmap != null) {
            // The bitmap is recycled only after it has been written, since writeToFile still needs
            // its pixels.
            compressFreeBitmap.recycle();
        }
        return savedFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult requestCode ：" + requestCode);
        // Cancelled or failed results are ignored, so no entity is added and no count changes.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                //发布房源--户型照片
                case 103:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, apartmentPics);
                    break;
                // Camera results ignore data, because the image is read from the file stored in
                // showAddPhotoMenu.
                case 107:
                    //拍照
                    compressPendingPhoto(requestCode, apartmentPics);
                    break;
                //发布房源--室内照片
                case 101:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, indoorPics);
                    break;
                case 105:
                    //拍照
                    compressPendingPhoto(requestCode, indoorPics);
                    break;
                //发布房源--室外照片
                case 104:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, outdoorPics);
                    break;
                case 108:
                    //拍照
                    compressPendingPhoto(requestCode, outdoorPics);
                    break;
                //发布房源--补充照片
                case 112:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, otherPics);
                    break;
                case 111:
                    //拍照
                    compressPendingPhoto(requestCode, otherPics);
                    break;
                //共同产权及分户证 详情页
                case 114:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, ocDetailPics);
                    break;
                case 113:
                    //拍照
                    compressPendingPhoto(requestCode, ocDetailPics);
                    break;
                //共同产权及分户证 条形码页
                case 116:
                    //从相册选择
                    handleChoosePhoto(data, requestCode, ocBarcodePics);
                    break;
                case 115:
                    //拍照
                    compressPendingPhoto(requestCode, ocBarcodePics);
                    break;


                default:
                    break;
            }
        }
    }

    private void compressPendingPhoto(int photoType, ArrayList<PubHousePicEntity> pubHousePics) {
        compressAndAddPhoto(photoType, pubHousePics);
    }

    /**
     * Synchronized so that decrements from different threads do not lose updates to pendingCount.
     */
    synchronized void decreasePendingCount(){
        pendingCount --;
    }



    /**
     * Moves one task from pending to finished.
     */
    public void onTaskFinished(){
        decreasePendingCount();
        finishedCount ++;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * REUSE runs the body at once when already on the UI thread and otherwise posts it there. The
     * call does nothing when the fragment is detached or its host is neither of the two known
     * activities; the three methods below behave the same way.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoadingProgress2() {
        if(getActivity()!=null){
            if(getActivity() instanceof PublishHouseActivity){
                ((PublishHouseActivity)getActivity()).showLoadingProgress();
            }else if(getActivity() instanceof CommitIdentifyInfoActivity){
                ((CommitIdentifyInfoActivity)getActivity()).showLoadingProgress();
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void closeLoadingProgress2() {
        if(getActivity()!=null){
            if(getActivity() instanceof PublishHouseActivity){
                ((PublishHouseActivity)getActivity()).closeLoadingProgress();
            }else if(getActivity() instanceof CommitIdentifyInfoActivity){
                ((CommitIdentifyInfoActivity)getActivity()).closeLoadingProgress();
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void closeWarningDialog2() {
        if(getActivity()!=null){
            if(getActivity() instanceof PublishHouseActivity){
                ((PublishHouseActivity)getActivity()).closeWarningDialog();
            }else if(getActivity() instanceof CommitIdentifyInfoActivity){
                ((CommitIdentifyInfoActivity)getActivity()).closeWarningDialog();
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showWarningDialog2(String msg,DialogInterface.OnClickListener okButtonOnClick,DialogInterface.OnClickListener cancleButtonOnClick) {
        if(getActivity()!=null){
            if(getActivity() instanceof PublishHouseActivity){
                ((PublishHouseActivity)getActivity()).showWarningDialog(getString(R.string.ananzu_warning),msg,okButtonOnClick,cancleButtonOnClick);
            }else if(getActivity() instanceof CommitIdentifyInfoActivity){
                ((CommitIdentifyInfoActivity)getActivity()).showWarningDialog(getString(R.string.ananzu_warning),msg,okButtonOnClick,cancleButtonOnClick);
            }
        }
    }

    /**
     * Reads from the App application object, so the fragment must be attached when this is called.
     */
    protected String getAppToken() {
        return ((App) getActivity().getApplicationContext()).getToken();
    }

    protected String getMobile() {
        return ((App) getActivity().getApplicationContext()).getUserInfo().getsMobile();
    }

    /**
     * 添加图片对象
     * @param pubHousePicEntity
     * @param type
     */
    public void addPicEntity(PubHousePicEntity pubHousePicEntity, int type,ArrayList<PubHousePicEntity> pubPics) {
        Log.d("--->", "initPicsByEntity被调用 "+pubHousePicEntity );
        // A null entity is ignored. Otherwise the entity is appended without any duplicate check,
        // and the count and the view update as for new photos.
        if(pubHousePicEntity!=null){
            pubPics.add(pubHousePicEntity);
            updatePhotoCount(type, true);
            refreshPhotoViews(type);
        }
    }

    /**
     * 图片格式化(不含img_id)
     * @param source
     * @return
     */
    public static String formatPicsForSubmit(List<PubHousePicEntity> source) {
        return formatPicsWithId(source, false);
    }


    /**
     * 图片格式化(list转string)
     *
     * @param source
     * @param includeId 是否包含img_id
     * @return
     */
    public static String formatPicsWithId(List<PubHousePicEntity> source, boolean includeId) {
        // Each picture becomes key,ext or key,ext,id, and entries are separated by ';'.
        StringBuffer sb = new StringBuffer();
        if (source != null) {
            for (int i = 0; i < source.size(); i++) {
                PubHousePicEntity pp = source.get(i);
                // Entries missing a key or an extension are dropped entirely, without leaving an
                // empty slot.
                if ( TextUtils.isEmpty(pp.getImg_key()) || TextUtils.isEmpty(pp.getImg_ext())) {
                    continue;
                }
                sb.append(pp.getImg_key()).append(',').append(pp.getImg_ext());
                if (includeId) {
                    sb.append(',');
                    // An id of 0 is written as 'a'. For example, (k1,jpg,5) and (k2,png,0) with
                    // includeId give "k1,jpg,5;k2,png,a".
                    if (pp.getImg_id() != 0) {
                        sb.append(pp.getImg_id());
                    } else {
                        sb.append('a');
                    }
                }
                sb.append(';');
            }
        }

        // An empty result, from a null list, an empty list or every entry skipped, returns "".
        // Otherwise the trailing ';' is cut off.
        if (sb.length() == 0) {
            return "";
        } else {
            return sb.substring(0, sb.length() - 1);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void applyEditHouseInfo(EditHouseInfoDataEntity data) {
        if (data != null) {
            // Each picture list is flattened into its submit string without ids before the data
            // goes to the host activity.
            data.setPropertyOcDetail(BasePublishHouseFragment.formatPicsForSubmit(data.getProperty_oc_detail()));
            data.setPropertyOcBarcode(BasePublishHouseFragment.formatPicsForSubmit(data.getProperty_oc_barcode()));
            data.setApartmentPics(BasePublishHouseFragment.formatPicsForSubmit(data.getApartment_pics()));
            data.setIndoorPics(BasePublishHouseFragment.formatPicsForSubmit(data.getIndoor_pics()));
            data.setOutdoorPics(BasePublishHouseFragment.formatPicsForSubmit(data.getOutdoor_pics()));
            data.setOtherPics(BasePublishHouseFragment.formatPicsForSubmit(data.getOther_pics()));
            if(data.getIndoor_pics() != null) {
                List<PubHousePicEntity> pubHousePicEntities = data.getIndoor_pics();
                if (pubHousePicEntities != null) {
                    // Only the first indoor picture flagged as cover sets the cover key and
                    // extension. If none is flagged, no cover is set.
                    for (PubHousePicEntity pp : pubHousePicEntities) {
                        if (pp.isCover()) {
                            data.setIndoorCoverImage(pp.getImg_key(), pp.getImg_ext());
                            break;
                        }
                    }
                }
            }
            // Which setter runs depends on the host: PublishHouseActivity gets setHouseInfo and
            // CommitIdentifyInfoActivity gets setEditData.
            if (getActivity() instanceof PublishHouseActivity) {
                ((PublishHouseActivity)getActivity()).setHouseInfo(data);
            } else if (getActivity() instanceof CommitIdentifyInfoActivity) {
                ((CommitIdentifyInfoActivity)getActivity()).setEditData(data);
            }
        }
    }

    /**
     * 非空校验
     * @return 前两项任意为空时为true
     */
    public boolean isInfoIncomplete(String dealsTypeId, String subdistrictId, String loudong){
        return TextUtils.isEmpty(dealsTypeId) || TextUtils.isEmpty(subdistrictId);
    }

    /**
     * 租金范围100-100000
     * @param price
     * @return
     */
    public boolean isPriceInRange(int price){
        // The bounds are inclusive, so 100 and 100000 pass while 99 fails.
        return price >= 100 && price <= 100000;
    }

    /**
     * 面积范围8-1000
     * @param area
     * @return
     */
    public boolean isAreaInRange(int area){
        // The bounds are inclusive, so 8 and 1000 pass while 7 fails.
        return area>= 8 && area<=1000;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(){
        // Skips the call when the window is already set to keep the keyboard hidden or when no
        // view has focus, because the focused view's window token is needed.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, any open keyboard is closed.
        if (!hidden) {
            hideSoftInput();
        }
    }
}
