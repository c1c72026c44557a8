/*
 * Network calls for the wallet screens live here. Each public method builds one request object,
 * fills it from its arguments, and sends it through EasyHttp bound to the given LifecycleOwner.
 * The reply's data field is published into one MutableLiveData that observers watch. Each LiveData
 * is written only by its own method and the ViewModel keeps no other state, so the methods are
 * independent and the last reply to arrive sets the value. A failure and a reply without data both
 * surface as null. checkTransferPwd also encrypts the password and shows a toast on failure, and
 * its reply carries a token of the kind startTransfer takes.
 */
package com.almelor.cassava.module.wallet.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.AssetsIndexResultBean
import com.almelor.cassava.bean.CheckTransferResultBean
import com.almelor.cassava.bean.TransactionHistoryListResultBean
import com.almelor.cassava.bean.TransactionInfoBean
import com.almelor.cassava.bean.TransferResultBean
import com.almelor.cassava.bean.WalletInfoBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.AssetsInfoApi
import com.almelor.cassava.net.request.api.NetworkListApi
import com.almelor.cassava.net.request.api.TransactionHistoryApi
import com.almelor.cassava.net.request.api.TransferApi
import com.almelor.cassava.net.request.api.TransferCheckApi
import com.almelor.cassava.net.request.api.TransferCheckPwdApi
import com.almelor.cassava.net.request.api.TransferInfoApi
import com.almelor.cassava.net.request.api.WalletAssetsListApi
import com.almelor.cassava.net.request.api.WithdrawalApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.Md5Utils
import com.almelor.cassava.utils.RsaUtils
import com.hjq.toast.ToastUtils

class WalletViewModel : ViewModel() {
    /**
     * Set only by getAssetsList; null after a failed request or a reply with no data.
     */
    val assetsListLiveData: MutableLiveData<AssetsIndexResultBean> = MutableLiveData()
    /**
     * Set by getTransferList, while withdrawalListListData below is set by getWithdrawalList; both
     * hold the same result type but stay separate, so one list never overwrites the other.
     */
    val transactionHistoryListData: MutableLiveData<TransactionHistoryListResultBean> = MutableLiveData()
    val withdrawalListListData: MutableLiveData<TransactionHistoryListResultBean> = MutableLiveData()
    /**
     * Filled by getAssetsInfo for a single asset item, not by the list call.
     */
    val assetsCurrencyInfo: MutableLiveData<WalletInfoBean> = MutableLiveData()
    val transactionInfoBean: MutableLiveData<TransactionInfoBean> = MutableLiveData()
    val checkTransferResultBean: MutableLiveData<CheckTransferResultBean> = MutableLiveData()
    val transferResultBean: MutableLiveData<TransferResultBean> = MutableLiveData()
    /**
     * Set by checkTransferPwd; it is left untouched when the encryption step throws, because no
     * request is sent then.
     */
    val checkPwdLiveData: MutableLiveData<WalletCheckPwdBean> = MutableLiveData()
    val networkLiveData: MutableLiveData<NetworkListBean> = MutableLiveData()

