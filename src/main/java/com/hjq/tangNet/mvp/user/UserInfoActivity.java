/*
 * Shows another user's profile, or the user's own profile when no uid is passed. The screen has a
 * header with avatar, nickname, gender, VIP mark, signature and counts, a follow button, a chat
 * button, and four tabbed fragments that all receive the same uid. initView resolves uid and
 * builds the tabs and listeners; initData requests the profile for that uid, and
 * UserInfoLoadObserver passes the result to setUser and sets loadDataSuccess. The follow button is
 * ignored until that flag is true, and AttentionObserver updates attentionView afterwards. Fields
 * used by those helper classes are package-private or public.
 */
package com.hjq.tangNet.mvp.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbeno.tangNet.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.user.adapter.UserInfoItem;
import com.hjq.tangNet.mvp.user.posts.DynamicListFragment;
import com.hjq.tangNet.mvp.user.posts.UserInfoFragment;
import com.hjq.tangNet.mvp.user.posts.UserPostsFragment;
import com.hjq.tangNet.mvp.user.posts.WorkListFragment;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfo;
import com.hjq.widget.layout.NoScrollViewPager;
import app.api.ApiRequests;
import app.image.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人個人信息（點贊、粉絲、關注、動態、作品、貼子、資料）
 */
public class UserInfoActivity extends MyActivity {

    private ImageView userImage;
    private TextView nicknameView;
    private ImageView sexView;
    private ImageView vipView;
    private TextView signatureView;
    private TextView agreeView;
    private TextView concernView;
    private TextView fansView;
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    private BaseFragmentAdapter<BaseFragment> pagerAdapter;
    /**
     * Resolved in initView and read by initData, the follow request, the chat listener and
     * AttentionObserver's EventBus post.
     */
    String uid;
    /**
     * Set by UserInfoLoadObserver: true after a successful load, false after a failed one.
     */
    public boolean loadDataSuccess;
    /**
     * Selected state means followed. It is set from the loaded profile and by AttentionObserver
     * after a follow request.
     */
    TextView attentionView;
    private View bottomView;
    /**
     * Null until a load succeeds; getUserBean returns it as is, and getUserInformationBeans
     * handles the null case.
     */
    private UserInfo userInfo;

