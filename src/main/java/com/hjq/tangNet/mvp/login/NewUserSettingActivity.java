/*
 * Screen where a newly registered user picks an avatar and a nickname. The phone and calling code
 * arrive as intent extras. On next, the chosen image is compressed with Luban, decoded at reduced
 * size and turned into a base64 JPEG data URI in an Rx chain, and AvatarUploadObserver receives
 * that string. submitRegistration sends the data URI with the nickname, country code and phone to
 * registerUser, with RegisterObserver taking the reply.
 */
package com.hjq.tangNet.mvp.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.ClearEditText;

import app.api.ApiRequests;
import app.core.common.helper.InputValidator;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 新用户注册
 */
public class NewUserSettingActivity extends MyActivity {

    ImageView avatarView;
    private ClearEditText nickNameInput;
    private Button nextButton;
    private String phone;
    private String countryCode;
    String avatarPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_setting;
    }

    @Override
    protected void initView() {
        avatarView = findViewById(R.id.user_avatar);
        nickNameInput = findViewById(R.id.nike_name);
        nextButton = findViewById(R.id.next);

        // These come from the previous step and are sent unchanged with the registration in
        // submitRegistration.
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("country_code");

    }

    /**
     * Encodes the bitmap as JPEG at quality 90 and returns it as a string starting with
     * "data:image/jpeg;base64,". A null bitmap, for example when decodeFile could not read the
     * file, throws IllegalArgumentException, which inside the Rx map reaches the subscriber as an
     * error. Base64.DEFAULT breaks the output into lines, so the string contains newline
     * characters.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Unable to decode image");
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                baos.flush();
                baos.close();

                // toByteArray still returns the full data after close, because closing a
                // ByteArrayOutputStream has no effect on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ("data:image/jpeg;base64,"+result);
    }

    @Override
    protected void initData() {

        avatarView.setOnClickListener(view -> openPhotoPicker());

        InputValidator.with(this)
                .input(nickNameInput)
                .button(nextButton)
                .rule(v -> {
                    // Only a non-blank nickname is required; the avatar is checked on click
                    // instead.
                    return nickNameInput.getText().toString().trim().length() > 0;
                })
                .start();

        nextButton.setOnClickListener(
            view -> {
                // avatarPath stays empty until a photo is picked, and no request is made without
                // it.
                if (TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.show("请选择您的头像");
                    return;
                }

                Observable.just(avatarPath)
                        .map(avatar -> {

                            // get() compresses synchronously inside map, so the work happens on
                            // the chain's scheduler; only the first output file is used, since one
                            // path was loaded.
                            List<File> files = Luban.with(getApplicationContext()).load(avatar).get();
                            File originFile = files.get(0);
                            // 对原始文件进行压缩
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // 设置 options 里面的数值，减少内存的占用
                            options.inSampleSize = 3;
                            Bitmap bitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
                            return bitmapToBase64(bitmap);
                        })
                        .compose(RxHelper.observableIO2Main(this))
                        .subscribe(new AvatarUploadObserver(this, this));

        });

    }


    /**
     * 完成注册
     *
     * @param bitmap 上传图片地址
     */
    final void submitRegistration(String bitmap) {
        // The first argument is the base64 data URI built by bitmapToBase64, not a file path; the
        // last argument is always sent empty.
        ApiRequests.registerUser(this, bitmap, nickNameInput.getText().toString().trim(), countryCode, phone, "")
                .subscribe(new RegisterObserver(this, this));
    }

    /**
     * 拍照
     */
    private void openPhotoPicker() {
        // AvatarPickListener gets this activity so the picked image can reach it.
        PhotoActivity.start(this, new AvatarPickListener(this));
    }

}
