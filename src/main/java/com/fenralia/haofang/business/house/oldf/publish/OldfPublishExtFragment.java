/*
 * Lets the user write a house description of up to 200 characters and manage up to five photos for
 * the second-hand house being published, storing both on the EsfPublishEntity returned by
 * EsfPublishEntity.publish(). setupViews fills the description box and the photo grid from that
 * entity once the views are bound. Photos come in through a bottom popup menu that either starts
 * the camera (request 512) or an album picker (request 256); onActivityResult adds the returned
 * paths to the entity and refreshes AblumAdapter. The adapter's tiles carry OnAblumItemClick and
 * OnDelClick listeners that set the cover, open the menu or remove a photo. The back and next
 * buttons hand control to OldfPublishActivity.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.LayerMaskPopupWindow;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.MultipleAlbumActivity_;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 二手房屋，房源描述
 */
@EFragment(R.layout.fragment_oldf_publish_ext)
public class OldfPublishExtFragment extends BaseFragment implements TextWatcher{
	
	@ViewById(R.id.esf_publish_ablum_grid)
	protected GridView albumGrid;
	
	@ViewById(R.id.esf_publish_desc_edit)
	protected EditText descEdit;
	
	@ViewById(R.id.esf_publish_desc_size_text)
	protected TextView descSizeText;
	
	private OldfPublishActivity publishActivity;
	
	private EsfPublishEntity publishEntity;
	
	/**
	 * 相册适配器
	 */
	private AblumAdapter ablumAdapter;
	
	/**
	 * 添加照片弹框
	 */
	private LayerMaskPopupWindow photoMenuPopup;
	
	/**
	 * 照片文件
	 */
	private File cameraFile;
	
	@AfterViews
	protected void setupViews(){
		// The host is cast to OldfPublishActivity, so this fragment can only be attached to that
		// activity.
		publishActivity = (OldfPublishActivity) this.getActivity();
		publishEntity = EsfPublishEntity.publish();
		// checkImages runs before the adapter is built, so the grid's first layout reads the image
		// list after that call.
		publishEntity.checkImages();
		
		/**
		 * 设置描述文字
		 */
		String desc = publishEntity.getDescription();
		descEdit.setText(desc);
		// The listener is attached after setText, so loading the stored text does not go through
		// afterTextChanged.
		descEdit.addTextChangedListener(this);
		// desc is dereferenced here, so getDescription must not return null.
		descSizeText.setText(getString(R.string.newstyle_rent_house_text_number, desc.length()));
		
		/**
		 * 设置相册
		 */
		ablumAdapter = new AblumAdapter();
		albumGrid.setAdapter(ablumAdapter);
		
	}
	
	@Click(R.id.oldf_ext_back)
	protected void onBackClick(){
		publishActivity.goToPreviousStep();
	}
	
