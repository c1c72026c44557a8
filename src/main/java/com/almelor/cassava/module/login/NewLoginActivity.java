/*
 * Shows the login screen and runs the sign-in routes it offers. The presenter loads the available
 * methods into a recommended list and a short horizontal list, and a tap on either list, or on the
 * dialog behind the "All" entry, goes through selectLogin to the matching flow. Google, wallet,
 * Unipass and browser OAuth flows come back through onActivityResult, Particle through a chain of
 * RegisterViewModel observers, and an OAuth code can also arrive in the scheme URL the activity
 * was started with; most of these end in a presenter login call. The presenter's answer lands in
 * loginResult or otherLoginResult, which store the session, post "login_success", follow any
 * pending scheme URL or route, and finish. The loginType, provider and referral fields are shared
 * state that the chosen flow sets and the result handlers read later.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.LoginActivity;
import com.almelor.cassava.activity.WalletWebActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.mvp.BaseMvpActivity;
import com.almelor.cassava.databinding.ActivityNewLoginViewBinding;
import com.almelor.cassava.module.login.adapter.ItemOtherAdapter;
import com.almelor.cassava.module.login.bean.ItemLoginMethodBean;
import com.almelor.cassava.module.login.bean.LoginMethodBean;
import com.almelor.cassava.module.login.model.LoginContract;
import com.almelor.cassava.module.login.model.LoginPresenter;
import com.almelor.cassava.module.login.model.NoUnderlineSpan;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.mining.adapter.RecommendLoginAdapter;
import com.almelor.cassava.module.wallet.model.PhantomSignBean;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.OauthUtils;
import com.almelor.cassava.utils.ParticleInitUtils;
import com.almelor.cassava.utils.RecaptchaUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.utils.jm.KeyPairUtils;
import com.almelor.cassava.utils.step.StepSPHelper;
import com.almelor.cassava.widget.OtherLoginDialog;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as LoginPresenter's view: the presenter calls back into loginMethodResult, loginResult
 * and otherLoginResult, while click handlers and activity results feed it requests.
 */
public class NewLoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, LoginContract.View {

    /**
     * Backs the horizontal list and holds at most four entries; the fourth is a locally built
     * "All" item when the server sends four or more other methods.
     */
    private List<ItemLoginMethodBean> otherList = new ArrayList<>();
    /**
     * Recommended methods followed by all other methods, handed to OtherLoginDialog when the "All"
     * item is tapped, so the dialog can offer methods that were cut from the short list.
     */
    private List<ItemLoginMethodBean> dialogList = new ArrayList<>();
    /**
     * Backs the vertical recommended list; it is refilled in place by loginMethodResult so the
     * adapter keeps pointing at the same list object.
     */
    private List<ItemLoginMethodBean> recommendList = new ArrayList<>();
    private RecommendLoginAdapter recommendLoginAdapter;
    private ItemOtherAdapter itemOtherAdapter;
    private ActivityNewLoginViewBinding binding;
    /**
     * Request codes that onActivityResult switches on. REQ_TWITTER_TAP is shared by the
     * "WORLDCOIN" web flow and the "TWITTER" fallback, so both hand back a "code" extra in the
     * same way.
     */
    public static final int REQ_ONE_GOOGLE_TAP = 1;
    public static final int REQ_ONE_TAP = 2;
    public static final int REQ_TWITTER_TAP = 3;
    public static final int REQ_UNIPASS_TAP = 4;
    public static final int REQ_WALLET_CONNECT_TAP = 5;
    public static final int REQ_REGISTER_TAP = 6;
    /**
     * One Tap client and request; googleLogin rebuilds both on every attempt, and onActivityResult
     * reads the credential through this same client.
     */
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;
    /**
     * Classic Google sign-in client, used by googleLogin2 when One Tap cannot start.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Route to open after login. initDate saves it under "login_next" when it is not blank and
     * otherwise restores it from there; both result handlers clear the key before navigating to
     * it.
     */
    String next;
    /**
     * Read from storage in initView and sent with every login request; on success only the stored
     * copy is cleared, so this field keeps its value for the analytics calls in otherLoginResult.
     */
    String referral_code;
    /**
     * Scheme URL from the launching intent; it is handed to AppUrlSchemeUtils after a successful
     * login.
     */
    String schemeUrl;
    private RegisterViewModel viewModel;
    /**
     * Set from the tapped method's title and code in selectLogin, and sent only with the Particle
     * login request.
     */
    private String provider_name;
    private String provider_code;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_login_view;
    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        return false;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The same extra is read again in initDate, where an OAuth code is pulled out of it.
        schemeUrl = getIntent().getStringExtra(MainActivity.SCHEME);

