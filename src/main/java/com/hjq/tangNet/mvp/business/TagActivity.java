/*
 * Lets the user move labels for a category between a list of all labels and a list of selected
 * labels, with at most three selected, and returns the selection. initData requests the labels for
 * the "category_id" extra and hands the response to TagListObserver. Tapping a tag moves it to the
 * other adapter through TagItemClickListener. The right title action returns the selected tags
 * under "tag_list" with result code 200 and closes the screen.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.LableBean;
import com.hjq.tangNet.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends MyActivity {

    private TagLayout allTagLayout;
    private TagLayout selectedTagLayout;
    EditText inputEditText;

    /**
     * TagItemClickListener reads and changes both adapters when it moves a tag.
     */
    TagAdapter selectedTagAdapter;
    TagAdapter allTagAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void initView() {
        inputEditText = (EditText) findViewById(R.id.input);
        selectedTagLayout = (TagLayout) findViewById(R.id.selectedTl);
        allTagLayout = (TagLayout) findViewById(R.id.allTl);
        selectedTagAdapter = new TagAdapter(false);
        allTagAdapter = new TagAdapter(true);
        allTagLayout.setAdapter(allTagAdapter);
        selectedTagLayout.setAdapter(selectedTagAdapter);
        findViewById(R.id.insert).setOnClickListener(new AddTagClickListener(this));
    }

    @Override
    protected void initData() {
        ApiRequests.getLabels(this, getIntent().getStringExtra("category_id"))
                .subscribe(new TagListObserver(this, this));

    }

    class TagAdapter extends com.hjq.tangNet.widget.TagAdapter {
        final TagActivity activity = TagActivity.this;
        /**
         * When addMode is true, the adapter holds all available labels, and tapping one adds it to
         * the selection. When it is false, the adapter holds the selected labels, which are drawn
         * selected and go back to the full list when tapped.
         */
        boolean addMode;
        List<LableBean> tags = new ArrayList<>();
        private final LayoutInflater inflater;

        public TagAdapter(boolean addMode) {
            this.addMode = addMode;
            inflater = LayoutInflater.from(TagActivity.this.getApplicationContext());
        }

        public List<LableBean> getTags() {
            return tags;
        }

        public void setTags(List<LableBean> tags) {
            // Keeps the given list itself rather than a copy, so later adds and removals change
            // the caller's list.
            this.tags = tags;
            notifyDataSetChanged();
        }

        public void addTag(LableBean tag) {
            this.tags.add(tag);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public View createItemView(int pos, ViewGroup parent) {
            TextView itemView = (TextView) inflater.inflate(R.layout.item_tag, parent, false);
            if (!addMode) {
                itemView.setSelected(true);
            }
            // The listener keeps the position from the time the view was created and uses it to
            // look up the tag on click.
            itemView.setOnClickListener(new TagItemClickListener(this, pos));
            itemView.setText(tags.get(pos).getLabel_name());
            return itemView;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent();
        // The cast holds for the default ArrayList; a list passed in through setTags must also be
        // an ArrayList of Parcelable beans. TagResultListener tests for 200 in the code it
        // receives.
        intent.putParcelableArrayListExtra("tag_list", (ArrayList<? extends Parcelable>) selectedTagAdapter.getTags());
        setResult(200, intent);
        finish();
    }
}
