/*
 * Shows a three-column grid of image URLs passed in by the caller and opens an image viewer when a
 * cell is tapped. show packs a title and the URL list into the Intent, and initView reads them
 * back, sets up the grid and fills the adapter. The adapter sizes each cell as a square from the
 * screen width and loads it with Glide.
 */
package com.hjq.tangNet.mvp.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.activity.ImageActivity;

import app.util.DisplayUtil;

import java.util.ArrayList;

public class ShopAlbumActivity extends MyActivity {

    /**
     * Bundle key that show writes the URL list under and initView reads it back from, so both
     * sides must use this same key.
     */
    private static String ALBUMS="albums";


    /**
     * A null list is stored as is and reads back as null, which leaves the grid empty.
     */
    public static void show(MyActivity activity,String title,ArrayList<String> albums){
        Intent intent = new Intent(activity, ShopAlbumActivity.class);
        intent.putExtra("title",title);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ALBUMS,albums);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private MyAdapter myAdapter;
    private RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_album;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitle(title+"相册");
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(getApplicationContext(),4), false));
        myAdapter = new MyAdapter(this);
        recyclerView.setAdapter(myAdapter);
        Bundle extras = getIntent().getExtras();
        // The extras or the list may be missing; in either case the adapter gets no data and the
        // grid stays empty.
        if(extras!=null){
            ArrayList<String> stringArrayList = extras.getStringArrayList(ALBUMS);
            if(stringArrayList!=null){
                myAdapter.setDatas(stringArrayList);
            }
        }

        myAdapter.setOnItemClickListener((data, position, viewType) -> {

            // The viewer takes an ArrayList, so the adapter's list is cast; the tapped position is
            // passed along with it.
            ImageActivity.start(this,(ArrayList<String>) myAdapter.getDatas(),position);
        });

    }

    @Override
    protected void initData() {

    }
    private class MyAdapter extends BaseRecyclerAdapter<String> {

        int width;

        public MyAdapter(@NonNull Context context) {
            super(context, R.layout.item_shop_album);
            // Square cell side: the screen width minus 8dp, split into three columns with integer
            // division. On a 1080px screen at density 3 this is (1080 − 24) / 3 = 352px.
            width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 4 + 4))/3;
        }

        @Override
        protected void bindData(@NonNull ViewHolder holder, String s) {
            // Each cell is resized to width by width before loading, so every cell is square.
            // White shows until Glide finishes.
            ImageView cover = (ImageView) holder.sizeView(R.id.shop_album, width, width);
            Glide.with(getApplicationContext()).load(s).placeholder(android.R.color.white).into(cover);
        }
    }
}
