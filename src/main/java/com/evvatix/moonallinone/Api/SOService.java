/*
 * Declares the backend's endpoints as Retrofit calls; each is a multipart POST whose target
 * address is supplied per call through @Url. Each request names its operation in a req_key text
 * part and adds further named parts, so callers such as SiteAdapter can send every operation to
 * the same address. The operations cover registration, login, site and favourite lists, adding a
 * favourite, user details and profile updates. Responses become GlobalResponse, LoginResponse,
 * UserDetailClass, WebsiteListClass, or lists of SiteClass or UserDetailClass, through whichever
 * converter the client installs.
 */
package com.evvatix.moonallinone.Api;

import com.evvatix.moonallinone.Classes.GlobalResponse;
import com.evvatix.moonallinone.Classes.LoginResponse;
import com.evvatix.moonallinone.Classes.SiteClass;
import com.evvatix.moonallinone.Classes.UserDetailClass;
import com.evvatix.moonallinone.Classes.WebsiteListClass;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface SOService {

    /**
     * Returns a WebsiteListClass wrapper rather than a bare list, unlike getSiteListResponse.
     */
    @Multipart
    @POST
    Call<WebsiteListClass> getWebsitesResponse(@Url String url, @Part("req_key") RequestBody request_key);

    @Multipart
    @POST
    Call<GlobalResponse> getUserRegistrationResponse(@Url String url, @Part("req_key") RequestBody request_key,
                                                     @Part("name") RequestBody name,
                                                     @Part("email") RequestBody email, @Part("password") RequestBody password
    );

    /**
     * Besides the credentials, login sends the device's token in an fcm_token part.
     */
    @Multipart
    @POST
    Call<LoginResponse> getLoginResponse(@Url String url, @Part("req_key") RequestBody request_key,
                                         @Part("email") RequestBody email, @Part("password") RequestBody password,
                                         @Part("fcm_token") RequestBody fcmToken);

    @Multipart
    @POST
    Call<List<SiteClass>> getSiteListResponse(@Url String url,
                                                  @Part("req_key") RequestBody request_key);
    /**
     * Takes the user in a user_id part, while getFavoriteResponse below names the same value u_id.
     */
    @Multipart
    @POST
    Call<List<SiteClass>> getFavoriteAppResponse(@Url String url,
                                                  @Part("req_key") RequestBody request_key,
                                                  @Part("user_id") RequestBody userId);
    @Multipart
    @POST
    Call<List<UserDetailClass>> getHappyUserResponse(@Url String url,
                                         @Part("req_key") RequestBody request_key);

    /**
     * Sends app_id, name, url and image as separate parts so the stored favourite carries the
     * site's id, title, address and icon.
     */
    @Multipart
    @POST
    Call<GlobalResponse> getFavoriteResponse(@Url String url,
                                                  @Part("req_key") RequestBody request_key,
                                                  @Part("u_id") RequestBody user_id,
                                                  @Part("app_id") RequestBody app_id,
                                                  @Part("name") RequestBody name,
                                                  @Part("url") RequestBody site_url,
                                                  @Part("image") RequestBody image);
    @Multipart
    @POST
    Call<UserDetailClass> getUserDetailResponse(@Url String url,
                                     @Part("req_key") RequestBody request_key,
                                     @Part("user_id") RequestBody user_id);
    /**
     * The last part is a ready-made MultipartBody.Part with no name in its annotation, so the
     * caller sets its field name, file name and content type when building it.
     */
    @Multipart
    @POST
    Call<GlobalResponse> getUserUpdateProfileResponse(@Url String url,
                                                      @Part("req_key") RequestBody request_key,
                                                      @Part("user_id") RequestBody user_id,
                                                      @Part("name") RequestBody name,
                                                      @Part("email") RequestBody email,
                                                      @Part("password") RequestBody password,
                                                      @Part("contact") RequestBody contact,
                                                      @Part("profileStatus") RequestBody profileStatus,
                                                      @Part MultipartBody.Part profileImage);

}