    /**
     * Requests one page of assets; offset is passed to the request unchanged, so the caller keeps
     * track of paging.
     */
    fun getAssetsList(lifecycleOwner: LifecycleOwner, offset: Int) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(WalletAssetsListApi().apply {
                this.offset = offset
            })
            .request(object : OnHttpListener<HttpData<AssetsIndexResultBean>> {
                override fun onSucceed(result: HttpData<AssetsIndexResultBean>?) {
                    // result?.data makes a null result and a result without data both publish
                    // null, the same value onFail posts; value is assigned directly, which
                    // LiveData allows only on the main thread.
                    assetsListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Assigning null still calls observers, so they run on failure too and must
                    // handle null.
                    assetsListLiveData.value = null
                }

            })
    }

    fun getAssetsInfo(lifecycleOwner: LifecycleOwner, asset_item_id: Int) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(AssetsInfoApi().apply {
                this.asset_item_id = asset_item_id
            })
            .request(object : OnHttpListener<HttpData<WalletInfoBean>> {
                override fun onSucceed(result: HttpData<WalletInfoBean>?) {
                    assetsCurrencyInfo.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    assetsCurrencyInfo.value = null
                }

            })
    }

    /**
     * Uses the same asset_item_id and offset pair as getWithdrawalList but goes through
     * TransactionHistoryApi and fills transactionHistoryListData.
     */
    fun getTransferList(lifecycleOwner: LifecycleOwner, asset_item_id: Int, offset: Int) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(TransactionHistoryApi().apply {
                this.asset_item_id = asset_item_id
                this.offset = offset
            })
            .request(object : OnHttpListener<HttpData<TransactionHistoryListResultBean>> {
                override fun onSucceed(result: HttpData<TransactionHistoryListResultBean>?) {
                    transactionHistoryListData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    transactionHistoryListData.value = null
                }
            })
    }

    /**
     * Withdrawal records come back in the same TransactionHistoryListResultBean type but land in
     * withdrawalListListData.
     */
    fun getWithdrawalList(lifecycleOwner: LifecycleOwner, asset_item_id: Int, offset: Int) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(WithdrawalApi().apply {
                this.asset_item_id = asset_item_id
                this.offset = offset
            })
            .request(object : OnHttpListener<HttpData<TransactionHistoryListResultBean>> {
                override fun onSucceed(result: HttpData<TransactionHistoryListResultBean>?) {
                    withdrawalListListData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    withdrawalListListData.value = null
                }
            })
    }

    fun getTransferInfo(lifecycleOwner: LifecycleOwner, asset_item_id: Int) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(TransferInfoApi().apply {
                this.asset_item_id = asset_item_id
            })
            .request(object : OnHttpListener<HttpData<TransactionInfoBean>> {
                override fun onSucceed(result: HttpData<TransactionInfoBean>?) {
                    transactionInfoBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    transactionInfoBean.value = null
                }
            })
    }

    /**
     * Posts the transfer details for a server-side check; amount stays a String and is passed
     * through as given, with no parsing or validation here.
     */
    fun checkTransferInfo(
        lifecycleOwner: LifecycleOwner,
        asset_item_id: Int,
        address_network: String,
        from_address: String,
        to_address: String,
        amount: String
    ) {
        //请求
        EasyHttp.post(lifecycleOwner)
            .api(TransferCheckApi().apply {
                this.asset_item_id = asset_item_id
                this.address_network = address_network
                this.from_address = from_address
                this.to_address = to_address
                this.amount = amount
            })
            .request(object : OnHttpListener<HttpData<CheckTransferResultBean>> {
                override fun onSucceed(result: HttpData<CheckTransferResultBean>?) {
                    checkTransferResultBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    checkTransferResultBean.value = null
                }
            })
    }

    /**
     * Sends the login password in encrypted form and publishes the reply, whose token field is the
     * kind of value startTransfer expects as its token argument.
     */
    fun checkTransferPwd(lifecycleOwner: LifecycleOwner, login_password: String) {
        // MD5 of the password followed by the current Unix time in seconds, RSA-encrypted with the server's public key
        val md5Value = Md5Utils.Encrypt(login_password).toString()
        // The digest string and the whole seconds since the epoch are joined with no separator;
        // for a digest D and a clock at 12345678 ms this gives D12345.
        val sourceData: String = md5Value + System.currentTimeMillis() / 1000
        // The try covers both the encryption and the request setup; any exception is caught and
        // dropped here, so no request goes out and no LiveData changes.
        try {
            val rsaData = RsaUtils.Encrypt(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB",
                sourceData
            )
            //请求
            EasyHttp.post(lifecycleOwner)
                .api(TransferCheckPwdApi().apply {
                    this.login_password = rsaData
                    // The nonce is the time in whole seconds again, read from a second clock call
                    // and narrowed to Int.
                    this.nonce = (System.currentTimeMillis() / 1000).toInt()
                })
                .request(object : OnHttpListener<HttpData<WalletCheckPwdBean>> {
                    override fun onSucceed(result: HttpData<WalletCheckPwdBean>?) {
                        checkPwdLiveData.value = result?.data
                    }

                    override fun onFail(e: Exception?) {
                        e?.printStackTrace()
                        // Unlike the other methods, a failure with a message is also shown to the
                        // user as a toast before null is published.
                        e?.message?.let { ToastUtils.show(it) }
                        checkPwdLiveData.value = null
                    }
                })
        } catch (e: Exception) {

        }

    }

    /**
     * Posts the actual transfer. The address and amount fields match checkTransferInfo's
     * arguments, and the token argument adds what checkTransferPwd's reply carries.
     */
    fun startTransfer(
        lifecycleOwner: LifecycleOwner,
        asset_item_id: Int,
        address_network: String,
        from_address: String,
        to_address: String,
        amount: String,
        token: String
    ) {
        //请求
        EasyHttp.post(lifecycleOwner)
            .api(TransferApi().apply {
                this.asset_item_id = asset_item_id
                this.address_network = address_network
                this.from_address = from_address
                this.to_address = to_address
                this.amount = amount
                this.token = token
            })
            .request(object : OnHttpListener<HttpData<TransferResultBean>> {
                override fun onSucceed(result: HttpData<TransferResultBean>?) {
                    transferResultBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    transferResultBean.value = null
                }
            })
    }

    /**
     * Takes no parameters besides the LifecycleOwner and fills networkLiveData.
     */
    fun getNetworkList(lifecycleOwner: LifecycleOwner) {
        //请求
        EasyHttp.get(lifecycleOwner)
            .api(NetworkListApi())
            .request(object : OnHttpListener<HttpData<NetworkListBean>> {
                override fun onSucceed(result: HttpData<NetworkListBean>?) {
                    networkLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    networkLiveData.value = null
                }
            })
    }
}
