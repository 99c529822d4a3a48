/*
 * Screen for publishing a post in one category. show() starts it with the category id and title as
 * extras. initData requests that category's info and hands it to CategoryObserver. initView wires
 * the title bar, a drawer with a filter list, a list of text-and-image entries and a
 * confirm-on-leave dialog. The right title-bar text is bound to SubmitClickListener and the ok
 * button to ValidateClickListener. submitPublish gathers the title, the filter selections, the
 * entry texts and the compressed Base64 images into one submitFullForm request, whose reply
 * PublishResultObserver handles.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.PublishMainBean;
import com.hjq.tangNet.widget.VerticalDrawerLayout;
import com.hjq.tangNet.widget.dialog.CustomDialog;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;

public class PublishActivity extends MyActivity {
    /**
     * These four fields are package-private so that listeners in this package can reach them, such
     * as AddItemClickListener reaching mainAdapter and ScrollRunnable reaching scrollView; all
     * four are assigned in initView.
     */
    VerticalDrawerLayout drawerLayout;
    FilterAdapter topAdapter;
    PublishImageAdapter mainAdapter;
    NestedScrollView scrollView;
    /**
     * Null until initView builds it, which is why dismiss and onBackPressed check it before use.
     */
    private CustomDialog confirmDialog;
    private RecyclerView topRecycler, mainRecycler;
    private TextView shopNameView, subTitleView, rightText;
    /**
     * Never reassigned in this class, so submitPublish always sends 0 in this argument position.
     */
    private int selectedType = 0;



    /**
     * Dismisses only when the dialog exists and is showing, so both dialog buttons can call this
     * unconditionally.
     */
    private void dismiss() {
        if (confirmDialog != null && confirmDialog.isShowing()) confirmDialog.dismiss();
    }

    /**
     * The category id travels as a string; initData and submitPublish pass it to Integer.parseInt,
     * so a missing or non-numeric id throws NumberFormatException there.
     */
    public static void show(MyActivity activity, String appCategory, String appCategoryName) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("category_id", appCategory);
        intent.putExtra("title", appCategoryName);
        activity.startActivity(intent);
    }

     @Override
    protected void initData() {
        ApiRequests.getCategoryInfos(this, Integer.parseInt(getIntent().getStringExtra("category_id"))).subscribe(new CategoryObserver(this, this));
    }

    @Override
    protected void initView() {

        drawerLayout = findViewById(R.id.drawer_layout);

        findViewById(com.welbeno.tangNet.R.id.left).setOnClickListener( v->onBackPressed());
        TextView middle = findViewById(R.id.middle);
        middle.setText(getIntent().getStringExtra("title"));
        middle.setCompoundDrawablePadding(DisplayUtil.dp2px(getApplicationContext(), 6.0F));
        middle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.community_select), null);
        // Tapping the title toggles the drawer: it closes the drawer when open and opens it
        // otherwise.
        middle.setOnClickListener(v->{
            if (drawerLayout.isDrawerOpened()) drawerLayout.closeDrawer();
            else drawerLayout.openDrawer();
        });
        rightText = findViewById(com.welbeno.tangNet.R.id.right);
        topRecycler = findViewById(R.id.top_recycler);
        topRecycler.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new FilterAdapter(this);
        topRecycler.setAdapter(topAdapter);
        shopNameView = findViewById(R.id.shop_name);
        subTitleView = findViewById(R.id.sub_title);
        mainRecycler = findViewById(R.id.main_recycler);
        mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new PublishImageAdapter(this);
        // Seeds the list with one empty entry before the adapter is attached, so the screen opens
        // with one entry ready to fill.
        mainAdapter.addBean(new PublishMainBean());
        mainRecycler.setAdapter(mainAdapter);
        findViewById(com.welbeno.tangNet.R.id.add).setOnClickListener( new AddItemClickListener(this));
        scrollView = findViewById(com.welbeno.tangNet.R.id.scrollView);
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this) );
        findViewById(R.id.ok).setOnClickListener( new ValidateClickListener(this));
        // Despite its name, showConfirmDialog only builds the dialog; onBackPressed is what shows
        // it.
        showConfirmDialog();
        bindRightClick();
    }

    /**
     * Back first closes an open drawer. Otherwise it shows the leave-confirmation dialog instead
     * of finishing, and only the dialog's cancel_btn actually finishes. If the dialog is already
     * up, nothing happens here.
     */
    @Override
    public void onBackPressed()
    {
        if (drawerLayout.isDrawerOpened()) drawerLayout.closeDrawer();
        else if(confirmDialog != null && !confirmDialog.isShowing()) confirmDialog.show();
    }

    private void showConfirmDialog() {
        // cancel_btn dismisses the dialog and finishes the activity, leaving the form; ok only
        // dismisses it, so the user stays on the screen.
        confirmDialog = new CustomDialog.Builder(this)
                .setLayoutId(R.layout.dialog_confirm)
                .setOnClickListener(R.id.cancel_btn, v->{ dismiss(); finish();})
                .setOnClickListener(R.id.ok, v-> dismiss() )
                .create();
    }

    private void bindRightClick() {
        rightText.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Compression and decoding run on the calling thread, because Luban's get() and BitmapFactory
     * return their results directly.
     */
    final void submitPublish(){
        String userId = UserSessionManager.getInstance().getUid();
        String title = subTitleView.getText().toString().trim();
        String type = getIntent().getStringExtra("category_id");
        // Gson writes the integer keys as JSON strings, so selections {1:"a"} become {"1":"a"}.
        HashMap<Integer, String> selecteds = topAdapter.getSelectedValues();
        String fieldValues = new Gson().toJson(selecteds);
        List<PublishMainBean> data = mainAdapter.getDatas();
        // Index i in cmt matches key i in strs, so each entry's text and its images share one
        // index.
        String[] cmt = new String[data.size()];
        HashMap strs = new HashMap();
        String[][] pics = new String[data.size()][];
        try {
            // Any exception stops the submit and tells the user; an entry with no image list is
            // sent as text only.
            for (int i = 0; i < data.size(); i++) {
                cmt[i] = data.get(i).getContent();


                List<String> images = data.get(i).getImgs();
                // Entries with no images get no key in strs. For example, if only entries 0 and 2
                // have images, the result is {"0":[...],"2":[...]}.
                if (images == null || images.isEmpty()) continue;
                List<String> temp = new ArrayList<>();
                temp.addAll(images);
                // the last entry is not an image, so it is left out
                temp.remove(temp.size()-1);
                List<File> opic = Luban.with(getApplicationContext()).load(temp).get();
                if (opic != null) {
                    List<String> pic = new ArrayList<>();
                    for (File file : opic) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Half width and height again, so Base64 payloads carry a quarter of the
                        // compressed file's pixels.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        pic.add(NewUserSettingActivity.bitmapToBase64(bitmap));
                    }
                    pics[i] = new String[pic.size()];
                    for (int j = 0; j < pic.size(); j++) {
                        pics[i][j] = pic.get(j);
                    }
                    // The key is the boxed entry index, and the value is that entry's Base64 list
                    // in Luban's output order.
                    strs.put(i, pic);
                }
            }
        } catch (Exception e) {
            toast("图片压缩失败");
            return;
        }
        // When no entry has images, strs is empty and serializes as {}, which is then sent as the
        // image payload.
        String inobase = new Gson().toJson(strs);
       // The drawer's selected values go as the field-value JSON, as PublishConsumer sends its
       // inputs; type must parse as an integer.
       ApiRequests.submitFullForm(this,userId,title,Integer.parseInt(type), selectedType , UserSessionManager.getInstance().getCountryId(), UserSessionManager.getInstance().getCityId(),  UserSessionManager.getInstance().getLongitude(), UserSessionManager.getInstance().getLatitude(),"",fieldValues,cmt,inobase).subscribe(new PublishResultObserver(this,this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }
}
