package com.yxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the yxing ScanCode library, which is not served here: the scan screen shows the subclass's layout. */
public abstract class ScanCodeActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera scanner is a device feature and is not part of this stand-in.
        setContentView(getLayoutId());
    }
}