	@Click(R.id.esf_publish_next)
	protected void onNextClick(){
		publishActivity.publish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 256 is the album picker started from the choose-photo menu item.
		if (requestCode == 256) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The picker returns its selection as a list of file paths under
					// "file_path_key".
					ArrayList<String> picPathList = data.getStringArrayListExtra("file_path_key");
					
					if(picPathList!=null && picPathList.size()>0){
						
						int count = picPathList.size();
						for(int i=0;i<count;i++){
							String path = picPathList.get(i);
							publishEntity.addImage(new EsfPublishEntity.Image(path));
						}
						ablumAdapter.notifyDataSetChanged();
						
					}
				}
			}
		}else if(requestCode == 512){
			
			if (resultCode == Activity.RESULT_OK) {
				
				// The rotation is read before the file is rewritten below, because the rewritten
				// JPEG is already upright.
				int degree = BitmapUtils.getBitmapDegree(cameraFile.getAbsolutePath());
				
				try {

					ImageHelper ih = ImageHelper.getInstance(publishActivity);
					// The photo is reloaded with 480 and 800 as size arguments rather than used at
					// full size.
					Bitmap src = ih.loadImage(cameraFile.getAbsolutePath(), 480, 800);
					
					// Only a nonzero degree needs a rotated copy; for example 90 turns a sideways
					// portrait shot upright.
					if(degree != 0){
						Matrix mtx = new Matrix();   
						mtx.postRotate(degree);   
						src = Bitmap.createBitmap(src
								, 0, 0
								, src.getWidth(), src.getHeight()
								, mtx, true);
					}
					
					// The upright bitmap overwrites the camera file at full JPEG quality, so the
					// entity stores a path to the corrected image.
					ih.writeToFile(src, Bitmap.CompressFormat.JPEG, 100, cameraFile);
					
					if(src!=null)src.recycle();
					publishEntity.addImage(new EsfPublishEntity.Image(cameraFile.getAbsolutePath()));
					ablumAdapter.notifyDataSetChanged();
					
					
				} catch (Exception e) {
					// Any failure while reloading, rotating or writing is logged and the photo is
					// not added to the list.
					e.printStackTrace();
				}
				
			}
			
		}
	}
	
	/**
	 * 显示添加照片弹框
	 */
	private void showAddPhotoMenu(){
		
		// The popup window is created once and reused, but its content view is rebuilt on every
		// call.
		if(photoMenuPopup == null){
			photoMenuPopup = new LayerMaskPopupWindow(publishActivity);
			photoMenuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			photoMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			photoMenuPopup.setFocusable(true);
			photoMenuPopup.setOutsideTouchable(true);
		}
		
		View root = View.inflate(getActivity(), R.layout.popup_menu_add_photo, null);
		TextView takePhotoTV = (TextView) root.findViewById(R.id.take_photo_tv);
		TextView choosePhotoTV = (TextView) root.findViewById(R.id.choose_photo_tv);
		TextView cancelTV = (TextView) root.findViewById(R.id.cancel);
		
		takePhotoTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoMenuPopup.dismiss();
				String cameraDir = getCameraDir();
				if (cameraDir != null ) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// A nanoTime-based name keeps each capture in a fresh file inside the DCIM
					// directory; the field is kept so the result handler can find it.
					cameraFile = new File(cameraDir, System.nanoTime() + ".jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
					startActivityForResult(intent, 512);
				}else{//当前无SD卡
					if (isActivityEffective()) {
						mContext.showToast("当前无SD卡,无法使用拍照");
					}
				}
				
			}
		});
		
		choosePhotoTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoMenuPopup.dismiss();
				
				// The picker is told how many photos may still be added; with three already chosen
				// it allows 5 - 3 = 2.
				int maxCount = 5 - publishEntity.getImages().size();
				Intent albumIntent = new Intent(publishActivity,MultipleAlbumActivity_.class);
				albumIntent.putExtra("max_selected_num_key", maxCount);
				startActivityForResult(albumIntent, 256);
			}
		});
		
		cancelTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoMenuPopup.dismiss();
			}
		});
		
		photoMenuPopup.setContentView(root);
		photoMenuPopup.showAtLocation(publishActivity.getWindow().getDecorView()
				, Gravity.BOTTOM, 0, 20);
		
	}
	
	/**
	 * 获取系统相册目录
	 */
	private String getCameraDir() {
		String cameraDir = null;
		try {
			// Null is returned when the public DCIM directory cannot be resolved, which the
			// take-photo handler reads as no SD card.
			cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
		} catch (Exception e) {
			if (isActivityEffective()) {
				mContext.showToast("当前系统相册路径不可用,添加失败");
			}
		}
		return cameraDir;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		String desc = descEdit.getText().toString();
		
		// Text over 200 characters is cut to 200. The setText call fires this method again, and
		// that second pass finds exactly 200 characters and does not cut again.
		if(desc.length()>200){
			desc = desc.substring(0, 200);
			descEdit.setText(desc);
		}
		
		publishEntity.setDescription(desc);
		descSizeText.setText(getString(R.string.newstyle_rent_house_text_number, desc.length()));
	}
	
	/**
	 * Shows one tile per photo plus a trailing add tile, which disappears once five photos are
	 * held; the tiles are square and four fit across a row.
	 */
	class AblumAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		
		private int itemSize;
		
		public AblumAdapter(){
			// Window width minus three 15dp gaps and two 16dp margins, split into four columns;
			// with a 1080px window where those convert to 45px and 48px, (1080 - 135 - 96) / 4 =
			// 212px.
			itemSize = (UIUtil.getWindowWidth(publishActivity) 
					- UIUtil.dip2px(publishActivity, 15) * 3 
					- UIUtil.dip2px(publishActivity, 16) * 2 ) / 4;
		}
		
		@Override
		public int getCount() {
			
			int count = publishEntity.getImages().size();
			// With two photos there are three tiles, the last being the add tile; at five photos
			// the add tile is dropped.
			return count == 5  ?  count   : count+1;
		}

		@Override
		public Object getItem(int position) {
			return getImageAt(position);
		}
		
		public EsfPublishEntity.Image getImageAt(int position){
			// A position past the last photo is the add tile and yields null, which getView and
			// the click listener use to tell the tile kinds apart.
			return position < publishEntity.getImages().size() ? publishEntity.getImages().get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * 获取占位
		 */
		private Drawable createPlaceholderBackground(){
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(0xffeeeeee);
			drawable.setCornerRadius(UIUtil.dip2px(publishActivity, 3));
			return drawable;
		}
		
		/**
		 * 封面背景
		 */
		private Drawable createCoverBackground(){
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(0xffff8447);
			float corner = UIUtil.dip2px(publishActivity, 3);
			// Radii go top-left, top-right, bottom-right, bottom-left, so only the bottom two
			// corners of the cover label are rounded.
			drawable.setCornerRadii(new float[]{0,0,0,0,corner,corner,corner,corner});
			return drawable;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(inflater == null){
				inflater = LayoutInflater.from(parent.getContext());
			}
			
			EsfPublishEntity.Image image = getImageAt(position);
			
			// A new item view is inflated on every call and convertView is never reused, so each
			// tile always carries listeners bound to its current position.
			View view = inflater.inflate(R.layout.item_esf_publish_ablum, parent, false);
			view.setOnClickListener(new OnAblumItemClick(image == null? true : false, position));
			ViewFlipper flipper   = (ViewFlipper) view.findViewById(R.id.esf_publish_item_flipper);
			
			if(image == null){//占位，添加图片
				View placehoding = view.findViewById(R.id.esf_publish_camara_layout);
				placehoding.setBackgroundDrawable(createPlaceholderBackground());
				// The flipper's second child is the add-photo placeholder and its first child is
				// the photo.
				flipper.setDisplayedChild(1);//设置到第二个
				
			}else{
				flipper.setDisplayedChild(0);//设置到第一个
				ImageView imageView = (ImageView) view.findViewById(R.id.esf_publish_ablum_img);
				View cover = view.findViewById(R.id.esf_publish_cover_text);
				View closeView = view.findViewById(R.id.esf_publish_close_img);
				cover.setBackgroundDrawable(createCoverBackground());
				cover.setVisibility(image.isCover() ? View.VISIBLE : View.GONE);
				// The delete listener stores the position at bind time; removal triggers a refresh
				// so later tiles are rebuilt with their shifted positions.
				closeView.setOnClickListener(new OnDelClick(position));
				
				//加载图片
				try {
					
					app.getImageLoader().loadImage(imageView, image.getUrl(), R.drawable.lib_default_img_big);
					
				} catch (Exception e) {
					// If the image loader throws, the tile falls back to the default picture.
					imageView.setImageResource(R.drawable.lib_default_img_big);
				}
			}
			
			view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			
			return view;
		}
		
	}
	
	/**
	 * 删除点击事件
	 */
	class OnDelClick implements View.OnClickListener{

		private int position;
		
		public OnDelClick(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			publishEntity.removeImage(position);
			ablumAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 相册点击事件
	 */
	class OnAblumItemClick implements View.OnClickListener{

		private boolean isAddButton;
		private int position;
		
		/**
		 * @param isAddButton		是否添加图片按钮
		 * @param position			点击的位置
		 */
		OnAblumItemClick(boolean isAddButton, int position){
			this.isAddButton = isAddButton;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			
			if(isAddButton){//前往添加图片
				showAddPhotoMenu();
			}else{//设置封面
				publishEntity.setCover(position);
				ablumAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
}
