/*
 * Names the owner and the resource ids whose favourites are deleted, with locale defaulting to
 * zh_CN.
 */
package com.selnedex.common.network.req

/**
 * 删除收藏的资源
 */
class DeleteFavouriteReq {
    var ownerId: String = ""
    var resIds: String = ""
    var locale: String = "zh_CN"
}
