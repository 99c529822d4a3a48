/*
 * Binds a two-level comment list in which each Group pairs a top-level CommentBean with its
 * SubReplyBean replies, and GroupedAdapter turns them into parent and child rows. addDatas and
 * insertTopGroup both edit items and then hand that same list to setGroups, so the group indexes
 * the base class resolves are valid indexes into items for bindParent and bindChild. Binding fills
 * in the text, avatar and like state. A like tap posts a ReplyEvent on EventBus, an avatar tap
 * opens the author's page, and a parent-row tap may start a reply through ReplyListener.
 */
package com.hjq.tangNet.ui.dialog.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.CommentBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends GroupedAdapter<CommentAdapter.ParentViewHolder, CommentAdapter.ChildViewHolder>
{
    /**
     * Package-visible so the avatar click listeners can start WebActivity with it.
     */
    Context context;
    /**
     * Becomes the base class's own group list on the first setGroups call; replacing it without
     * calling setGroups again would leave binding reading a different list from the one layout
     * counts.
     */
    private List<Group<CommentBean, CommentBean.SubReplyBean>> items = new ArrayList<>();
    private String userId;

    public void addDatas(List<Group<CommentBean, CommentBean.SubReplyBean>> adds)
    {
        // Appends rather than replaces, so successive pages accumulate before the whole list is
        // redrawn.
        items.addAll(adds);

        setGroups(items);
    }

    public CommentAdapter(Context context, String userId)
    {
        this.context = context;
        this.userId = userId;
    }

    /**
     * Scans flat row positions from getItemCount()-1 down to 0 and returns the reply id of the group owning
     * the first parent row found. Position 0 is always a parent row, so this returns 0 only when
     * items is empty.
     */
    public int getLastReplyId()
    {
        // The first parent row met from the end belongs to the last group; with child counts
        // [2,0,1] there are 6 rows and the scan stops at row 4, group 2.
        for (int i = getItemCount() - 1; i >= 0; --i)
        {
            ItemPosition pos = resolvePosition(i);
            if (pos.getType() == 0)
            {
                return items.get(pos.getGroupIndex()).getKey().getReply_id();
            }
        }
        return 0;
    }

    public List<Group<CommentBean, CommentBean.SubReplyBean>> getItems()
    {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder createParentViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_parent, parent, false);
        return new ParentViewHolder(v);
    }

    public void insertTopGroup(Group<CommentBean, CommentBean.SubReplyBean> group)
    {
        // Index 0 places the group's parent row first, and every existing row shifts down by the
        // new group's child count plus one.
        items.add(0, group);

        setGroups(items);
    }

    @Override
    public void bindParent(RecyclerView.ViewHolder vh, int parentPosition)
    {
        CommentBean bean = items.get(parentPosition).getKey();
        String content = bean.getReply_content();
        String time = bean.getReply_date();
        // The three spaces and the date get the spans below, which start at content.length(); for
        // "Hi" and "10:00" the string has 10 chars and chars 2 to 10 are shrunk to 0.9 and greyed.
        String merge = content + "   " + time;

        /* 创建一个 SpannableString对象 */
        SpannableString sp = new SpannableString(merge);
        sp.setSpan(new RelativeSizeSpan(0.9f), content.length(), merge.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小
        sp.setSpan(new ForegroundColorSpan(Color.GRAY), content.length(), merge.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色

        ParentViewHolder holder = (ParentViewHolder)vh;
        holder.content.setText(sp);
        ((RequestBuilder) Glide.with(context).load(bean.getMember_header_image()).placeholder(android.R.color.white)).apply(RequestOptions.circleCropTransform()).into(holder.icon);
        holder.name.setText(bean.getMember_nick_name());
        holder.like.setSelected(bean.getIs_agree() == 1);
        holder.like.setText(String.valueOf(bean.getAgree_count()));
        // A fresh listener is set on each bind, so a recycled holder posts the bean of the row it
        // now shows; this constructor leaves the event's subReply null.
        holder.like.setOnClickListener(v ->
        {
            EventBus.getDefault().post(new ReplyEvent(bean));
        });
        // 跳转个人主页
        holder.icon.setOnClickListener(new ParentUserClickListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_child, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void bindChild(RecyclerView.ViewHolder vh, int parentPosition, int childPosition)
    {
        CommentBean.SubReplyBean bean = items.get(parentPosition).getChildren().get(childPosition);
        ChildViewHolder holder = (ChildViewHolder)vh;

        String content = bean.getReply_content();
        String time = bean.getReply_date();
        String merge = content + "   " + time;

        /* 创建一个 SpannableString对象 */
        SpannableString sp = new SpannableString(merge);
        sp.setSpan(new RelativeSizeSpan(0.9f), content.length(), merge.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小
        sp.setSpan(new ForegroundColorSpan(Color.GRAY), content.length(), merge.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色

        holder.content.setText(sp);
        ((RequestBuilder) Glide.with(context).load(bean.getMember_header_image()).placeholder(android.R.color.white)).apply(RequestOptions.circleCropTransform()).into(holder.icon);
        holder.name.setText(bean.getMember_nick_name());
        holder.like.setSelected(bean.getIs_agree() == 1);
        holder.like.setText(String.valueOf(bean.getAgree_count()));
        // Uses the SubReplyBean constructor, so the event's comment field stays null.
        holder.like.setOnClickListener(v ->
        {
            EventBus.getDefault().post(new ReplyEvent(bean));
        });
        // 跳转个人主页
        holder.icon.setOnClickListener(new ChildUserClickListener(this, bean));
    }

    /**
     * expand is not read; ParentItemClickListener always passes false.
     */
    @Override
    public void onParentClicked(Boolean expand, ParentViewHolder parentViewHolder, int parentPosition)
    {
        try
        {
            CommentBean bean = items.get(parentPosition).getKey();
            // The reply id, nickname and group index go to the listener only when userId equals
            // the session uid and a listener is set; any exception here, such as from a null
            // userId, is caught and the tap does nothing.
            if (userId.equals(UserSessionManager.getInstance().getUid()) && listener != null)
                listener.onReply(bean.getReply_id(), bean.getMember_nick_name(), parentPosition);
        }
        catch(Exception e){}
    }

    /**
     * Child-row taps are received but ignored, so within this adapter onReply is reached only from
     * a parent row.
     */
    @Override
    public void onChildClicked(ChildViewHolder childViewHolder, int parentPosition, int childPosition)
    {
    }


    private ReplyListener listener;

    /**
     * Receives the parent comment's reply id, its author's nickname and the group index of the
     * tapped row.
     */
    public interface ReplyListener
    {
        void onReply(int commentId, String name, int parentPosition);
    }

    public void setReplyListener(ReplyListener listener)
    {
        this.listener = listener;
    }


    public static class ParentViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;
        ImageView icon;
        TextView name;
        TextView like;

        public ParentViewHolder(View view)
        {
            super(view);
            this.content = (TextView)view.findViewById(R.id.parent_content);
            this.icon = (ImageView)view.findViewById(R.id.parent_user_icon);
            this.name = (TextView)view.findViewById(R.id.parent_user_name);
            this.like = (TextView)view.findViewById(R.id.parent_like);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;
        ImageView icon;
        TextView name;
        TextView like;

        public ChildViewHolder(View view)
        {
            super(view);
            this.content = (TextView)view.findViewById(R.id.child_content);
            this.icon = (ImageView)view.findViewById(R.id.child_user_icon);
            this.name = (TextView)view.findViewById(R.id.child_user_name);
            this.like = (TextView)view.findViewById(R.id.child_like);
        }
    }

}
