/*
 * Declares the Retrofit GET calls that the app reads its catalogue from: groups, channels, one
 * channel, the schedule, sliders, and custom lists with their items. Each call returns a Single
 * that emits one Response, so no request is made until subscription. Callers check the HTTP status
 * and body themselves.
 */
package com.evderen.tv.data.remote

import com.evderen.tv.data.models.Channel
import com.evderen.tv.data.models.Channels
import com.evderen.tv.data.models.CustomListItems
import com.evderen.tv.data.models.CustomLists
import com.evderen.tv.data.models.Groups
import com.evderen.tv.data.models.ScheduleModel
import com.evderen.tv.data.models.SliderItems
import com.evderen.tv.data.models.Sliders
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Streaming API endpoints, relative to the Retrofit base URL (WebServicesModule).
 */
interface TVServices {
    @GET("groups")
    fun getGroups(): Single<Response<Groups>>

    /**
     * The id is sent as a query string, so getChannels("3") requests channels?group_id=3 under the
     * base URL.
     */
    @GET("channels")
    fun getChannels(@Query("group_id") groupId: String): Single<Response<Channels>>

    @GET("channel")
    fun getSingleChannel(@Query("channel_id") channelId: String): Single<Response<Channel>>

    /**
     * Both ids are Ints here; ScheduleViewModel sends 0 and 0, which gives
     * schedule?group_id=0&channel_id=0.
     */
    @GET("schedule")
    fun getSchedule(@Query("group_id") groupId: Int, @Query("channel_id") channelId: Int): Single<Response<ScheduleModel>>

    @GET("sliders")
    fun getSliders(): Single<Response<Sliders>>

    @GET("slider_items")
    fun getSliderItems(@Query("slider_id") sliderId: Int): Single<Response<SliderItems>>

    @GET("custom_lists")
    fun getCustomList(): Single<Response<CustomLists>>

    @GET("custom_list_items")
    fun getCustomListItems(@Query("custom_list_id") customListId: Int): Single<Response<CustomListItems>>
}
