/*
 * Models one channel record as Gson reads it from JSON, with each property bound to its snake_case
 * key through @SerializedName. @Parcelize generates the Parcelable code for all constructor
 * properties. The toMiniChannel extension turns a record into the MiniChannel Room entity. It
 * copies only a subset of the fields and converts the numeric ids to strings.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class NewChannel(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("id_sliders")
    var idSliders: Int = 0,

    @SerializedName("id_custom_list")
    var idCustomList: Int = 0,

    @SerializedName("sliders_name")
    var slidersName: String = "",

    @SerializedName("id_channels")
    var idChannels: Int = 0,

    @SerializedName("channels_name_en")
    var channelsNameEn: String = "",

    @SerializedName("channels_name_ar")
    var channelsNameAr: String = "",

    @SerializedName("channels_logo")
    var channelsLogo: String = "",

    @SerializedName("channels_mobile_logo")
    var channelsMobileLogo: String = "",

    @SerializedName("channels_real_channel_logo")
    var channelsRealChannelLogo: String = "",

    @SerializedName("channels_logo_name")
    var channelsLogoName: String = "",

    @SerializedName("channels_source_stream")
    var channelsSourceStream: String = "",

    @SerializedName("channels_link")
    var channelsLink: String = "",

    @SerializedName("channels_link2")
    var channelsLink2: String = "",

    @SerializedName("channels_link3")
    var channelsLink3: String = "",

    @SerializedName("channels_link4")
    var channelsLink4: String = "",

    @SerializedName("slide_logo")
    var slideLogo: String = "",

    @SerializedName("sort")
    var sort: Int = 0,

    @SerializedName("id_groups")
    var idGroups: Int = 0,

    @SerializedName("groups_name_en")
    var groupsNameEn: String = "",

    @SerializedName("groups_name_ar")
    var groupsNameAr: String = "",

    @SerializedName("groups_main_icon")
    var groupsMainIcon: String = "",

    @SerializedName("groups_sub_icon")
    var groupsSubIcon: String = "",

    @SerializedName("groups_logo")
    var groupsLogo: String = "",

    @SerializedName("groups_mobile_logo")
    var groupsMobileLogo: String = "",

    @SerializedName("groups_link")
    var groupsLink: String = "",

    @SerializedName("groups_sorting_index")
    var groupsSortingIndex: Int = 0,

    @SerializedName("groups_awesome_icon")
    var groupsAwesomeIcon: String = "",

    @SerializedName("item_name")
    var itemName: String = "",

    @SerializedName("item_logo")
    var itemLogo: String = ""

) : Parcelable

/**
 * The entity key comes from idChannels, not from this record's own id, so idChannels 42 becomes id
 * "42"; idGroups 7 likewise becomes "7". realName takes channelsLogoName. Fields such as id,
 * slidersName, channelsLogo, channelsSourceStream, channelsLink4, sort and the group icons, logo,
 * link and sorting index are not copied, and isFavorite keeps its default of false.
 */
fun NewChannel.toMiniChannel(): MiniChannel {
    // idSliders and idCustomList are non-null Ints here, so the nullable MiniChannel fields always
    // receive a value, 0 when the JSON lacked them, and never null.
    return MiniChannel(
        id = this.idChannels.toString(),
        nameEn = this.channelsNameEn,
        nameAr = this.channelsNameAr,
        idGroups = this.idGroups.toString(),
        mobileLogo = this.channelsMobileLogo,
        link = this.channelsLink,
        link2 = this.channelsLink2,
        link3 = this.channelsLink3,
        realLogo = this.channelsRealChannelLogo,
        realName = this.channelsLogoName,
        groupsNameAr = this.groupsNameAr,
        groupsNameEn = this.groupsNameEn,
        idSliders = this.idSliders,
        idCustomList = this.idCustomList,
        customListItemName = this.itemName,
        slideLogo = this.slideLogo,
        itemLogo = this.itemLogo
    )
}
