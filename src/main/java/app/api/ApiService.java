/*
 * Declares the app's server calls as Retrofit endpoints, each returning an RxJava Observable that
 * sends its request when subscribed and emits the converted response. Most are form-encoded POSTs:
 * each @Field becomes one name=value pair, a @FieldMap spreads a map's entries, and an array
 * parameter repeats its name once per element. A few send multipart parts or a whole @Body object,
 * or post to a URL the caller passes in. The interface holds no state. Each of ApiTransformer's
 * six methods takes a list result returned here and can wrap it so the first answer is kept.
 */
package app.api;

import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.bean.RadarStatisticsBean;
import com.hjq.tangNet.bean.RadarUserBean;
import com.hjq.tangNet.ui.bean.AdressBean;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.BusinessCategory;
import com.hjq.tangNet.ui.bean.CategoryInfo;
import com.hjq.tangNet.ui.bean.Children;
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
import com.hjq.tangNet.ui.bean.login.RegisterBean;
import com.hjq.tangNet.ui.bean.login.RegisterResultBean;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {

    //获取国家省市
    @POST("api/member/get_country_province_city.html")
    Observable<List<AdressBean>> getProvinceCityList();

    //获取市列表
    @FormUrlEncoded
    @POST("api/country/get_city_list.html")
    Observable<List<CountryAndCitys.CityListBean>> getCityList(@Field("country_id") int id);

    //创建生意
    @FormUrlEncoded
    @POST("api/business/create_business.html")
    Observable<String> createBusiness(@FieldMap Map<String, Object> map
            , @Field("shop_album[]") String[] shop_album
            , @Field("label_names[]") String[] label_names
            , @Field("label_ids[]") int[] label_ids);

    //热门视频
    @FormUrlEncoded
    @POST("/api/hot/get_hot_video_list.html")
    Observable<List<RecommendVideoBean>> getHotVideos(@Field("category_id") int category_id,
                                             @Field("video_id") int video_id,
                                             @Field("uid") String uid,
                                             @Field("next_vid") String next_vid);

    //视频详情
    @FormUrlEncoded
    @POST("api/video/get_video_detail_one.html")
    Observable<List<VideoDetailBean>> getVideoDetail(@Field("video_id") int video_id,
                                            @Field("uid") String id);

    //获取推荐视频
    @FormUrlEncoded
    @POST("api/video/get_recommend_video_list.html")
    Observable<List<RecommendVideoBean>> getRecommendVideos(@Field("next_vid") int nextVID,
                                                   @Field("uid") String uid,
                                                   @Field("type") String keyword);

    //获取周边视频
    @FormUrlEncoded
    @POST("api/video/get_city_video_list.html")
    Observable<List<CityVideoBean>> getCityVideos(@Field("next_vid") int nextVID,
                                         @Field("uid") String uid,
                                         @Field("type") String keyword,
                                         @Field("country_id") int countryId,
                                         @Field("city_id") int cityId,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude);

    //提交评论
    @FormUrlEncoded
    @POST("api/business/post_reply_business.html")
    Observable<String> postBusinessReply(@Field("shop_id") int shopId,
                                @Field("uid") String uid,
                                @Field("reply_content") String replyContent,
                                @Field("reply_star") int replyStar,
                                @Field("reply_images[]") String[] images);

    //上传视频
    @FormUrlEncoded
    @POST("api/video/post_video.html")
    Observable<String> postVideo(@FieldMap Map<String, Object> map);

    /**
     * Multipart overload of the form-encoded postBusinessReply on the same endpoint. Text fields
     * go in params as RequestBody values keyed by part name, and each entry in parts is added as
     * its own part.
     */
    @Multipart
    @POST("api/business/post_reply_business.html")
    Observable<String> postBusinessReply(@PartMap Map<String, RequestBody> params
            , @Part List<MultipartBody.Part> parts);

    //视频列表
    @FormUrlEncoded
    @POST("api/video/get_video_detail_list.html")
    Observable<List<VideoDetailBean>> getVideoDetails(@FieldMap Map<String, Object> params);

    //注册
    @POST("api/member/do_register.html")
    Observable<RegisterResultBean> registerAccount(@Body RegisterBean registerBean);

    //视频收藏
    @FormUrlEncoded
    @POST("api/video/favorite_video.html")
    Observable<String> favoriteVideo(@Field("uid") String uid,
                            @Field("video_id") int video_id);

    //获取视频评论列表
    @FormUrlEncoded
    @POST("api/video/get_video_reply_list.html")
    Observable<List<CommentBean>> getVideoReplies(@Field("uid") String userId,
                                         @Field("video_id") int video_id,
                                         @Field("next_reply_id") int next_reply_id);

    //通知
    @FormUrlEncoded
    @POST("api/member/get_system_custom_msg.html")
    Observable<List<NotificationBean>> getSystemMessages(@Field("uid") String uid,
                                                @Field("type") int type,
                                                @Field("limit") int limit,
                                                @Field("msg_id") int msgId);

    //雷达用户列表
    @FormUrlEncoded
    @POST("/api/member/get_radar_user_list.html")
    Observable<List<RadarUserBean>> getRadarUsers(@Field("uid") String uid,
                                         @Field("page") int page,
                                         @Field("sort") String sort);

    //评论提交
    @FormUrlEncoded
    @POST("api/video/reply_video.html")
    Observable<CommentBean> replyVideo(@Field("uid") String uid,
                              @Field("video_id") int video_id,
                              @Field("reply_content") String reply_content,
                              @Field("parent_id") int parent_id);

    //公司详情
    @FormUrlEncoded
    @POST("/api/card/get_my_company_detail.html")
    Observable<CompanyDetailBean> getCompanyDetail(@Field("uid") String uid, @Field("company_id") String companyId);

    //获取用户信息
    @FormUrlEncoded
    @POST("api/member/get_user_base_info.html")
    Observable<UserInfo> getUserBaseInfo(@Field("uid") String userUid,
                                @Field("self_uid") String sellfUid);

    /**
     * Page of the user's community posts. uid and self_uid are separate fields, so the profile's
     * uid and the caller's own uid must not be swapped. page is sent as a plain number on each
     * call.
     */
    @FormUrlEncoded
    @POST("api/member/get_user_community_list.html")
    Observable<List<DynamicBean>> getUserCommunities(@Field("uid") String userUid,
                                            @Field("self_uid") String selfUid,
                                            @Field("page") int page);

    /**
     * Same uid/self_uid/page contract as getUserCommunities, but for the user's videos. Both
     * methods map the result to DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/member/get_user_video_list.html")
    Observable<List<DynamicBean>> getUserVideos(@Field("uid") String userUid,
                                       @Field("self_uid") String sellfUid,
                                       @Field("page") int page);

    //获取生意列表
    @FormUrlEncoded
    @POST("api/business/get_my_business.html")
    Observable<List<BusinessBean>> getMyBusinesses(@Field("uid") String userUid);

    //编辑名片标签
    @FormUrlEncoded
    @POST("/api/card/post_my_card_tag_edit.html")
    Observable<String> editCardTag(@Field("uid") String uid,
                          @Field("tid") String tid,
                          @Field("name") String name);

    //编辑公司显示图片
    @FormUrlEncoded
    @POST("/api/card/post_my_company_photo_edit.html")
    Observable<String> editCompanyPhotos(@Field("uid") String uid,
                                @Field("company_id") String company_id,
                                @Field("images[]") String[] images);

    //编辑基本公司信息
    @FormUrlEncoded
    @POST("/api/card/post_my_company_base_info_edit.html")
    Observable<String> editCompanyBaseInfo(@FieldMap Map<String, String> map,
                                  @Field("business_scope[]") String[] business_scope);

    //删除标签
    @FormUrlEncoded
    @POST("/api/card/del_my_card_tag.html")
    Observable<String> deleteCardTag(@Field("uid") String uid,
                            @Field("tid") String tid);

    //添加标签
    @FormUrlEncoded
    @POST("/api/card/post_my_card_tag_add.html")
    Observable<String> addCardTag(@Field("uid") String uid,
                         @Field("name") String tagName);

    //获取标签
    @FormUrlEncoded
    @POST("/api/card/get_my_card_tag_list.html")
    Observable<List<TabItemBean>> getCardTags(@Field("uid") String uid);

    /**
     * Loads the data behind the card edit screen. Only uid is sent, so the server picks which card
     * from that alone.
     */
    @FormUrlEncoded
    @POST("/api/card/get_card_edit_base_info.html")
    Observable<CardInfoBean> getCardEditInfo(@Field("uid") String uid);

    /**
     * Sent as a POST with no parameters, so Retrofit attaches an empty request body. The
     * Observable is cold: without a wrapper, each subscription sends a new request.
     * ApiTransformer.audioItems takes this exact type, and once a list has arrived through it,
     * later subscriptions get a copy of that list instead of a new request.
     */
    @POST("api/video/get_music_list.html")
    Observable<List<AudioItem>> getMusicList();

    //删除我的视频
    @FormUrlEncoded
    @POST("api/member/trash_my_videos.html")
    Observable<String> trashVideos(@Field("uid") String uid, @Field("video_id[]") String[] strings,
                          @Field("sign") String sign);

    //注册验证码
    @FormUrlEncoded
    @POST("api/phone_code/get_register_phone_code.html")
    Observable<String> getRegisterPhoneCode(@Field("phone") String phone,
                                   @Field("country_code") String country_code);

    //登录验证码
    @FormUrlEncoded
    @POST("api/phone_code/get_login_phone_code.html")
    Observable<String> getLoginPhoneCode(@Field("phone") String phone,
                                @Field("country_code") String country_code);

    //地址搜索
    @FormUrlEncoded
    @POST("api/map/get_address.html")
    Observable<SearchPosition> getAddressPosition(@Field("address") String address,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude,
                                         @Field("next_page_token") String next_page_token);

    //验证注册手机号
    @FormUrlEncoded
    @POST("api/phone_code/check_register_phone_code.html")
    Observable<String> checkRegisterPhoneCode(@Field("phone") String phone,
                                     @Field("country_code") String country_code,
                                     @Field("phone_code") String phone_code);

    //登录
    @FormUrlEncoded
    @POST("api/member/do_login.html")
    Observable<UserBean> login(@Field("type") String type,
                      @Field("phone") String phone,
                      @Field("phone_code") String phone_code,
                      @Field("country_code") String code,
                      @Field("pwd") String pwd,
                      @Field("open_id") String open_id,
                      @Field("nick_name") String nick_name,
                      @Field("header_image") String header_image);

    //第三方账号注册
    @FormUrlEncoded
    @POST("api/member/do_register.html")
    Observable<UserBean> registerUser(@Field("header_image") String header_image,
                             @Field("nick_name") String nick_name,
                             @Field("country_code") String country_code,
                             @Field("phone") String phone,
                             @Field("open_id") String open_id);

    //保持自动登录
    @FormUrlEncoded
    @POST("api/member/auto_login.html")
    Observable<String> autoLogin(@Field("uid") String uid,
                        @Field("yunxin_token") String yunxin_token);

    //获取分类表单
    @FormUrlEncoded
    @POST("api/community/get_category_form.html")
    Observable<List<CategoryInfo>> getCategoryForm(@Field("category_id") int category_id);

    //获取圈子分类
    @GET("api/community/get_community_category_list.html")
    Observable<List<Children>> getCommunityCategories();

    //热点话题
    @FormUrlEncoded
    @POST("/api/hot/get_hot_community_list.html")
    Observable<List<CommunityBean>> getHotCommunities(@Field("page") String page,
                                             @Field("category_id") String category_id);

    //热门视频热点分类
    @POST("/api/hot/get_hot_category_list.html")
    Observable<List<HotTagBean>> getHotCategories();

    //国家电话区号
    @POST("api/country/get_country_phone_code.html")
    Observable<List<CountryCode>> getCountryPhoneCodes();

    //生意分类
    @POST("api/business/get_business_category_list.html")
    Observable<List<BusinessCategory>> getBusinessCategories();

    //生意标签
    @FormUrlEncoded
    @POST("api/business/get_business_label_list.html")
    Observable<List<LableBean>> getBusinessLabels(@Field("category_id") String category_id);

    //帖子
    @FormUrlEncoded
    @POST("api/community/post_community.html")
    Observable<String> publishCommunity(@Field("uid") String uid,
                               @Field("title") String title,
                               @Field("category_id") int category_id,
                               @Field("shop_id") int shop_id,
                               @Field("country_id") int country_id,
                               @Field("city_id") int city_id,
                               @Field("longitude") String longitude,
                               @Field("latitude") String latitude,
                               @Field("address") String address,
                               @Field("field_values") String field_values,
                               @Field("contents[]") String[] contents,
                               @Field("images") String images,
                               @Field("port") String port);

    //编辑籍贯
    @FormUrlEncoded
    @POST("api/member/edit_hometown.html")
    Observable<String> editHometown(@Field("uid") String uid,
                           @Field("country_id") int countryId,
                           @Field("province_id") int provinceId,
                           @Field("city_id") int cityId);

    //编辑职业
    @FormUrlEncoded
    @POST("api/member/edit_occupation.html")
    Observable<String> editOccupation(@Field("uid") String uid,
                             @Field("occupation_id") int occupationId);

    //编辑公司
    @FormUrlEncoded
    @POST("api/member/edit_company_name.html")
    Observable<String> editCompanyName(@Field("uid") String uid,
                              @Field("company_name") String companyName);

    //编辑生日
    @FormUrlEncoded
    @POST("api/member/edit_birthday.html")
    Observable<String> editBirthday(@Field("uid") String uid,
                           @Field("birthday") String birthday,
                           @Field("show_birthday") int showBirthday);

    //视频分类
    @POST("api/video/get_video_category_list.html")
    Observable<List<VideoCategory>> getVideoCategories();

    //获取账号统计
    @FormUrlEncoded
    @POST("api/member/get_my_statistics.html")
    Observable<MyStatistics> getMyStatistics(@Field("uid") String uid);

    //编辑邮箱
    @FormUrlEncoded
    @POST("api/member/edit_email.html")
    Observable<String> editEmail(@Field("uid") String uid,
                        @Field("email") String email);

    //搜索热词
    @POST("api/video/get_search_keywords.html")
    Observable<List<SearchHotKey>> getSearchKeywords();

    //编辑所在地
    @FormUrlEncoded
    @POST("api/member/edit_location.html")
    Observable<String> editLocation(@Field("uid") String uid,
                           @Field("country_id") int countryId,
                           @Field("province_id") int provinceId,
                           @Field("city_id") int cityId);

    /**
     * The whole form comes from params, so every key and value must be non-null or the call fails
     * before sending. Values are sent as their string form, so an int 0 is sent as "0".
     */
    @FormUrlEncoded
    @POST("/api/video/get_member_video_detail_list.html")
    Observable<List<VideoDetailBean>> getMemberVideoDetails(@FieldMap Map<String, Object> params);

    /**
     * A GET with a raw ResponseBody result, which skips the body converter. Whoever reads the body
     * has to close it to release the connection, as OkHttp requires.
     */
    @GET("api/token/get_token.html")
    Observable<ResponseBody> getToken();

    /**
     * Sent with no parameters and no form body, like the other argument-free POST lookups in this
     * interface.
     */
    @POST("api/country/get_country_city_list.html")
    Observable<List<CountryAndCitys>> getCountryCities();

    //视频搜索
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/video/get_search_video_list.html")
    Observable<List<RecommendVideoBean>> searchVideos(@Field("next_vid") int nextVid,
                                             @Field("uid") String uid,
                                             @Field("type") String type,
                                             @Field("search_name") String search_name,
                                             @Field("category_id") int cateId);

    //视频点赞
    @FormUrlEncoded
    @POST("api/video/agree_video.html")
    Observable<String> agreeVideo(@Field("uid") String uid,
                         @Field("video_id") int videoId);

    //评论点赞
    @FormUrlEncoded
    @POST("api/video/agree_reply_video.html")
    Observable<String> agreeReply(@Field("reply_id") int replyId,
                         @Field("uid") String uid);

    //使用第三方账号绑定现有账号
    @FormUrlEncoded
    @POST("api/member/weixin_bind.html")
    Observable<UserBean> weixinBind(@Field("open_id") String openId,
                           @Field("phone") String phone,
                           @Field("pwd") String pwd);

    //关注用户
    @FormUrlEncoded
    @POST("api/member/attention_member.html")
    Observable<String> attentionMember(@Field("uid") String uid,
                              @Field("fuid") String fuid);

    //获取我的雷达统计
    @FormUrlEncoded
    @POST("/api/member/get_my_radar_statistics.html")
    Observable<RadarStatisticsBean> getRadarStatistics(@Field("uid") String uid);

    //获取视频圈子
    @FormUrlEncoded
    @POST("/api/community/get_video_community_list.html")
    Observable<List<VideoCommunityBean>> getVideoCommunities(@Field("page") int page, @Field("uid") String uid);

    //用户趋势
    @FormUrlEncoded
    @POST("api/member/get_user_trends.html")
    Observable<List<DynamicBean>> getUserTrends(@Field("uid") String uid,
                                       @Field("self_uid") String befUid,
                                       @Field("page") int page);

    //联系人列表
    @FormUrlEncoded
    @POST("/api/card/get_contact_list.html")
    Observable<List<ConstantBean>> getContactList(@Field("uid") String uid);

    //获取公司列表
    @FormUrlEncoded
    @POST("/api/card/get_my_company_list.html")
    Observable<List<CompanyBean>> getMyCompanies(@Field("uid") String uid);

    //添加公司
    @FormUrlEncoded
    @POST("/api/card/post_my_company_add.html")
    Observable<String> addCompany(@FieldMap Map<String, String> stringMap, @Field("business_scope[]") String[] business_scope);

    //删除公司
    @FormUrlEncoded
    @POST("/api/card/post_my_company_del.html")
    Observable<String> deleteCompany(@Field("uid") String uid,
                            @Field("company_id") String companyId);

    //获取我的视频列表
    @FormUrlEncoded
    @POST("api/member/get_my_video_list.html")
    Observable<List<MyVideoBean>> getMyVideos(@Field("uid") String uid, @Field("page") int page);

    //修改头像
    @FormUrlEncoded
    @POST("api/member/edit_header_image.html")
    Observable<UpdateUserInfo> editHeaderImage(@Field("uid") String uid,
                                      @Field("header_image") String header_image);

    //修改性别
    @FormUrlEncoded
    @POST("api/member/edit_gender.html")
    Observable<String> editGender(@Field("uid") String uid,
                         @Field("gender") int type);

    //修改昵称
    @FormUrlEncoded
    @POST("api/member/edit_nick_name.html")
    Observable<String> editNickName(@Field("uid") String uid,
                           @Field("nick_name") String nick_name);

    //修改签名
    @FormUrlEncoded
    @POST("api/member/edit_signature.html")
    Observable<String> editSignature(@Field("uid") String uid,
                            @Field("signature") String signature);

    //绑定手机号
    @FormUrlEncoded
    @POST("/api/member/bind_phone.html")
    Observable<String> bindPhone(@Field("phone") String phone,
                        @Field("country_code") String country_code,
                        @Field("phone_code") String phone_code,
                        @Field("uid") String uid);

    /**
     * Same shape as getMusicList: no parameters, an empty POST body and a list result.
     * ApiTransformer.occupations takes this Observable, and after the first list is kept it is
     * served from memory for the rest of the process, because nothing in ApiTransformer removes an
     * entry.
     */
    @POST("api/member/get_occupation_list.html")
    Observable<List<OccupationBean>> getOccupations();

    @FormUrlEncoded
    @POST
    Observable<String> postFormToUrl(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * Posts a prebuilt body to a URL given per call, with the same absolute-or-relative rule as
     * postFormToUrl. No request converter runs, so the bytes and media type come only from the
     * RequestBody the caller builds, and Retrofit rejects a null body. Use it when an endpoint
     * needs something other than a form, multipart parts or a converted bean.
     */
    @POST
    Observable<String> postBodyToUrl(@Url String url, @Body RequestBody requestBody);

    /**
     * images[] is repeated once per array element, so sending several photos means passing them
     * all in one call. An empty array sends only uid.
     */
    @FormUrlEncoded
    @POST("/api/card/post_card_user_photo.html")
    Observable<String> uploadCardPhotos(@Field("uid") String uid,
                               @Field("images[]") String[] images);

}
