/*
 * Lets the user rate a shop, write a review and attach up to six photos, then submits the review.
 * items holds the chosen photo paths followed by one "-1" sentinel, which the adapter draws as an
 * add-photo cell; picking photos inserts paths in front of it, and each delete button removes its
 * entry. On confirm, onClick compresses the photos and encodes them as Base64. It then builds the
 * upload from the shop id in the Intent, the user id, the text and the rating; on success it posts
 * CommentRefreshEvent and closes.
 */
package com.hjq.tangNet.mvp.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.ImageActivity;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.event.CommentRefreshEvent;

import app.api.ApiRequests;
import app.core.common.helper.InputValidator;
import app.util.DisplayUtil;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;
import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class WebCommentActivity extends MyActivity implements View.OnClickListener {

    /**
     * The content argument is stored under "shoop_id", and onClick later parses it as an int, so
     * it must hold a numeric shop id.
     */
    public static void show(Activity context, String title, String cover, String content) {
        Intent intent = new Intent(context, WebCommentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shoop_id", content);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    private AppCompatRatingBar ratingBar;
    private RecyclerView recyclerView;
    private ImageView shopCover;
    private TextView shopTitle;
    private EditText inputContent;
    private Button confirmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_comment;
    }

    @Override
    protected void initView() {
        ratingBar = findViewById(R.id.rating_bar);
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(getApplicationContext(), 4), false));
        shopCover = findViewById(R.id.shop_cover);
        shopTitle = findViewById(R.id.shop_title);
        inputContent = findViewById(R.id.input_content);
        myAdapter = new MyAdapter(this);
        recyclerView.setAdapter(myAdapter);
        // 末尾的 "-1" 项作为添加图片按钮
        items.add("-1");
        myAdapter.setOnItemClickListener((data, position, viewType) -> {
            if (data.equals("-1")) {
                // Six photos plus the sentinel make seven entries, which is the cap checked here.
                if (items.size() >= 7) {
                    toast("最多可添加6张");
                    return;
                }
                // Only the remaining slots are requested. With three photos chosen, items has four
                // entries, so 7 − 4 = 3 more can be picked.
                PhotoActivity.start(this, 7-items.size(), new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelect(List<String> data) {
                        // Inserting at index 0 keeps the sentinel last, and both the preview and
                        // onClick rely on that when they drop the final entry.
                        items.addAll(0,data);
                        myAdapter.setDatas(items);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Copies every entry except the final sentinel, so the viewer gets only real
                // photos. The tapped position stays valid in this list because photos come before
                // the sentinel.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < items.size()-1; i++) {
                    strings.add(items.get(i));
                }
                ImageActivity.start(this,strings,position);
            }
        });

        myAdapter.setDatas(items);

        // While a finger is down or moving on the text box, the parent is told not to take over
        // the gesture, so the box can scroll its own text. Lifting the finger hands control back.
        // Returning false lets the EditText still handle the event itself.
        inputContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // The listener only logs the new rating; the value that is actually submitted is read from
        // the bar in onClick.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean aBoolean) {
                Log.d("CCC", "rating1 " + v);
                Log.d("CCC", "rating2 " + ratingBar.getRating());
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        shopTitle.setText(title);
        String cover = getIntent().getStringExtra("cover");
        Glide.with(this).load(cover).placeholder(android.R.color.white).apply(RequestOptions.centerCropTransform()).into(shopCover);
        // Ties the confirm button to the input box, with a rule that passes only when the trimmed
        // text is non-empty.
        InputValidator.of(this).addEditText(inputContent).addTrigger(confirmBtn).addRule(input -> inputContent.getText().toString().trim().length() > 0).apply();
    }

    /**
     * Photo paths in display order, followed by the "-1" sentinel added in initView.
     */
    List<String> items = new ArrayList<>();
    MyAdapter myAdapter;

    class MyAdapter extends BaseRecyclerAdapter<String> {
        int width;
        private final int radius;

        public MyAdapter(@NonNull Context context) {
            super(context, R.layout.item_shop_common);
            // Cell side: the screen width minus 42dp, split four ways with integer division. On a
            // 1080px screen at density 3 this is (1080 − 126) / 4 = 238px.
            width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 42)) / 4;
            radius = DisplayUtil.dp2px(context, 12);
        }

        @Override
        protected void bindData(@NonNull ViewHolder holder, String s) {
            // The whole item is forced to a square of that side before its views are filled.
            View sizeView = holder.sizeView(R.id.item, width, width);
            ImageView image = (ImageView) holder.getView(R.id.cover);
            View delete = holder.getView(R.id.delete);
            // The sentinel shows the add-photo drawable and hides its delete button, so it cannot
            // be removed from here. Real entries load with rounded corners and show the delete
            // button.
            if (s.equals("-1")) {
                delete.setVisibility(View.GONE);
                image.setImageResource(R.drawable.business_detail_review_image);
            } else {
                Glide.with(getApplicationContext()).load(s).placeholder(android.R.color.white).transform(new RoundedCorners(radius)).into(image);
                delete.setVisibility(View.VISIBLE);
            }
            delete.setOnClickListener(view -> {
                // The position is read at click time rather than at bind time, because earlier
                // removals shift the indexes. NO_POSITION means the item is already leaving the
                // list, so nothing is removed.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                getDatas().remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // Rebinds every remaining row after the removal, so each holder's views match its
                // new position.
                notifyItemRangeChanged(0, getDatas().size());
            });
        }
    }

    /**
     * Wraps a string as a text/plain request body.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onClick(View v) {
        // Drops the final sentinel so only real photos are uploaded; with no photos chosen, the
        // list is empty.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size()-1; i++) {
            list.add(items.get(i));
        }
        String replyContent = inputContent.getText().toString().trim();
        String shopId = getIntent().getStringExtra("shoop_id");
        Observable.just(list)
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> stringList) throws Exception {
                        Log.d("CCC","转换1 "+Thread.currentThread().getName());
                        // Compresses every selected image synchronously through get(), which
                        // blocks whichever thread runs this map; the log line above prints that
                        // thread's name.
                        List<File> files = Luban.with(getApplicationContext())
                                .load(stringList)
                                .get();

                        List<String> result = new ArrayList<>();
                        for (File file : files) {
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            // Each compressed file is decoded at half width and half height, a
                            // quarter of the pixels, before Base64 encoding. This keeps the
                            // request smaller.
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
                            result.add(NewUserSettingActivity.bitmapToBase64(bitmap));
                        }
                        return result;
                    }
                })
                .map(new Function<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(List<String> list) throws Exception {
                        // The API takes an array, so the encoded list is copied into one in the
                        // same order.
                        String[] strings = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            strings[i] = list.get(i);
                        }
                        // Integer.parseInt throws if the stored shop id is not numeric. The cast
                        // drops the fraction of the rating, so 3.5 stars is sent as 3. The value
                        // returned here is the request Observable itself, and it is subscribed in
                        // onSuccess below.
                        return ApiRequests.getTextArrayArgs(WebCommentActivity.this,Integer.parseInt(shopId), UserSessionManager.getInstance().getUid(),replyContent,(int)ratingBar.getRating(),strings);
                    }
                })
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new DialogObserver<Observable<String>>(this) {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Reached when the chain above fails, for example during compression or
                        // encoding; it shows a fixed message.
                        toast("图片选择失败");
                    }

                    @Override
                    public void onSuccess(Observable<String> result) {
                        // This second subscription carries out the submit; on failure it shows the
                        // message it is given.
                        result.subscribe(new DialogObserver<String>(WebCommentActivity.this){
                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                toast(errorMsg);
                            }

                            @Override
                            public void onSuccess(String s) {
                                // The refresh event is posted first so that any subscribed comment
                                // list can reload; then the screen confirms success and closes.
                                EventBus.getDefault().post(new CommentRefreshEvent());
                                toast("评论成功");
                                onBackPressed();
                            }
                        });
                    }
                });
    }

}
