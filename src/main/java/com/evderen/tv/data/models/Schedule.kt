/*
 * Holds one schedule entry as Gson reads it from JSON, with each property bound to a snake_case
 * key through SerializedName. Every field carries Expose, so it stays in the mapping even when
 * Gson is set to handle only exposed fields. The group, channel and program-type details sit flat
 * beside the program's own fields, in one record.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also makes a no-arg constructor, which Gson can use; a
 * key missing from the JSON then leaves that field as an empty string. Ids, season, episode, year
 * and program_time stay as raw strings, not numbers or dates. Implementing Serializable lets
 * instances go through Java serialization.
 */
data class Schedule(
    @Expose
    @SerializedName("id")
    var id: String = "",
    @Expose
    @SerializedName("id_groups")
    var idGroups: String = "",
    @Expose
    @SerializedName("groups_name_en")
    var groupsNameEn: String = "",
    @Expose
    @SerializedName("groups_name_ar")
    var groupsNameAr: String = "",
    @Expose
    @SerializedName("groups_main_icon")
    var groupsMainIcon: String = "",
    @Expose
    @SerializedName("groups_sub_icon")
    var groupsSubIcon: String = "",
    @Expose
    @SerializedName("groups_logo")
    var groupsLogo: String = "",
    @Expose
    @SerializedName("groups_mobile_logo")
    var groupsMobileLogo: String = "",
    @Expose
    @SerializedName("groups_link")
    var groupsLink: String = "",
    @Expose
    @SerializedName("id_channels")
    var idChannels: String = "",
    @Expose
    @SerializedName("channels_name_en")
    var channelsNameEn: String = "",
    @Expose
    @SerializedName("channels_name_ar")
    var channelsNameAr: String = "",
    @Expose
    @SerializedName("channels_logo")
    var channelsLogo: String = "",
    @Expose
    @SerializedName("channels_mobile_logo")
    var channelsMobileLogo: String = "",
    @Expose
    @SerializedName("channels_link")
    var channelsLink: String = "",
    @Expose
    @SerializedName("channels_link2")
    var channelsLink2: String = "",
    @Expose
    @SerializedName("channels_link3")
    var channelsLink3: String = "",
    @Expose
    @SerializedName("program_name")
    var programName: String = "",
    @Expose
    @SerializedName("program_time")
    var programTime: String = "",
    @Expose
    @SerializedName("highlight")
    var highlight: String = "",
    @Expose
    @SerializedName("id_program_types")
    var idProgramTypes: String = "",
    @Expose
    @SerializedName("program_types_name_en")
    var programTypesNameEn: String = "",
    @Expose
    @SerializedName("program_types_name_ar")
    var programTypesNameAr: String = "",
    @Expose
    @SerializedName("season")
    var season: String = "",
    @Expose
    @SerializedName("episode")
    var episode: String = "",
    @Expose
    @SerializedName("year")
    var year: String = ""
) : Serializable
