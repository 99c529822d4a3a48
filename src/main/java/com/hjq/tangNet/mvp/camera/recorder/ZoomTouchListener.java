/*
 * Handles touches on the recording preview: lifting a finger focuses the camera at that screen
 * point and shows a focus indicator, and a two-finger move changes the camera zoom by the change
 * in pinch distance. All gesture state lives on RecordActivity: touchY is the last pinch distance
 * acted on (negative means no baseline yet), touchX the current distance, pendingFlag the camera's
 * maximum zoom and tempFlag its current zoom.
 */
package com.hjq.tangNet.mvp.camera.recorder;

import android.view.MotionEvent;
import android.view.View;

import app.handler.ThreadHandlers;

class ZoomTouchListener implements View.OnTouchListener {
    final RecordActivity activity;

    ZoomTouchListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:{
                // Clears the pinch baseline so the next two-finger move starts a new measurement
                // instead of comparing with the previous gesture.
                activity.touchY = -1;
                if (activity.mediaRecord != null) {
                    activity.mediaRecord.setCameraFocus(event.getRawX(), event.getRawY(),200);
                    activity.handlerFoucs(event.getRawX(),event.getRawY());
                    // The indicator is hidden both by the AreaFocusListener task 200 ms after the
                    // camera reports its focus area and by the 600 ms task posted next.
                    activity.mediaRecord.setAreaFocusCallback(new AreaFocusListener(this));
                    ThreadHandlers.getMainHandler().postDelayed(new HideFocusIndicatorLater(this), 600);
                }
            }break;
            case MotionEvent.ACTION_MOVE: {
                // two-finger pinch changes the camera zoom
                if (event.getPointerCount() >= 2) {
                    float X1 = event.getX(0);
                    float X2 = event.getX(1);
                    float Y1 = event.getY(0);
                    float Y2 = event.getY(1);

                    activity.touchX = (float) Math.sqrt((X1 - X2) * (X1 - X2) + (Y1 - Y2) * (Y1 - Y2));
                    // The first move of a pinch only records its distance as the baseline; the
                    // zoom is not changed.
                    if (activity.touchY < 0) {
                        activity.touchY = activity.touchX;
                    } else {
                        if (activity.mediaRecord != null){
                            // Both values are read again from the camera on each move, so each
                            // step starts from the camera's real zoom level.
                            activity.pendingFlag = activity.mediaRecord.getCameraMaxZoomValue();
                            activity.tempFlag = activity.mediaRecord.getCameraZoomValue();
                        }

                        // The zoom steps only when the distance differs from the baseline by more
                        // than 5 px; e.g. baseline 100 and now 107 gives zoom +2, capped at the
                        // maximum, and now 93 gives zoom -2, floored at 0. The baseline then moves
                        // to the current distance, while smaller drifts keep the old baseline and
                        // add up until they pass 5.
                        if (activity.touchX - activity.touchY > 5) {
                            activity.tempFlag += 2;
                            if(activity.tempFlag > activity.pendingFlag) {
                                activity.tempFlag = activity.pendingFlag;
                            }
                            if (activity.mediaRecord != null){
                                activity.mediaRecord.setCameraZoomPara(activity.tempFlag);
                            }
                            activity.touchY = activity.touchX;
                        } else if (activity.touchY - activity.touchX > 5) {
                            activity.tempFlag -= 2;
                            if ( activity.tempFlag < 0){
                                activity.tempFlag = 0;
                            }
                            if (activity.mediaRecord != null){
                                activity.mediaRecord.setCameraZoomPara(activity.tempFlag);
                            }
                            activity.touchY = activity.touchX;
                        }
                    }
                }
            }break;
        }
        // The event is consumed in every case, so later events of the same gesture keep arriving
        // here.
        return true;
    }
}
