package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the yxing ScanCode library, which is not served here: only the members this app calls; QR codes are made with zxing. */
public class ScanCodeConfig {

    /** The request code the scan screen is started with; callers read results under it. */
    public static final int QUESTCODE = 16;

    private final Activity mActivity;
    private final Bundle mOptions;

    private ScanCodeConfig(Builder builder) {
        mActivity = builder.mActivity;
        mOptions = builder.mOptions;
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    /** Starts the scan screen with the options as extras, for a result under QUESTCODE. */
    public void start(Class<?> activityClass) {
        mActivity.startActivityForResult(new Intent(mActivity, activityClass).putExtras(mOptions), QUESTCODE);
    }

    /** A size x size QR code of content, dark modules in codeColor on backgroundColor; null if content can't be encoded. */
    public static Bitmap createQRCode(String content, int size, int codeColor, int backgroundColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {

        private final Activity mActivity;
        private final Bundle mOptions = new Bundle();

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setStyle(int style) {
            mOptions.putInt("style", style);
            return this;
        }

        public Builder setPlayAudio(boolean playAudio) {
            mOptions.putBoolean("playAudio", playAudio);
            return this;
        }

        public Builder setIdentifyMultiple(boolean identifyMultiple) {
            mOptions.putBoolean("identifyMultiple", identifyMultiple);
            return this;
        }

        public Builder setQrCodeHintDrawableWidth(int width) {
            mOptions.putInt("qrCodeHintDrawableWidth", width);
            return this;
        }

        public Builder setQrCodeHintDrawableHeight(int height) {
            mOptions.putInt("qrCodeHintDrawableHeight", height);
            return this;
        }

        public Builder setStartCodeHintAnimation(boolean start) {
            mOptions.putBoolean("startCodeHintAnimation", start);
            return this;
        }

        public Builder setQrCodeHintAlpha(float alpha) {
            mOptions.putFloat("qrCodeHintAlpha", alpha);
            return this;
        }

        public ScanCodeConfig buidler() {
            return new ScanCodeConfig(this);
        }
    }
}
