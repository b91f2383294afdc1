package com.zb.askfriendimage.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The look of an ask-friend image: its background, where the texts, the character tables and the
 * key panel go, and how one table cell or panel key is drawn.
 */
public interface ImageStyle {

    /** A new mutable bitmap of the style's size with its background drawn on it. */
    Bitmap getMutableBackgroundImage(Context context);

    /** The start text at the top, the end text at the bottom. */
    void drawText(Canvas canvas, String startText, String endText);

    Rect getTableRect();

    Rect getKeyRect();

    /** '?' is a cell not yet set, '#' a special cell; any other char is the cell's letter. */
    void drawTableKey(Context context, Canvas canvas, RectF rect, char c);

    /** ' ' is an empty key; any other char is the key's letter. */
    void drawPanelKey(Context context, Canvas canvas, RectF rect, char c);
}
