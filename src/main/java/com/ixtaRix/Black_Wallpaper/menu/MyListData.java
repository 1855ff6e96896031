/*
 * Both values are final and set only by the constructor, so an entry never changes after it is
 * made.
 */
package com.ixtaRix.Black_Wallpaper.menu;

/**
 * One category entry: its label and the drawable id of its cover.
 */
public class MyListData {
    private final String description;
    private final int imgId;

    public MyListData(String description, int imgId) {
        this.description = description;
        this.imgId = imgId;
    }
}
