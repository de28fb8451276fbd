/*
 * Each task is wrapped once in a runnable that re-posts itself on the Handler before running the
 * task. The task-to-wrapper map lets reschedule and cancel find that single pending post.
 */
package com.zenlemex.dumbo.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

// 简单的重复任务调度器：任务按指定间隔通过 Handler 反复执行，直到调用 cancel
public class RepeatingTaskScheduler {

    private Map<Runnable, Runnable> callbacks = new HashMap<>();
    private Handler handler;

    public RepeatingTaskScheduler(Handler handler) {
        this.handler = handler;
    }

    private void reschedule(final Runnable task, long waitTime) {
        Runnable callback = callbacks.get(task);
        // Removing the post first keeps at most one post pending per task, so repeat calls do not
        // double the rate.
        handler.removeCallbacks(callback);
        handler.postDelayed(callback, waitTime);
    }

    public void cancel(final Runnable task) {
        if (callbacks.containsKey(task)) {
            // The map entry is kept, so a later postRepeating reuses the same wrapper.
            handler.removeCallbacks(callbacks.get(task));
        }
    }

    public void post(final Runnable task, long delay) {
        postRepeating(task, delay, false);
    }

    public void postRepeating(final Runnable task, final long interval, boolean triggerFirst) {
        if (triggerFirst) task.run();
        // The wrapper keeps the interval from the first call for a task, so a later call with a
        // new interval changes only the next delay.
        if (callbacks.get(task) == null) {
            callbacks.put(task, new Runnable() {
                @Override
                public void run() {
                    // Rescheduled before the run, so a task that cancels itself stays cancelled.
                    reschedule(task, interval);
                    task.run();
                }
            });
        }
        reschedule(task, interval);
    }


}
