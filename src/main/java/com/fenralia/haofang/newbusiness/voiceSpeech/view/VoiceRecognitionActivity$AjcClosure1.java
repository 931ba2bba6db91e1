/*
 * Runs the real onCreate body when the aspect proceeds, using the activity, bundle and join point
 * stored at indices 0 to 2 of its state array.
 */
package com.fenralia.haofang.newbusiness.voiceSpeech.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceRecognitionActivity$AjcClosure1 extends AroundClosure {
    public VoiceRecognitionActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VoiceRecognitionActivity.performOnCreate((VoiceRecognitionActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
