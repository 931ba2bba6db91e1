/*
 * Builds and shows the plaque advert dialog once ImageLoader reports the advert image's size, and
 * clears it if loading fails. It holds the views inflated by MainActivity.showPlaqueDialog plus
 * the advert bean. It passes itself to the click and close listeners so they can reach the bean
 * and the activity's dialog field.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.TablePlaqueAdvBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.IconFontView;

class MainActivity$PlaqueCallback implements ImageLoader.TargetCallback {
    final MainActivity activity;
    final ImageView imageView;
    final TablePlaqueAdvBean bean;
    final IconFontView closeView;
    final View dialogView;

    MainActivity$PlaqueCallback(MainActivity activity, ImageView imageView, TablePlaqueAdvBean bean, IconFontView closeView, View dialogView) {
        this.activity = activity;
        this.imageView = imageView;
        this.bean = bean;
        this.closeView = closeView;
        this.dialogView = dialogView;
    }

    @Override
    public void onFailed() {
        // A failed image load leaves no dialog; this call also clears any earlier one still held
        // by the activity.
        activity.dismissPlaqueDialog();
    }

    @Override
    public void onSizeReady(int resWidth, int resHeight) {
        imageView.setOnClickListener(new MainActivity$PlaqueCallback$ClickListener(this));
        closeView.setOnClickListener(new MainActivity$PlaqueCallback$CloseListener(this));
        // Stored on the activity so that onPause, dismissPlaqueDialog and both listeners can close
        // it.
        activity.dialog = new Dialog(activity, R.style.custom_dialog);
        activity.dialog.setContentView(dialogView);
        Window dialogWindow = activity.dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Back and outside taps cannot close it; only the close icon does, or the image when the
        // advert has a URL.
        activity.dialog.setCancelable(false);
        activity.dialog.setCanceledOnTouchOutside(false);
        // When the activity is no longer effective, the dialog is still assigned to the activity
        // but is not shown.
        if (activity.isActivityEffective()) {
            activity.dialog.show();
        }
    }
}
