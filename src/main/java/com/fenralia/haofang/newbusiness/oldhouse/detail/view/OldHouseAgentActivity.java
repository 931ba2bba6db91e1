/*
 * Shows a list of agents in a vertical RecyclerView and lets the user phone one after confirming
 * in a dialog. start hands the list over through the shared AgentDelegate singleton instead of the
 * Intent and launches OldHouseAgentActivity_, which binds the views and then calls setupRecycler
 * to read that list. onDestroy clears the delegate except while the activity is recreated for a
 * configuration change, so the list must be stored before the screen is created.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.oldhouse.detail.util.AgentDelegate;
import com.fenralia.haofang.newbusiness.oldhouse.detail.util.Utils;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.adapter.AgentRecyclerAdapter;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.DivideDecoration;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.TipsDialogFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_house_agent)
public class OldHouseAgentActivity
        extends BaseActivity
        implements AgentRecyclerAdapter.OnPhoneClickListener {

    @ViewById(R.id.agentRecycler)
    protected RecyclerView recyclerView;

    /**
     * Storing before startActivity matters: the screen reads the list only when its views bind, so
     * a second start call before then replaces the list the first screen shows.
     */
    public static void start(Context context, List<Agent> agentList) {
        Intent intent = new Intent(context, OldHouseAgentActivity_.class);
        AgentDelegate.getInstance().agentList = agentList;
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list held by the shared delegate once this screen is closed; a screen that
        // a configuration change (a rotation) makes again still reads it.
        if (!isChangingConfigurations()) {
            AgentDelegate.getInstance().clear();
        }
    }

    @AfterViews
    protected void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.addItemDecoration(new DivideDecoration(this));
        // The adapter gets whatever the delegate holds at the moment the views bind.
        AgentRecyclerAdapter adapter = new AgentRecyclerAdapter(AgentDelegate.getInstance().agentList);
        adapter.setOnPhoneClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Click(R.id.back)
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onPhoneClick(final Agent agent) {

        // The prompt shows getTransferringCalls while OK dials getPhone, so the number shown and
        // the number called come from different getters.
        new TipsDialogFragment.Builder()
                .setTitle("拨打")
                .setContentGravity(Gravity.CENTER)
                .setContent(String.format("确认拨打电话 %1$s 吗?", agent.getTransferringCalls()))
                .setListener(new TipsDialogFragment.OnDialogListener() {
                    @Override
                    public void onOkClick(TipsDialogFragment dialog) {
                        // Logs the click with the agent's source before dialing; cancel does
                        // nothing.
                        HaofangStatisProxy.trackEvent("PA:CLICK_ESFXQ_TDHZX", new String[]{"ZJGS", agent.getSource()});
                        Utils.callPhone(OldHouseAgentActivity.this, agent.getPhone());
                    }

                    @Override
                    public void onCancelClick(TipsDialogFragment dialog) {

                    }
                }).build().show2(getSupportFragmentManager());
    }
}
