/*
 * Collects a shop logo, a business license image and up to ten shop photos, then compresses them
 * and submits them as Base64 strings. pictureList holds the chosen photo paths followed by a "-1"
 * sentinel, which the adapter draws as the add tile; the photo listener inserts new paths in front
 * of it. The logo and license paths live in logoUrl and licenseUrl, which their select listeners
 * set and the edit buttons clear. SubmitClickListener checks that both paths are present and the
 * agreement box is ticked. It then calls compressAndUpload, which builds a PictureBundle inside an
 * Observable composed with RxHelper.observableIO2Main and hands it to SubmitShopObserver.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.activity.WebActivity;

import app.util.DisplayUtil;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class EnterBusinessCheckPictureActivity extends MyActivity {

    ImageView logoView;
    ImageView logoEditView;

    private RecyclerView recyclerView;
    PictureAdapter adapter;

    ImageView licenseView;
    ImageView licenseEditView;

    CheckBox agreeCheckBox;
    private TextView agreeText;
    private Button nextButton;

    /**
     * These hold local paths of the chosen logo and license. Each is null until a picture is
     * picked and is set back to null by its edit button.
     */
    String logoUrl;
    String licenseUrl;

    /**
     * Holds photo paths followed by a trailing "-1" entry for the add tile. The sentinel must stay
     * last, because compressAndUpload drops the final entry.
     */
    List<String> pictureList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_business_picture;
    }

    @Override
    protected void initView() {
        logoView = (ImageView) findViewById(R.id.logo);
        logoEditView = (ImageView) findViewById(R.id.log_edit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has four columns, and the spacing decoration uses the same span count with 4dp
        // gaps.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(getApplicationContext(), 4.0F), false));
        adapter = new PictureAdapter(this);
        recyclerView.setAdapter(adapter);
        licenseView = (ImageView) findViewById(R.id.license);
        licenseEditView = (ImageView) findViewById(R.id.license_edit);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree);
        agreeCheckBox.setChecked(true);
        agreeText = (TextView) findViewById(R.id.agree_tv);
        SpannableString spannableString = new SpannableString("阅读并同意《示例网商家入驻协议》");
        // Indices 5 to 16 cover the agreement title from 《 through 》, so these indices must be
        // recomputed if the text changes.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 5, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeText.setText(spannableString);
        nextButton = (Button) findViewById(R.id.next);
        agreeText.setOnClickListener(v -> {
            WebActivity.start(this, "https://app.shop-portal.example/h5/business_rule.html", "《示例网商家入驻协议》");
        });
    }

    @Override
    protected void initData() {
        logoView.setOnClickListener(v -> PhotoActivity.start(this, new LogoSelectListener(this)));

        // Clearing the logo restores the placeholder image and empties logoUrl, so submission is
        // blocked again until a new logo is picked.
        logoEditView.setOnClickListener(v -> {
            logoUrl = null;
            logoView.setSelected(false);
            logoEditView.setVisibility(View.GONE);
            logoView.setImageResource(R.drawable.business_entering_edit_image);
        });

        licenseView.setOnClickListener(v -> PhotoActivity.start(this, new LicenseSelectListener(this)));

        licenseEditView.setOnClickListener(v -> {
            licenseUrl = null;
            licenseView.setSelected(false);
            licenseEditView.setVisibility(View.GONE);
            licenseView.setImageResource(R.drawable.business_entering_edit_image);
        });
        // Adds the add-tile sentinel, which is the only entry while no photos are chosen.
        pictureList.add("-1");
        adapter.setDatas(pictureList);
        adapter.setOnItemClickListener((item, position, holder) -> {
            if (item.equals("-1")) {
                // The size includes the sentinel, so 11 entries means ten photos. The picker is
                // asked for the remaining slots; for example, with 4 photos (size 5) it may return
                // up to 6.
                if (pictureList.size() >= 11) {
                    toast("最多可添加10张");
                } else {
                    PhotoActivity.start(this, 11 - pictureList.size(), new ShopPhotoSelectListener(this));
                }
            }
        });

        nextButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Compresses every image with Luban, decodes each result at half size and Base64-encodes it
     * with NewUserSettingActivity.bitmapToBase64, then emits one PictureBundle. For the logo and
     * the license, only the first file of Luban's result is used. Any exception thrown inside
     * create goes to the observer's onError path.
     */
    final void compressAndUpload() {
        Observable.create((ObservableOnSubscribe<PictureBundle>) emitter -> {
            // the last entry is the "-1" add placeholder
            List<String> shopPhotos = new ArrayList<>();
            // The loop stops one short of the end to skip the "-1" sentinel.
            for (int i = 0; i < pictureList.size() - 1; i++) {
                shopPhotos.add(pictureList.get(i));
            }
            List<File> shopPhotoFiles = Luban.with(getApplicationContext())
                    .load(shopPhotos)
                    .get();

            PictureBundle pictureBundle = new PictureBundle();
            String[] shopPhotoBase64s = new String[shopPhotoFiles.size()];
            for (int i = 0; i < shopPhotoFiles.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 2 halves both dimensions, so a 2000x1500 image decodes to
                // 1000x750.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(shopPhotoFiles.get(i).getAbsolutePath(), options);
                shopPhotoBase64s[i] = NewUserSettingActivity.bitmapToBase64(bitmap);
            }
            pictureBundle.shopPhotosBase64 = shopPhotoBase64s;

            File logoFile = Luban.with(getApplicationContext())
                    .load(logoUrl)
                    .get().get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap logoBitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath(), options);
            pictureBundle.logoBase64 = NewUserSettingActivity.bitmapToBase64(logoBitmap);

            File licenseFile = Luban.with(getApplicationContext())
                    .load(licenseUrl)
                    .get()
                    .get(0);
            // The license reuses the logo's options, so it is also decoded at half size.
            Bitmap licenseBitmap = BitmapFactory.decodeFile(licenseFile.getAbsolutePath(), options);
            pictureBundle.licenseBase64 = NewUserSettingActivity.bitmapToBase64(licenseBitmap);
            // The result is emitted only while the subscription is still active; a disposed
            // subscriber receives nothing.
            if (!emitter.isDisposed()) {
                emitter.onNext(pictureBundle);
                emitter.onComplete();
            }
        }).compose(RxHelper.observableIO2Main(this))
                .subscribe(new SubmitShopObserver(this, this));
    }

    class PictureAdapter extends BaseRecyclerAdapter<String> {
        private final int itemSize;

        public PictureAdapter(Context context) {
            super(context, R.layout.item_shop_common);
            // Each tile's side is the screen width minus 30dp and 16dp, divided into four. For
            // example, a 1080px screen at density 3 gives (1080-90-48)/4 = 235px.
            itemSize = (DisplayUtil.getScreenWidth(EnterBusinessCheckPictureActivity.this.getApplicationContext()) - DisplayUtil.dp2px(context, 30.0F) - DisplayUtil.dp2px(context, 16.0F)) / 4;
        }

        @Override
        protected void bindData(ViewHolder holder, String s) {
            holder.sizeView(R.id.item, itemSize, itemSize);
            ImageView cover = (ImageView) holder.getView(R.id.cover);
            View delete = holder.getView(R.id.delete);
            // The sentinel tile shows the add image and has no delete button.
            if (s.equals("-1")) {
                delete.setVisibility(View.GONE);
                cover.setImageResource(R.drawable.business_detail_review_image);
            } else {
                Glide.with(EnterBusinessCheckPictureActivity.this.getApplicationContext())
                        .load(s)
                        .placeholder(android.R.color.white)
                        .into(cover);
                delete.setVisibility(View.VISIBLE);
            }
            // The position is read at tap time, and NO_POSITION means the holder is no longer
            // bound, so the tap is ignored. Rebinding the whole remaining range afterwards
            // refreshes every tile.
            delete.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                getDatas().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, getDatas().size());
            });
        }
    }

    /**
     * Holds the Base64 strings produced by compressAndUpload until they are handed to
     * SubmitShopObserver.
     */
    class PictureBundle {
        String logoBase64;
        String[] shopPhotosBase64;
        String licenseBase64;

        private PictureBundle() {}
    }


}
