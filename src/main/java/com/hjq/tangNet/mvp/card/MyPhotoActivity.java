/*
 * Edits the user's card photos in a three-column grid whose last item is the add-photo entry. The
 * grid is loaded from card info, extended through PhotoActivity and saved by converting every
 * photo to Base64 and sending the array. Local paths are compressed with Luban, remote URLs are
 * fetched with Glide, and the upload request is emitted downstream to MyPhotoUploadStartObserver.
 */
package com.hjq.tangNet.mvp.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.adapter.CardPhotoAdapter;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import app.api.ApiRequests;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class MyPhotoActivity extends MyActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    CardPhotoAdapter adapter;

    @Override
    protected void initView() {
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CardPhotoAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // A full refresh follows the removal so every row is rebound at its new
                    // position.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_image:
                    // only the trailing add item opens the picker
                    if(position != adapter.getItemCount() - 1){
                        return;
                    }
                    // Photos are the items minus the placeholder; for example, 3 photos plus the
                    // placeholder give 4 items and max 5 - 3 = 2 more picks.
                    int max = 5 - (adapter.getItemCount() - 1);
                    // max reaches 0 when five photos are already present.
                    if (max == 0) {
                        toast("最多上传5张照片");
                        return;
                    }
                    PhotoActivity.start(this, max, new MyPhotoSelectListener(this));
                    break;
            }
        });
    }

    @OnClick({R.id.bt_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                savePhotos();
                break;
        }
    }

    @Override
    protected void initData() {
        // Loads card info for the session uid; MyPhotoLoadObserver receives the result.
        ApiRequests.getCardInfo(UserSessionManager.getInstance().getUid(),this)
                .subscribe(new MyPhotoLoadObserver(this,this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    private void savePhotos() {
        // Copied into a new list so that dropping the placeholder below does not remove it from
        // the adapter.
        List<String> chooseList = new ArrayList<>();
        for (String str : adapter.getData()) {
            chooseList.add(str);
        }
        // drop the empty placeholder of the add item
        if (!chooseList.isEmpty()) {
            chooseList.remove(chooseList.size() - 1);
        }
        // Also true when the grid held only the placeholder.
        if(chooseList.isEmpty()){
            ToastUtils.show("请选择图片");
            return;
        }
        Observable.just(chooseList)
                .map(list -> {
                    List<String> formatList = new ArrayList<>();
                    for (String str : list) {
                        // Entries not starting with "http" are treated as local paths: they are
                        // compressed, then decoded at half width and height.
                        if (!str.startsWith("http")) {
                            List<File> compressList = Luban.with(getApplicationContext())
                                    .load(str)
                                    .get();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeFile(compressList.get(0).getAbsolutePath(), options);
                            String img = BitmapUtil.bitmapToBase64(bitmap);
                            formatList.add(img);
                        } else {
                            // Remote URLs are downloaded as full bitmaps, without Luban
                            // compression.
                            Bitmap bitmap = Glide.with(this)
                                    .asBitmap()
                                    .load(str)
                                    .submit()
                                    .get();
                            String img = BitmapUtil.bitmapToBase64(bitmap);
                            formatList.add(img);
                        }
                    }
                    // Keeps the grid order, with one Base64 string per photo.
                    return formatList;
                })
                .map(list -> {
                    String[] array = new String[list.size()];
                    for(int i = 0;i < list.size();i++){
                        array[i] = list.get(i);
                    }
                    // Emits the request Observable built by ApiRequests rather than its result, so
                    // the final observer is handed the request to subscribe to.
                    return ApiRequests.getTextWithStringArray(UserSessionManager.getInstance().getUid(),array,this);
                })
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyPhotoUploadStartObserver(this,this).setLoadMsg("正在保存中"));
    }
}
