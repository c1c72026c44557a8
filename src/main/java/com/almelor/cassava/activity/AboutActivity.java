/*
 * An about screen that sets a white status bar, shows the title and app version, and routes taps.
 * The back arrow closes the screen, and either contact view sends an email. Logo taps go into a
 * rolling timestamp buffer that can open InnerTestActivity.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.SystemBarUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    private ImageView left_arror;
    private TextView title, contact;
    private ImageView logo;
    private TextView version;
    /**
     * Uptime timestamps of the last five logo taps, oldest at index 0; the slots stay zero until
     * five taps have been recorded.
     */
    long[] mHints = new long[5];
    private TextView contactEmail;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        title = findViewById(R.id.app_bar_title);
        title.setText("About");
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(this);
        left_arror = findViewById(R.id.left_arror);
        version = findViewById(R.id.version);
        version.setText("Version " + AppUtils.getVersionName(this));
        left_arror.setOnClickListener(this);
        contact = findViewById(R.id.contact);
        contactEmail = findViewById(R.id.contact_tips);
        contact.setOnClickListener(this);
        contactEmail.setOnClickListener(this);
    }

    @Override
    protected String getScreenName() {
        return "about_view";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.contact:
            case R.id.contact_tips:
                // The recipient is whatever text the contact_tips view shows, so changing that
                // label changes the address.
                AppUtils.sendEmail(this, contactEmail.getText().toString());

                break;
            case R.id.logo:
                // Five taps on the logo within one second open the inner test screen
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                // After the shift, index 0 holds the tap four taps back; for example, taps at 100,
                // 300, 500, 700 and 900 ms give 900 - 100 = 800, which passes the check.
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // The buffer is not cleared after a launch, so each further tap inside the window
                // opens the screen again.
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    startActivity(new Intent(this, InnerTestActivity.class));
                }
                break;
            default:
                break;
        }
    }
    
}
