/*
 * Holds one API reply as Gson maps it: a nullable numeric status, a message and a list of
 * channels, with annotations placed on the backing fields.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Channels(
    @field:Expose
    @field:SerializedName("api_status")
    var apiStatus: Int? = null,
    @field:Expose
    @field:SerializedName("api_message")
    var apiMessage:String = "",
    @field:Expose
    @field:SerializedName("data")
    var data:List<Channel> = arrayListOf()
):Serializable
