/*
 * Declares the HTTP endpoints as a Retrofit interface, which HttpHelper turns into the objects
 * returned by getDefault and getDefault2. Every method takes its full address as the first @Url
 * argument, so one service can reach any host. Most calls also carry userName, devtype and token.
 * Form posts send their @Field values as an application/x-www-form-urlencoded body, and GET calls
 * put @Query values in the query string. Every method except downloadFile returns an RxJava
 * Observable that emits the raw ResponseBody for the caller to parse; a non-2xx status arrives as
 * an HttpException error instead.
 */
package com.selrenex.common.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Posts param together with the appId and appIdSecurity pair, which the registration and
     * auth-check calls also send.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> loginSendCode(@Url String url, @Field("param") String param, @Field("appId") String appId, @Field("appIdSecurity") String appIdSecurity);

    /**
     * Posts ten fields in one call. A null for any of them, such as mobile when email is used,
     * drops that key from the form.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> transitAuthCheck(@Url String url, @Field("appId") String appId, @Field("appIdSecurity") String appIdSecurity, @Field("devtype") String devtype, @Field("logintype") String logintype, @Field("userName") String userName, @Field("pwd") String pwd, @Field("mobile") String mobile, @Field("email") String email, @Field("code") String code, @Field("vxcode") String vxcode);

    /**
     * Takes exactly the same six form fields as refreshUserMod below, so only the URL tells the
     * two requests apart.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> transitAuthLogout(@Url String url, @Field("appId") String appId, @Field("appIdSecurity") String appIdSecurity, @Field("devtype") String devtype, @Field("userName") String userName, @Field("token") String token);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> refreshUserMod(@Url String url, @Field("appId") String appId, @Field("appIdSecurity") String appIdSecurity, @Field("devtype") String devtype, @Field("userName") String userName, @Field("token") String token);

    /**
     * Posts only userName; no devtype or token goes with it.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> checkUser(@Url String url, @Field("userName") String userName);

    /**
     * Every argument is a String, so a flag such as share is sent as whatever text the caller
     * passes, verbatim.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> changeShared(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("boxName") String boxName,
                                          @Field("share") String share
    );

    /**
     * Sends password, param and code without devtype or token. modifyPwd posts the same fields
     * plus that session pair.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> resetPwd(@Url String url, @Field("userName") String userName, @Field("password") String password, @Field("param") String param, @Field("code") String code);

    /**
     * The number goes as mobile and its check value as mobileCode, a separate key from the code
     * field used by the other calls.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyMobile(@Url String url, @Field("userName") String userName, @Field("mobile") String mobile, @Field("mobileCode") String mobileCode, @Field("devtype") String devtype, @Field("token") String token);


    /**
     * Identifies the account through param instead of userName. It is the only token-carrying call
     * here without a userName field.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> userCancel(@Url String url, @Field("param") String param, @Field("devtype") String devtype, @Field("token") String token, @Field("boxName") String boxName);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyPwd(@Url String url, @Field("userName") String userName, @Field("param") String param, @Field("password") String password, @Field("code") String code, @Field("devtype") String devtype, @Field("token") String token);


    /**
     * nickName is a different key from the nick that modifyBoxRosterNick sends, so the two are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyNick(@Url String url, @Field("userName") String userName, @Field("devtype") String devtype, @Field("token") String token, @Field("nickName") String nickName);

    /**
     * Sends the same five fields as modifybox, so the URL alone decides which server action runs.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> createRoster(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("boxName") String boxName,
                                          @Field("invitationCode") String invitationCode
    );

    /**
     * As a GET, these four values are percent-encoded into the URL query string rather than placed
     * in a body.
     */
    @GET
    Observable<ResponseBody> boxRoster(@Url String url,
                                       @Query("userName") String userName,
                                       @Query("devtype") String devtype,
                                       @Query("token") String token,
                                       @Query("boxName") String boxName
    );


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifybox(@Url String url,
                                       @Field("userName") String userName,
                                       @Field("devtype") String devtype,
                                       @Field("token") String token,
                                       @Field("boxName") String boxName,
                                       @Field("invitationCode") String invitationCode
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyWechat(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("weCode") String weCode
    );

    /**
     * The address goes under mail, whereas registerEmail and transitAuthCheck use the key email.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyMail(@Url String url,
                                        @Field("userName") String userName,
                                        @Field("devtype") String devtype,
                                        @Field("token") String token,
                                        @Field("mail") String mail
    );

    /**
     * mid is the same key that deleteMessage sends as a query parameter; here it goes in a form
     * body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyMesState(@Url String url,
                                            @Field("userName") String userName,
                                            @Field("devtype") String devtype,
                                            @Field("token") String token,
                                            @Field("mid") String mid
    );


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyAdmin(@Url String url,
                                         @Field("userName") String userName,
                                         @Field("devtype") String devtype,
                                         @Field("token") String token,
                                         @Field("boxName") String boxName,
                                         @Field("admin") String admin
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyBoxRosterNick(@Url String url,
                                                 @Field("userName") String userName,
                                                 @Field("devtype") String devtype,
                                                 @Field("token") String token,
                                                 @Field("boxName") String boxName,
                                                 @Field("nick") String nick
    );


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyAvatar(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("avatar") String avatar
    );

    /**
     * Matches registerMobile field for field, except that email takes the place of mobile.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> registerEmail(@Url String url,
                                           @Field("appId") String appId,
                                           @Field("appIdSecurity") String appIdSecurity,
                                           @Field("userName") String userName,
                                           @Field("pwd") String pwd,
                                           @Field("email") String email,
                                           @Field("code") String code
    );


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> registerMobile(@Url String url,
                                            @Field("appId") String appId,
                                            @Field("appIdSecurity") String appIdSecurity,
                                            @Field("userName") String userName,
                                            @Field("pwd") String pwd,
                                            @Field("mobile") String mobile,
                                            @Field("code") String code
    );

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> mailOrPhone(@Url String url, @Field("param") String param);

    /**
     * Takes nothing but the URL, so any parameters must already be in the query string the caller
     * builds.
     */
    @GET
    Observable<ResponseBody> sendLoginCode(@Url String url);

    /**
     * versionCode is a String query value, so a numeric version code must be converted to text
     * before the call.
     */
    @GET
    Observable<ResponseBody> getVersionName(@Url String url,
                                            @Query("userName") String userName,
                                            @Query("devtype") String devtype,
                                            @Query("token") String token,
                                            @Query("versionCode") String versionCode
    );


    /**
     * Sends userName, version and code but no devtype or token.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> mqttToken(@Url String url, @Field("userName") String userName, @Field("version") String version, @Field("code") String code);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postTVData(@Url String url, @Field("userName") String userName, @Field("devtype") String devtype, @Field("token") String token, @Field("qrCode") String qrCode);


    @POST
    Observable<ResponseBody> postUpLoadFile(@Url String url, @Body RequestBody body);

    /**
     * Same shape as postUpLoadFile: the caller's RequestBody decides both the bytes and their
     * content type.
     */
    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    // 删除消息
    @GET
    Observable<ResponseBody> deleteMessage(@Url String url, @Query("userName") String userName, @Query("devtype") String devtype, @Query("token") String token, @Query("mid") String mid);

    @GET
    Observable<ResponseBody> unreadMessage(@Url String url, @Query("userName") String userName, @Query("devtype") String devtype, @Query("token") String token, @Query("boxName") String boxName, @Query("type") String type);

    /**
     * Overloaded. This seven-string version leaves out boxName, the eight-string one below
     * includes it, and Java picks by argument count. pageNo and pageSize travel as text.
     */
    @GET
    Observable<ResponseBody> userMessages(@Url String url, @Query("userName") String userName, @Query("devtype") String devtype, @Query("token") String token, @Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Passing null for boxName here sends the same query as the shorter overload, since Retrofit
     * drops null query values.
     */
    @GET
    Observable<ResponseBody> userMessages(@Url String url, @Query("userName") String userName, @Query("devtype") String devtype, @Query("token") String token, @Query("boxName") String boxName, @Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    // 判断是否为签约或邀请码盒子

    @GET
    Observable<ResponseBody> isContractBox(@Url String url,
                                           @Query("userName") String userName,
                                           @Query("devtype") String devtype,
                                           @Query("token") String token,
                                           @Query("boxName") String boxName
    );

    // 获取自己IP

    @GET
    Observable<ResponseBody> getMyIp(@Url String url);

    /**
     * Posts fourteen form fields. Keys are matched as spelled in the annotations, so this call
     * sends tatolSpace while sendDiskInfo sends totalSpace.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> sendDeviceBoxInfo(@Url String url, @Field("userName") String userName, @Field("devtype") String devtype, @Field("token") String token, @Field("deviceId") String deviceId,
                                               @Field("objectName") String objectName, @Field("deviceOS") String deviceOS, @Field("appVersion") String appVersion, @Field("deviceName") String deviceName,
                                               @Field("driveModel") String driveModel, @Field("tatolSpace") String tatolSpace, @Field("availableSpace") String availableSpace, @Field("networkConnection") String networkConnection, @Field("velocity") String velocity, @Field("total") String total);


    // 上传设备硬盘信息

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> sendDiskInfo(@Url String url, @Field("userName") String userName, @Field("devtype") String devtype, @Field("token") String token, @Field("boxName") String boxName, @Field("totalSpace") String totalSpace,
                                          @Field("diskType") String diskType, @Field("usedSpace") String usedSpace, @Field("usedPercent") String usedPercent);


    // 上传设备用户信息
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> sendDeviceUserInfo(@Url String url, @Field("userName") String userName, @Field("devtype") String devtype, @Field("token") String token, @Field("deviceId") String deviceId,
                                                @Field("objectName") String objectName, @Field("deviceOS") String deviceOS, @Field("appVersion") String appVersion, @Field("deviceName") String deviceName);


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> relinkSrvmap(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("boxName") String boxName
    );


    // 解除盒子与用户帐号的关联
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> removeRoster(@Url String url,
                                          @Field("userName") String userName,
                                          @Field("devtype") String devtype,
                                          @Field("token") String token,
                                          @Field("targetUser") String targetUser,
                                          @Field("targetBox") String targetBox
    );


    // 百度云新建文件夹
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> baiduNewFolder(@Url String url,
                                            @Field("path") String path,
                                            @Field("isdir") String isdir
    );

    // 盒子状态变更
    @GET
    Observable<ResponseBody> modifyStateByType(@Url String url,
                                               @Query("userName") String userName,
                                               @Query("devtype") String devtype,
                                               @Query("token") String token,
                                               @Query("boxName") String boxName,
                                               @Query("type") String type
    );


    // 执行取消流程
    @GET
    Observable<ResponseBody> unsubscribe(@Url String url);

    /**
     * Generic GET for endpoints without their own method; the whole request, query included, lives
     * in url.
     */
    @GET
    Observable<ResponseBody> get(@Url String url);

    @POST
    Observable<ResponseBody> post(@Url String url);

    /**
     * deviceType and devtype are separate keys, and both are sent.
     */
    @GET
    Observable<ResponseBody> deviceVersion(@Url String url,
                                           @Query("userName") String userName,
                                           @Query("devtype") String devtype,
                                           @Query("token") String token,
                                           @Query("deviceType") String deviceType,
                                           @Query("boxName") String boxName
    );

    @GET
    Call<ResponseBody> downloadFile(@Url String url);


}
