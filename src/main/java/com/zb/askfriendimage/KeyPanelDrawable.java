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
        // cc is half the side of the largest centred square. Example: a 400x300 area gives cc 150,
        // keySize 37 and radius 113.
        int cc = Math.min(areaRect.width(), areaRect.height()) / 2;
        Rect squareRect = new Rect(areaRect.centerX() - cc, areaRect.centerY() - cc, areaRect.centerX() + cc, areaRect.centerY() + cc);
        RectF keyRectF = new RectF();
        int keySize = cc / 4;
        int radius = cc - keySize;
        // keys are placed on a circle, starting at the top and going clockwise
        for (int i = 0; i < chars.length; i++) {
            int x = (int) (squareRect.centerX() + radius * Math.sin(2 * Math.PI * i / chars.length));
            int y = (int) (squareRect.centerY() - radius * Math.cos(2 * Math.PI * i / chars.length));
            // keySize is a half-width, so each key is cc/2 wide. A radius of cc - keySize keeps
            // every key inside the square.
            keyRectF.set(x - keySize, y - keySize, x + keySize, y + keySize);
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
