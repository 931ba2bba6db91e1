package com.fenralia.haofang.newbusiness.guideselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, the guide: "about us" in the settings opens the feature guide (id 2), whose pages each
 * lead back.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    @Test
    public void aboutUsOpensGuideWhosePagesLeadBack() throws Exception {
        StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/view/userCenterSettingAbout").navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent aboutIntent = shadowOf(app).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(aboutIntent.getComponent().getClassName()), aboutIntent).setup().get();

        about.findViewById(R.id.rl_new_module_introduce).performClick();
        StandIn.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent guideIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals(2, guideIntent.getIntExtra("id", 0));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        String text = StandIn.visibleText(pager);
        assertTrue(text, text.contains("好房1") && text.contains(guide.getString(R.string.more_house_more_understand)));
        // this variant shows the back link, which closes the guide
        View back = pager.getChildAt(0).findViewById(R.id.tv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(guide.isFinishing());
    }
}