        SystemBarUtils.setStatusBarTransparent(this, true);
        mAuth = FirebaseAuth.getInstance();
        // The binding is created before any view below is touched, because every view reference
        // goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_view);
        // An empty or missing stored code is simply passed on with each login request.
        referral_code = KVUtils.INSTANCE.getString("referral_code");
        RecaptchaUtils.getInstance().initializeRecaptchaClient(getApplication(), this);
        ParticleInitUtils.INSTANCE.initAuth(this);


        // The back-arrow view starts the Particle flow, the same path as the "PARTICLE" entry in
        // selectLogin; viewModel is assigned in initDate.
        binding.leftArror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.particle();
            }
        });


        recommendLoginAdapter = new RecommendLoginAdapter(recommendList);
        binding.recommendRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recommendRecyclerview.setAdapter(recommendLoginAdapter);
        // Positions index straight into recommendList because the adapter was built on that same
        // list.
        recommendLoginAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                ItemLoginMethodBean bean = recommendList.get(position);
                selectLogin(bean);
            }
        });


        itemOtherAdapter = new ItemOtherAdapter(otherList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal layout so the up to four other methods sit in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.loginOtherList.setLayoutManager(layoutManager);
        binding.loginOtherList.setAdapter(itemOtherAdapter);
        itemOtherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                ItemLoginMethodBean bean = otherList.get(position);
                selectLogin(bean);
            }
        });

        oneTapClient = Identity.getSignInClient(this);
        // Because of setFilterByAuthorizedAccounts(true), One Tap only offers Google accounts that
        // have already authorized this app; with none available beginSignIn fails, and googleLogin
        // falls back to the classic flow.
        signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).setServerClientId(getString(R.string.default_web_client_id)).setFilterByAuthorizedAccounts(true).build()).build();
        // Requests an ID token for the web client id; that token is what onActivityResult sends to
        // the server.
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestServerAuthCode(getString(R.string.default_web_client_id)).requestEmail().build());


        // Resets locally stored step-tracking state on entering login: clears the last step and
        // start time, sets the reset time and current step to zero, posts "stop_step", and sets
        // the alarm flag.
        KVUtils.INSTANCE.put("user_last_step", "");
        KVUtils.INSTANCE.put("start_step_time", "");
        KVUtils.INSTANCE.put("reset_step_time", 0);
        XZEventBus.INSTANCE.submitValue("stop_step", 0);
        KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
        StepSPHelper.setCurrentStep(context, 0f);
    }

    /**
     * Opens the method's link in any activity that can browse it; nothing is started for result,
     * so nothing comes back through onActivityResult for this route.
     */
    private void faceBookLogin(ItemLoginMethodBean bean) {
        Uri uri = Uri.parse(bean.getLink());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);


    }

    /**
     * Holds the code of the method in use. It is sent as the platform type in login requests and
     * as the method name in analytics. selectLogin overwrites the starting value.
     */
    private String loginType = "Google";

    /**
     * Dispatches on the method code, which is case-sensitive: "GOOGLE" and "TWITTER" are upper
     * case while "Email" and "Unipass" are not. A code with no matching case does nothing, because
     * the switch has no default.
     */
    private void selectLogin(ItemLoginMethodBean bean) {
        loginType = bean.getCode();
        provider_name = bean.getTitle();
        provider_code = bean.getCode();
        switch (bean.getCode()) {
            case "GOOGLE":
                googleLogin();
                break;
            case "TWITTER":
                twitterLogin(bean);
                break;
            case "APPLE":
                appleLogin(bean);
                break;
            case "WORLDCOIN":
                worldCoin(bean);
                break;
            case "FACEBOOK":
                faceBookLogin(bean);
                break;
            // The web screen returns address, signature, timestamp and nonce extras under
            // REQ_WALLET_CONNECT_TAP.
            case "WalletConnect":
                Intent intent = new Intent(this, LoginWebActivity.class);
                intent.putExtra("url", bean.getLink());
                startActivityForResult(intent, REQ_WALLET_CONNECT_TAP);
                break;
            // Unipass login runs in its own activity; on return only the stored login state is
            // checked.
            case "Unipass":
                Intent unipassIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(unipassIntent, REQ_UNIPASS_TAP);
                break;
            case "PARTICLE":
                viewModel.particle();
                break;
            // The email screen gets the pending route; the "login_success" observer set up in
            // initDate finishes this activity when a non-null result is posted.
            case "Email":
                TheRouter.build("/email_login").withString("next", next).navigation();
                break;
            // Shows every method in a dialog. Any exception while building or showing it is
            // swallowed, so the screen stays as it was.
            case "All":
                try {
                    OtherLoginDialog dialog = new OtherLoginDialog();
                    dialog.setOtherLoginDialogClickListener(new OtherLoginDialog.OtherLoginDialogClickListener() {
                        @Override
                        public void onItemClick(ItemLoginMethodBean loginMethodBean) {
                            // The chosen code is stored under "login_type" before re-dispatching,
                            // so initDate can recover it when the activity is later started with a
                            // scheme URL that carries a code.
                            loginType = loginMethodBean.getCode();
                            KVUtils.INSTANCE.put("login_type", loginType);
                            selectLogin(loginMethodBean);
                        }
                    });

                    Bundle args = new Bundle();
                    // The cast relies on dialogList being an ArrayList, which is Serializable.
                    args.putSerializable("login_method_list", (Serializable) dialogList);
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "OtherLoginDialog");
                } catch (Exception ignored) {

                }
                break;
        }
    }

    @Override
    protected void initDate(@Nullable Bundle savedInstanceState) {
        // Created here, so the Particle entry points only work once initDate has run.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // First link of the Particle chain: particle() publishes a string here, and a non-blank
        // one is passed to signMessage, whose result arrives in the next observer.
        viewModel.getParticleViewModel().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isSpace(s)) {
                    viewModel.signMessage(s);
                }

            }
        });
        // Second link: the signed result is sent with the nonce and timestamp held by
        // KeyPairUtils, the Particle provider fields, the "SOLANA" chain name and the referral
        // code.
        viewModel.getParticleSignViewModel().observe(this, new Observer<PhantomSignBean>() {
            @Override
            public void onChanged(PhantomSignBean phantomSignBean) {
                if (phantomSignBean != null) {
                    getPresenter().particleLogin(phantomSignBean.getPublicKey(), phantomSignBean.getSignature(), KeyPairUtils.getInstance().getNonce(), KeyPairUtils.getInstance().getTempTime() + "", provider_name, provider_code, "SOLANA", referral_code);

                }
            }
        });
        getPresenter().loadDefaultInfo();
        // Keeps the pending route across launches: a non-blank value is saved, and a blank one is
        // refilled from the last saved value.
        if (!StringUtils.isSpace(next)) {
            KVUtils.INSTANCE.put("login_next", next);
        } else {
            next = KVUtils.INSTANCE.getString("login_next");
        }

        initPrivacy();
        // The answer arrives in loginMethodResult, which fills both lists.
        getPresenter().getLoginMethod();

        // Clears the markers that worldCoin and twitterLogin set to "login" before leaving for the
        // browser or web screen.
        KVUtils.INSTANCE.put("new_from_url", "");
        KVUtils.INSTANCE.put("new_from_DATA", "");
        // Handles an OAuth redirect delivered as a scheme URL. If a code is found, the stored
        // login type is used, or "TWITTER" when none is stored, and the presenter gets a JSON
        // object with "code" and "platform_code" keys.
        if (getIntent() != null){
            if (null != getIntent().getStringExtra(MainActivity.SCHEME)){
                String url = getIntent().getStringExtra(MainActivity.SCHEME).toString();
                if (!StringUtils.isSpace(url)){
                    String code = OauthUtils.getDiscordCode(url);
                    // With no code in the scheme URL the code login below is skipped.
                    if (code != null && !code.isEmpty()) {
                        showLoadingDialog();
                        loginType = KVUtils.INSTANCE.getString("login_type");
                        if (StringUtils.isSpace(loginType)){
                            loginType = "TWITTER";
                        }
                        Map<String, String> param_data = new HashMap<>();
                        param_data.put("code", code);
                        param_data.put("platform_code", loginType);
                        getPresenter().googleLogin(loginType, GsonUtils.toJson(param_data), referral_code);
                    }
                }
            }
        }

        // Finishes this screen on any non-null login result posted to "login_success", including
        // ones posted by this activity's own result handlers and by the email login screen.
        XZEventBus.INSTANCE.observe(this, "login_success", true, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean bean) {
                if (bean != null) {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the clickable terms footer using fixed character offsets into the sentence below.
     * Editing the text means recounting every offset.
     */
    private void initPrivacy() {
        SpannableStringBuilder style = new SpannableStringBuilder("By creating an account, you agree to our Terms & Conditions and have read and acknowledge Privacy Policy  ");

        // Opens the terms page in the in-app web view with the terms flag set.
        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent intentJumpToWeb = new Intent(context, CassavaWebViewActivity.class);
                intentJumpToWeb.putExtra("url", UrlUtils.getTermsUrl());
                intentJumpToWeb.putExtra("title", "");
                intentJumpToWeb.putExtra("auto_title", false);
                intentJumpToWeb.putExtra("is_terms", true);
                context.startActivity(intentJumpToWeb);
            }
        };
        // Opens the privacy page in the in-app web view with the privacy flag set.
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent intentJumpToWeb = new Intent(context, CassavaWebViewActivity.class);
                intentJumpToWeb.putExtra("url", UrlUtils.getPrivacyUrl());
                intentJumpToWeb.putExtra("title", "");
                intentJumpToWeb.putExtra("auto_title", false);
                intentJumpToWeb.putExtra("is_privacy", true);
                context.startActivity(intentJumpToWeb);
            }
        };


        // Offsets counted on the sentence: "Terms & Conditions" is 18 characters starting at 41,
        // giving 41 to 59; "Privacy Policy" starts at 90, and the range runs to the full length of
        // 106, so it also covers the two trailing spaces.
        style.setSpan(clickableSpanService, 41, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanPrivacy, 90, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Removes link underlines across the whole sentence.
        style.setSpan(new NoUnderlineSpan(), 0, 106, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_697B7A));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_32BE4B));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_32BE4B));

        // Gray is set over the whole text, then green over the two link ranges; the green spans
        // are added after the gray one.
        style.setSpan(colorSpan1, 0, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan2, 41, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan3, 90, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the tapped link from showing a colored press background.
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        binding.loginBottomTips.setHighlightColor(getResources().getColor(R.color.color_transparent));
        binding.loginBottomTips.setMovementMethod(LinkMovementMethod.getInstance());
        binding.loginBottomTips.setText(style);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_other_list:

                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Classic Google sign-in. signOut is called first so the account chooser is shown again
     * instead of silently reusing the last account. The result returns under REQ_ONE_GOOGLE_TAP.
     */
    private void googleLogin2() {
        try {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestServerAuthCode(getString(R.string.default_web_client_id)).requestEmail().build();

            // The client built in initView is normally present; it is only rebuilt from the same
            // options if it is null.
            if (mGoogleSignInClient == null) {
                mGoogleSignInClient = GoogleSignIn.getClient(this, options);
            }
            if (null != mGoogleSignInClient) {
                mGoogleSignInClient.signOut();

                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, REQ_ONE_GOOGLE_TAP);
            }

        } catch (Exception e) {
            ToastUtils.show(getString(R.string.http_network_error));
        }
    }

    /**
     * Tries One Tap first. If the request fails or its intent cannot be sent, it falls back to
     * googleLogin2, so the user still gets a Google prompt either way.
     */
    private void googleLogin() {
        try {


            oneTapClient = Identity.getSignInClient(this);
            if (null != oneTapClient) {
                // Signing out first clears any earlier One Tap session before the new request.
                oneTapClient.signOut();
            }

            signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).setServerClientId(getString(R.string.default_web_client_id)).setFilterByAuthorizedAccounts(true).build()).build();
            // The loading dialog is dismissed in both the success and the failure listener before
            // anything else happens.
            showLoadingDialog();
            oneTapClient.beginSignIn(signInRequest).addOnSuccessListener(NewLoginActivity.this, new OnSuccessListener<BeginSignInResult>() {
                @Override
                public void onSuccess(BeginSignInResult result) {
                    dismissDialog();
                    try {
                        // The credential comes back under REQ_ONE_TAP. If sending the intent
                        // fails, the classic flow is used instead.
                        startIntentSenderForResult(result.getPendingIntent().getIntentSender(), REQ_ONE_TAP, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        googleLogin2();
                    }
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    dismissDialog();
                    // One Tap unavailable: fall back to the classic Google sign-in flow
                    googleLogin2();
                    Log.d("banner_log", e.getLocalizedMessage() + "");
                }
            });
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.http_network_error));
        }
    }

    /**
     * Saves the login type and a "login" marker, then opens the method's ios_link in the wallet
     * web view. Its "code" result is handled under REQ_TWITTER_TAP, like the Twitter fallback.
     */
    private void worldCoin(ItemLoginMethodBean bean) {
        KVUtils.INSTANCE.put("login_type", loginType);
        KVUtils.INSTANCE.put("new_from_url", "login");
        Intent intent = new Intent(this, WalletWebActivity.class);
        intent.putExtra("url", bean.getIos_link());
        startActivityForResult(intent, REQ_TWITTER_TAP);
    }

    /**
     * Opens the OAuth link in an external browser. The package is the first match for a plain
     * https intent; if there is none, it is the first installed entry in a fixed list of browser
     * packages; otherwise a hard-coded package is used. If any step throws, including
     * startActivity when the chosen package cannot handle the link, the link opens in
     * WalletWebActivity under REQ_TWITTER_TAP instead.
     */
    private void twitterLogin(ItemLoginMethodBean bean) {
        try {
            KVUtils.INSTANCE.put("login_type", loginType);
            PackageManager packageManager = context.getPackageManager();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://"));

            String DefaultBrower = "";
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && !resolveInfo.isEmpty() && resolveInfo.get(0).activityInfo != null) {
                DefaultBrower = resolveInfo.get(0).activityInfo.packageName;
            }
            KVUtils.INSTANCE.put("new_from_url", "login");
            Uri uri = Uri.parse(bean.getIos_link());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);


            if (!StringUtils.isSpace(DefaultBrower)) {
                intent.setPackage(DefaultBrower);
            } else if (AppUtils.isAppInstalled("com.android.chrome")) {
                intent.setPackage("com.android.chrome");
            } else if (AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                intent.setPackage("com.mi.com.microsoft.emmx");
            } else if (AppUtils.isAppInstalled("org.mozilla.firefox")) {
                intent.setPackage("org.mozilla.firefox");
            } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                intent.setPackage("com.sec.android.app.sbrowser");
            } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                intent.setPackage("com.sec.android.app.sbrowser");
            } else if (AppUtils.isAppInstalled("com.brave.browser")) {
                intent.setPackage("com.brave.browser");
            } else if (AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                intent.setPackage("com.duckduckgo.mobile.android");
            } else if (AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                intent.setPackage("com.kiwibrowser.browser");
            } else if (AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                intent.setPackage("com.mi.globalbrowser");
            } else if (AppUtils.isAppInstalled("com.opera.browser")) {
                intent.setPackage("com.opera.browser");
            } else if (AppUtils.isAppInstalled("com.opera.mini.native")) {
                intent.setPackage("com.opera.mini.native");
            } else if (AppUtils.isAppInstalled("com.vivaldi.browser")) {
                intent.setPackage("com.vivaldi.browser");
            } else {
                intent.setPackage("com.android.chrome");
            }

            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(this, WalletWebActivity.class);
            intent.putExtra("url", bean.getIos_link());
            startActivityForResult(intent, REQ_TWITTER_TAP);
        }


    }

    /**
     * Starts Firebase's provider sign-in for "apple.com" with an empty scope list. Success and
     * failure are only written to the log under the banner_log tag.
     */
    private void appleLogin(ItemLoginMethodBean bean) {
        ArrayList<String> scopes = new ArrayList<>();
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com", mAuth);

        provider.setScopes(scopes);

        mAuth.startActivityForSignInWithProvider(/* activity= */
                this,
                provider.build()).addOnSuccessListener(
                new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        // Sign-in successful!
                        Log.d("banner_log", "activitySignIn:onSuccess:" + authResult.getUser());
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.w("banner_log", "activitySignIn:onFailure", e);
                            }
                        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Completes the flows started for result. Each successful branch shows the loading dialog and
     * sends a JSON parameter map with loginType to presenter.googleLogin; dismissDialog runs later
     * in the result callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // getResult throws ApiException when the user cancels or sign-in fails, and that shows
            // the network-error toast. A null ID token sends nothing.
            case REQ_ONE_GOOGLE_TAP:
                try {
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    String idToken = account.getIdToken();
                    if (idToken != null) {
                        // Got an ID token from Google. Use it to authenticate
                        // with your backend.
                        Map<String, String> param_data = new HashMap<>();
                        param_data.put("id_token", idToken);
                        showLoadingDialog();
                        getPresenter().googleLogin(loginType, GsonUtils.toJson(param_data), referral_code);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getString(R.string.http_network_error));
                }
                break;
            // getSignInCredentialFromIntent throws when the intent holds no credential, for
            // example when the user cancels, so that case ends in the toast.
            case REQ_ONE_TAP:
                try {
                    SignInCredential googleCredential = oneTapClient.getSignInCredentialFromIntent(data);
                    String idToken = googleCredential.getGoogleIdToken();
                    if (idToken != null) {
                        // Got an ID token from Google. Use it to authenticate
                        // with your backend.

                        Map<String, String> param_data = new HashMap<>();
                        param_data.put("id_token", idToken);
                        showLoadingDialog();
                        getPresenter().googleLogin(loginType, GsonUtils.toJson(param_data), referral_code);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getString(R.string.http_network_error));
                }
                break;
            // A missing intent or an empty "code" returns early, before any loading dialog is
            // shown, so nothing is left to dismiss.
            case REQ_TWITTER_TAP:
                if (data == null) return;
                String token = data.getStringExtra("code");
                if (token == null || token.isEmpty()) return;
                showLoadingDialog();
                Map<String, String> param_data = new HashMap<>();
                param_data.put("code", token);
                param_data.put("platform_code", loginType);
                getPresenter().googleLogin(loginType, GsonUtils.toJson(param_data), referral_code);

                break;
            // No data is read here; the screen closes only if the Unipass activity already left a
            // logged-in user behind.
            case REQ_UNIPASS_TAP:
                if (UserUtils.INSTANCE.isLogin()) {
                    finish();
                }
                break;
            // The wallet extras are forwarded as they are, even if some are null. provider_name
            // carries loginType, which is "WalletConnect" on this route. The isLogin check runs
            // right after the request is sent, so it sees the state from before the server
            // answers.
            case REQ_WALLET_CONNECT_TAP:
                if (data != null) {
                    String address = data.getStringExtra("address");
                    String signature = data.getStringExtra("signature");
                    String timestamp = data.getStringExtra("timestamp");
                    String nonce = data.getStringExtra("nonce");
                    showLoadingDialog();
                    Map<String, String> param_data1 = new HashMap<>();
                    param_data1.put("address", address);
                    param_data1.put("signature", signature);
                    param_data1.put("timestamp", timestamp);
                    param_data1.put("nonce", nonce);
                    param_data1.put("provider_name", loginType);
                    getPresenter().googleLogin(loginType, GsonUtils.toJson(param_data1), referral_code);


                    if (UserUtils.INSTANCE.isLogin()) {
                        finish();
                    }
                }
                break;
            // Closes only when the returning intent carries result=true.
            case REQ_REGISTER_TAP:
                if (data != null) {
                    boolean isLogin = data.getBooleanExtra("result", false);
                    if (isLogin) {
                        finish();
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Refills the lists from the server response. For example, with five other methods the row
     * shows the first three plus "All", while the dialog list holds every recommended method plus
     * all five; with three other methods the row shows all three and no "All" item.
     */
    @Override
    public void loginMethodResult(LoginMethodBean bean) {
        if (bean != null) {
            binding.loginTitle.setText(bean.getTitle());
            recommendList.clear();
            recommendList.addAll(bean.getRecommend());
            recommendLoginAdapter.notifyDataSetChanged();


            otherList.clear();
            if (bean.getOthers().size() >= 4) {
                otherList.add(bean.getOthers().get(0));
                otherList.add(bean.getOthers().get(1));
                otherList.add(bean.getOthers().get(2));
                // The synthetic item has no link and uses code "All", which selectLogin maps to
                // the full dialog.
                ItemLoginMethodBean more = new ItemLoginMethodBean();
                more.setDefaultIcon(R.mipmap.icon_login_more);
                more.setCategory("all");
                more.setTitle("All");
                more.setCode("All");
                otherList.add(more);
            } else {
                otherList.addAll(bean.getOthers());
            }


            dialogList.clear();
            dialogList.addAll(bean.getRecommend());
            dialogList.addAll(bean.getOthers());


            itemOtherAdapter.notifyDataSetChanged();

        }
    }

    /**
     * On success it clears the stored referral code, saves the user, and adds the token header
     * that later requests send. It then logs the login, posts "login_success", handles any scheme
     * URL, opens the pending route after clearing it, and finishes. A null result only dismisses
     * the loading dialog.
     */
    @Override
    public void loginResult(EmailLoginApi.Bean result) {
        dismissDialog();
        if (result != null) {
            KVUtils.INSTANCE.put("referral_code", "");
            UserUtils.INSTANCE.saveUserInfo(result);
            EasyConfig.getInstance().addHeader("x-cassava-token", result.getToken());
            AnalyticsInstance.getInstance(context).logLoginItem(getScreenName(), com.almelor.cassava.utils.AppUtils.getFlavor(context), loginType);
            XZEventBus.INSTANCE.submitValue("login_success", result);
            if (!StringUtils.isSpace(schemeUrl)) {
                AppUrlSchemeUtils.dealScheme(context, schemeUrl);
            }
            if (!StringUtils.isSpace(next)) {
                KVUtils.INSTANCE.put("login_next", "");
                TheRouter.build(next).navigation();
            }
            finish();
        }
    }

    /**
     * Same steps as loginResult, with registration analytics for new users. A valid referral is
     * logged as "YES" with the code, otherwise "NO" with an empty code. Here finish is called
     * before the scheme URL and the pending route are handled.
     */
    @Override
    public void otherLoginResult(EmailLoginApi.Bean result) {
        dismissDialog();
        if (result != null) {
            KVUtils.INSTANCE.put("referral_code", "");
            UserUtils.INSTANCE.saveUserInfo(result);
            EasyConfig.getInstance().addHeader("x-cassava-token", result.getToken());
            if (result.isIs_newbie()) {
                if (result.isIs_valid_referral()) {
                    AnalyticsInstance.getInstance(context).logRegisterItem(getScreenName(), com.almelor.cassava.utils.AppUtils.getFlavor(context), loginType, "YES", referral_code);
                } else {
                    AnalyticsInstance.getInstance(context).logRegisterItem(getScreenName(), com.almelor.cassava.utils.AppUtils.getFlavor(context), loginType, "NO", "");
                }
                // Uses the referral field, which still holds its value after the stored copy was
                // cleared above. The flag is stored under the new user's id as the key.
                if (!TextUtils.isEmpty(referral_code) && result.isIs_valid_referral()) {
                    Long uid = UserUtils.INSTANCE.getUserId();
                    KVUtils.INSTANCE.put(String.valueOf(uid), true);
                }
            }
            AnalyticsInstance.getInstance(context).logLoginItem(getScreenName(), com.almelor.cassava.utils.AppUtils.getFlavor(context), loginType);
            XZEventBus.INSTANCE.submitValue("login_success", result);
            finish();
            if (!StringUtils.isSpace(schemeUrl)) {
                AppUrlSchemeUtils.dealScheme(context, schemeUrl);
            }
            if (!StringUtils.isSpace(next)) {
                KVUtils.INSTANCE.put("login_next", "");
                TheRouter.build(next).navigation();
            }

        }
    }


}
