package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zb.askfriendimage.style.ImageStyle;

import java.util.Arrays;

public class KeyPanelDrawable {
    private final Context context;
    private final char[] chars;
    private final ImageStyle imageStyle;

    /**
     * Keys show a space until setChar fills them. With a keyCount of 0, draw paints nothing.
     */
    public KeyPanelDrawable(Context context, ImageStyle imageStyle, int keyCount) {
        this.context = context;
        chars = new char[keyCount];
        Arrays.fill(chars, ' ');
        this.imageStyle = imageStyle;
    }

    public void draw(Canvas canvas, Rect areaRect) {
        // Example: a 400x300 area gives halfSide 150, halfKeySize 37 and radius 113.
        int halfSide = Math.min(areaRect.width(), areaRect.height()) / 2;
        Rect squareRect = new Rect(areaRect.centerX() - halfSide, areaRect.centerY() - halfSide, areaRect.centerX() + halfSide, areaRect.centerY() + halfSide);
        RectF keyRectF = new RectF();
        int halfKeySize = halfSide / 4;
        int radius = halfSide - halfKeySize;
        // keys are placed on a circle, starting at the top and going clockwise
        for (int i = 0; i < chars.length; i++) {
            int x = (int) (squareRect.centerX() + radius * Math.sin(2 * Math.PI * i / chars.length));
            int y = (int) (squareRect.centerY() - radius * Math.cos(2 * Math.PI * i / chars.length));
            // Each key is halfSide/2 wide. A radius of halfSide - halfKeySize keeps every key
            // inside the square.
            keyRectF.set(x - halfKeySize, y - halfKeySize, x + halfKeySize, y + halfKeySize);
            imageStyle.drawPanelKey(context, canvas, keyRectF, chars[i]);
        }
    }

    /**
     * An out-of-range index is ignored.
     */
    public void setChar(int index, char c) {
        if (index >= chars.length || index < 0) {
            return;
        }
        chars[index] = c;
    }

}
