/*
 * Shows a three-image onboarding carousel and, on its last page, offers the way into the app. The
 * page-change listener reveals the login view only on the final page. Tapping the final image
 * sends a signed-in user to the home screen and a signed-out one to login. When the launching
 * intent carries a notification payload, parseNotifyIntent forwards a single message to the home
 * screen.
 */
package com.hjq.tangNet.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.LoginActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.widget.BannerImageHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends MyActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.login)
    TextView login;
    /**
     * Drawable ids for the pages; its size decides which page counts as last, so adding a page
     * here moves the login entry with it.
     */
    List<Integer> localImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initView() {
        // Clearing first keeps the list at exactly three entries even if initView runs again.
        localImages.clear();
        localImages.add(R.drawable.page1);
        localImages.add(R.drawable.page2);
        localImages.add(R.drawable.page3);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder(View itemView) {
                return new BannerImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, localImages);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With three pages the last index is 2, so the login view appears only on
                        // page 2 and hides again when swiping back.
                        login.setVisibility(position == localImages.size() - 1 ? View.VISIBLE : View.GONE);
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Taps on earlier pages do nothing.
                        if (position == localImages.size() - 1) {
                            if (UserSessionManager.getInstance().getUser() != null) {
                                Intent intent = getIntent();
                                // A notification launch is handed to parseNotifyIntent and returns
                                // early, skipping the finish call below.
                                if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                                    parseNotifyIntent(intent);
                                    return;
                                } else {
                                    startActivityFinish(HomeActivity.class);
                                }
                            } else {
                                startActivityFinish(LoginActivity.class);
                            }
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Only a list of exactly one message is forwarded to HomeActivity as an extra; null, empty
        // or multi-message lists open it without one.
        if (messages == null || messages.isEmpty() || messages.size() > 1) {
            startActivityFinish(HomeActivity.class);
        } else {
            startActivityFinish(new Intent(this, HomeActivity.class)
                    .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
        }
    }
}
