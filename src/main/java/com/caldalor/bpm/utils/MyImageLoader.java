/*
 * Loads images into ImageViews with Glide through one lazily created shared instance. Each method
 * builds a single Glide request from a context and a source, then center-crops the result. The
 * methods differ only in what they add: a progress bar hidden when the request ends, placeholder
 * and error drawables, a fixed decode size, or a drawable resource turned into a URI by
 * getResourceUri.
 */
package com.caldalor.bpm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.caldalor.bpm.R;

public class MyImageLoader {

    /**
     * 私有构造函数
     */
    private MyImageLoader() {

    }

    /**
     * 内部持有MyImageLoader类的对象
     */
    private static class MyImageLoaderHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily, and JVM class initialisation makes that creation happen once even across
         * threads.
         */
        private static final MyImageLoader INSTANCE = new MyImageLoader();
    }

    /**
     * 获取单例实例
     * @return MyImageLoader的实例
     */
    public static final MyImageLoader getInstance() {
        return MyImageLoaderHolder.INSTANCE;
    }

    //加载普通图片
    public void load(Context context, String url, ImageView imageView) {
        // No placeholder, error drawable or size override is set here.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    //加载普通带进度条的图片
    public void loadWithProgress(Context context, String url, ImageView imageView, final ProgressBar progressBar) {
        // Both listener callbacks return false so Glide still does its own handling, setting the
        // error drawable on failure or the image on success; they only hide the progress bar,
        // which may be null.
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            }
        }).crossFade().centerCrop().error(context.getResources().getDrawable(R.drawable.failed_loading)).into(new GlideDrawableImageViewTarget(imageView) {
            // The target subclass also hides the bar once the drawable has been set on the view,
            // calling super first so the image is displayed.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    //带进度条的加载，可设置宽高
    public void loadWithSize(Context context, String url, ImageView imageView, int width, int height, final ProgressBar progressBar) {
        // Progress handling matches loadWithProgress, but the image is shown without animation,
        // uses pic_loading as placeholder while waiting, and is decoded at width by height pixels
        // before center-cropping.
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            }
        }).dontAnimate().placeholder(context.getResources().getDrawable(R.drawable.pic_loading)).error(context.getResources().getDrawable(R.drawable.failed_loading)).override(width, height).centerCrop().into(imageView);
    }

    //加载固定宽高的图片
    public void loadWithSize(Context context, String url, ImageView img_head, int width, int height) {
        // There is no progress bar and no error drawable here; ic_photo_loading is the placeholder
        // and the image is decoded at width by height.
        Glide.with(context).load(url).placeholder(context.getResources().getDrawable(R.drawable.ic_photo_loading)).dontAnimate().override(width, height).centerCrop().into(img_head);
    }

    //加载R资源图片
    public void loadResource(Context context, int resourceId, ImageView imageView) {
        // Resource ids go through getResourceUri so they can be loaded like any other URI.
        Glide.with(context).load(getResourceUri(context, resourceId)).centerCrop().into(imageView);
    }

    //得到R资源图片
    public Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId);
    }

}
