/*
 * Contract the home activity uses for its tab animations and for fetching the setting whose result
 * arrives through the supplied callback; DNAHometPresenterImp implements it.
 */
package com.fenralia.haofang.newstyle.dna;

import android.widget.TextView;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;

public interface DNAHometPresenter {
    void playIntroAnimation(TextView mfBackground,TextView mfTab,TextView zfBackground,TextView zfTab);

    void fadeOutView(TextView view);

    void loadDnaSetting(PaJsonResponseCallback<DNAEditEntity.EditEntity> callback);

    void startPulseAnimation(int duration, TextView view);

    void moveToCenter(TextView view);
}
