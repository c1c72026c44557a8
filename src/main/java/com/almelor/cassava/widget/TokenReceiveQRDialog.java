/*
 * Reads the address argument, shows it as text, and renders it with ZXing's QRCodeWriter into a
 * 500 by 500 pixel bitmap through qrCode. The copy button puts the same string on the clipboard
 * and shows a toast. A missing or empty address leaves the image unset and makes the copy button
 * do nothing.
 */
package com.almelor.cassava.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;
import com.blankj.utilcode.util.ClipboardUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.toast.ToastUtils;

/**
 * Shows the receiving address from the "token_address" argument as a QR code and as text, with a
 * button that copies it.
 */
public class TokenReceiveQRDialog extends BaseBottomDialog {

    public static final String TOKEN_ADDRESS = "token_address";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_token_receive_qr;
    }

    @Override
    protected void initView(View view, @NonNull Bundle args) {
        // getSerializable accepts any Serializable, and toString turns it into the shown and
        // encoded text. A missing key gives the empty string.
        Object value = args.getSerializable(TOKEN_ADDRESS);
        String address = value == null ? "" : value.toString();
        ((TextView) view.findViewById(R.id.qr_address)).setText(address);
        // An empty string is not encoded, so the ImageView keeps whatever its layout gives it.
        if (!address.isEmpty()) {
            ((ImageView) view.findViewById(R.id.qr_image)).setImageBitmap(qrCode(address, 500));
        }
        view.findViewById(R.id.qr_copy).setOnClickListener(v -> {
            if (address.isEmpty()) return;
            ClipboardUtils.copyText(address);
            ToastUtils.show("Copy Successfully");
        });
    }

    /**
     * Black modules on white, size by size pixels; null if the text cannot be encoded.
     */
    private static Bitmap qrCode(String text, int size) {
        try {
            // The writer is asked for exactly size by size, so the matrix is indexed from 0 to
            // size-1 on both axes.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: point (x, y) goes to index y * size + x. With
                    // size 500, the point (3, 2) lands at index 1003.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // The null result goes straight to setImageBitmap, which leaves the ImageView with no
            // image.
            return null;
        }
    }
}
