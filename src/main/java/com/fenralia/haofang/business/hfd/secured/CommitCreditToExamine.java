/*
 * Screen with a button that opens CreditActivity_ and a button that routes to /common/main through
 * ARouter. The title bar's left back icon and the hardware back key both route to that same path
 * instead of just finishing this activity. setupViews runs once the layout's views are bound and
 * configures the title bar and its click listener.
 */
package com.fenralia.haofang.business.hfd.secured;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.credit.CreditActivity_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_submit_apply_report)
public class CommitCreditToExamine extends BaseActivity {
    private int status = 0;


    @AfterViews
    void setupViews() {
        initPaLeftTitle(CommitCreditToExamine.this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(CommitCreditToExamine.this, R.string.mhf_hfloan, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Left title clicks navigate to /common/main, as the home button and the back key
                // do.
                ARouter.getInstance().build("/common/main").navigation(CommitCreditToExamine.this);

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        this.app.getUserInfo().getiUserID();
        this.app.getTicket();

    }

    @Click(R.id.btn_query_or_commit_report)
    void openCreditPage(){
        // A plain start without finish, so this screen stays in the back stack beneath the credit
        // page.
        startActivity(new Intent(CommitCreditToExamine.this, CreditActivity_.class));

    }

    @Click(R.id.btn_back_to_home_page)
    void backToHome(){
        ARouter.getInstance().build("/common/main").navigation(this);

    }

     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         switch (keyCode) {
             case KeyEvent.KEYCODE_BACK:
                 // Only the first event of a held key navigates. Repeated events are still
                 // consumed by returning true, so holding back opens the main route once.
                 if(event.getRepeatCount()==0){
                     ARouter.getInstance().build("/common/main").navigation(this);
                 }
                 return true;
         }
         // The back key is reported as handled above, so the system's default back handling never
         // finishes this activity; other keys keep their default handling.
         return super.onKeyDown(keyCode, event);
     }
}
