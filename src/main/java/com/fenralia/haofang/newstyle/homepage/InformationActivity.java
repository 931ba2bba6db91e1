/*
 * Screen that sets up a back-icon left title and a titled header, then hosts an
 * InformationFragment_ in fl_root.
 */
package com.fenralia.haofang.newstyle.homepage;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.InformationFragment_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_information_acticity)
public class InformationActivity extends BaseActivity {


    /**
     * Called by the generated subclass once the layout is bound, and again on any later
     * setContentView, which is why the fragment add below is guarded.
     */
    @AfterViews
    void initViews() {
        initPaLeftTitle(this,-1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this,R.string.newstyle_listinfo, null, -1);

        // Adds the fragment only when none has been restored into fl_root.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_root) == null) {
            InformationFragment_ informationFragment = new InformationFragment_();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_root, informationFragment).commit();
        }
    }

}
