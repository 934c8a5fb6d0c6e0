package com.wellebex.winner.model;

import android.graphics.Bitmap;

/** An advertisement: its id, the cache key of its image, the image, its title and where it leads. */
public class AdvertiseItem {
    private final int id;
    private final String key;
    private Bitmap bitmap;
    private final String title;
    private final String link;

    public AdvertiseItem(int id, String key, Bitmap bitmap, String title, String link) {
        this.id = id;
        this.key = key;
        this.bitmap = bitmap;
        this.title = title;
        this.link = link;
    }

    public String getKey() {
        return key;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
