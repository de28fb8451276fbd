/*
 * Callbacks for spoken-text playback: start, finish, pause, progress with an integer value, and
 * error with the speech client's SpeechError.
 */
package com.zenlemex.dumbo.listener;

import android.content.Context;

import com.baidu.tts.client.SpeechError;

public interface SpeechCallback {
    void onSpeakStart();
    void onSpeakFinish(Context ctx, String s);
    void onSpeakPause(Context ctx, String s);
    void onSpeakProgress(Context ctx, String s, int a);
    void onSpeakError(Context ctx, String s, SpeechError mSpeechError);
}
