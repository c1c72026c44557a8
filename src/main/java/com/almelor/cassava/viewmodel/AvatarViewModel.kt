/*
 * Holds the state for the avatar and NFT screens. Each method starts one request or wallet action
 * and reports the outcome by setting one of the MutableLiveData fields that the UI observes. Plain
 * HTTP calls go through EasyHttp, bound to the caller's LifecycleOwner, and post the response
 * data, or null on failure. Minting runs in stages linked by MintNFTBean: mintNFT or migrateNFT
 * posts a bean carrying a Base64 transaction, and then either sendMintTX (Solana mobile wallet
 * adapter) or particle followed by sendParticleNFT (ParticleNetwork) signs and sends it. Both
 * signing paths post a Base58 signature to nftMintResultLiveData, and upMintResult reports a
 * transaction hash with the avatar and token ids.
 */
package com.almelor.cassava.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.SingleStatusBean
import com.almelor.cassava.module.avatar.bean.AvatarBuildInfoBean
import com.almelor.cassava.module.avatar.bean.AvatarDetailBean
import com.almelor.cassava.module.avatar.bean.AvatarMintInfoBean
import com.almelor.cassava.module.avatar.bean.AvatarMintResultBean
import com.almelor.cassava.module.avatar.bean.AvatarWalletIndexBean
import com.almelor.cassava.module.avatar.bean.MintNFTBean
import com.almelor.cassava.module.solana.SolanaUtils
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.EasyUtils
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.AvatarDefaultApi
import com.almelor.cassava.net.request.api.AvatarListApi
import com.almelor.cassava.net.request.api.AvatarPlaceHolderApi
import com.almelor.cassava.net.request.api.BuildAvatarInfoApi
import com.almelor.cassava.net.request.api.GetAvatarDetailApi
import com.almelor.cassava.net.request.api.MigrateNFTApi
import com.almelor.cassava.net.request.api.MintAvatarApi
import com.almelor.cassava.net.request.api.MintInfoApi
import com.almelor.cassava.net.request.api.MintNFTApi
import com.almelor.cassava.net.request.api.SetAvatarProfileApi
import com.almelor.cassava.net.request.api.UpMintNFTResultApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.jm.Base58
import com.hjq.toast.ToastUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.SupportAuthType
import com.zendetor.base.model.UserInfo
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.Base64Utils
import com.zendetor.network.ParticleNetworkAuth.getAddress
import com.zendetor.network.ParticleNetworkAuth.isLogin
import com.zendetor.network.ParticleNetworkAuth.login
import com.zendetor.network.ParticleNetworkAuth.signAndSendTransaction
import com.solana.api.getBalance
import com.solana.core.PublicKey
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.TransactionResult
import com.solana.transaction.Transaction
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarViewModel : androidx.lifecycle.ViewModel() {
    /**
     * Every LiveData field is created lazily on first access, so a screen can observe one before
     * its request runs; most of them receive null when their request fails.
     */
    val defaultLiveData: MutableLiveData<AvatarDefaultApi.Bean> by lazy {  MutableLiveData<AvatarDefaultApi.Bean>() }
    val placeholderLiveData: MutableLiveData<AvatarPlaceHolderApi.Bean> by lazy { MutableLiveData<AvatarPlaceHolderApi.Bean>()  }
    val avatarIndexBeanLiveData: MutableLiveData<AvatarWalletIndexBean?> by lazy {  MutableLiveData<AvatarWalletIndexBean?>() }

    val avatarMintBeanLiveData: MutableLiveData<AvatarMintInfoBean?> by lazy { MutableLiveData<AvatarMintInfoBean?>() }

    //构建Avatar 素材信息
    val avatarBuildBeanLiveData: MutableLiveData<AvatarBuildInfoBean?> by lazy { MutableLiveData<AvatarBuildInfoBean?>() }

    val avatarMintResultLiveData: MutableLiveData<AvatarMintResultBean?> by lazy { MutableLiveData<AvatarMintResultBean?>() }


    /**
     * Unlike the other fields, this one never receives null: success maps to whether data was
     * present, and failure posts false.
     */
    val setProfileLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val avatarDetailBeanLiveData: MutableLiveData<AvatarDetailBean?> by lazy { MutableLiveData<AvatarDetailBean?>() }


    // Avatar mint Bean 存数数据
    val nftMintBeanLiveData: MutableLiveData<MintNFTBean?> by lazy { MutableLiveData<MintNFTBean?>() }
    // Avatar 铸造交易结果

    val nftMintResultLiveData: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    ////当前钱包的solana 余额
    val solanaBanlanceLiveData: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }


    // Avatar mint TX 上传结果
    val nftUploadLiveData: MutableLiveData<SingleStatusBean?> by lazy { MutableLiveData<SingleStatusBean?>() }


    /**
     * Written inside the wallet transact block and read after transact returns; it is cleared at
     * the start of every sendMintTX so an earlier signature is not posted again. Overlapping
     * sendMintTX calls share this single field.
     */
    var resultStr = ""

    /**
     * Receives the MintNFTBean once a ParticleNetwork login succeeds, which tells the observer
     * that sendParticleNFT can now be called with it; it receives null when login fails.
     */
    val particleViewModel: MutableLiveData<MintNFTBean?> by lazy { MutableLiveData<MintNFTBean?>() }

    /**
     * 获取默认数据
     */
    fun getDefaultAvatarInfo(lifecycleOwner: LifecycleOwner) {

        EasyHttp.get(lifecycleOwner)
            .api(AvatarDefaultApi())
            .request(object : OnHttpListener<HttpData<AvatarDefaultApi.Bean?>> {
                override fun onSucceed(result: HttpData<AvatarDefaultApi.Bean?>?) {
                    defaultLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Only this request turns an exception message of "401" into the app-wide
                    // token_invalid event. In that case defaultLiveData is left untouched, while
                    // any other failure posts null.
                    if(e?.message == "401"){
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    }else{
                        defaultLiveData.value =(null)
                    }

                }

            })

    }

    /**
     * 获取占位Avatar信息
     */
    fun getPlaceHolderAvatarInfo(lifecycleOwner: LifecycleOwner) {
        // Same pattern as the default-avatar call, but every failure, including an auth failure,
        // simply posts null.
        EasyHttp.get(lifecycleOwner)
            .api(AvatarPlaceHolderApi())
            .request(object : OnHttpListener<HttpData<AvatarPlaceHolderApi.Bean?>> {
                override fun onSucceed(result: HttpData<AvatarPlaceHolderApi.Bean?>?) {
                    placeholderLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    placeholderLiveData.value = (null)
                }

            })

    }


    /**
     * 获取我的Avatar列表
     */
    fun getAvatarList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(AvatarListApi())
            .request(object : OnHttpListener<HttpData<AvatarWalletIndexBean?>> {
                override fun onSucceed(result: HttpData<AvatarWalletIndexBean?>?) {
                    avatarIndexBeanLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    avatarIndexBeanLiveData.value = (null)
                }

            })
    }

    /**
     * Fetches the mint information for the mint screen; null on failure.
     */
    fun getMintInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(MintInfoApi())
            .request(object : OnHttpListener<HttpData<AvatarMintInfoBean?>> {
                override fun onSucceed(result: HttpData<AvatarMintInfoBean?>?) {
                    avatarMintBeanLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    avatarMintBeanLiveData.value = (null)
                }
            })
    }


    /**
     * 构建用到的所有素材
     */
    fun getBuildInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(BuildAvatarInfoApi())
            .request(object : OnHttpListener<HttpData<AvatarBuildInfoBean?>> {
                override fun onSucceed(result: HttpData<AvatarBuildInfoBean?>?) {
                    avatarBuildBeanLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    avatarBuildBeanLiveData.value = (null)
                }
            })
    }

    /**
     * 获取钱包余额
     */
    fun getSonalaBalance(address:String){


        // The balance RPC is blocking network work, so it runs on Dispatchers.IO inside
        // viewModelScope, which cancels it if the ViewModel is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val balance = SolanaUtils.solana?.api?.getBalance(PublicKey(address))
                // Falls back to 0 when the Solana client or its api is null, the call fails, or
                // the result holds no value, so observers cannot tell a failed read from an empty
                // wallet.
                var bal : Long = 0
                if(balance!=null&&balance.isSuccess){
                    bal = balance.getOrNull()?:0
                }
                // LiveData.value may only be set on the main thread, which is why the code
                // switches back before posting.
                ThreadUtils .runOnUiThread {
                    solanaBanlanceLiveData.value = bal
                    // The RPC balance is in lamports; dividing by 10^9 logs it in SOL, so
                    // 1500000000 is logged as 1.5.
                    Log.e("当前钱包余额",(bal/(Math.pow(10.0,9.0))).toString())
                    Log.e("当前钱包余额",(bal).toString())
                }


            }

        }

    }

    /**
     *  铸造NFT
     */
    fun mintNFT(lifecycleOwner: LifecycleOwner,avatar_id: Int,address: String) {



        // Asks the server to prepare a mint for this avatar and wallet. The returned bean's data
        // field holds the Base64 transaction that sendMintTX or sendParticleNFT later signs.
        EasyHttp.post(lifecycleOwner)
            .api(MintNFTApi().apply {
                this.avatar_id = avatar_id
                this.wallet_address = address
            })
            .request(object : OnHttpListener<HttpData<MintNFTBean?>> {
                override fun onSucceed(result: HttpData<MintNFTBean?>?) {
                    // migrateNFT posts to this same LiveData, so an observer cannot tell which of
                    // the two requests produced the bean it receives.
                    nftMintBeanLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    nftMintBeanLiveData.value = (null)

                    e?.message?.let {
                        ToastUtils.show(e.message)
                    }
                }

            })
    }

    fun sendMintTX(nft: MintNFTBean, sender: ActivityResultSender,address: String,context: Context) {

        /**
         * 发送solanaTX 去铸造NFT
         */

        viewModelScope.launch {
            resultStr = ""
            // transact reaches the wallet app through the ActivityResultSender and runs the block
            // after authorization. If walletAdapter itself is null, the safe call makes result
            // null, so none of the branches below posts anything and only the log line runs.
            val result = SolanaUtils.walletAdapter?.transact(sender) { authResult ->
                 if(!StringUtils.equals( Base58.encode(authResult.publicKey), address)){

                     ToastUtils.show("Please switch the wallet address")
                     return@transact
                 }
                 SolanaUtils.walletAdapter!!.setAuthToken(authResult.authToken)
                val txbase64= nft.data
                Log.e("地址",txbase64)
                // Base64.getDecoder throws IllegalArgumentException on malformed input, and that
                // exception would surface inside the transact block.
                val txbyteArray = Base64.getDecoder().decode(txbase64)
                // Parses the bytes into a Transaction and serializes it again, giving the byte
                // array that signAndSendTransactions takes.
                val txs = Transaction.from(txbyteArray).serialize()
                val signedResult = signAndSendTransactions(arrayOf(txs))
                val signature1 = signedResult.signatures
                // Exactly one transaction is sent, so the first signature identifies it; it is
                // stored Base58-encoded, the usual Solana text form.
                resultStr = Base58.encode(signature1.first())
                Log.e("tx铸造结果",signedResult.toString())
                Log.e("tx铸造结果",resultStr)
            }
            if(result is TransactionResult.Success){
                // An empty resultStr (the address-mismatch path) is turned into null, so observers
                // treat it the same as a failure.
                nftMintResultLiveData.value = if (resultStr.isEmpty()) null else resultStr
            }else if(result is TransactionResult.NoWalletFound){
                Log.e("没有钱包",result.toString())
                // The literal text NoWalletFound goes into the same LiveData that otherwise holds
                // a signature, so observers must check for it before using the value as a
                // transaction id.
                nftMintResultLiveData.value = ("NoWalletFound")
            }else if(result is TransactionResult.Failure){

                // A wallet-side failure shows its message and posts null.
                ToastUtils.show(result.message.toString())
                nftMintResultLiveData.value = (null)
            }
            Log.e("-mint结果--",result.toString())
        }


    }
    /**
     * Opens a ParticleNetwork email login using the ALL provider value. Only on success, and only
     * if the SDK then reports a logged-in session, is mintBean handed on through
     * particleViewModel.
     */
    fun particle(mintBean: MintNFTBean){
        val provider = SupportAuthType.ALL.value
        SupportAuthType.GOOGLE.value
        SupportAuthType.FACEBOOK.value
        ParticleNetwork.login(LoginType.EMAIL, "", provider, null, object : WebServiceCallback<UserInfo> {
            override fun success(output: UserInfo) {
                if (ParticleNetwork.isLogin()){
                    Log.e("当前地址",ParticleNetwork.getAddress())
                    // The value is set inside runOnMainThread because LiveData.value must be set
                    // on the main thread.
                    EasyUtils.runOnMainThread {
                        particleViewModel.value = mintBean
                    }
                }

            }

            override fun failure(errMsg: ErrorInfo) {

                // Posting null on login failure lets the observer stop waiting for a bean.
                particleViewModel.value = null

            }

        })

    }

    fun sendParticleNFT(nft: MintNFTBean,  address: String) {
        // The transaction was prepared for address, so signing proceeds only when the
        // ParticleNetwork account matches it; otherwise the user is asked to switch wallets.
        if (StringUtils.equals(ParticleNetwork.getAddress(),address)){
            Log.e("是否base64",Base64Utils.isBase64(nft.data).toString())
            // The server supplies the transaction in Base64, while signAndSendTransaction is given
            // a Base58 string here, so the same bytes are re-encoded.
            val base58Transaction = Base58Utils.encode(Base64Utils.decode(nft.data))
            ParticleNetwork.signAndSendTransaction(base58Transaction,object : WebServiceCallback<SignOutput> {
                override fun success(output: SignOutput) {
                    Log.e("---particle交易结果---",output.signature.toString())
                    // The returned signature is decoded from Base64 and re-encoded to Base58, so
                    // nftMintResultLiveData holds the same form that sendMintTX posts.
                    val base58Signature =  Base58Utils.encode(output.signature?.let { Base64Utils.decode(it) })
                    Log.e("particle交易结果是否base64",output.signature?.let { Base64Utils.isBase64(it) }.toString())

                    nftMintResultLiveData.value = (base58Signature)
                }

                // A failed send only shows a toast and a log line. nftMintResultLiveData is not
                // updated, so an observer waiting on it receives no value.
                override fun failure(errMsg: ErrorInfo) {
                    ToastUtils.show(errMsg.message)
                    Log.e("---particle交易失败---",errMsg.message.toString())
                }

            })
        }else{
            ToastUtils.show("Please switch the wallet address")
        }



    }

    /**
     * 迁移NFT数据
     */
    fun migrateNFT( lifecycleOwner: LifecycleOwner,token_id: Int,address: String) {

        // Same contract as mintNFT but keyed by an existing token_id; the prepared transaction
        // goes to nftMintBeanLiveData and the error message, if any, is shown as a toast.
        EasyHttp.post(lifecycleOwner)
            .api(MigrateNFTApi().apply {
                this.token_id = (token_id)
                this.wallet_address = address
            })
            .request(object : OnHttpListener<HttpData<MintNFTBean?>> {
                override fun onSucceed(result: HttpData<MintNFTBean?>?) {
                    nftMintBeanLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    nftMintBeanLiveData.value = (null)

                    e?.message?.let {
                        ToastUtils.show(e.message)
                    }
                }

            })
    }


    //断开钱包连接
    fun disConnect(sender: ActivityResultSender) {
        viewModelScope.launch {
            // Ends the wallet adapter session through the ActivityResultSender; nothing is posted,
            // so callers get no completion signal.
            val result = SolanaUtils.walletAdapter?.disconnect(sender)

        }
    }

    /**
     * 上传mint铸造结果
     */
    fun upMintResult( lifecycleOwner: LifecycleOwner,avatar_id: Int,token_id: Int,wallet_address: String,tx_hash: String){
        // Sends the mint record (avatar, token, wallet and transaction hash) to the server; the
        // response status goes to nftUploadLiveData, or null on failure with a toast of the
        // message.
        EasyHttp.post(lifecycleOwner)
            .api(UpMintNFTResultApi().apply {
                this.avatar_id = (avatar_id)
                this.token_id = (token_id)
                this.wallet_address = wallet_address
                this.tx_hash = tx_hash
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    nftUploadLiveData.value = (result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    nftUploadLiveData.value = (null)

                    e?.message?.let {
                        ToastUtils.show(e.message)
                    }
                }

            })
    }

    /**
     * Server-side avatar mint that needs only avatar_id. Unlike mintNFT, it involves no wallet
     * signing and returns an AvatarMintResultBean.
     */
    fun mintAvatar(lifecycleOwner: LifecycleOwner,avatar_id: Int) {
        /**
         * 铸造Avatar
         */
        EasyHttp.post(lifecycleOwner)
            .api(MintAvatarApi().apply {
                this.avatar_id = (avatar_id)
            })
            .request(object : OnHttpListener<HttpData<AvatarMintResultBean?>> {
                override fun onSucceed(result: HttpData<AvatarMintResultBean?>?) {
                    avatarMintResultLiveData.value = ( result?.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    avatarMintResultLiveData.value = ( null)

                    e?.message?.let {
                        ToastUtils.show(e.message)
                    }
                }

            })
    }

    /**
     * 设置用户头像
     */
    fun setProfile(lifecycleOwner: LifecycleOwner,avatar_id: Int){
        EasyHttp.post(lifecycleOwner)
            .api(SetAvatarProfileApi().apply {
                this.avatar_id = avatar_id
            })
            .request(object : OnHttpListener<HttpData<Map<String, Any>?>> {
                override fun onSucceed(result: HttpData<Map<String, Any>?>?) {
                    // True only when the response carries a non-null data map; the map's contents
                    // are not inspected.
                    setProfileLiveData.value= (result?.data!=null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    setProfileLiveData.value = (false)

                }

            })

    }


    /**
     * 获取头像详情
     */
    fun getAvatarDetail( lifecycleOwner: LifecycleOwner,avatar_id: Int){

        EasyHttp.get(lifecycleOwner)
            .api(GetAvatarDetailApi().apply {
                this.avatar_id = avatar_id
            })
            .request(object : OnHttpListener<HttpData<AvatarDetailBean?>> {
                override fun onSucceed(result: HttpData<AvatarDetailBean?>?) {
                    // A success without data leaves the previously posted detail in place, while a
                    // failure clears it to null.
                    if(result!=null&&result.data!=null){
                        avatarDetailBeanLiveData.value = (result.data)
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    avatarDetailBeanLiveData.value = ( null)


                }

            })
    }

}
