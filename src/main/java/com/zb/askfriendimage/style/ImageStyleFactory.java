package com.zb.askfriendimage.style;

public class ImageStyleFactory {

    /** There is one style so far: every id gets it. */
    public static ImageStyle createImageStyleById(int id) {
        return new DefaultImageStyle();
    }
}
