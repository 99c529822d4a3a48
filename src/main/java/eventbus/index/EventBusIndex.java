/*
 * Gives EventBus a prebuilt table of which methods on which classes receive which event types, so
 * registering one of these classes needs no scan of its methods for annotations. The static
 * initializer builds one SimpleSubscriberInfo per subscriber class through putSubscriberInfo,
 * filling a map keyed by class. getSubscriberInfo then answers EventBus's per-class lookups from
 * that map. Every listed method is delivered on the main thread, and two of them also take sticky
 * events. The map is written only while the class initializes and is only read afterwards.
 */
package eventbus.index;

import android.location.Location;

import com.welbeno.tangNet.wxapi.PayEvent;
import com.welbeno.umeng.ShareCallbacks;
import com.hjq.tangNet.bean.ContactRadar;
import com.hjq.tangNet.bean.RefreshConstantEvent;
import com.hjq.tangNet.bean.UNLoginEvent;
import com.hjq.tangNet.mvp.editor.dialog.AudioDialog;
import com.hjq.tangNet.mvp.business.BusinessFirstCategoryActivity;
import com.hjq.tangNet.mvp.business.FinishEnterBusinessEvent;
import com.hjq.tangNet.mvp.business.EnterBusinessActivity;
import com.hjq.tangNet.mvp.camera.result.PlayFailEvent;
import com.hjq.tangNet.mvp.camera.result.PublishActivity;
import com.hjq.tangNet.mvp.card.MoreConstantActivity;
import com.hjq.tangNet.mvp.card.MyCompanyActivity;
import com.hjq.tangNet.mvp.card.MyTabActivity;
import com.hjq.tangNet.mvp.home.CurrentLocationFragment;
import com.hjq.tangNet.mvp.home.HomeFragment;
import com.hjq.tangNet.mvp.home.RecommendFragment;
import com.hjq.tangNet.mvp.home.SearchResultFragment;
import com.hjq.tangNet.mvp.login.ChooseCountryAndCitysActivity;
import com.hjq.tangNet.mvp.login.WeixingResultActivity;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.mvp.mine.AdressFirstActivity;
import com.hjq.tangNet.mvp.mine.AdressProvinceActivity;
import com.hjq.tangNet.mvp.mine.MineFragment;
import com.hjq.tangNet.mvp.mine.UserEditeActivity;
import com.hjq.tangNet.mvp.publish.PublishStub;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoAgreeEvent;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.mvp.camera.cover.CoverBitmapHolder;
import com.hjq.tangNet.mvp.download.DownloadTask;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.BusinessCategory;
import com.hjq.tangNet.ui.bean.RefreshWebViewEvent;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;
import com.hjq.tangNet.ui.bean.event.AttentionBean;
import com.hjq.tangNet.ui.bean.event.CommentRefreshEvent;
import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.tangNet.ui.bean.event.RefreshEvent;
import com.hjq.tangNet.ui.bean.notification.LockAccountEvent;
import com.hjq.tangNet.ui.bean.notification.UpdateNotificationBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;
import com.hjq.tangNet.ui.dialog.CommentDialog;
import com.hjq.tangNet.ui.dialog.comment.ReplyEvent;
import com.hjq.tangNet.ui.dialog.comment.ReplyTarget;
import com.hjq.tangNet.ui.dialog.comment.LabelHolder2;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.hjq.tangNet.ui.fragment.ResourceFragment;
import com.hjq.tangNet.ui.fragment.UserIndexFragment;
import com.netease.nim.uikit.bean.TeamDismissEvent;
import com.netease.nim.uikit.business.session.OpenUserDetailEvent;
import com.netease.nim.uikit.coustome.team.CreateTeamEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import app.core.utils.event.EventBusSubscriber;

