/*
 * Exposes email account, password and wallet actions to screens as LiveData fields that observers
 * watch. Each backend method builds one request object, sends it through EasyHttp bound to the
 * caller's LifecycleOwner, and turns the reply or failure into a value on one field. Most failures
 * toast the exception message and then post false or null, so observers get a value for both
 * outcomes. The wallet methods sign a message built from a fresh nonce and a timestamp in seconds,
 * using either ParticleNetworkAuth or the Solana mobile wallet adapter, and publish the public key
 * with a Base58 signature. Both signing paths overwrite the nonce and timestamp kept in the
 * KeyPairUtils singleton, so the last signing call decides what that singleton holds.
 */
package com.almelor.cassava.module.login.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.almelor.cassava.module.login.bean.CheckEmailBean
import com.almelor.cassava.module.solana.SolanaUtils
import com.almelor.cassava.module.tokens.bean.TokenInfoBean
import com.almelor.cassava.module.wallet.model.BindWalletBean
import com.almelor.cassava.module.wallet.model.PhantomSignBean
import com.almelor.cassava.module.wallet.model.WalletListBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.EasyUtils
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.BindUniPassWalletApi
import com.almelor.cassava.net.request.api.BindWalletApi
import com.almelor.cassava.net.request.api.BindWalletListApi
import com.almelor.cassava.net.request.api.CheckIsRegisterApi
import com.almelor.cassava.net.request.api.CheckVerifyCodeApi
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.GetUserInfoApi
import com.almelor.cassava.net.request.api.InitLoginPwdApi
import com.almelor.cassava.net.request.api.RegisterApi
import com.almelor.cassava.net.request.api.SetEmailApi
import com.almelor.cassava.net.request.api.SetNewLoginPwdApi
import com.almelor.cassava.net.request.api.UnBindSolanaApi
import com.almelor.cassava.net.request.api.UnBindWalletApi
import com.almelor.cassava.net.request.api.UpdateLoginPwdApi
import com.almelor.cassava.net.request.api.VerifyCodeApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.jm.Base58
import com.almelor.cassava.utils.jm.KeyPairUtils
import com.almelor.cassava.utils.jm.PhantomUtils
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
import com.zendetor.network.ParticleNetworkAuth
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.TransactionResult

import kotlinx.coroutines.launch

/**
 * ViewModel whose state lives only in the LiveData fields below. Fields are written from request
 * callbacks, wallet callbacks moved to the main thread, or viewModelScope coroutines, so every
 * write happens on the main thread.
 */
class RegisterViewModel : ViewModel() {
    val sendVerifyCodeLiveData = MutableLiveData<Boolean>()
    val updatePwdLiveData = MutableLiveData<Boolean>()
    val resetPwdLiveData = MutableLiveData<Boolean>()
    /**
     * Shared by register and initPwd. A null value means either a failure or a reply with no data,
     * and observers cannot tell which of the two calls produced it.
     */
    val registerLiveData = MutableLiveData<EmailLoginApi.Bean?>()
    val setEmailLiveData = MutableLiveData<Boolean>()
    val checkVerifyCodeLiveData = MutableLiveData<Boolean>()
    val walletBindListLiveData = MutableLiveData<WalletListBean?>()
    val bindWalletLiveData = MutableLiveData<Boolean>()
    /**
     * Shared by unBindWallet and unBindSolana, so one observer sees the outcome of both kinds of
     * unbinding.
     */
    val unBindWalletLiveData = MutableLiveData<Boolean>()
    val checkIsRegisterLiveData = MutableLiveData<Boolean>()
    val bindUniPassLiveData = MutableLiveData<Boolean>()
    val userInfoLiveData = MutableLiveData<EmailLoginApi.Bean?>()
    /**
     * Written only by connectSolana. particleSignViewModel below is the matching field for
     * signMessage.
     */
    val solanaSignResultLiveData = MutableLiveData<PhantomSignBean?>()
    /**
     * Holds the address from particle(), or an empty string when login fails. A login callback
     * that succeeds while isLogin is false posts nothing.
     */
    val particleViewModel = MutableLiveData<String?>()
    val particleSignViewModel = MutableLiveData<PhantomSignBean?>()


