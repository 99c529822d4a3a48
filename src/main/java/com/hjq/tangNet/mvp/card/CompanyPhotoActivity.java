/*
 * Manages up to five carousel photos of a company in a three-column grid. The adapter's list ends
 * with an entry used as the add tile. Tapping that last image opens the picker, limited to the
 * remaining slots, and a delete icon removes its photo. Saving turns each real entry into base64:
 * remote images are fetched with Glide, and local files are compressed with Luban and decoded at
 * half size. The array is then passed to getTextWithStringsArray, and the result goes to
 * CompanyPhotoBatchObserver.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.content.Intent;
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

public class CompanyPhotoActivity extends MyActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The last data entry is the add tile; the entries before it are photos as URLs or local
     * paths.
     */
    CardPhotoAdapter photoAdapter;
    String companyId;

    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyPhotoActivity.class);
        // Uses the key "companyId", unlike the "id" key of the other screens in this package.
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_photo;
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("companyId");
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new CardPhotoAdapter(new ArrayList<>());
        recycler.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, v, position) -> {
            int id = v.getId();
            if (id == R.id.iv_delete) {
                // Removes the tapped photo and redraws the whole grid.
                photoAdapter.remove(position);
                photoAdapter.notifyDataSetChanged();
            } else if (id == R.id.iv_image) {
                // Only the last item, the add tile, opens the picker; taps on real photos are
                // ignored.
                if (position != photoAdapter.getItemCount() - 1) {
                    return;
                }
                // The add tile is not counted, so 3 items (2 photos plus the tile) give 5 - 2 = 3
                // more allowed.
                int canSelectPhotoCount = 5 - (photoAdapter.getItemCount() - 1);
                // With 6 items (five photos plus the tile) the count is 0 and the picker is not
                // opened.
                if (canSelectPhotoCount == 0) {
                    toast("最多上传5张轮播图");
                    return;
                }
                PhotoActivity.start(this, canSelectPhotoCount, new CompanyPhotoSelectListener(this));
            }
        });
    }

    @Override
    protected void initData() {
        CompanyPhotoLoadObserver observer = new CompanyPhotoLoadObserver(this,this);
        ApiRequests.getCompanyDetail(UserSessionManager.getInstance().getUid(), companyId, this)
                .subscribe(observer);
    }

    @OnClick(R.id.bt_save)
    public void click(View view) {
        if (view.getId() == R.id.bt_save) {
            savePhotos();
        }
    }

    private void savePhotos() {
        // Copies the data so removing the tile below does not change what the adapter shows.
        List<String> photoList = new ArrayList<>();
        for (String s : photoAdapter.getData()) {
            photoList.add(s);
        }
        // Checks for an empty list before dropping the trailing tile entry.
        if (!photoList.isEmpty()) {
            photoList.remove(photoList.size() - 1);
        }
        if (photoList.isEmpty()) {
            ToastUtils.show("请选择图片");
            return;
        }

        // The Glide and Luban calls in these map steps block, so they must not run on the main
        // thread; the threads come from the transformer composed at the end of the chain.
        Observable.just(photoList).map(urls -> {
            List<String> baseList = new ArrayList<>();
            for (String url : urls) {
                // Matches both http and https; any other string is treated as a local file path.
                if (url.startsWith("http")) {
                    //可以在子线程使用
                    Bitmap resource = Glide.with(this).asBitmap().load(url).submit().get();
                    String base64 = BitmapUtil.bitmapToBase64(resource);
                    baseList.add(base64);
                } else {
                    // Luban's synchronous get returns the compressed files, and only the first is
                    // used.
                    List<File> files = Luban.with(getApplicationContext()).load(url).get();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half width and half height, so a 1200x900 file
                    // becomes a 600x450 bitmap.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(files.get(0).getAbsolutePath(), options);
                    baseList.add(BitmapUtil.bitmapToBase64(bitmap));
                }
            }
            return baseList;
        }).map(s -> {
            // Keeps the grid order, so photoBase64[i] matches the i-th photo.
            String[] photoBase64 = new String[s.size()];
            for (int i = 0; i < s.size(); i++) {
                photoBase64[i] = s.get(i);
            }
            return ApiRequests.getTextWithStringsArray(UserSessionManager.getInstance().getUid(),
                    companyId, photoBase64, this);
        })
                .compose(RxHelper.observableIO2Main(this)).subscribe(
                new CompanyPhotoBatchObserver(this, this)
                        .setLoadMsg("正在保存中"));
    }
}
