package com.bm.sheying.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide. A null url leaves the view empty.
 */
public class GlideUtils {

    private static GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads at the given size in px instead of the view's size.
     */
    public void load(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /**
     * Avatars and thumbnails in clipped views: no cross-fade, which would draw outside the clip.
     */
    public void loadHead(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).dontAnimate().into(imageView);
    }
}
