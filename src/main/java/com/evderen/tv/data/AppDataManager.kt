/*
 * Provides one access point for two data sources: favourite channels stored in the local Room
 * database, and catalogue, schedule, slider, list and ad data from two Retrofit services.
 * Favourite calls go straight to ChannelsDAO and block the calling thread until the query returns.
 * Each remote getter takes a Single of a raw Retrofit Response and passes it through
 * wrapWithResourceObject, so callers only ever see a BaseModel with a status. Apart from
 * markAdSeen, no scheduler is set here, so the subscriber decides where the network work runs.
 */
package com.evderen.tv.data

import com.evderen.tv.data.database.ChannelsDAO
import com.evderen.tv.data.models.AdResponse
import com.evderen.tv.data.models.BaseModel
import com.evderen.tv.data.models.Channel
import com.evderen.tv.data.models.Channels
import com.evderen.tv.data.models.CustomListItems
import com.evderen.tv.data.models.CustomLists
import com.evderen.tv.data.models.Groups
import com.evderen.tv.data.models.IPResponse
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.data.models.ScheduleModel
import com.evderen.tv.data.models.SliderItems
import com.evderen.tv.data.models.Sliders
import com.evderen.tv.data.remote.GenericServices
import com.evderen.tv.data.remote.TVServices
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class AppDataManager @Inject constructor(
    private val tvServices: TVServices,
    private val genericServices: GenericServices,
    private val channelsDao: ChannelsDAO
) {
    fun getFavoritesCount(): Int {
        return channelsDao.getRecordsCount()
    }

    fun getAllFavorites(): List<MiniChannel> {
        return channelsDao.fetchAllData()
    }

    fun addFavoriteChannel(channel: MiniChannel) {
        channelsDao.insertOnlySingleRecord(channel)
    }

    fun isChannelFavorite(channelID: String): Boolean {
        // getSingleRecord yields null when no row has this id, so the elvis returns false; any row
        // found means true.
        channelsDao.getSingleRecord(channelID) ?: return false
        return true
    }

    fun removeChannelFromFavorites(channel: MiniChannel) {
        channelsDao.deleteRecord(channel)
    }

    /**
     * Loads every favourite row only to test whether the list is empty.
     */
    fun isFavoritesListEmpty(): Boolean {
        return channelsDao.fetchAllData().isEmpty()
    }

    /**
     * The ad comes from genericServices, not tvServices, but gets the same status wrapping.
     */
    fun getHomeAd(): Single<BaseModel<AdResponse>> {
        return genericServices.getAd().wrapWithResourceObject()
    }

    private fun ipNotBlank(publicIPModel: BaseModel<IPResponse>): Boolean {
        return !(publicIPModel.data?.ip.isNullOrBlank())
    }

    private fun successful(publicIPModel: BaseModel<IPResponse>): Boolean {
        return publicIPModel.status == BaseModel.Status.SUCCESS
    }

    /**
     * subscribeOn moves the request onto the IO pool, so a caller on the main thread can subscribe
     * to it directly.
     */
    fun markAdSeen(seenUrl: String): Completable {
        return genericServices.performGetRequest(seenUrl)
                .subscribeOn(Schedulers.io())
    }

    fun getGroups(): Single<BaseModel<Groups>> {
        return tvServices.getGroups().wrapWithResourceObject()
    }

    fun getChannels(groupId: String): Single<BaseModel<Channels>> {
        return tvServices.getChannels(groupId).wrapWithResourceObject()
    }


    fun getASingleChannel(channelId: String): Single<BaseModel<Channel>> {
        return tvServices.getSingleChannel(channelId).wrapWithResourceObject()
    }

    fun getSchedule(groupId: Int, channelId: Int): Single<BaseModel<ScheduleModel>> {
        return tvServices.getSchedule(groupId, channelId).wrapWithResourceObject()
    }

    fun getSliders(): Single<BaseModel<Sliders>> {
        return tvServices.getSliders().wrapWithResourceObject()
    }

    fun getSlidersItems(sliderId: Int): Single<BaseModel<SliderItems>> {
        return tvServices.getSliderItems(sliderId).wrapWithResourceObject()
    }

    fun getCustomList(): Single<BaseModel<CustomLists>> {
        return tvServices.getCustomList().wrapWithResourceObject()
    }

    fun getCustomListItems(customListId: Int): Single<BaseModel<CustomListItems>> {
        return tvServices.getCustomListItems(customListId).wrapWithResourceObject()
    }

    // HTTP 200 becomes a success model, any other code an error model carrying the body
    private fun <T> Single<Response<T>>.wrapWithResourceObject(): Single<BaseModel<T>> {
        // Only 200 counts as success: a 201 becomes an error that still holds the parsed body, and
        // a 404 becomes error(null), because Retrofit's body() is null for non-2xx responses.
        return map { t -> if (t.code() != 200) BaseModel.error(t.body()) else BaseModel.success(t.body()) }
    }

}
