/*
 * Builds a publish form for one category: a title bar, a list of text-and-photo sections, a shop
 * picker and input fields described by the server. initView creates the views, the confirm dialog
 * and listeners; initData then sets up the validator and requests the category fields, whose
 * result CategoryObserver2 handles and passes to addCategoryFields. Pressing back shows a confirm
 * dialog instead of leaving. Submit runs ImageCompressor on an IO thread, delivers on the main
 * thread and hands the result to PublishConsumer.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.camera.result.MyBusinessActivity;
import com.hjq.tangNet.ui.bean.CategoryInfo;
import com.hjq.tangNet.ui.bean.PublishMainBean;
import com.hjq.tangNet.ui.bean.dao.BusinessBean;
import com.hjq.tangNet.widget.MyFilterItemView;
import com.hjq.tangNet.widget.dialog.CustomDialog;

import app.core.common.helper.InputValidator;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewPublishActivity extends MyActivity implements MyFilterItemView.OnInputClickListener {


    private RecyclerView mainRecycler;
    PublishImageAdapter publishAdapter;
    NestedScrollView scrollView;
    TextView subTitle;
    Button submitButton;
    /**
     * 服务端下发的表单字段
     */
    private LinearLayout container;
    private TextView shopName;


    /**
     * Field definitions from the server in display order; onInputClick indexes this list with the
     * row index given to each item view.
     */
    private List<CategoryInfo> categories;
    /**
     * Tracks the sub title and every required field to drive the submit button; fields are added
     * in addCategoryFields before build is called.
     */
    InputValidator.Builder fieldValidator;
    private BusinessBean business;
    /**
     * Stays 0 until a shop is picked on the shop screen.
     */
    int shopId = 0;

    /**
     * Input view of each server field, keyed by field_id; a repeated field_id keeps only the last
     * view.
     */
    HashMap<Integer, EditText> inputViews = new HashMap<>();
    Gson gson = new Gson();
    private CustomDialog confirmDialog;

    private void dismiss() {
        if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * categoryId must be a decimal number string, because initData parses it with
     * Integer.parseInt, which throws on null or non-numeric text.
     */
    public static void show(MyActivity activity, String categoryId, String title) {
        Intent intent = new Intent(activity, NewPublishActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_publish;
    }

    @Override
    protected void initData() {
        fieldValidator = InputValidator.with(this);
        // Needs submitButton and subTitle, which initView assigns, so initView must run first.
        fieldValidator.setMainView(submitButton).addView(subTitle);
        int category_id = Integer.parseInt(getIntent().getStringExtra("category_id"));
        ApiRequests.getCategoryInfos(this,category_id)
                .subscribe(new CategoryObserver2(this, this));
    }

    @Override
    protected void initView() {
        container = findViewById(R.id.container);
        findViewById(R.id.left).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.middle);
        title.setText(getIntent().getStringExtra("title"));
        submitButton = findViewById(R.id.right);
        shopName = findViewById(R.id.shop_name);
        subTitle = findViewById(R.id.sub_title);

        mainRecycler = findViewById(R.id.main_recycler);
        mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        publishAdapter = new PublishImageAdapter(this);
        publishAdapter.addBean(new PublishMainBean());
        mainRecycler.setAdapter(publishAdapter);
        findViewById(R.id.add).setOnClickListener(new NewAddItemClickListener(this));
        scrollView = findViewById(R.id.scrollView);

        initDialog();

        bindListeners();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's cancel
        // button finishes it. If the dialog was not created, back does nothing.
        if( null != confirmDialog && !confirmDialog.isShowing() ) {
            confirmDialog.show();
        }
    }

    @Override
    public void onInputClick(int position, View view) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        CategoryInfo info = categories.get(position);
        if (info == null) {
            return;
        }
        // Only fields with a non-empty choice list open the picker; others ignore the click. The
        // tapped view goes to ImagePickerResultCallback to receive the result.
        if (info.getSelect_value() != null && !info.getSelect_value().isEmpty()) {
            //启动列表选择页面
            Intent i = new Intent(this, FilterListActivity.class);
            i.putExtra("title", info.getTitle());
            i.putStringArrayListExtra("select_value", (ArrayList<String>) info.getSelect_value());
            startActivityForResult(i, new ImagePickerResultCallback(this,view));
        }
    }

    private void bindListeners() {
        submitButton.setOnClickListener(v -> submit());
        findViewById(R.id.shop_rl).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, MyBusinessActivity.class);

            startActivityForResult(intent, (resultCode, data) -> {
                // The shop screen reports a pick with result code 40 and a serializable
                // "BusinessBean" extra; any other result keeps the previous shop and shopId.
                if (resultCode == 40 && data != null) {
                    business = ((BusinessBean) data.getSerializableExtra(
                            "BusinessBean"));
                    if (business != null) {
                        shopName.setText(business.getShop_name());
                        shopId = business.getShop_id();
                    }
                }
            });
        });
    }

    private void submit() {
        io.reactivex.Observable
                .create(new ImageCompressor(this))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new PublishConsumer(this));

    }

    /**
     * Returns true only if no view's trimmed text is empty; an empty list returns true.
     */
    final boolean areAllFilled(List<TextView> views) {
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    private void initDialog() {
        confirmDialog = new CustomDialog.Builder(this)
                .setLayoutId(R.layout.dialog_confirm)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width_300))
                .setOnClickListener(R.id.cancel_btn, v -> {
                    // Cancel discards the form: the dialog closes and the screen finishes. OK only
                    // closes the dialog and stays.
                    dismiss();
                    finish();
                })
                .setOnClickListener(R.id.ok, v -> {
                    dismiss();
                })
                .create();
    }

    final void addCategoryFields(List<CategoryInfo> categoryInfos) {
        this.categories = categoryInfos;
        List<TextView> requiredFields = new ArrayList<>();
        // The index i doubles as the position passed to onInputClick, so categories and the views
        // added here must stay in the same order.
        for (int i = 0; i < categoryInfos.size(); i++) {
            CategoryInfo categoryInfo = categoryInfos.get(i);
            String type = categoryInfo.getField_type();//       input  string  field_type 字段类型描述
            MyFilterItemView itemView = new MyFilterItemView(NewPublishActivity.this);
            // A field is required when is_must equals 1; required inputs are collected for
            // InputChangeListener and also registered with the validator.
            itemView.setMast(categoryInfo.getIs_must() == 1);
            if (categoryInfo.getIs_must() == 1) {
                requiredFields.add(itemView.getInputView());
                fieldValidator.addView(itemView.getInputView());
            }
            inputViews.put(categoryInfo.getField_id(), itemView.getInputView());
            itemView.setTitle(categoryInfo.getTitle());
            // "input" fields are typed directly, with a hint built from the title; every other
            // field_type gets a click handler and starts blank, to be filled from a choice list.
            if ("input".equals(type)) {
                itemView.setArrowGone();
                itemView.setInput("请输入" + categoryInfo.getTitle());

            } else {
                itemView.setOnInputClickListener(this, i);
                itemView.setInput("");
            }
            container.addView(itemView);
        }
        // build runs once, after all required views are added; calling this method again would add
        // a second set of views to the container.
        fieldValidator.setListener(new InputChangeListener(this, requiredFields)).build();
    }

}
