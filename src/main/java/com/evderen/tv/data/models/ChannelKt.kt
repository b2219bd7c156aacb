@file:JvmName("ChannelKt")

package com.evderen.tv.data.models

import com.evderen.tv.data.AppDataManager

/**
 * Copies only a subset of fields; logo, the group icons, logos and link are dropped. isFavorite is
 * looked up once, when this is called.
 */
fun Channel.toMiniChannel(appDataManager: AppDataManager): MiniChannel =
    MiniChannel(
        id = id,
        nameEn = nameEn,
        nameAr = nameAr,
        idGroups = idGroups,
        mobileLogo = mobileLogo,
        link = link,
        link2 = link2,
        link3 = link3,
        realLogo = realLogo,
        realName = realName,
        groupsNameEn = groupsNameEn,
        groupsNameAr = groupsNameAr,
        idSliders = idSliders,
        idCustomList = idCustomList,
        isFavorite = appDataManager.isChannelFavorite(id))
