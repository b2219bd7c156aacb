/*
 * Defines the Room entity for the "Channels" table, which holds a channel's names, logos, up to
 * three links, its group, slider and custom-list ids, and a favorite flag. Every field has a
 * default, so an instance can be built with no arguments.
 */
package com.evderen.tv.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The id primary key is a String that defaults to "0", so any rows built without setting id share
 * one key.
 */
@Entity(tableName = "Channels")
data class MiniChannel(
    @PrimaryKey var id: String = "0",
    var idSliders: Int? = null,
    var idCustomList: Int? = null,
    var nameEn: String = "",
    var nameAr: String = "",
    var idGroups: String = "",
    var mobileLogo: String = "",
    var realLogo: String = "",
    var realName: String = "",
    var link: String = "",
    var link2: String = "",
    var link3: String = "",
    var groupsNameEn: String = "",
    var groupsNameAr: String = "",
    var customListItemName: String = "",
    var itemLogo: String = "",
    var slideLogo: String = "",
    var isFavorite: Boolean = false,
) : Serializable
