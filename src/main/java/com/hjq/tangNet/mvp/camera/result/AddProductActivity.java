/*
 * Form screen for adding a product with a name, price, link and a cover picked through
 * PhotoActivity. Saving checks the fields in order and stops at the first failure with a toast.
 * When all pass, Luban compresses the cover file, it is decoded smaller, turned into a JPEG data
 * URI, and the URI goes with the form values to AddProductUploadObserver. The image work is
 * composed through RxHelper.observableIO2Main before the observer subscribes.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import top.zibin.luban.Luban;

public class AddProductActivity extends MyActivity {
    /** 产品名称 */
    @BindView(R.id.et_name)
    EditText etName;
    /** 产品价格 */
    @BindView(R.id.et_price)
    EditText etPrice;
    /** 产品链接 */
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.ic_add_pic)
    ImageView icAddPic;

    /** 产品封面 */
    String coverPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bt_save, R.id.ic_add_pic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_add_pic:
                // The picked picture comes back to this screen through AddProductPhotoListener.
                PhotoActivity.start(this, true, 615, 440, new AddProductPhotoListener(this));
                break;
            case R.id.bt_save:
                String productName = this.etName.getText().toString();
                if (TextUtils.isEmpty(productName)) {
                    toast(this.etName.getHint().toString());
                    return;
                }

                // A price that cannot be parsed leaves 0.0, so non-numeric input and a typed zero
                // both fail the next check with the same message.
                float productPrice = 0.0f;
                try {
                    productPrice = Float.parseFloat(this.etPrice.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (productPrice == 0.0f) {
                    toast("请填写产品价格");
                    return;
                }

                String productUrl = this.etLink.getText().toString();
                if (TextUtils.isEmpty(productUrl)) {
                    toast("请填写产品链接");
                    return;
                }
                if (!Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$")
                        .matcher(productUrl).matches()) {
                    toast(this.etLink.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(coverPath)) {
                    toast("请选择产品封面");
                    return;
                }

                Observable.just(coverPath)
                        .map((path -> {
                            // convert to Base64
                            List<File> files = Luban.with(this.getApplicationContext())
                                    .load(path)
                                    .get();
                            // Only the first file Luban returns is used.
                            File file = files.get(0);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A non-power-of-two inSampleSize is rounded down to a power of two,
                            // so 3 decodes at half width and height, e.g. 1200x900 becomes
                            // 600x450.
                            options.inSampleSize = 3;
                            return bitmapToBase64(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                        }))
                        .compose(RxHelper.observableIO2Main(this))
                        .subscribe(new AddProductUploadObserver(this, this, productName, productPrice, productUrl));
                break;
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 90, Base64-encodes the bytes and adds a data-URI
     * header; Base64.DEFAULT breaks the text into lines of 76 characters.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // bytes written.
                baos.close();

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
        return "data:image/jpeg;base64," + result;
    }

}
