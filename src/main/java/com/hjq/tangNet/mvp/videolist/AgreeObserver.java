/*
 * Applies a successful like request: toggles the video's is_agree flag between 1 and 0, adjusts
 * the like count and the like view, and posts a VideoAgreeEvent on the default EventBus. A failure
 * changes nothing.
 */
package com.hjq.tangNet.mvp.videolist;

import com.hjq.tangNet.mvp.videolist.event.VideoAgreeEvent;

import org.greenrobot.eventbus.EventBus;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class AgreeObserver extends BaseObserver<String> {
     final AgreeClickListener holder;

     AgreeObserver(AgreeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }

    @Override
    public void onSuccess(String o) {
        // A flag of 1 means the video was already liked, so a success here means the like was
        // removed.
        if (holder.video.getIs_agree() == 1) {
            holder.video.setIs_agree(0);
            holder.holder.agreeView.setSelected(false);
            try {
                int i = holder.video.getAgree_count() - 1;
                // Clamps the count at zero: a stored count of 0 gives -1, which is saved as 0.
                int j = i > 0 ? i : 0;
                holder.video.setAgree_count(j);
                holder.holder.agreeView.setText(String.valueOf(j));
                VideoAgreeEvent event = new VideoAgreeEvent();
                event.setVideoId(holder.video.getVideo_id());
                event.setAgree(false);
                // Lets other subscribers update their own copy of this video, matched by its id.
                EventBus.getDefault().post(event);
            } catch (Exception ignored) {

            }
        } else {
            holder.video.setIs_agree(1);
            holder.holder.agreeView.setSelected(true);
            try {
                // Adding a like counts up from the bean's current count.
                int i = holder.video.getAgree_count() + 1;
                holder.video.setAgree_count(i);
                holder.holder.agreeView.setText(String.valueOf(i));
                VideoAgreeEvent event = new VideoAgreeEvent();
                event.setVideoId(holder.video.getVideo_id());
                event.setAgree(true);
                EventBus.getDefault().post(event);
            } catch (Exception ignored) {

            }
        }
    }
}
