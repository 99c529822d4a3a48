/*
 * Lists the sections of a post, each a grid of photo thumbnails plus a description field, backed
 * by datas with one PublishMainBean per row. Each bind creates a fresh ImageGridAdapter over the
 * bean's photo list and wires listeners that write changes back to that bean: DescriptionWatcher
 * for text, ImageItemClickListener with PhotoSelectListener for added photos, and a change
 * listener for grid deletes. DeleteClickListener removes whole rows.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.PublishMainBean;
import com.hjq.tangNet.widget.MyEditTextView;

import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageViewHolder> {

    public List<PublishMainBean> getDatas() {
        return datas;
    }

    /**
     * Package-visible so the listener classes can read and change rows directly; they must notify
     * the adapter after each change.
     */
    List<PublishMainBean> datas = new ArrayList<>();
    Context context;
    /**
     * Thumbnail side in pixels: screen width minus 30dp and 16dp of margins, split over 4 columns.
     * For a 1080px screen where the dp values come to 90 and 48 px, (1080 - 138) / 4 gives 235 by
     * integer division.
     */
    private final int itemWidth;

    public PublishImageAdapter(Context context) {
        this.context = context;
        this.itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 30.0F) - DisplayUtil.dp2px(
                context, 16.0F)) / 4;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView pictures;
        private View deleteButton;
        MyEditTextView editText;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            pictures = itemView.findViewById(R.id.pictures);
            deleteButton = itemView.findViewById(R.id.delete);
            editText = itemView.findViewById(R.id.edit);
            // One watcher is attached per holder for its lifetime; it finds its row through the
            // field's tag, so it follows the holder as it is rebound.
            editText.addTextChangedListener(new DescriptionWatcher(this, PublishImageAdapter.this));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addBean(PublishMainBean mainBean) {
        datas.add(mainBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_publish_main, parent, false);
        return new ImageViewHolder(contentView);
    }

    /**
     * 为布局中的控件绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The first row has no delete button, so the first section cannot be removed.
        if (holder.getAdapterPosition() == 0) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));

        holder.pictures.setLayoutManager(new GridLayoutManager(context, 4));
        // 7 is given as maxCount; the photo limit itself is checked in ImageItemClickListener.
        ImageGridAdapter imageAdapter = new ImageGridAdapter(context, 7);
        imageAdapter.setDatas(datas.get(position).getImgs());
        holder.pictures.setAdapter(imageAdapter);

        // The tag must be set before setText, because setText fires DescriptionWatcher, which
        // reads the tag to know which bean to update.
        holder.editText.setTag(holder.getAdapterPosition());
        holder.editText.setText(datas.get(position).getContent());

        imageAdapter.setOnItemClickListener(new ImageItemClickListener(this,imageAdapter,holder));
        imageAdapter.setChangeListener(() -> {
            // After a grid delete the bean gets the grid's current list, so its photos match what
            // is shown.
            PublishMainBean mainBean = datas.get(holder.getAdapterPosition());
            mainBean.setImgs(imageAdapter.getDatas());
        });
    }

    /**
     * Called by ImageGridAdapter after one of its items is removed.
     */
    public interface ImageChangeListener {
        void onChanged();
    }

    /**
     * 负责显示缩略图的适配器
     */
    class ImageGridAdapter extends com.hjq.base.adapter.BaseRecyclerAdapter<String> {

        private final int maxCount;
        private ImageChangeListener changeListener;

        public ImageGridAdapter(Context context, int maxCount) {
            super(context, R.layout.item_shop_common);
            this.maxCount = maxCount;
        }

        public void setChangeListener(ImageChangeListener listener) {
            this.changeListener = listener;
        }

        @Override
        protected void bindData(ViewHolder holder, String item) {
            holder.sizeView(R.id.item, itemWidth, itemWidth);
            ImageView iv = (ImageView) holder.getView(R.id.cover);
            View delete = holder.getView(R.id.delete);
            // "-1" marks the add entry: it shows a fixed image and no delete button, and tapping
            // it opens the picker.
            if (item.equals("-1")) {
                delete.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.business_detail_review_image);
            } else {
                ((RequestBuilder) Glide.with(mContext)
                        .load(item)
                        .placeholder(android.R.color.white))
                        .into(iv);
                delete.setVisibility(View.VISIBLE);
            }
            delete.setOnClickListener(v -> {
                // A negative position means the holder is detached, so the click is ignored;
                // otherwise all remaining items are rebound to refresh their positions.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                getDatas().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, getDatas().size());
                if (changeListener != null) {
                    changeListener.onChanged();
                }
            });
        }
    }
}
