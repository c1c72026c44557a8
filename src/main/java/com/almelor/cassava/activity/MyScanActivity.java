/*
 * Scan screen built on ScanCodeActivity that supplies its own layout, activity_my_scanview, and
 * closes when the back arrow in that layout is tapped.
 */
package com.almelor.cassava.activity;

import android.os.Bundle;
import android.view.View;

import com.almelor.cassava.R;
import com.yxing.ScanCodeActivity;

public class MyScanActivity extends ScanCodeActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_scanview;
    }
}
