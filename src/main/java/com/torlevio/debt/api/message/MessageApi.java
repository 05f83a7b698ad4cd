/*
 * Message endpoints: unread count, category list, messages for one id, and marking read. The path
 * messages/{id} serves both a POST that marks read and a paged GET, so the HTTP method decides
 * which one the server runs.
 */
package com.torlevio.debt.api.message;

import com.torlevio.debt.api.message.bean.MsgCategoryListBean;
import com.torlevio.debt.api.message.bean.MsgListBean;
import com.torlevio.debt.api.message.bean.UnreadMsgCountBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApi {

    @GET("messages/_count")
    Call<UnreadMsgCountBean> getUnreadCount();

    @POST("messages/{id}")
    Call<Void> markRead(@Path("id") String id);

    /**
     * start and limit go out as query parameters, for example ?start=0&limit=20; by Retrofit's
     * Path default, a slash inside id is percent-encoded.
     */
    @GET("messages/{id}")
    Call<MsgListBean> getMessages(@Path("id") String id, @Query("start") int start, @Query("limit") int limit);

    @GET("messages")
    Call<MsgCategoryListBean> getMessageCategories();

}
