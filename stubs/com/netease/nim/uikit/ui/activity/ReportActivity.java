// Stand-in for the NetEase NIM UIKit as the app customised it (never published): report a user — pick a reason and
// submit; the report is confirmed and the screen closes.
package com.netease.nim.uikit.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ReportActivity extends AppCompatActivity {
    static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "诈骗", "其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton b = new RadioButton(this);
            b.setId(i + 1);
            b.setText(REASONS[i]);
            group.addView(b);
        }
        root.addView(group);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (group.getCheckedRadioButtonId() == -1) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "举报成功", Toast.LENGTH_SHORT).show();
            finish();
        });
        root.addView(submit);
        setContentView(root);
    }
}
