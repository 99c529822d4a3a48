/*
 * Turns each server call declared on ApiService into an Observable that UI code can subscribe to,
 * with every public method as a static helper. Each public method gets the service through
 * getApiService, calls one ApiService method with its arguments passed straight through, and
 * composes the result with RxHelper.observableIO2Main. Most methods hand the caller's
 * LifecycleProvider to that transformer, while the three NoContext methods use its no-argument
 * overload. Six list endpoints first pass the raw Observable through the ApiTransformer singleton.
 * The class keeps no state, and the only request it builds locally is the multipart body that
 * buildMultipartBody assembles for getTextWithMaps.
 */
package app.api;

import android.util.Log;
import android.webkit.MimeTypeMap;

import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.bean.RadarStatisticsBean;
import com.hjq.tangNet.bean.RadarUserBean;
import com.hjq.tangNet.ui.bean.AdressBean;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.BusinessCategory;
import com.hjq.tangNet.ui.bean.CategoryInfo;
import com.hjq.tangNet.ui.bean.CityVideoBean;
import com.hjq.tangNet.ui.bean.CommentBean;
import com.hjq.tangNet.ui.bean.CommunityBean;
import com.hjq.tangNet.ui.bean.CompanyBean;
import com.hjq.tangNet.ui.bean.CompanyDetailBean;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.CountryCode;
import com.hjq.tangNet.ui.bean.HotTagBean;
import com.hjq.tangNet.ui.bean.LableBean;
import com.hjq.tangNet.ui.bean.MyStatistics;
import com.hjq.tangNet.ui.bean.OccupationBean;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.hjq.tangNet.ui.bean.TabItemBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.dao.BusinessBean;
import com.hjq.tangNet.ui.bean.dao.VideoCommunityBean;
import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.hjq.tangNet.ui.bean.search.SearchHotKey;
import com.hjq.tangNet.ui.bean.search.SearchPosition;
import com.hjq.tangNet.ui.bean.user.CardInfoBean;
import com.hjq.tangNet.ui.bean.user.DynamicBean;
import com.hjq.tangNet.ui.bean.user.UpdateUserInfo;
import com.hjq.tangNet.ui.bean.user.UserInfo;
import com.hjq.tangNet.ui.bean.video.MyVideoBean;
import com.hjq.tangNet.ui.bean.video.VideoCategory;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import app.api.transform.ApiTransformer;

import drag_sort.middlelibrary.middlebase.retrofit.http.RetrofitClient;
import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description: Static API facade wrapping {@link ApiService} Retrofit calls.
 * Each method delegates to RetrofitClient and returns an Observable composed with RxHelper.observableIO2Main.
 */
public class ApiRequests {
    /**
     * No field caches the service, so every facade method asks RetrofitClient again for the
     * ApiService implementation and uses whatever instance it returns at that moment.
     */
    private static ApiService getApiService() {
        return RetrofitClient.get(ApiService.class);
    }

