/*
 * Shows a bottom sheet of comments for one video, loads them page by page and lets the user like
 * and post replies. The constructor builds the views, starts the first load and registers on the
 * default EventBus; ReplyEvent, ReplyTarget and LabelHolder2 events then arrive on the main thread
 * and drive likes, new comments and input text. Each later page starts from the adapter's last
 * reply id. Dismissing the sheet disposes any pending subscriptions and unregisters from EventBus,
 * so after dismissal the instance receives no further events.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.CommentBean;
import com.hjq.tangNet.ui.dialog.comment.CommentAdapter;
import com.hjq.tangNet.ui.dialog.comment.GroupedAdapter;
import com.hjq.tangNet.ui.dialog.comment.LabelHolder2;
import com.hjq.tangNet.ui.dialog.comment.ReplyEvent;
import com.hjq.tangNet.ui.dialog.comment.ReplyTarget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDialog {

    final BottomSheetDialog dialog;
    /**
     * True for the first page request and false for every load-more request; set just before each
     * loadComments call.
     */
    boolean loading;
    final CommentAdapter commentAdapter;
    final SmartRefreshLayout refreshLayout;
    /**
     * Cursor sent with each page request: 0 for the first page, then the adapter's last reply id.
     */
    private int pageIndex = 0;
    private int videoId;
    private String source;
    /**
     * Shown in the title as "N条评论"; starts from the caller's value and rises by one for each reply
     * posted here.
     */
    private int commentCount;
    private ReplyListener replyListener;
    private final TextView titleView;
    private final RecyclerView recyclerView;
    final TextView inputView;
    final ProgressBar progressBar;
    final View emptyView;

    public CommentDialog(@androidx.annotation.NonNull Context context, int videoId, int commentCount, String source) {
        this.source = source;
        this.videoId = videoId;
        this.commentCount = commentCount;
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_comment, null);
        emptyView = view.findViewById(R.id.emptyBg);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        titleView = view.findViewById(R.id.title_Tv);
        titleView.setText(commentCount + "条评论");
        progressBar = view.findViewById(R.id.progress);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new CommentAdapter(context, source);
        commentAdapter.setReplyListener(new CommentPublishListener(this, context));
        recyclerView.setAdapter(commentAdapter);
        inputView = view.findViewById(R.id.input);
        inputView.setOnClickListener(new OpenInputClickListener(this, context));
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        // The sheet takes 70% of the screen height; a 2000 px screen gives 1400 px, used both as
        // content height and as peek height, so the collapsed sheet already shows all of it.
        int screenHeight = DisplayUtil.getScreenHeight(context);
        int height = (int) (screenHeight * 0.7f);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomAnim);
            // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // The view has a parent only after setContentView has placed it in the sheet container, so
        // this lookup must stay after that call.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(height);
        behavior.addBottomSheetCallback(new DismissOnHideCallback(this, behavior));
        dialog.setOnDismissListener(dialogInterface -> {
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
            if (secondDisposable != null && !secondDisposable.isDisposed())
                secondDisposable.dispose();
            if (EventBus.getDefault().isRegistered(CommentDialog.this))
                EventBus.getDefault().unregister(CommentDialog.this);
        });
        loading = true;

        loadComments();

        // Each load-more first moves the cursor to the adapter's last reply id and clears loading,
        // then requests the next page.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            pageIndex = commentAdapter.getLastReplyId();
            loading = false;
            loadComments();
        });
    }

    Disposable disposable;
    Disposable secondDisposable;

    /**
     * Takes the reply id from the top-level comment if present, otherwise from the sub-reply, and
     * falls back to 0 when both are null; both objects are handed to AgreeObserver along with the
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentAgree(ReplyEvent event) {
        CommentBean commentBean = event.comment;
        CommentBean.SubReplyBean subReplyBean = event.subReply;
        int replyId = 0;
        if (commentBean != null)
            replyId = commentBean.getReply_id();
        else if (subReplyBean != null) {
            replyId = subReplyBean.getReply_id();
        }
        ApiRequests.getTextNoContext(UserSessionManager.getInstance().getUid(), replyId).subscribe(new AgreeObserver(this, commentBean, subReplyBean));
    }


    /**
     * Sends the reply without observing its result, then shows it at once: start 0 adds a new
     * top-level comment at the top and scrolls there, any other start prepends a sub-reply to the
     * group at target.position. The count, title and listener update in both cases, even when
     * position is -1 and nothing is inserted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyVideo(ReplyTarget target) {

        inputView.setText("");
        emptyView.setVisibility(View.GONE);
        ApiRequests.getCommentNoContext(UserSessionManager.getInstance().getUid(), videoId, target.label, target.start).subscribe();
        if (target.start == 0) {
            CommentBean commentBean = new CommentBean();
            commentBean.setUid(UserSessionManager.getInstance().getUid());
            commentBean.setMember_header_image(UserSessionManager.getInstance().getUser().getHeader_image());
            commentBean.setMember_nick_name(UserSessionManager.getInstance().getUser().getNick_name());
            commentBean.setAgree_count(0);
            commentBean.setReply_content(target.label);
            // Local entries use "刚刚" ("just now") as their date instead of a server timestamp.
            commentBean.setReply_date("刚刚");
            GroupedAdapter.Group<CommentBean, CommentBean.SubReplyBean> group = new GroupedAdapter.Group<>(commentBean, new ArrayList<>());
            commentAdapter.insertTopGroup(group);
            recyclerView.smoothScrollToPosition(0);
        } else {
            CommentBean.SubReplyBean subReplyBean = new CommentBean.SubReplyBean();
            subReplyBean.setUid(UserSessionManager.getInstance().getUid());
            subReplyBean.setMember_header_image(UserSessionManager.getInstance().getUser().getHeader_image());
            subReplyBean.setMember_nick_name(UserSessionManager.getInstance().getUser().getNick_name());
            subReplyBean.setAgree_count(0);
            subReplyBean.setReply_content(target.label);
            subReplyBean.setReply_date("刚刚");
            if (target.position != -1) {
                try {
                    // The group's child list is changed in place, which needs a full
                    // notifyDataSetChanged; a position outside the item list throws, and the
                    // exception is only logged.
                    commentAdapter.getItems().get(target.position).getChildren().add(0, subReplyBean);
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    Log.d("CCC", "评论 " + exception);
                }
            }
        }
        commentCount++;
        titleView.setText(commentCount + "条评论");
        if (replyListener != null)
            replyListener.onReplied();

    }

    public interface ReplyListener {
        void onReplied();
    }

    /**
     * Puts the value carried by a LabelHolder2 event into the input view on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(LabelHolder2 label) {
        inputView.setText(label.getValue());
    }

    /**
     * Requests page pageIndex of videoId as the current user; the response goes to a
     * CommentListObserver built around this dialog.
     */
    private void loadComments() {

        ApiRequests.getCommentsNoContext(UserSessionManager.getInstance().getUid(), videoId, pageIndex)
                .subscribe(new CommentListObserver(this));
    }

    /**
     * show and dismiss do nothing when the dialog is already in the requested state.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