    public static Intent getIntent(Context context, String uid) {
        final Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("UID", uid);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void show(Context context, String uid){
        context.startActivity(getIntent(context, uid));
    }

    public UserInfo getUserBean() {
        return userInfo;
    }

    /**
     * Returns ten label/value rows for the profile, or an empty list while userInfo is null. A
     * gender that is neither MAN nor WOMAN is shown with the undisclosed label.
     */
    public List<UserInfoItem> getUserInformationBeans() {
        List<UserInfoItem> list = new ArrayList<>();
        if ( userInfo != null) {
            String sex = "保密";
            if ( userInfo.getGender() == UserBean.MAN) {
                sex = "男";
            } else if ( userInfo.getGender() == UserBean.WOMAN) {
                sex = "女";
            }
            list.add( new UserInfoItem("昵称",  userInfo.getNick_name()));
            list.add( new UserInfoItem("性别", sex));
            list.add( new UserInfoItem("年龄",  userInfo.getAge()));
            list.add( new UserInfoItem("个性签名",  userInfo.getSignature()));
            list.add( new UserInfoItem("职业",  userInfo.getOccupation_name()));
            list.add( new UserInfoItem("公司",  userInfo.getCompany_name()));
            list.add( new UserInfoItem("所在地",  userInfo.getLocation_address()));
            list.add( new UserInfoItem("故乡",  userInfo.getHometown_address()));
            list.add( new UserInfoItem("电话",  userInfo.getPhone()));
            list.add( new UserInfoItem("邮箱",  userInfo.getEmail()));
        }
        return list;
    }

    /**
     * Needs uid already resolved by initView; the current user's uid is sent along with the viewed
     * uid.
     */
    @Override
    protected void initData() {
        //請求資料
        ApiRequests.getUserInfo(this, uid, UserSessionManager.getInstance().getUid())
                .subscribe(new UserInfoLoadObserver(this, this));
    }

    @Override
    protected void initView() {
        userImage = findViewById(R.id.user_image);
        nicknameView = findViewById(R.id.nickname);
        sexView = findViewById(R.id.sex);
        vipView = findViewById(R.id.is_vip);
        signatureView = findViewById(R.id.signature);
        agreeView = findViewById(R.id.agree);
        concernView = findViewById(R.id.concern);
        fansView = findViewById(R.id.fans);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        attentionView = findViewById(R.id.attentionTv);
        bottomView = findViewById(R.id.bottom_view);

        //先隐藏
        findViewById(R.id.signature_more).setVisibility(View.GONE);

        pagerAdapter = new BaseFragmentAdapter<>(this);
        Fragment dynamic = new DynamicListFragment();
        Bundle bundle = new Bundle();
        uid = getIntent().getStringExtra("UID");
        //若沒有傳入uid則使用自己的uid
        if(TextUtils.isEmpty(uid)){
            uid = UserSessionManager.getInstance().getUid();
        }
        //若是自己個人信息則隱藏按鈕
        if(uid.equals(UserSessionManager.getInstance().getUid())){
            // INVISIBLE still reserves space, so the bar's height is also shrunk to 1 px to
            // collapse it on the user's own profile.
            bottomView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = bottomView.getLayoutParams();
            params.height = 1;
            bottomView.setLayoutParams(params);
        }
        // One Bundle instance is shared as the arguments of all four fragments, and each reads
        // "uid" from it.
        bundle.putString("uid", uid);
        dynamic.setArguments(bundle);
        Fragment works = new WorkListFragment();
        works.setArguments(bundle);
        Fragment post = new UserPostsFragment();
        post.setArguments(bundle);
        Fragment info = new UserInfoFragment();
        info.setArguments(bundle);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(dynamic);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(works);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(post);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(info);
        viewPager.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are tabs (four) keeps every fragment alive
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // Titles follow the order in which the fragments were added. setupWithViewPager creates
        // the tabs, so their text is set afterwards by index.
        String[] tabTitles = {"动态", "作品","贴子", "资料"};
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if ( tab != null) {
                tab.setText(tabTitles[i]);
            }
        }


        findViewById(R.id.back_ic).setOnClickListener(
                v -> onBackPressed()
        );
        ImageView settings = findViewById(R.id.settings);
        // The share button stays hidden; only its icon and a placeholder toast are set up.
        settings.setVisibility(View.INVISIBLE);
        settings.setImageResource(R.drawable.message_chat_user_homepage_share);

        // 移除 “二维码” 按钮
        findViewById(R.id.code).setVisibility(View.GONE);

        // “设置” 按钮替换为分享, 也先隐藏
        findViewById(R.id.settings).setOnClickListener(
                v -> toast("分享")
        );

        // Taps before a successful load are ignored. Otherwise the follow toggle request goes out
        // with the current user's uid and the viewed uid, and AttentionObserver applies the
        // answer.
        findViewById(R.id.attentionFl).setOnClickListener(v -> {
            //若资料API沒成功則直接返回
            if(!loadDataSuccess) {
                return;
            }
            //關注用戶接口
            ApiRequests.getTextPairA(this,
                    UserSessionManager.getInstance().getUid(),
                    uid)
                            .subscribe(new AttentionObserver(this));
        });

        //跟对方開始私聊
        findViewById(R.id.chat).setOnClickListener(new ChatClickListener(this));
    }

    /**
     * Stores the profile even when it is null; in that case the views keep whatever they showed.
     * Otherwise each header view is updated, and the VIP, gender and signature views are hidden
     * when the data gives nothing to show.
     */
    public void setUser(UserInfo user) {
        this.userInfo = user;
        if(user == null){
            return;
        }
        ImageRequest.with(this)
                .load( user.getHeader_image() )
                .originalSize()
                .into(userImage);

        String nickname = user.getNick_name();
        if(!TextUtils.isEmpty(nickname)){
            // An empty nickname leaves the previous text in place rather than clearing it.
            nicknameView.setText(nickname);
        }

        int vip = user.getIs_vip();
        if(vip == UserInfo.IS_VIP){
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        //性別圖標
        int gender = user.getGender();
        if (gender == UserBean.MAN) {
            sexView.setImageResource(R.drawable.message_chat_user_homepage_male);
            sexView.setVisibility(View.VISIBLE);
        } else if (gender == UserBean.WOMAN) {
            sexView.setImageResource(R.drawable.message_chat_user_homepage_female);
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }

        String signature = user.getSignature();
        if(!TextUtils.isEmpty(signature)){
            signatureView.setText(signature);
            signatureView.setVisibility(View.VISIBLE);
        } else {
            signatureView.setVisibility(View.GONE);
        }

        user.getApp_id();

        int agree_count = user.getAgree_count();
        // Counts are turned into strings first because setText with an int would be taken as a
        // string resource id.
        agreeView.setText("" + agree_count);
        int concern_count = user.getConcern_count();
        concernView.setText("" + concern_count);
        int fans_count = user.getFans_count();
        fansView.setText("" + fans_count);
        int attention = user.getIs_attention();
        // Only 1 means the current user follows this profile.
        attentionView.setSelected( attention == 1 );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
