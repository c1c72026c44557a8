/*
 * Saves bitmaps in two ways. saveNetImageToGallery fetches a remote image as a Bitmap through
 * Glide, passes it to BitmapUtils.save2Media and reports the result through ImageDownLoadCallBack.
 * saveImageToGallery writes a given Bitmap as a JPEG file under the app's external pictures
 * folder, then passes it to save2Media as well. The static currentFile holds the file from the
 * latest saveImageToGallery call and is shared by every caller.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private ImageDownLoadCallBack callBack;
    private String url;
    private Context context;
    private static File currentFile;

    /**
     * Loads url as a Bitmap through Glide, writes it to the media store with BitmapUtils, then
     * reports success. The success callback runs only from onResourceReady, after the save call
     * returns; a failed load reports onDownLoadFailed.
     */
    public static void saveNetImageToGallery(final Context context, String url, final ImageDownLoadCallBack callBack){
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapUtils.save2Media(context, resource);
                            callBack.onDownLoadSuccess(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            callBack.onDownLoadFailed();
                        }
                    });
        }catch (Exception e){
            // Catches exceptions thrown while the Glide request is being set up; such a failure
            // reaches the caller as onDownLoadFailed.
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }

    // 更新图库
    public static void saveImageToGallery(final Context context, Bitmap bmp) {
        // The name is the current time in milliseconds plus .jpg, so names sort in the order the
        // saves happened.
        String bitmapName = System.currentTimeMillis() + ".jpg";
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile();   //存放位置
        File dir = new File(appDir, "cassava");  //指定文件夹
        // mkdirs also creates any missing parent folders; if the folder still cannot be made, the
        // FileOutputStream below throws and the catch only prints it.
        if (!dir.exists()) {
            dir.mkdirs();  //创建文件夹
        }
        currentFile = new File(dir, bitmapName);  //指定文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG setting. Any failure here is only printed, and the
            // method still goes on to save2Media with the same bitmap.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);  //存放图片
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitmapUtils.save2Media(context, bmp);
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap resource);

        void onDownLoadFailed();
    }

}
