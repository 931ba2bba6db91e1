/*
 * Collects a comment on a new house and sends it with the house id taken from the route. The
 * comment has three star ratings, text of at least 10 characters, optional images and a field
 * flag. A valid commit click calls startSubmit, which sets pendingUploads to the image count and
 * starts one upload per file. Every finished or skipped upload lowers the counter and calls
 * commitComment, which sends the request only when the counter is 0, building the image-key string
 * from uploadedKeys and reading the ratings at that moment. On success a dialog closes the
 * activity with RESULT_OK.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.CommonsUploadApi;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.UpLoadInfoEntity;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.house.xf.CommitCommentData;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.RatingBar;
import com.fenralia.http.request.ProgressRequestBody;
import com.fenralia.http.response.callback.IPaProgressCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/view/newHouseWriteComment")
@Instrumented
public class WriteCommentsActivity extends PickPicActivity implements
        View.OnClickListener, StatEventKeyConfig.StatNewHouseDetailInterface {
    /**
     * The companion injector class reads this from the intent's "id" int extra, and commitComment
     * sends it as the house being commented on.
     */
    @Autowired(name = "id")
    int houseId;

    /**
     * Local file paths of the chosen images, in grid order. The grid adapter is built over this
     * same list, so every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> imagePaths;
    /**
     * Server keys of the images uploaded during the current submit, added in the order the
     * responses arrive. The list is created lazily and cleared at the start of each upload round.
     */
    private ArrayList<String> uploadedKeys;
    GridView imageGrid;
    private ImageAdapter imageAdapter;

    /**
     * Snapshot of the three ratings, filled by readRatings just before the comment is sent.
     */
    private int environmentRate;
    private int surroundingRate;
    private int trafficRate;
    /**
     * Set to the image count when a submit starts and lowered once per successful or skipped
     * upload. The comment is only sent when it reaches 0.
     */
    private int pendingUploads;

    RatingBar surroundingRatingBar;
    LinearLayout focusableLayout;
    RatingBar trafficRatingBar;
    RatingBar environmentRatingBar;
    TextView surroundingLevelText;
    TextView trafficLevelText;
    TextView environmentLevelText;
    TextView surroundingLabel;
    CheckBox fieldCheckBox;
    TextView knowledgeMapView;
    EditText commentEdit;
    TextView tipsText;
    Button commitButton;
    TextView leftTitleView;
    TextView fieldView;

    private NewHouseApi newHouseApi;
    TipsDialog tipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initContent because initContent reads several of them. The
        // tracing calls bracket the whole setup.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comments);
        findViews();
        initContent();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void findViews() {
        super.findViews();
        imageGrid = (GridView) findViewById(R.id.gv_image);
        surroundingRatingBar = (RatingBar) findViewById(R.id.writecomment_pointforzhoubianpeitao_ratingbar);
        focusableLayout = (LinearLayout) findViewById(R.id.ll_focusable);
        trafficRatingBar = (RatingBar) findViewById(R.id.writecomment_pointforjiaotongqingkuang_ratingbar);
        environmentRatingBar = (RatingBar) findViewById(R.id.writecomment_pointforhuanjinglvhua_ratingbar);
        surroundingLevelText = (TextView) findViewById(R.id.writecomment_wenziforzhoubianpeitao_dengji);
        trafficLevelText = (TextView) findViewById(R.id.writecomment_wenziforjiaotongqingkuang_dengji);
        environmentLevelText = (TextView) findViewById(R.id.writecomment_wenziforhuanjinglvhua_dengji);
        surroundingLabel = (TextView) findViewById(R.id.tv_zhoubian);
        fieldCheckBox = (CheckBox) findViewById(R.id.ckb_field);
        knowledgeMapView = (TextView) findViewById(R.id.write_dianping_zhishitu);
        commentEdit = (EditText) findViewById(R.id.edt_comment);
        tipsText = (TextView) findViewById(R.id.tv_tips);
    }

    void initContent() {
        // bindListeners runs before the adapter is built because onDataChanged uses fieldView,
        // which bindListeners binds.
        newHouseApi = RetrofitExt.create(NewHouseApi.class);

        bindListeners();

        imagePaths = new ArrayList<>();
        imageAdapter = new ImageAdapter(this, imagePaths, imageGrid) {
            @Override
            protected void onDeleteImage(int position) {
                // Removing the path from the shared list and then notifying keeps the grid and the
                // upload list aligned.
                imagePaths.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onDataChanged() {
                // With no images the field checkbox is disabled and unchecked, so the "2" flag can
                // only be sent when at least one image is attached. Adding an image enables the
                // checkbox again but leaves it unchecked.
                if (imagePaths == null || imagePaths.size() == 0) {
                    fieldCheckBox.setEnabled(false);
                    fieldCheckBox.setChecked(false);
                    fieldView.setEnabled(false);
                    fieldView.setTextColor(getResources().getColor(R.color.light_grey));
                } else {
                    fieldCheckBox.setEnabled(true);
                    fieldView.setEnabled(true);
                    fieldView.setTextColor(getResources().getColor(R.color.grey_a3));
                }
            }
        };

        fieldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box hides the knowledge-map view, and unchecking shows it again.
                if (isChecked) {
                    knowledgeMapView.setVisibility(View.GONE);
                } else {
                    knowledgeMapView.setVisibility(View.VISIBLE);
                }
            }
        });

        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, WriteCommentsActivity.class);
                //执行选择和预览图片
                if (position == imageAdapter.getCount() - 1) {
                    //判断是否还能继续选择图片
                    int moreCount = 8 - imagePaths.size();
                    // The cap is eight images. With 5 held, moreCount is 3. With 8 held it is 0,
                    // so only a toast appears and no picker opens.
                    if (moreCount == 0) {
                        showToast(getString(R.string.nbs_uploadless) + 8 + getString(R.string.nbs_pic));
                        return;
                    }
                    // The remaining allowance, moreCount, is passed to the pick dialog.
                    showPickDialog(101, 100, moreCount);
                } else {
                    // Passes the whole path list, the tapped index and the total count to the
                    // single-album screen.
                    ARouter.getInstance().build("/view/commonSingleAlbum").withInt("current_image_position", position)
                            .withInt("image_total_num", imagePaths.size())
                            .withStringArrayList("image_urls", imagePaths)
                            .navigation();
                }
            }
        });
    }

    /**
     * Reads each bar's current rate. It is called only from commitComment, so the sent values
     * match the bars at sending time.
     */
    private void readRatings() {
        environmentRate = environmentRatingBar.getRate();
        surroundingRate = surroundingRatingBar.getRate();
        trafficRate = trafficRatingBar.getRate();
    }

    /**
     * Maps a star count of 1 to 5 to its text label. Any other value, including 0, returns null.
     */
    private String getRatingLabel(int index) {
        String str = null;
        switch (index) {
            case 1:
                str = getString(R.string.nbs_no);
                break;
            case 2:
                str = getString(R.string.nbs_nogood);
                break;
            case 3:
                str = getString(R.string.nbs_good);
                break;
            case 4:
                str = getString(R.string.nbs_vgood);
                break;
            case 5:
                str = getString(R.string.nbs_vvgood);
                break;
        }
        return str;
    }

    private void bindListeners() {
        // The screen starts disabled: the field checkbox and field text view are off and the
        // commit button is grey, until typing and picking images change them.
        fieldCheckBox.setEnabled(false);
        commitButton = (Button) findViewById(R.id.btn_commit);
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        fieldView = (TextView) findViewById(R.id.tv_field);

        commitButton.setBackgroundColor(getResources().getColor(R.color.light_grey));
        fieldView.setEnabled(false);

        fieldView.setOnClickListener(this);
        leftTitleView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Under 10 characters the tip shows how many more are needed (7 typed gives 3) and
                // the button stays grey. From 10 characters on, it shows what is left out of 500
                // (120 typed gives 380) and the button takes the theme color. Only the color
                // changes here; onClick enforces the minimum length.
                int length = s.length();
                if (length < 10) {
                    tipsText.setText(getString(R.string.nbs_always_less) +
                            (10 - length) +
                            getString(R.string.nbs_word));
                    commitButton.setBackgroundColor(getResources().getColor(R.color.light_grey));
                } else {
                    commitButton.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                    tipsText.setText(getString(R.string.nbs_always_draw) +
                            (500 - length) +
                            getString(R.string.nbs_word));
                }
            }
        });
        // Each bar updates its own label with the index it reports, using getRatingLabel.
        surroundingRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int index) {
                surroundingLevelText.setText(getRatingLabel(index));
            }
        });
        trafficRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int index) {
                trafficLevelText.setText(getRatingLabel(index));
            }
        });
        environmentRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int index) {
                environmentLevelText.setText(getRatingLabel(index));
            }
        });
    }

    void showSuccessDialog() {
        // The dialog is built once and reused, and it is shown only if it is not already on
        // screen. Confirming returns RESULT_OK to the caller and closes the activity.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, new TipsDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            tipsDialog.show();
        } else if (!tipsDialog.isShowing()) {
            tipsDialog.show();
        }
    }

    @Override
    protected void onImagesSelected(List<String> urls) {
        // Appends every chosen album path. No cap is checked here; the grid passes the remaining
        // count when it opens the picker.
        imagePaths.addAll(urls);
        imageAdapter.notifyDataSetChanged();
        DevUtil.e("jpg", "handleAlbumPhoto" + urls.toString());
    }

    @Override
    protected void onPhotoPicked(String imageFile) {
        // Appends a single camera photo path and refreshes the grid.
        imagePaths.add(imageFile);
        imageAdapter.notifyDataSetChanged();
        DevUtil.e("jpg", "handleTakePhoto" + imageFile);
    }

    void uploadImages() {
        // Resets the key list so keys from an earlier, failed round are not sent again.
        if (uploadedKeys == null) {
            uploadedKeys = new ArrayList<>();
        } else {
            uploadedKeys.clear();
        }

        // With no images pendingUploads is already 0, so the comment is sent at once. Otherwise
        // one asynchronous upload starts per path, and the uploads may finish in any order.
        if (imagePaths.size() == 0) {
            commitComment();
            return;
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            uploadFile(new File(imagePaths.get(i)));
        }
        DevUtil.e("Key", uploadedKeys.toString());
    }

    void uploadFile(File file) {
        // A missing file counts as done: the counter drops and commitComment is tried, so the file
        // is skipped instead of blocking the submit.
        if (file == null || !file.exists()) {
            pendingUploads--;
            commitComment();
            return;
        }

        // Sends the file as raw bytes in a multipart part named "imageKey". The progress wrapper's
        // callback ignores its values.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageKey", file.getName(), new ProgressRequestBody(fileBody, new IPaProgressCallback() {
            @Override
            public void onProgress(int progress, long total, boolean done) {
                //进度回调
            }
        }));

        RetrofitExt.create(CommonsUploadApi.class).UploadFileToServer(ApiInit.getUploadHeader(), ApiInit.getDeFaultUploadUrl(), part)
                .map(new Function<UpLoadInfoEntity<UploadResult>, UploadResult>() {
                    @Override
                    public UploadResult apply(UpLoadInfoEntity<UploadResult> uploadResultUpLoadInfoEntity) throws Exception {
                        // Sets code 0 when the result's extension field is non-empty and -1
                        // otherwise. handleServerSuccess accepts only code 0.
                        UploadResult uploadResult = uploadResultUpLoadInfoEntity.getImagekey();
                        if (!TextUtils.isEmpty(uploadResult.getsExt())) {
                            uploadResult.setCode(0);
                        } else {
                            uploadResult.setCode(-1);
                        }
                        return uploadResult;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber<UploadResult>() {
                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        // A failed request does not lower the counter, so commitComment never
                        // reaches 0 in this round. The progress closes, and pressing commit again
                        // resets the counter in startSubmit.
                        super.handleDefaultFailure(e, message);
                        showToast(R.string.nbs_image_fail2upload);
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleServerSuccess(UploadResult data) {

                        if (data != null) {
                            // Each successful upload records its key, lowers the counter and tries
                            // to send. Only the call that brings the counter to 0 sends the
                            // request.
                            if (data.getCode() == 0) {
                                uploadedKeys.add(data.getsKey());
                                pendingUploads--;
                                commitComment();
                            } else {
                                showToast(R.string.nbs_image_fail2upload);
                                closeLoadingProgress();
                            }
                        } else {
                            showToast(R.string.nbs_image_fail2upload);
                            closeLoadingProgress();
                        }
                    }
                });

    }

    /**
     * 图片都上传成功以后提交评论
     */
    private void commitComment() {
        // Runs only once every image is uploaded or skipped. Each key is followed by ",jpg", with
        // ";" between keys: keys a and b give "a,jpg;b,jpg". With no images the string stays
        // empty.
        if (pendingUploads == 0) {
            String imageKeys = "";
            if (uploadedKeys != null && uploadedKeys.size() != 0) {
                for (int i = 0; i < uploadedKeys.size(); i++) {
                    imageKeys += uploadedKeys.get(i);
                    if (i == uploadedKeys.size() - 1) {
                        imageKeys = imageKeys + ",jpg";
                    } else {
                        imageKeys = imageKeys + ",jpg;";
                    }
                }
            }

            // The token comes from the app object and the city id from stored preferences, both
            // read at sending time.
            String token = app.getToken();
            String cityId = String.valueOf(SpProxy.getCityId(this));

            readRatings();
            // The field flag is "2" when the checkbox is checked and "1" otherwise. The ratings
            // are the snapshot just taken by readRatings.
            newHouseApi.commitComment(houseId, commentEdit.getText().toString(), imageKeys,
                    token, cityId,
                    fieldCheckBox.isChecked() ? "2" : "1",
                    environmentRate, surroundingRate, trafficRate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new GeneralSubscriber<GeneralEntity<CommitCommentData>>() {
                        @Override
                        public void handleServerSuccess(GeneralEntity<CommitCommentData> data) {
                            // Success shows the dialog whose confirm button finishes the activity
                            // with RESULT_OK.
                            showSuccessDialog();
                            closeLoadingProgress();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String message) {
                            showToast(message);
                            closeLoadingProgress();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, WriteCommentsActivity.this);
        // The title view closes the screen. The field text view toggles the checkbox, which also
        // runs its visibility listener.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_commit:
                // Submitting needs all three ratings above 0 and at least 10 characters of text.
                // Each failed check shows a toast and stops.
                if (surroundingRatingBar.getRate() == 0 || trafficRatingBar.getRate() == 0 ||
                        environmentRatingBar.getRate() == 0) {
                    showToast(R.string.nbs_star_miss);
                    break;
                } else if (commentEdit.getText().length() < 10) {
                    showToast(R.string.nbs_word_lessthan10);
                    break;
                }
                //PA统计应用事件
                HaofangStatisProxy.onEvent(this, "PA:CLICK_DP_TJ", "");
                startSubmit();
                break;
            case R.id.tv_field:
                fieldCheckBox.toggle();
                break;
        }

    }

    void startSubmit() {
        showLoadingProgress(R.string.nbs_rated_upload);
        // The counter must be set to the image count before uploadImages runs, because each upload
        // lowers it and commitComment sends only at 0. For example, 3 images start the counter at
        // 3.
        pendingUploads = imagePaths.size();
        uploadImages();
    }

}
