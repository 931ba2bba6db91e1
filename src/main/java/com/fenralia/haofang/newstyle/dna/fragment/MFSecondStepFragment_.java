/*
 * Subclass of MFSecondStepFragment, built on AndroidAnnotations, that supplies the step-two
 * layout, binds its views to the parent's fields and wires the skip click. onCreate registers this
 * fragment with its own OnViewChangedNotifier. onCreateView keeps the parent's view or inflates
 * fragment_dna_mf_step2. onViewCreated then fires the notifier, which calls onViewChanged to look
 * up the views through contentView_ and finally run initViews. onDestroyView clears contentView_
 * and every bound field, and FragmentBuilder_ creates instances that carry the builder's
 * arguments.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAChooseView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MFSecondStepFragment_
    extends com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for viewChangedNotifier_ only while registration
        // and super.onCreate run, so registerViewChangedListener attaches to this fragment's
        // notifier. The previous notifier is put back afterwards, so the swap does not outlast the
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null and the bound fields stay null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent takes priority; the layout is inflated only when the
        // parent returns null, with attachToRoot false because the fragment's container attaches
        // it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dna_mf_step2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are cleared after super.onDestroyView, so the fragment holds no views while it
        // lives without one; they are bound again on the next onViewChanged.
        contentView_ = null;
        chooseView = null;
        tvText = null;
        viewTagLayout = null;
        spaceLayout = null;
        houseTypeLayout = null;
        hsvView = null;
        tvSkip = null;
        zfLayout = null;
        zzLayout = null;
        hzLayout = null;
        tvZfZzText = null;
        tvZhHzText = null;
        lineZz = null;
        lineHz = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // savedInstanceState is unused; the listener goes to whichever notifier is current, which
        // during onCreate is viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so contentView_ is already set and the lookups in
        // onViewChanged can succeed.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chooseView = ((DNAChooseView) hasViews.internalFindViewById(R.id.choose_view));
        tvText = ((TextView) hasViews.internalFindViewById(R.id.tv_text));
        viewTagLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.liear));
        spaceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_space));
        houseTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_house_type));
        hsvView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.hsv_view));
        tvSkip = ((TextView) hasViews.internalFindViewById(R.id.tv_skip));
        zfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_root));
        zzLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_zz));
        hzLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zf_hz));
        tvZfZzText = ((TextView) hasViews.internalFindViewById(R.id.tv_zf_zz_text));
        tvZhHzText = ((TextView) hasViews.internalFindViewById(R.id.tv_zf_hz_text));
        lineZz = hasViews.internalFindViewById(R.id.view_zf_zz_line);
        lineHz = hasViews.internalFindViewById(R.id.view_zf_hz_line);
        // Any id missing from the layout leaves its field null; only tvSkip is checked before use.
        if (tvSkip != null) {
            tvSkip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MFSecondStepFragment_.this.onSkipClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last, after every field has been assigned.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newFragment();
        }

        public com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment newFragment() {
            com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment_ fragment_ = new com.fenralia.haofang.newstyle.dna.fragment.MFSecondStepFragment_();
            // The arguments collected by the builder become the new fragment's arguments Bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
