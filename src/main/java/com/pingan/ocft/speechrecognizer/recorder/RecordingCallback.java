/*
 * Called by ReadTask on its thread: onStart once, onData per read, onStop once.
 */
package com.pingan.ocft.speechrecognizer.recorder;

/**
 * 录音数据回调
 */

interface RecordingCallback{
    void onStart();

    void onData(byte[] data, int actual);

    void onStop();
}
