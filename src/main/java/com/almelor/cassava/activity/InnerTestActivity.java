/*
 * A screen with a text field whose contents are opened as a URL in CassavaWebViewActivity, plus a
 * back arrow that finishes it.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;

public class InnerTestActivity extends BaseActivity implements View.OnClickListener{

    private ImageView left_arror;
    private EditText web_url_input;
    private Button goToWeb;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_inner_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        left_arror = findViewById(R.id.left_arror);
        left_arror.setOnClickListener(this);

        web_url_input = findViewById(R.id.web_url_input);
        goToWeb = findViewById(R.id.goToWeb);
        goToWeb.setOnClickListener(this);
        // The field always starts empty.
        web_url_input.setText("");
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_arror:
                finish();
                break;
            case R.id.goToWeb:
                // The empty check uses the untrimmed text, so whitespace-only input passes and is
                // sent as an empty URL after trim.
                String trim = web_url_input.getText().toString();
                if (!TextUtils.isEmpty(trim)){
                    Intent intentWebView = new Intent(this, CassavaWebViewActivity.class);
                    intentWebView.putExtra("url",trim.trim());
                    // The web view gets a fixed title.
                    intentWebView.putExtra("title","测试");
                    startActivity(intentWebView);
                }

                break;
        }
    }
}