/**
 * EventBus 订阅索引：订阅类 → 其订阅方法信息
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass needs its own entry to be found by
     * getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFO;
    static {
        // A plain HashMap is enough here because every put happens in this static block, before
        // any caller can reach getSubscriberInfo.
        SUBSCRIBER_INFO = new HashMap<Class<?>, SubscriberInfo>();
        // Each entry names a handler by string plus its single parameter type, and EventBus
        // resolves that method on the subscriber class by name and type, so renaming a handler or
        // changing its parameter means editing the matching entry here.
        putSubscriberInfo(new SimpleSubscriberInfo(MyTabActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("reload", RefreshCardInfoEvent.class, ThreadMode.MAIN),}));
        // PagingInfo is handled by six classes: this one, CommunityFragment, HomeFragment,
        // ChooseCountryAndCitysActivity, ResourceFragment and UserIndexFragment. One post reaches
        // each of them that is registered at that moment.
        putSubscriberInfo(new SimpleSubscriberInfo(CurrentLocationFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCity", PagingInfo.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(BusinessFirstCategoryActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("setData", BusinessCategory.ChildrenBean.class, ThreadMode.MAIN),}));
        // A FinishEnterBusinessEvent reaches toreload here, in ResourceFragment and in
        // UserIndexFragment, plus tofinish in EnterBusinessActivity. A PublishStub reaches reload
        // here and in ResourceFragment, and toFinish in WebActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(CommunityFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCity", PagingInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("reload", PublishStub.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toreload", FinishEnterBusinessEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(CommentDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateText", LabelHolder2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("replyVideo", ReplyTarget.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("commentAgree", ReplyEvent.class, ThreadMode.MAIN),}));
        // The trailing 0 and true are priority and sticky. loadData runs at default priority and,
        // on registration, also receives the latest LoadDataEvent sent with postSticky before this
        // activity registered.
        putSubscriberInfo(new SimpleSubscriberInfo(WeixingResultActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("loadData", ShareCallbacks.LoadDataEvent.class, ThreadMode.MAIN, 0, true),}));
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCity", PagingInfo.class, ThreadMode.MAIN),}));
        // webRefresh is overloaded, one entry per parameter type, so CommentRefreshEvent and
        // RefreshWebViewEvent each reach their own overload. popBack takes String, so any String
        // posted on the bus is delivered to it.
        putSubscriberInfo(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("payEvent", PayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toFinish", PublishStub.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("popBack", String.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateAttention", AttentionBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("webRefresh", CommentRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("webRefresh", RefreshWebViewEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(ChooseCountryAndCitysActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("finishSelf", PagingInfo.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("update", UserInfoUpdateEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("postClickContactRadar", ContactRadar.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("lockAccount", LockAccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("unLoginYunXin", UNLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("dismissTeam", TeamDismissEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateUnreadCount", UpdateNotificationBean.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(ResourceFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCity", PagingInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("reload", PublishStub.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toreload", FinishEnterBusinessEvent.class, ThreadMode.MAIN),}));
        // VideoAgreeEvent reaches updateAgree both here and in RecommendFragment.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchResultFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateAgree", VideoAgreeEvent.class, ThreadMode.MAIN),}));
        // Both entries name createTeam, so ChatHelper needs two overloads: one taking
        // CreateTeamEvent and one taking OpenUserDetailEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(ChatHelper.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("createTeam", CreateTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("createTeam", OpenUserDetailEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(MoreConstantActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("refresh", RefreshConstantEvent.class, ThreadMode.MAIN),}));
        // AdreessChangeEvent reaches tofinish here and in AdressProvinceActivity, and updateAdress
        // in UserEditeActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(AdressFirstActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("tofinish", AdreessChangeEvent.class, ThreadMode.MAIN),}));
        // updatLocation takes android.location.Location, so any Location posted on the bus is
        // delivered to it.
        putSubscriberInfo(new SimpleSubscriberInfo(EnterBusinessActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("setShopIndustry", BusinessCategory.ChildrenBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tofinish", FinishEnterBusinessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatLocation", Location.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(RecommendFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("refresh", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateAgree", VideoAgreeEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(PublishActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCover", CoverBitmapHolder.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(UserEditeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateAdress", AdreessChangeEvent.class, ThreadMode.MAIN),}));
        // DownloadTask reaches update both here and in TikTok2Activity.
        putSubscriberInfo(new SimpleSubscriberInfo(AudioDialog.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("update", DownloadTask.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("playError", PlayFailEvent.class, ThreadMode.MAIN),}));
        // getEventList is sticky like loadData. A VideoListParams sent with postSticky before this
        // activity registers is delivered when it registers.
        putSubscriberInfo(new SimpleSubscriberInfo(TikTok2Activity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("getEventList", VideoListParams.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("update", DownloadTask.class, ThreadMode.MAIN),}));
        // The class subscribes to its own type. Posting an EventBusSubscriber calls onEventBus on
        // each registered instance. Under EventBus's default event inheritance, posting an
        // instance of a subclass does the same.
        putSubscriberInfo(new SimpleSubscriberInfo(EventBusSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventBus", EventBusSubscriber.class, ThreadMode.MAIN),}));
        // RefreshCardInfoEvent reaches reload here and in MyTabActivity, and refresh in
        // MyCompanyActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(UserIndexFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updateCity", PagingInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("reload", RefreshCardInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("toreload", FinishEnterBusinessEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(MyCompanyActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("refresh", RefreshCardInfoEvent.class, ThreadMode.MAIN),}));
        putSubscriberInfo(new SimpleSubscriberInfo(AdressProvinceActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("tofinish", AdreessChangeEvent.class, ThreadMode.MAIN),}));
    }

    /**
     * HashMap.put replaces any earlier entry with the same subscriber class, so listing a class
     * twice would keep only the later entry. Each class appears once above.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INFO.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this for the class being registered and for each superclass as it walks up.
     * Both branches just return the map value, and a null result for an unindexed class makes
     * EventBus fall back to reflective lookup for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INFO.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