    /** 微信三方登录 */
    public static Observable<UserBean> login(LifecycleProvider lifecycle, String appleCode, String deviceType, String token) {
        // The three strings go to weixinBind unchanged and in the same order, and the response is
        // typed as a UserBean.
        return getApiService().weixinBind(appleCode, deviceType, token)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CountryAndCitys>> getCountryAndCitys(LifecycleProvider lifecycle) {
        // The country/city response passes through ApiTransformer.countryAndCitys before the
        // lifecycle transformer, so callers receive that mapper's output rather than the service's
        // raw Observable.
        return ApiTransformer.getInstance().countryAndCitys(getApiService().getCountryCities())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CountryCode>> getCountryCodes(LifecycleProvider lifecycle) {
        // Hits the same endpoint as getCountryCodesMapped but composes the service result
        // directly, with no ApiTransformer step.
        return getApiService().getCountryPhoneCodes()
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 国家地区代码
     */
    public static Observable<List<CountryCode>> getCountryCodesMapped(LifecycleProvider lifecycle) {
        // Unlike getCountryCodes, this routes getCountryPhoneCodes through
        // ApiTransformer.countryCodes first; choose between the two by which output the caller
        // expects.
        return ApiTransformer.getInstance().countryCodes(getApiService().getCountryPhoneCodes())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 上传邮箱
     */
    public static Observable<String> getKeyValueText(LifecycleProvider lifecycle, String updateEmailKey, String mailBox) {
        // Delegates to editEmail with the key first and the mailbox second; both are Strings, so a
        // swapped call still compiles and sends the values in the wrong positions.
        return getApiService().editEmail(updateEmailKey, mailBox)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<AudioItem>> getAudioItems(LifecycleProvider lifecycle) {
        // The music list goes through ApiTransformer.audioItems before composing.
        return ApiTransformer.getInstance().audioItems(getApiService().getMusicList())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 修改昵称
     */
    public static Observable<String> getTextForKeyPair(LifecycleProvider lifecycle, String nickName, String nickKey) {
        // Here the nickname comes first and the key second, the reverse of getKeyValueText's
        // key-first order; each follows the parameter order of its own ApiService method.
        return getApiService().editNickName(nickName, nickKey)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取搜索热搜词
     */
    public static Observable<List<SearchHotKey>> getSearchHotKeys(LifecycleProvider lifecycle) {
        return getApiService().getSearchKeywords()
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<VideoCategory>> getVideoCategories(LifecycleProvider lifecycle) {
        // Video categories are mapped by ApiTransformer.videoCategories before the lifecycle
        // transformer is applied.
        return ApiTransformer.getInstance().videoCategories(getApiService().getVideoCategories())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> submitStatusText(
            LifecycleProvider lifecycle,
            String formUrl,
            String postUrl,
            String bindKey) {

        // The three strings reach checkRegisterPhoneCode in the same order they were received.
        return getApiService().checkRegisterPhoneCode(
                        formUrl,
                        postUrl,
                        bindKey)
                .compose(
                        RxHelper.observableIO2Main(
                                lifecycle));
    }

    /**
     * 公司详情
     */
    public static Observable<CompanyDetailBean> getCompanyDetail(String companyId, String authToken, LifecycleProvider lifecycle) {
        // The lifecycle parameter comes last here, unlike most methods in this class, so call
        // sites must follow each signature individually.
        return getApiService().getCompanyDetail(companyId, authToken)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取select职业
     */
    public static Observable<List<OccupationBean>> getOccupations(LifecycleProvider lifecycle) {
        // Occupations pass through ApiTransformer.occupations before composing.
        return ApiTransformer.getInstance().occupations(getApiService().getOccupations())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<HotTagBean>> getHotTags(LifecycleProvider lifecycle) {
        // Calls getHotCategories and composes the result directly, with no transformer step.
        return getApiService().getHotCategories()
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextForPairTwo(LifecycleProvider lifecycle, String id, String autograph) {
        // Forwards the id and the signature text to editSignature.
        return getApiService().editSignature(id, autograph)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> updateTextValue(LifecycleProvider lifecycle, String smsCode, String idKey) {
        // smsCode and idKey are passed to getLoginPhoneCode in that order.
        return getApiService().getLoginPhoneCode(smsCode, idKey)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取用户信息
     */
    public static Observable<UserInfo> getUserInfo(LifecycleProvider lifecycle, String userId, String id) {
        // Both identifiers are forwarded unchanged to getUserBaseInfo.
        return getApiService().getUserBaseInfo(userId, id)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<UserBean> registerUser(LifecycleProvider lifecycle, String idCode, String deviceToken, String deviceId, String signInName, String pushToken) {
        // Five same-typed strings are forwarded in declared order, so the compiler cannot catch a
        // mis-ordered call.
        return getApiService().registerUser(idCode, deviceToken, deviceId, signInName, pushToken)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取注册验证码
     */
    public static Observable<String> getTextWithPair(LifecycleProvider lifecycle, String type, String number) {
        // Passes type, then number, to getRegisterPhoneCode.
        return getApiService().getRegisterPhoneCode(type, number)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 修改用户性别
     */
    public static Observable<String> getTextByIntId(LifecycleProvider lifecycle, String id, int genderKey) {
        // The gender travels as an int, and no range check happens here.
        return getApiService().editGender(id, genderKey)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<UpdateUserInfo> getUpdateUserInfo(LifecycleProvider lifecycle, String id, String imageKey) {
        // Unlike the other profile edits, editHeaderImage yields an UpdateUserInfo instead of a
        // plain String.
        return getApiService().editHeaderImage(id, imageKey)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithCount(LifecycleProvider lifecycle, String id, String birthKey, int countryId) {
        // Sends the id, the birthday value and the int countryId to editBirthday.
        return getApiService().editBirthday(id, birthKey, countryId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextPair(LifecycleProvider lifecycle, String id, String companyKey) {
        // Forwards the id and the company value to editCompanyName.
        return getApiService().editCompanyName(id, companyKey)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 收藏相应id的视频
     */
    public static Observable<String> getTextByIntFlag(LifecycleProvider lifecycle, String videoId, int status) {
        // The status int is passed through unchanged, so the caller decides the favourite state it
        // requests.
        return getApiService().favoriteVideo(videoId, status)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 修改用户职位
     */
    public static Observable<String> getTextByIntFlagAlt(LifecycleProvider lifecycle, String id, int positionId) {
        // Forwards the position id as an int to editOccupation.
        return getApiService().editOccupation(id, positionId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<TabItemBean>> getTabItems(String key, LifecycleProvider lifecycle) {
        // Fetches card tags for the given key; the lifecycle parameter comes last.
        return getApiService().getCardTags(key)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /** 绑定电话号码 */
    public static Observable<String> getTextFourArgs(LifecycleProvider lifecycle, String id, String birthDate, String phoneNumber, String smsCode) {
        // bindPhone receives four strings in this order: id, birthDate, phoneNumber, smsCode.
        return getApiService().bindPhone(id, birthDate, phoneNumber, smsCode)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 发布视频
     */
    public static Observable<String> getTextFromMap(LifecycleProvider lifecycle, Map<String, Object> params) {
        // The caller's map is handed to postVideo as is; no keys are added or checked here.
        return getApiService().postVideo(params)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<RadarStatisticsBean> getRadarStatistics(String id, LifecycleProvider lifecycle) {
        return getApiService().getRadarStatistics(id)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CommunityBean>> getCommunities(String countryId, String cityId, LifecycleProvider lifecycle) {
        return getApiService().getHotCommunities(countryId, cityId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 视频详情
     */
    public static Observable<List<VideoDetailBean>> getVideoDetailsByMap(LifecycleProvider lifecycle, Map<String, Object> params) {
        // Video details are requested with whatever entries the params map holds.
        return getApiService().getVideoDetails(params)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<MyStatistics> getMyStatistics(LifecycleProvider lifecycle, String id) {
        return getApiService().getMyStatistics(id)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextByStrings(String idScope, String tagName, LifecycleProvider lifecycle) {
        return getApiService().deleteCardTag(idScope, tagName)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<MyVideoBean>> getMyVideos(LifecycleProvider lifecycle, String tagKey, int favorFlag) {
        return getApiService().getMyVideos(tagKey, favorFlag)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 用户完整登录
     */
    public static Observable<UserBean> registerUserFull(LifecycleProvider lifecycle, String id, String deviceId, String osVersion, String appVersion, String modelId, String countryId, String cityId, String mobileNumber) {
        // Eight strings are forwarded to ApiService.login in declared order.
        return getApiService().login(id, deviceId, osVersion, appVersion, modelId, countryId, cityId, mobileNumber)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<SearchPosition> getSearchPosition(LifecycleProvider lifecycle, String apiKey, String maxResult, String distance, String position) {
        // All four search arguments are Strings, including maxResult and distance, and none is
        // parsed or validated here.
        return getApiService().getAddressPosition(apiKey, maxResult, distance, position)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<DynamicBean>> getDynamics(LifecycleProvider lifecycle, String sessionId, String authHeader, int pageNumber) {
        // pageNumber is passed through as given, so paging starts wherever the caller's first
        // value does.
        return getApiService().getUserVideos(sessionId, authHeader, pageNumber)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<BusinessBean>> getBusinesses(LifecycleProvider lifecycle, String cursor) {
        return getApiService().getMyBusinesses(cursor)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextByStringsB(String type, String id, LifecycleProvider lifecycle) {
        return getApiService().deleteCompany(type, id)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /** 获取相应用户的动态 */
    public static Observable<List<DynamicBean>> getDynamicsByType(LifecycleProvider lifecycle, String tagFilter, String tagKey, int languageOffset) {
        // Same parameter shape as getDynamicsByTypeAlt, but it calls getUserCommunities instead of
        // getUserTrends.
        return getApiService().getUserCommunities(tagFilter, tagKey, languageOffset)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<ConstantBean>> getConstants(String tagId, LifecycleProvider lifecycle) {
        return getApiService().getContactList(tagId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<RecommendVideoBean>> getRecommendVideos(LifecycleProvider lifecycle, int mainTab, String videoId, String userId) {
        return getApiService().getRecommendVideos(mainTab, videoId, userId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<BusinessCategory>> getBusinessCategories(LifecycleProvider lifecycle) {
        return getApiService().getBusinessCategories()
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取分类信息
     */
    public static Observable<List<CategoryInfo>> getCategoryInfos(LifecycleProvider lifecycle, int parentCategoryId) {
        return getApiService().getCategoryForm(parentCategoryId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<RecommendVideoBean>> getRecommendVideosPaged(LifecycleProvider lifecycle, int pageSize, int pageOffset, String zean, String scene) {
        // pageSize precedes pageOffset in getHotVideos' argument list.
        return getApiService().getHotVideos(pageSize, pageOffset, zean, scene)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithThreeInts(LifecycleProvider lifecycle, String id, int radius, int zean, int scene) {
        // Forwards the id and three ints to editLocation.
        return getApiService().editLocation(id, radius, zean, scene)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextByStringsC(String id, String deviceToken, LifecycleProvider lifecycle) {
        // Sends the id and the device token to autoLogin.
        return getApiService().autoLogin(id, deviceToken)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<RecommendVideoBean>> getRecommendVideosFiltered(LifecycleProvider lifecycle, int sceneIndex, String scene, String sortOrder, String searchQuery, int zean) {
        // Five search arguments go to searchVideos in declared order.
        return getApiService().searchVideos(sceneIndex, scene, sortOrder, searchQuery, zean)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CompanyBean>> getCompanies(String userId, LifecycleProvider lifecycle) {
        return getApiService().getMyCompanies(userId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextByMapArray(Map<String, String> params, String[] hobbies, LifecycleProvider lifecycle) {
        // The params map and the hobbies array are passed together to editCompanyBaseInfo.
        return getApiService().editCompanyBaseInfo(params, hobbies)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CityVideoBean>> getCityVideos(LifecycleProvider lifecycle, int filter, String zean, String countryId, int pageNo,
                                                         int pageSize, String keyword, String countryFilter) {
        // The seven filter and paging values are forwarded unchanged to getCityVideos.
        return getApiService().getCityVideos(filter, zean, countryId, pageNo, pageSize, keyword, countryFilter)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 点赞相应id的视频
     */
    public static Observable<String> getTextByStringInt(LifecycleProvider lifecycle, String videoId, int status) {
        // The status int is forwarded with the video id to agreeVideo.
        return getApiService().agreeVideo(videoId, status)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 对相应视频参加评论
     */
    public static Observable<CommentBean> getComment(LifecycleProvider lifecycle, String videoId, int videoTabId, String msgs, int remindersFlag) {
        // Posts the comment text, tab id and reminder flag to replyVideo and receives the created
        // CommentBean.
        return getApiService().replyVideo(videoId, videoTabId, msgs, remindersFlag)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * Same request as getComment, but composed with the observableIO2Main overload that takes no
     * lifecycle argument, so the request is not tied to a LifecycleProvider instance.
     */
    public static Observable<CommentBean> getCommentNoContext(String videoId, int videoTabId, String msgs, int remindersFlag) {
        return getApiService().replyVideo(videoId, videoTabId, msgs, remindersFlag)
                .compose(RxHelper.observableIO2Main());
    }

    public static Observable<List<CommentBean>> getComments(LifecycleProvider lifecycle, String videoId, int videoTabId, int commentPage) {
        // Fetches one page of replies, with the lifecycle-bound transformer.
        return getApiService().getVideoReplies(videoId, videoTabId, commentPage)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<CommentBean>> getCommentsNoContext(String videoId, int videoTabId, int commentPage) {
        // Same call as getComments, composed with the no-argument observableIO2Main overload, so
        // no LifecycleProvider is involved.
        return getApiService().getVideoReplies(videoId, videoTabId, commentPage)
                .compose(RxHelper.observableIO2Main());
    }

    public static Observable<List<VideoDetailBean>> getVideoDetailsMapList(LifecycleProvider lifecycle, Map<String, Object> params) {
        // Calls getMemberVideoDetails, a different endpoint from getVideoDetailsByMap, with the
        // same map-based shape.
        return getApiService().getMemberVideoDetails(params)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<VideoDetailBean>> getVideoDetailsByIndex(LifecycleProvider lifecycle, int itemIndex, String videoId) {
        return getApiService().getVideoDetail(itemIndex, videoId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 点赞相应id的评论
     */
    public static Observable<String> getTextNoContext(String commentId, int statusFlag) {
        // agreeReply takes the status flag before the comment id, the reverse of this method's
        // parameters, so the arguments are swapped at this call.
        return getApiService().agreeReply(statusFlag, commentId)
                .compose(RxHelper.observableIO2Main());
    }

    public static Observable<String> getTextArrayArgs(LifecycleProvider lifecycle, int tradeType, String member, String typeID, int labelLevel, String[] photoSize) {
        // This array-based overload of postBusinessReply sends photo values as Strings;
        // uploadMultipart uses the part-based overload.
        return getApiService().postBusinessReply(tradeType, member, typeID, labelLevel, photoSize)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> uploadMultipart(LifecycleProvider lifecycle, Map<String, RequestBody> files, List<MultipartBody.Part> photos) {
        // The overload taking a RequestBody map and MultipartBody parts is chosen here; both
        // collections are passed as is.
        return getApiService().postBusinessReply(files, photos)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取相应用户的trends
     */
    public static Observable<List<DynamicBean>> getDynamicsByTypeAlt(LifecycleProvider lifecycle, String tagFilter, String tagKey, int languageOffset) {
        // Same arguments as getDynamicsByType, sent to getUserTrends instead.
        return getApiService().getUserTrends(tagFilter, tagKey, languageOffset)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextPairA(LifecycleProvider lifecycle, String formData, String size) {
        // Passes the two strings to attentionMember in the order received.
        return getApiService().attentionMember(formData, size)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 获取相应国家的城市信息
     */
    public static Observable<List<CountryAndCitys.CityListBean>> getCityList(LifecycleProvider lifecycle, int countryId) {
        // Requests the city list for one numeric country id.
        return getApiService().getCityList(countryId)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<LableBean>> getLabels(LifecycleProvider lifecycle, String url) {
        return getApiService().getBusinessLabels(url)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithArrays(LifecycleProvider lifecycle, Map<String, Object> params, String[] hobbyKey, String[] hobbies, int[] files) {
        // Forwards the params map, two String arrays and an int array together to createBusiness.
        return getApiService().createBusiness(params, hobbyKey, hobbies, files)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> submitFullForm(
            LifecycleProvider lifecycle,
            String formUrl,
            String postUrl,
            int labelLevel,
            int tradeType,
            int akGroup,
            int replyListFlag,
            String replys,
            String coFlagKey,
            String memberID,
            String typeID,
            String[] photoSize,
            String callBack) {

        // Twelve caller values are forwarded in order, followed by the fixed literal "andro" as
        // the final argument, which callers cannot change.
        return getApiService().publishCommunity(
                        formUrl,
                        postUrl,
                        labelLevel,
                        tradeType,
                        akGroup,
                        replyListFlag,
                        replys,
                        coFlagKey,
                        memberID,
                        typeID,
                        photoSize,
                        callBack,
                        "andro")
                .compose(
                        RxHelper.observableIO2Main(
                                lifecycle));
    }

    /** 编辑用户家乡 */
    public static Observable<String> getTextWithInts(LifecycleProvider lifecycle, String id, int countryKey, int zean, int scene) {
        // Forwards the id and three ints to editHometown.
        return getApiService().editHometown(id, countryKey, zean, scene)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<AdressBean>> getAddresses(LifecycleProvider lifecycle) {
        // The province/city list is mapped through ApiTransformer.addresses before composing.
        return ApiTransformer.getInstance().addresses(getApiService().getProvinceCityList())
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithArray(LifecycleProvider lifecycle, String videoDeleteInfo, String[] videoIds, String videoDeleteInfos) {
        // The id array sits between the two string arguments of trashVideos.
        return getApiService().trashVideos(videoDeleteInfo, videoIds, videoDeleteInfos)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<NotificationBean>> getNotifications(String countryId, int countryPhoneAccessToken, int pos, int language, LifecycleProvider lifecycle) {
        // Three ints follow the country id in getSystemMessages' argument order.
        return getApiService().getSystemMessages(countryId, countryPhoneAccessToken, pos, language)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<RadarUserBean>> getRadarUsers(String countryId, int interactorId, String startTime, LifecycleProvider lifecycle) {
        // Forwards the country id, the int interactor id and the start time to getRadarUsers.
        return getApiService().getRadarUsers(countryId, interactorId, startTime)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithMaps(String url, Map<String, String> simpleInfo, Map<String, String> fileList, LifecycleProvider lifecycle) {
        // buildMultipartBody runs as soon as this method is called, not when the Observable is
        // subscribed, so a failure while building the body is thrown to the caller directly.
        return getApiService().postBodyToUrl(url, buildMultipartBody(simpleInfo, fileList))
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<CardInfoBean> getCardInfo(String deviceToken, LifecycleProvider lifecycle) {
        return getApiService().getCardEditInfo(deviceToken)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextPairB(String limit, String id, LifecycleProvider lifecycle) {
        return getApiService().addCardTag(limit, id)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * 修改名片的标签
     */
    public static Observable<String> getTextTriple(String labelId, String id, String cardTagName, LifecycleProvider lifecycle) {
        return getApiService().editCardTag(labelId, id, cardTagName)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithMap(String getUrl, Map<String, String> simpleInfo, LifecycleProvider lifecycle) {
        // Sends the simpleInfo map to the given URL through postFormToUrl; no file parts are
        // involved.
        return getApiService().postFormToUrl(getUrl, simpleInfo)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithMapArray(Map<String, String> bodyMap, String[] photoSize, LifecycleProvider lifecycle) {
        // Forwards the body map and the photo array together to addCompany.
        return getApiService().addCompany(bodyMap, photoSize)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithStringArray(String tagId, String[] itemIds, LifecycleProvider lifecycle) {
        // Forwards the tag id and the item id array to uploadCardPhotos.
        return getApiService().uploadCardPhotos(tagId, itemIds)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<String> getTextWithStringsArray(String dncode, String cnaCodekey, String[] cnaOrder, LifecycleProvider lifecycle) {
        // Passes two strings and an ordering array to editCompanyPhotos.
        return getApiService().editCompanyPhotos(dncode, cnaCodekey, cnaOrder)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    public static Observable<List<VideoCommunityBean>> getVideoCommunities(int filter, String page, LifecycleProvider lifecycle) {
        // The page value is a String here, unlike the int page numbers used by the other paging
        // helpers.
        return getApiService().getVideoCommunities(filter, page)
                .compose(RxHelper.observableIO2Main(lifecycle));
    }

    /**
     * Each fileList entry maps a part name to a local file path, and each simpleInfo entry maps a
     * field name to its text. A null map is skipped. If both maps are null or empty, no part is
     * added, and OkHttp's build throws IllegalStateException.
     */
    private static RequestBody buildMultipartBody(Map<String, String> simpleInfo, Map<String, String> fileList) {
        // The FORM type makes the body multipart/form-data, which matches the named parts added
        // through addFormDataPart.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (fileList != null) {
            for (Map.Entry<String, String> entry : fileList.entrySet()) {
                // Logs one identical line per file entry at error level, so three files produce
                // three lines.
                Log.e("myLog", "-----多少张图片呢");
                // Only a File handle is created here; OkHttp reads the file when the request body
                // is written, so a missing path fails the request later rather than this method.
                File file = new File(entry.getValue());
                // 根据文件后缀名获得类型
                String substring = file.getPath().substring(file.getPath().lastIndexOf(".") + 1, file.getPath().length());
                // The extension is the text after the path's last '.': "/sdcard/a/photo.jpg" gives
                // "jpg". With no dot, lastIndexOf returns -1, so the whole path is used, and a dot
                // only in a directory name, as in "/data/v1.2/photo", gives "2/photo". An unknown
                // extension makes the lookup return null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring);
                // A null MIME type leads to a null MediaType, and OkHttp then writes that part
                // without its own Content-Type header. The map key becomes the field name and
                // file.getName() the filename.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file));
            }
        }

        // Text fields are added after all file parts, so files come first in the body, and within
        // each group the parts follow the map's iteration order.
        if (simpleInfo != null) {
            for (Map.Entry<String, String> entry : simpleInfo.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // A key present in both maps yields two parts with the same name, because nothing here
        // merges or deduplicates them.
        return builder.build();
    }
}
