package com.torlevio.debt.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads images into ImageViews in the background: from a web address, from a file bundled in the
 * app's assets, or from a file on the device.
 */
public final class ImageDisplayer {

    private static final ImageDisplayer instance = new ImageDisplayer();

    private ImageDisplayer() {
    }

    public static ImageDisplayer getInstance() {
        return instance;
    }

    public void displayUrl(String url, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * name is a path inside assets/, for example "ICBC.png".
     */
    public void displayAsset(String name, ImageView imageView) {
        Picasso.with(imageView.getContext()).load("file:///android_asset/" + name).into(imageView);
    }

    public void displayFile(String path, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(new File(path)).into(imageView);
    }
}
