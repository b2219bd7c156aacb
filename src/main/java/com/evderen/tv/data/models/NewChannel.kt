package com.evderen.tv.data.models

/**
 * Numeric ids become Strings here to fit MiniChannel's keys. isFavorite is not copied, so every
 * result starts false.
 */
fun NewChannel.toMiniChannel(): MiniChannel {
    // realName comes from channelsLogoName.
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