    /**
     * 获取用户信息
     */
    fun getUserInfo(lifecycleOwner: LifecycleOwner) {
        // GET request. The result is the reply's data, which is null when the reply itself is
        // null.
        EasyHttp.get(lifecycleOwner)
            .api(GetUserInfoApi())
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    userInfoLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e!!.message != null) {
                        ToastUtils.show(e.message)
                    }
                    // A failure posts null, the same value as a success that carries no data, so
                    // observers handle both the same way.
                    userInfoLiveData.value = null
                }
            })
    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode(
        lifecycleOwner: LifecycleOwner,
        email: String,
        type: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(VerifyCodeApi().apply {
                setType(type)
                setEmail(email)
            })
            .request(object : OnHttpListener<HttpData<TokenInfoBean?>> {
                // The reply's contents are ignored. Any successful reply counts as a sent code.
                override fun onSucceed(result: HttpData<TokenInfoBean?>?) {
                    ToastUtils.show("Verification code has been sent")
                    sendVerifyCodeLiveData.value = true
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e!!.message != null) {
                        ToastUtils.show(e.message)
                    }
                    sendVerifyCodeLiveData.value = false
                }
            })
    }

    /**
     * 注册
     */
    fun register(
        lifecycleOwner: LifecycleOwner,
        email: String,
        pwd: String,
        code: String,
        referral_code: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(RegisterApi().apply {
                setPassword(pwd)
                setEmail(email)
                setCode(code)
                setReferral_code(referral_code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    // A reply with null data is treated the same as a failure.
                    if (result != null && result.data != null) {
                        registerLiveData.value = result.data
                    } else {
                        registerLiveData.value = null
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e!!.message != null) {
                        ToastUtils.show(e.message)
                    }
                    registerLiveData.value = null
                }
            })
    }

    /**
     * 重置密码
     */
    fun updatePwd(
        lifecycleOwner: LifecycleOwner,
        email: String,
        pwd: String,
        code: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(UpdateLoginPwdApi().apply {
                setPassword(pwd)
                setEmail(email)
                setCode(code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    // True whenever a reply object arrives, even if its data is null. A reply with
                    // a null body therefore still reports success.
                    updatePwdLiveData.value = (result != null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // This guard checks only the exception, not its message. The toast is
                    // attempted whenever an exception is present.
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                    updatePwdLiveData.value = false
                }
            })
    }


    /**
     * 初始化登录密码
     */
    fun initPwd(
        lifecycleOwner: LifecycleOwner,
        email: String,
        pwd: String,
        code: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(InitLoginPwdApi().apply {
                setPassword(pwd)
                setEmail(email)
                setCode(code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                // Posts to registerLiveData, the same field register uses, so a screen observing
                // it reacts to this flow exactly as it does to registration.
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    if (result != null && result.data != null) {
                        registerLiveData.value = result.data
                    } else {
                        registerLiveData.value = null
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                    registerLiveData.value = null
                }
            })
    }

    /**
     * 设置新密码
     */
    fun setNewPwd(
        lifecycleOwner: LifecycleOwner,
        email: String,
        pwd: String,
        code: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(SetNewLoginPwdApi().apply {
                setPassword(pwd)
                setEmail(email)
                setCode(code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    // Same rule as updatePwd: a non-null reply means success, whatever its data
                    // holds.
                    resetPwdLiveData.value = (result != null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                    resetPwdLiveData.value = false
                }
            })
    }


    //设置邮箱
    fun setEmail(
        lifecycleOwner: LifecycleOwner,
        email: String,
        code: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(SetEmailApi().apply {
                setEmail(email)
                setCode(code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    // Success means a reply object arrived. Its data is not checked.
                    setEmailLiveData.value = (result != null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                    setEmailLiveData.value = false
                }
            })
    }

    /**
     * 校验验证码
     */
    fun checkVerifyCode(
        lifecycleOwner: LifecycleOwner,
        email: String,
        type: String,
        code: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(CheckVerifyCodeApi().apply {
                setEmail(email)
                setType(type)
                setCode(code)
            })
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    // The code counts as valid whenever a reply object arrives. The server's
                    // verdict is assumed to come through onFail.
                    checkVerifyCodeLiveData.value = (result != null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                    checkVerifyCodeLiveData.value = false
                }
            })
    }


    /**
     * 获取钱包列表
     */
    fun getWalletBindList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(BindWalletListApi())
            .request(object : OnHttpListener<HttpData<WalletListBean?>> {
                override fun onSucceed(result: HttpData<WalletListBean?>?) {
                    walletBindListLiveData.value = result?.data
                }

                // No toast on this path. A failed list load only clears the field to null.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    walletBindListLiveData.value = null
                }
            })
    }

    /**
     * 钱包绑定
     */
    fun bindWallet(
        lifecycleOwner: LifecycleOwner,
        address: String,
        signature: String,
        nonce: String,
        timestamp: String,
        provider_name: String,
        provider_code: String,
        chain: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(BindWalletApi().apply {
                setAddress(address)
                setSignature(signature)
                setNonce(nonce)
                setTimestamp(timestamp)
                setProvider_name(provider_name)
                setProvider_code(provider_code)
                setChain(chain)
            })
            .request(object : OnHttpListener<HttpData<BindWalletBean?>> {
                override fun onSucceed(result: HttpData<BindWalletBean?>?) {
                    if (result != null && result.data != null) {
                        // The outcome comes from the bean's isOk flag, not from the reply merely
                        // being present. A reply with null data gives false.
                        bindWalletLiveData.value = (result.data)!!.isOk
                    } else {
                        bindWalletLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    bindWalletLiveData.value = false
                }
            })
    }

    /**
     * 钱包解绑
     */
    fun unBindWallet(
        lifecycleOwner: LifecycleOwner,
        address: String,
        provider_name: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(UnBindWalletApi().apply {
                setAddress(address)
                setProvider_name(provider_name)
            })
            .request(object : OnHttpListener<HttpData<BindWalletBean?>> {
                override fun onSucceed(result: HttpData<BindWalletBean?>?) {
                    if (result != null && result.data != null) {
                        // Same mapping as bindWallet: isOk from the bean, or false when there is
                        // no data.
                        unBindWalletLiveData.value = (result.data)!!.isOk
                    } else {
                        unBindWalletLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    unBindWalletLiveData.value = false
                }
            })
    }

    /**
     * 解绑SOLANA钱包
     */
    fun unBindSolana(
        lifecycleOwner: LifecycleOwner,
        address: String,
        chain: String,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(UnBindSolanaApi().apply {
                setAddress(address)
                setChain(chain)
            })
            .request(object : OnHttpListener<HttpData<BindWalletBean?>> {
                // Posts to unBindWalletLiveData, the same field as unBindWallet, rather than a
                // separate Solana field.
                override fun onSucceed(result: HttpData<BindWalletBean?>?) {
                    if (result != null && result.data != null) {
                        unBindWalletLiveData.value = (result.data)!!.isOk
                    } else {
                        unBindWalletLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    unBindWalletLiveData.value = false
                }
            })
    }


    /**
     * 检查邮箱是否已注册
     */
    fun checkEmailIsRegister(
        lifecycleOwner: LifecycleOwner,
        email: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(CheckIsRegisterApi().apply {
                setEmail(email)
            })
            .request(object : OnHttpListener<HttpData<CheckEmailBean?>> {
                override fun onSucceed(result: HttpData<CheckEmailBean?>?) {
                    if (result != null && result.data != null) {
                        // Passes the server's exist value straight through. A missing reply or
                        // missing data gives false.
                        checkIsRegisterLiveData.value = (result.data?.exist)
                    } else {
                        checkIsRegisterLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A failure posts false, the same value as "not registered", so observers
                    // cannot tell a network error from an unused email.
                    checkIsRegisterLiveData.value = false
                }
            })
    }

    /**
     * 绑定unipassWallet
     */
    fun bindUnipassWallet(
        lifecycleOwner: LifecycleOwner,
        address: String,
        email: String,
        message: String,
        signature: String
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(BindUniPassWalletApi().apply {
                setAddress(address)
                setEmail(email)
                setMessage(message)
                setSignature(signature)
            })
            .request(object : OnHttpListener<HttpData<CheckEmailBean?>> {
                override fun onSucceed(result: HttpData<CheckEmailBean?>?) {
                    // Success needs both a reply and non-null data. The bean's contents are not
                    // read.
                    bindUniPassLiveData.value = (result != null && result.data != null)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    bindUniPassLiveData.value = false
                }
            })
    }


    /**
     * Runs the adapter's disconnect inside viewModelScope, so it is cancelled with the ViewModel.
     * Nothing happens when walletAdapter is null, and no LiveData reports the outcome.
     */
    fun disConnect(sender: ActivityResultSender) {
        viewModelScope.launch {
            val result =
                SolanaUtils.walletAdapter?.disconnect(sender)
        }
    }


    /**
     * Starts a ParticleNetworkAuth login with LoginType.EMAIL, an empty account string and the ALL
     * auth type value. The outcome arrives later through the callback.
     */
    fun particle() {
        val socialWalletType = SupportAuthType.ALL.value
        val google = SupportAuthType.GOOGLE.value
        val facebook = SupportAuthType.FACEBOOK.value
        ParticleNetworkAuth.login(
            ParticleNetwork, LoginType.EMAIL, "",
            socialWalletType,
            null, object : WebServiceCallback<UserInfo> {
                // The callback can arrive off the main thread. LiveData.setValue must run on the
                // main thread, so each post goes through EasyUtils.runOnMainThread.
                override fun success(output: UserInfo) {
                    // The address is published only if the SDK still reports a logged-in session
                    // when the callback runs.
                    if (ParticleNetworkAuth.isLogin((ParticleNetwork))) {
                        Log.e("当前地址", ParticleNetworkAuth.getAddress(ParticleNetwork))
                        EasyUtils.runOnMainThread {
                            particleViewModel.value = (ParticleNetworkAuth.getAddress(ParticleNetwork))
                        }
                    }
                }

                override fun failure(errMsg: ErrorInfo) {
                    EasyUtils.runOnMainThread {
                        // An empty string, not null, marks a failed login, so observers should
                        // test for emptiness.
                        particleViewModel.value = ("")
                    }
                }
            }
        )
    }

    /**
     * Returns whatever address ParticleNetworkAuth reports at call time, not a login flag.
     */
    fun isLogin() : String{
        return ParticleNetworkAuth.getAddress(ParticleNetwork)
    }


    fun signMessage(address: String) {
        // Stores the current Unix time in seconds as a string. For example, 1700000000123 ms
        // divided by 1000 gives "1700000000". Integer division drops the milliseconds.
        KeyPairUtils.getInstance().setTempTime(""+(System.currentTimeMillis() / 1000))
        // Generates a fresh 24-character nonce on each call, replacing the one left by any earlier
        // signing attempt.
        KeyPairUtils.getInstance().nonce = KeyPairUtils.getInstance().generateRandomString(24)

        // The signed text is built from the nonce, address and timestamp just stored. Those same
        // singleton values have to stay untouched until the signature is used.
        val message = PhantomUtils.getMessage(KeyPairUtils.getInstance().nonce, address, ""+KeyPairUtils.getInstance().tempTime)
        val messageBytes = message.toByteArray()
        // The SDK is given the message as Base58 of its raw UTF-8 bytes, not as plain text.
        val messageBytesBase58 = Base58.encode(messageBytes)
        Log.e("当前荀泽的连类型", ParticleNetwork.isEvmChain().toString())
        ParticleNetworkAuth.signMessage((ParticleNetwork), messageBytesBase58, object : WebServiceCallback<SignOutput> {
            override fun success(output: SignOutput) {
                val resultBean = PhantomSignBean().apply {
                    setPublicKey(address)
                }
                // If the returned signature parses as Base64, it is decoded to bytes and
                // re-encoded as Base58. The bean then carries Base58 whichever encoding the SDK
                // used.
                if (output.getSignature() != null && Base64Utils.isBase64(output.getSignature()!!)) {
                    Log.e("是否base64",Base64Utils.isBase64(output.getSignature()!!).toString())
                    resultBean.setSignature(
                        Base58Utils.encode(
                            Base64Utils.decode(
                                output.getSignature()!!
                            )
                        )
                    )
                } else {
                    // Non-Base64 signatures, including a null one, are stored unchanged.
                    resultBean.setSignature(output.getSignature())
                }
                EasyUtils.runOnMainThread {
                    particleSignViewModel.value = resultBean
                }
            }

            override fun failure(errMsg: ErrorInfo) {
                // The interface call failed.
                Log.e("签名结果", errMsg.message)
                EasyUtils.runOnMainThread {
                    // Posts null on failure, so observers tell failure apart from a signature by
                    // checking for null.
                    particleSignViewModel.value = null
                }
            }
        })

    }


    fun connectSolana(sender: ActivityResultSender,context: Context) {
        // Both variables are written inside the transact block and read after it returns. If the
        // block never runs, they stay empty strings.
        var resultMsg = ""
        var address = ""
        viewModelScope.launch {
            val result =
                SolanaUtils.walletAdapter?.transact(sender) { authResult ->
                    address = Base58.encode(authResult.publicKey)

                    // Refreshes the shared timestamp and nonce, the same way signMessage does,
                    // before building the message.
                    KeyPairUtils.getInstance().setTempTime(""+(System.currentTimeMillis() / 1000))
                    KeyPairUtils.getInstance().nonce = KeyPairUtils.getInstance().generateRandomString(24)

                    val message = PhantomUtils.getMessage(KeyPairUtils.getInstance().nonce, address, ""+KeyPairUtils.getInstance().tempTime)
                    val messageBytes = message.toByteArray()

                    // Asks the wallet to sign exactly one message with one address. That is why
                    // first() on messages and then on signatures picks out the single signature.
                    val signResul =
                        signMessagesDetached(
                            arrayOf(
                                messageBytes,
                            ),
                            arrayOf(authResult.publicKey)
                        )
                    val signature = signResul.messages.first().signatures.first()
                    // The raw signature bytes are Base58-encoded to match the format signMessage
                    // produces.
                    resultMsg = Base58.encode(signature)
                    Log.e("签名结果2", resultMsg)
                }

            // viewModelScope runs on the main dispatcher, so this branch can set LiveData values
            // directly without moving to another thread.
            when (result) {
                is TransactionResult.Success -> {
                    // using the result ...
                    val bean = PhantomSignBean().apply {
                        setSignature(resultMsg)
                        setPublicKey(address)
                    }
                    // Publishes the Base58 signature and address captured inside the transact
                    // block.
                    solanaSignResultLiveData.value = bean
                    Log.e("签名结果", resultMsg)
                }
                is TransactionResult.NoWalletFound -> {
                    Log.e("没有钱包", result.toString())
                    // With no wallet installed, the code shows a toast and opens a browsable VIEW
                    // intent instead of posting a value. Observers of solanaSignResultLiveData
                    // receive nothing in this case.
                    ToastUtils.show("Please install a wallet to continue your journey.")
                    // 引导到下载页面
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://phantom.app/download"))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Uses the Context that was passed in, so the caller must supply one that is
                    // able to start an activity.
                    context.startActivity(intent)
                }
                else -> {
                    // failure, unknown result or no wallet adapter
                    solanaSignResultLiveData.value = null
                }
            }

        }
    }
}
