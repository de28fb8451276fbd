/*
 * A singleton that speaks queued texts through one lazily created TextToSpeech. speak adds the
 * text to pending and creates the engine if needed, onInit marks the engine ready or failed, and
 * flush sends the pending texts with QUEUE_ADD once it is ready. After a failed init, the next
 * speak shuts down the old engine and creates a new one.
 */
package com.zenlemex.dumbo.widget.dialog;

import android.speech.tts.TextToSpeech;

import com.zenlemex.dumbo.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 收款语音播报：用系统 TextToSpeech 按顺序朗读推送来的文字。引擎初始化完成前到达的文字先排队。
 */
public class DialogManager implements TextToSpeech.OnInitListener {

    private static DialogManager instance;

    private TextToSpeech textToSpeech;
    private boolean ready;
    private boolean failed;
    private final List<String> pending = new ArrayList<>();

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 朗读文字（排在正在朗读的内容之后）
     */
    public synchronized void speak(String text) {
        // Because a failed engine is dropped here, only texts spoken after the failure are
        // retried; the ones queued at the time of failure were cleared in onInit.
        if (failed && textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        failed = false;
        pending.add(text);
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(BaseApplication.getInstance(), this);
        }
        flush();
    }

    @Override
    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            flush();
        } else {
            failed = true;
            pending.clear();
        }
    }

    /**
     * 引擎就绪后读出排队的文字。onInit 可能在 TextToSpeech 构造期间就被调用，所以 speak 里也要调用一次。
     */
    private void flush() {
        if (!ready || textToSpeech == null) {
            return;
        }
        textToSpeech.setLanguage(Locale.CHINA);
        for (String text : pending) {
            // The utterance id is the text's hash, so equal texts share an id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
        pending.clear();
    }

    /**
     * 停止当前和排队中的播报
     */
    public synchronized void dismiss() {
        pending.clear();
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * 停止播报并释放语音引擎
     */
    public synchronized void release() {
        dismiss();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // ready is cleared so that a later speak waits for the new engine's onInit before
        // flushing.
        ready = false;
    }
}
