/*
 * Wraps UI actions in methods marked to run on the main thread: starting activities, showing a
 * styled Snackbar and showing a confirm dialog. A call already on the main thread runs in place.
 * The class is a singleton bean, so its one dialog field is shared by every caller, and
 * showConfirmDialog checks that field so the same message is not stacked twice.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.MaterialDialog;
import com.fenralia.haofang.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class ScanUtil {

    /**
     * Shared by all callers. showConfirmDialog reads it to spot a duplicate message and otherwise
     * dismisses and replaces it.
     */
    private MaterialDialog dialog;

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSnackbar(final Activity activity, String msg, String actionName,
                             final View.OnClickListener listener) {
        // The Snackbar is anchored on the activity's first child view as returned by UIUtil, and
        // it stays up for the LENGTH_LONG duration.
        Snackbar snackbar = Snackbar.make(UIUtil.getFirstChildView(activity), msg,
                Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        // setPadding takes pixels, so the 25 top and bottom insets cover less physical space on
        // denser screens.
        snackbarLayout.setPadding(0, 25, 0, 25);

        TextView tv = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);

        tv.getPaint().setFakeBoldText(true);

        // The one-argument setTextSize uses scaled pixels, so 16 follows the user's font-size
        // setting.
        tv.setTextSize(16);

        tv.setTextColor(activity.getResources().getColor(R.color.yellow));

        snackbarLayout.setBackgroundColor(activity.getResources().getColor(R.color.default_blue_color));

        // A null action name attaches no action and ignores the listener. Any other name adds an
        // action button with its own text color.
        if (actionName == null){
            snackbar.show();
        }else{
            snackbar.setAction(actionName, listener);
            snackbar.setActionTextColor(activity.getResources().getColor(R.color.snackbar_action_text_color));
            snackbar.show();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmDialog(Context context, String title, String msg, View.OnClickListener listener) {
        //在activity提前关闭时,会抛异常
        if (!((context instanceof Activity)) || !((Activity) context).isFinishing()) {
            // Reached unless the context is an Activity that is finishing; a non-Activity context
            // always gets here. Any exception thrown inside the block is discarded, so a failure
            // leaves no dialog and reports nothing.
            try {
                if (dialog != null) {
                    // Only the message text is compared. A second call with the same message while
                    // the dialog is showing is dropped, even if its title or listener differ. A
                    // different message, or a dialog that is no longer showing, causes a
                    // replacement.
                    if (dialog.getmMsg().getText().toString().equals(msg) && dialog.isShowing()) {
                        return;
                    } else {
                        if (context != null && context instanceof Activity) {
                            if (!((Activity)context).isFinishing()){
                                dialog.dismiss();
                            }
                        }
                        dialog = null;
                    }
                }

                // The new dialog gets the listener on its confirm click, setCancelGone and
                // setmCanDismiss(false) before it is shown. It stays in the field for the next
                // call's duplicate check.
                dialog = new MaterialDialog(context);
                dialog.setTitle(title);
                dialog.setMessage(msg);
                dialog.setOnComfirmClick(listener);
                dialog.setCancelGone();
                dialog.setmCanDismiss(false);
                dialog.show();
            } catch (Exception e) {
            }
        }
    }
}
