/*
 * Runs a per-second countdown on a TextView, such as a "resend code" button: start() records the
 * view's current text and posts this Runnable to a Handler. Each run() disables the view, shows
 * the format filled in with the remaining seconds, tells the listener and reposts itself one
 * second later. When the count reaches zero, or stop() is called, the original text is put back,
 * the view is enabled again and the listener gets onFinish. The view is either fixed or fetched
 * from a provider on each use.
 */
package com.zenlemex.dumbo.widget;

import android.os.Handler;
import android.widget.TextView;

public class CodeCountdown implements Runnable {

    private String format;
    private int totalSeconds;
    private int remainingSeconds;

    private TextView textView;
    private TextViewProvider viewProvider;
    private Handler handler;
    private CountdownListener listener;
    private String originalText;
    private boolean running;

    public CodeCountdown(TextView textView, String format, int totalSeconds) {
        this.textView = textView;
        this.format = format;
        this.totalSeconds = totalSeconds;
        // A no-argument Handler binds to the looper of the constructing thread, so the countdown
        // must be built on a thread with a looper, normally the UI thread.
        handler = new Handler();
    }

    public CodeCountdown(TextView textView, String format) {
        this(textView, format, 60);
    }

    public CodeCountdown(TextViewProvider provider, String format, int totalSeconds) {
        this.viewProvider = provider;
        this.format = format;
        this.totalSeconds = totalSeconds;
        handler = new Handler();
    }

    public CodeCountdown(TextViewProvider provider, String format) {
        this(provider, format, 60);
    }

    /**
     * The provider is asked again on every call, so a recreated view is picked up; if neither
     * source gives a view, start, stop and run fail on null.
     */
    private TextView getView() {
        if (textView != null) {
            return textView;
        }
        if (viewProvider != null) {
            return viewProvider.getView();
        }
        return null;
    }

    public String getFormat() {
        return format;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Changes the next number shown by a running countdown; start() overwrites it with
     * totalSeconds.
     */
    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public void start() {
        originalText = getView().getText().toString();
        remainingSeconds = totalSeconds;
        // Clearing pending posts first keeps a second start() from running two ticks per second.
        handler.removeCallbacks(this);
        handler.post(this);
        if (listener != null) {
            listener.onStart();
        }
        running = true;
    }

    public void stop() {
        getView().setEnabled(true);
        getView().setText(originalText);
        handler.removeCallbacks(this);
        if (listener != null) {
            listener.onFinish();
        }
        running = false;
    }

    @Override
    public void run() {
        // With totalSeconds 60, the view shows 60 down to 1 over 60 runs, and the next run sees 0
        // and stops; format receives an int, so "%ds" gives "60s".
        if (remainingSeconds > 0) {
            getView().setEnabled(false);
            getView().setText(String.format(format, remainingSeconds));
            if (listener != null) {
                listener.onTick(remainingSeconds);
            }
            remainingSeconds--;
            handler.postDelayed(this, 1000);
        } else {
            stop();
        }
    }

    public interface CountdownListener {
        void onStart();

        void onTick(int second);

        void onFinish();
    }

    public interface TextViewProvider {
        TextView getView();
    }
}
