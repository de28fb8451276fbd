/*
 * Callbacks for touch gestures: start and end with the last performed gesture, translate and scale
 * distances, fling velocities between two events, and single, double and long taps.
 */
package com.zenlemex.dumbo.listener;

import android.view.MotionEvent;

public interface GestureListener {

    void onGestureStart(MotionEvent me, e.b.a.a.j.b_2.a_2 lastPerformedGesture);

    void onGestureEnd(MotionEvent me, e.b.a.a.j.b_2.a_2 lastPerformedGesture);

    void onTranslate(MotionEvent me1, float distance_x, float distance_y);

    void onScale(MotionEvent me_first, float distance_x, float distance_y);

    void onFling(MotionEvent me1, MotionEvent me2, float velocity_x, float velocity_y);

    void onSingleTap(MotionEvent me);

    void onDoubleTap(MotionEvent me);

    void onLongPress(MotionEvent me);
}
