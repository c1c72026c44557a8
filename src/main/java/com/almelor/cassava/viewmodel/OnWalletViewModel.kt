/*
 * Fetches wallet data, namely the tokens list, NFT and OAT lists, a token's transfer list, a
 * single transfer's details and the network list. Each comes from a GET built from its own request
 * object and sent with EasyHttp. On success every method publishes result?.data to its matching
 * MutableLiveData. On failure it prints the stack trace and publishes null, so observers see null
 * for both a failed call and an empty body. The methods are independent, none reading another's
 * result, and repeating a call overwrites the field with whichever response arrives last.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.module.nfts.bean.NFTInfoBean
import com.almelor.cassava.module.nfts.bean.OATInfoBean
import com.almelor.cassava.module.tokens.bean.TokenInfoBean
import com.almelor.cassava.module.tokens.bean.TokenTransferInfoBean
import com.almelor.cassava.module.tokens.bean.TransferItemInfoBean
import com.almelor.cassava.module.wallet.model.NetworkListBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.GetTransferInfoApi
import com.almelor.cassava.net.request.api.NetworkListApi
import com.almelor.cassava.net.request.api.OnChainAvatarsListApi
import com.almelor.cassava.net.request.api.OnChainOATListApi
import com.almelor.cassava.net.request.api.OnChainTokensListApi
import com.almelor.cassava.net.request.api.OnChainTransferListApi
import com.almelor.cassava.net.request.model.HttpData

/**
 * Every LiveData value is assigned with setValue, which must run on the main thread, so these
 * assignments rely on EasyHttp invoking its listeners there.
 */
class OnWalletViewModel: ViewModel() {
    /**
     * Filled by getTokensList, not by a method named after assets.
     */
    val assetsListLiveData = MutableLiveData<TokenInfoBean>()
    val nftListLiveData = MutableLiveData<NFTInfoBean>()
    /**
     * Separate from OatViewModel's field of the same name; this one holds OATInfoBean and is
     * filled only by getOATList.
     */
    val oatListLiveData = MutableLiveData<OATInfoBean>()
    val tokenTransferLiveData = MutableLiveData<TokenTransferInfoBean>()
    /**
     * Despite its name this is a LiveData, holding the single transfer fetched by getTransferInfo.
     */
    val transferItemInfoBean = MutableLiveData<TransferItemInfoBean>()
    val networkLiveData = MutableLiveData<NetworkListBean>()

    fun getTokensList(lifecycleOwner: LifecycleOwner) {
        val onChainTokensListApi = OnChainTokensListApi()
        EasyHttp.get(lifecycleOwner)
            .api(onChainTokensListApi)
            .request(object : OnHttpListener<HttpData<TokenInfoBean>?> {
                override fun onSucceed(result: HttpData<TokenInfoBean>?) {
                    assetsListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    assetsListLiveData.value = null
                }
            })
    }

    /**
     * Sends offset and tx_name unchanged to the request. The result replaces nftListLiveData's
     * value, so loading a later page drops the previous page unless the observer keeps it.
     */
    fun getNFTList(lifecycleOwner: LifecycleOwner, tx_name: String, offset: Int) {
        val onChainAvatarsListApi = OnChainAvatarsListApi()
        onChainAvatarsListApi.setOffset(offset)
        onChainAvatarsListApi.setTx_name(tx_name)
        EasyHttp.get(lifecycleOwner)
            .api(onChainAvatarsListApi)
            .request(object : OnHttpListener<HttpData<NFTInfoBean?>?> {
                override fun onSucceed(result: HttpData<NFTInfoBean?>?) {
                    nftListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    nftListLiveData.value = null
                }
            })
    }

    /**
     * Sets the same two parameters as getNFTList in the opposite order, which has no effect
     * because the request is only sent after both are set.
     */
    fun getOATList(lifecycleOwner: LifecycleOwner, tx_name: String, offset: Int) {
        val onChainOATListApi = OnChainOATListApi()
        onChainOATListApi.setTx_name(tx_name)
        onChainOATListApi.setOffset(offset)
        EasyHttp.get(lifecycleOwner)
            .api(onChainOATListApi)
            .request(object : OnHttpListener<HttpData<OATInfoBean?>?> {
                override fun onSucceed(result: HttpData<OATInfoBean?>?) {
                    oatListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    oatListLiveData.value = null
                }
            })
    }

    /**
     * Fetches transfers for the token at token_addr. No offset is set here, so each call makes a
     * single request and replaces the previous list.
     */
    fun getTransferList(lifecycleOwner: LifecycleOwner,token_addr: String) {
        val onChainTransferListApi = OnChainTransferListApi()
        onChainTransferListApi.setToken_addr(token_addr)
        EasyHttp.get(lifecycleOwner)
            .api(onChainTransferListApi)
            .request(object : OnHttpListener<HttpData<TokenTransferInfoBean?>?> {
                override fun onSucceed(result: HttpData<TokenTransferInfoBean?>?) {
                    tokenTransferLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    tokenTransferLiveData.value = null
                }
            })
    }
    /**
     * Looks up one transfer by txn_hash. A failed lookup publishes null, so a detail screen
     * observing it must handle null.
     */
    fun getTransferInfo(lifecycleOwner: LifecycleOwner,txn_hash: String) {
        val getTransferInfoApi = GetTransferInfoApi()
        getTransferInfoApi.setTxn_hash(txn_hash)
        EasyHttp.get(lifecycleOwner)
            .api(getTransferInfoApi)
            .request(object : OnHttpListener<HttpData<TransferItemInfoBean?>?> {
                override fun onSucceed(result: HttpData<TransferItemInfoBean?>?) {
                    transferItemInfoBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    transferItemInfoBean.value = null
                }
            })
    }

    /**
     * The trailing comma after the only parameter is valid Kotlin syntax and adds no second
     * argument.
     */
    fun getNetworkList(lifecycleOwner: LifecycleOwner,) {
        val networkListApi = NetworkListApi()
        EasyHttp.get(lifecycleOwner)
            .api(networkListApi)
            .request(object : OnHttpListener<HttpData<NetworkListBean?>?> {
                override fun onSucceed(result: HttpData<NetworkListBean?>?) {
                    networkLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    networkLiveData.value = null
                }
            })
    }
}
