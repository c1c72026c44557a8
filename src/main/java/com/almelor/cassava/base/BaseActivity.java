package com.almelor.cassava.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.LoadingDialogUtils;
import com.almelor.cassava.utils.SystemBarUtils;

/**
 * Base of the app's screens: sets the content layout, the default status bar, then calls
 * initView and initDate in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        injectRouteParams();
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        if (isStatusBarDefaultEnable()) {
            SystemBarUtils.setStatusBarDefault(this);
        }
        initView(savedInstanceState);
        initDate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens that name themselves log a screen view each time they come to the front.
        if (!TextUtils.isEmpty(getScreenName())) {
            AnalyticsInstance.getInstance(this).logScreenView(getScreenName(), getClass().getSimpleName());
        }
    }

    /**
     * Fills the route parameters through the screen's generated X__TheRouter__Autowired class, which
     * TheRouter's Gradle plugin would otherwise call; screens without parameters have none.
     */
    private void injectRouteParams() {
        try {
            Class.forName(getClass().getName() + "__TheRouter__Autowired")
                    .getMethod("autowiredInject", Object.class).invoke(null, this);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    protected abstract int getContentLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initDate(Bundle savedInstanceState);

    /**
     * Analytics name of the screen; empty means the screen is not logged.
     */
    protected String getScreenName() {
        return "";
    }

    /**
     * True applies SystemBarUtils.setStatusBarDefault after the content view is set.
     */
    public boolean isStatusBarDefaultEnable() {
        return true;
    }

    protected void showLoadingDialog() {
        LoadingDialogUtils.getInstance(this).showLoadingDialog();
    }

    /**
     * The loading dialog for a whole page load (web screens); the same dialog as showLoadingDialog.
     */
    protected void showScreenLoadingDialog() {
        showLoadingDialog();
    }

    protected void dismissDialog() {
        LoadingDialogUtils.getInstance(this).dismissDialog();
    }
}
