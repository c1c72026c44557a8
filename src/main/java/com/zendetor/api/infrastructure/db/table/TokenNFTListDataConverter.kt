/*
 * Converts NFTData and MetaData to and from JSON strings using GsonUtils. Each object type has a
 * matching pair of methods, so a string that one method produces can be read back by its partner.
 */
package com.zendetor.api.infrastructure.db.table

import com.blankj.utilcode.util.GsonUtils
import com.zendetor.api.infrastructure.net.data.resp.MetaData
import com.zendetor.api.infrastructure.net.data.resp.NFTData

class TokenNFTListDataConverter {
    fun evmObjToString(data: NFTData?): String? {
        return GsonUtils.toJson(data)
    }

    fun evmStringToObj(data: String?): NFTData? {
        return GsonUtils.fromJson(
            data,
            NFTData::class.java
        )
    }

    /**
     * This is the same JSON round trip as the NFTData pair above, applied to MetaData.
     */
    fun objToString(data: MetaData?): String? {
        return GsonUtils.toJson(data)
    }

    fun stringToObj(data: String?): MetaData? {
        return GsonUtils.fromJson(data, MetaData::class.java)
    }
}
