/*
 * Screen for entering or editing one tag. initView chooses add or edit mode from the "data" extra,
 * prefilling the text and picking the title and button label. onClick validates the text and
 * returns it to the caller under the same "data" key with RESULT_OK.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.toast.ToastUtils;

public class AddTabActivity extends MyActivity {
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_tab)
    EditText etTab;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;
    //原始标签数据
    String originalTab;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tab;
    }

    @Override
    protected void initView() {
        // With no extras, originalTab stays null, and that null selects add mode for the title and
        // button text below.
        if (getIntent().getExtras() != null)
            originalTab = getIntent().getExtras().getString("data");
        // The watcher is attached before setText, so prefilling in edit mode also passes through
        // it.
        etTab.addTextChangedListener(new AddTabCountWatcher(this));
        if (originalTab != null)
            etTab.setText(originalTab);
        title.setTitle(originalTab == null ? "添加标签" : "编辑标签内容");
        btSubmit.setText(originalTab == null ? "保存" : "编辑");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_submit)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            String s = etTab.getText().toString();
            // An empty entry shows the field's hint as the toast text instead of a fixed message.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.show(etTab.getHint().toString());
                return;
            }
            // Only the two-character minimum is checked here; for example "a" is rejected and "ab"
            // passes.
            if (s.length() < 2) {
                ToastUtils.show("请输入2~8个字的标签");
                return;
            }
            // The result carries the tag under the same "data" key that initView reads, so a
            // caller can send a tag in and get the edited one back.
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
