/*
 * Lists local video drafts, loaded asynchronously from LitePal's LocalVideoBean table. Each row
 * shows its content text and a snapshot thumbnail. Tapping a row opens PublishActivity with that
 * draft, except in selection mode, which the title bar's right button toggles through
 * updateBottomBar. In selection mode each row shows a check box. The adapter keeps selectedBeans
 * in step with each bean's selected flag and reports changes to LocalDraftSelectionListener. The
 * bottom bar offers select-all and delete, and postUpdate hands DeleteDraftsRunnable to the worker
 * handler.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.camera.crop.RxSnapShotTask;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.ui.bean.dao.LocalVideoBean;
import com.netease.transcoding.TranscodingAPI;

import app.handler.ThreadHandlers;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LocalDraftActivity extends MyActivity {

    private RecyclerView recyclerView;
    private View bottomView;
    DraftAdapter draftAdapter;
    View emptyView;
    TextView checkAllView;
    TextView deleteView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_draft;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler);
        emptyView =  findViewById(R.id.emptyBg);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2,
                Color.parseColor("#e6e6e6")));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        draftAdapter = new DraftAdapter(this);
        // In selection mode, taps on the row body are ignored, so only the check box changes what
        // is selected.
        draftAdapter.setOnItemClickListener((beanS, position, itemId) -> {
            if (draftAdapter.isSelectionMode()) {
                return;
            }
            PublishActivity.show(LocalDraftActivity.this, beanS);
        });
        recyclerView.setAdapter(draftAdapter);
        bottomView = findViewById(R.id.bottom_view);
        checkAllView = findViewById(R.id.check_all);
        deleteView = findViewById(R.id.delete);
        checkAllView.setOnClickListener(new LocalDraftSelectAllClickListener(this));
        draftAdapter.setSelectionListener(new LocalDraftSelectionListener(this));
        deleteView.setOnClickListener(new DeleteClickListener2(this));
    }

    @Override
    protected void initData() {
        // findAllAsync queries off the main thread. The listen callback replaces the adapter data
        // and shows emptyView only when there are no drafts.
        LitePal.findAllAsync(LocalVideoBean.class).listen(localVideoBeans -> {
            draftAdapter.setDatas(localVideoBeans);
            if (draftAdapter.getDatas().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // After the base handling, each right-button press flips selection mode and resets the
        // bottom bar.
        super.onRightClick(v);
        updateBottomBar();
    }

    /**
     * Deletion is queued on the worker handler instead of running on the main thread.
     */
    final void postUpdate() {
        ThreadHandlers.getWorkerHandler().post(new DeleteDraftsRunnable(this));
    }

    class DraftAdapter extends BaseRecyclerAdapter<LocalVideoBean> {
        /**
         * When false, the check boxes are hidden; every toggle clears all beans' selected flags.
         */
        boolean selectionMode = false;
        private MyVideoAdapter.SelectionListener selectionListener;
        /**
         * Holds the beans from mDats whose selected flag is true. bindData, toggleSelectionMode
         * and selectAll update the flag and this list together.
         */
        private List<LocalVideoBean> selectedBeans = new ArrayList<>();
        /** The screen the rows belong to (ThumbnailLoader takes snapshots through it). */
        final LocalDraftActivity activity = LocalDraftActivity.this;

        public DraftAdapter(Context context) {
            super(context, R.layout.item_draft);
        }

        @Override
        protected void bindData(ViewHolder holder, LocalVideoBean beanS) {
            holder.setText(R.id.title, beanS.getContent());
            ImageView checkBox = holder.getView(R.id.check_box);
            holder.loadImage(R.id.vlum, new ThumbnailLoader(this, beanS.getMp4Path()));

            if (!selectionMode) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }
            // The check box's current selected state decides the direction: if unselected, the
            // bean is added; if selected, it is removed.
            checkBox.setOnClickListener(v -> {
                if (!checkBox.isSelected()) {
                    beanS.setSelected(true);
                    selectedBeans.add(beanS);
                } else {
                    beanS.setSelected(false);
                    selectedBeans.remove(beanS);
                }
                // Redraws all rows so each check box shows its bean's new flag, then notifies the
                // listener, if one is set.
                notifyDataSetChanged();
                MyVideoAdapter.SelectionListener listener = selectionListener;
                if (null != listener) {
                    listener.onSelectionChanged();
                }
            });
            // Set on every bind, so a recycled holder shows this bean's flag and not the previous
            // bean's.
            checkBox.setSelected(beanS.isSelected());
        }

        /**
         * Each toggle, in either direction, clears every selection, so entering or leaving the
         * mode starts from none. It returns the new mode.
         */
        public boolean toggleSelectionMode() {
            selectionMode = !selectionMode;
            for (LocalVideoBean bean : mDats) {
                bean.setSelected(false);
            }
            selectedBeans.clear();
            notifyDataSetChanged();
            return selectionMode;
        }

        public List<LocalVideoBean> getSelectedBeans() {
            return selectedBeans;
        }

        public boolean isSelectionMode() {
            return selectionMode;
        }

        /**
         * Rebuilds selectedBeans from scratch, so a repeated select-all adds no duplicates; with
         * select false the list ends empty.
         */
        public void selectAll(boolean select) {
            selectedBeans.clear();
            for (LocalVideoBean beanS : mDats) {
                beanS.setSelected(select);
                if (select) {
                    selectedBeans.add(beanS);
                }
            }
            notifyDataSetChanged();
        }

        public void setSelectionListener(MyVideoAdapter.SelectionListener listener) {
            this.selectionListener = listener;
        }

    }

    /**
     * Resets the select-all check and the delete label before toggling. The bottom bar is visible
     * only while selection mode is on.
     */
    final void updateBottomBar() {
        checkAllView.setSelected(false);
        deleteView.setText(R.string.mine_delete);
        boolean enable = draftAdapter.toggleSelectionMode();
        if (enable) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs TranscodingAPI initialised with the application context and MediaPaths.hashSeed. If
     * init returns false, no snapshot is requested and the image view keeps its current content.
     */
    final void loadSnapshot(String path, ImageView imageView) {
        if (!TranscodingAPI.getInstance().init(this.getApplicationContext(),
                MediaPaths.hashSeed)) {
            return;
        }
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        para.setFilePath(path);
        para.setStart(0);
        para.setInterval(600);
        para.setDuration(1000);
        para.setOutWidth(DisplayUtil.dpToPx(this.getApplicationContext(), 0));
        para.setOutHeight(DisplayUtil.dpToPx(this.getApplicationContext(), 0));
        para.setSdk_record(true);

        // The snapshot result goes to ThumbnailObserver, which is given the target image view.
        RxSnapShotTask.snapshot(this, para, true)
                .subscribe(new ThumbnailObserver(this, imageView));
    }

}
