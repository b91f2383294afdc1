/*
 * Draws each part of an ask-friend image at fixed pixel positions on a 720x1280 canvas. The two
 * anti-aliased Paints are shared by all calls, so every drawing method sets the colour and text
 * size it needs before it draws.
 */
package com.zb.askfriendimage.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A 720x1280 picture on a dark blue background: the start text on top, the tables below it, the
 * key circle under them and the end text at the bottom. Unset cells are pale tiles, special cells
 * orange ones, letters dark on white; panel keys are green circles with white letters.
 */
public class DefaultImageStyle implements ImageStyle {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    public static final int TEXT_COLOR = 0xFFFFFFFF;
    public static final int UNSET_TILE_COLOR = 0xFFC8D2DE;
    public static final int SPECIAL_TILE_COLOR = 0xFFF5A623;
    public static final int LETTER_TILE_COLOR = 0xFFFFFFFF;
    public static final int LETTER_COLOR = 0xFF1A3A5C;
    public static final int EMPTY_KEY_COLOR = 0xFF3C6A96;
    public static final int KEY_COLOR = 0xFF2E9E4F;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Centred alignment makes the x given to drawText the middle of the text, not its left edge.
     */
    public DefaultImageStyle() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public Bitmap getMutableBackgroundImage(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // setBounds stretches the drawable over the whole bitmap, whatever its own size.
        Drawable background = context.getResources().getDrawable(R.drawable.ask_friend_background, null);
        background.setBounds(0, 0, WIDTH, HEIGHT);
        background.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void drawText(Canvas canvas, String startText, String endText) {
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(44);
        // The start text's baseline is at y 96 and the end text's at 1216, which is 64 pixels
        // above the bottom. Neither text is wrapped or shrunk to fit the width.
        canvas.drawText(startText, WIDTH / 2f, 96, textPaint);
        canvas.drawText(endText, WIDTH / 2f, HEIGHT - 64, textPaint);
    }

    @Override
    public Rect getTableRect() {
        // The table area is 640x540 with a 40 pixel margin on each side, and it ends 40 pixels
        // above the key area, which runs from 740 to 1140.
        return new Rect(40, 160, WIDTH - 40, 700);
    }

    @Override
    public Rect getKeyRect() {
        return new Rect(40, 740, WIDTH - 40, HEIGHT - 140);
    }

    @Override
    public void drawTableKey(Context context, Canvas canvas, RectF rect, char c) {
        // With a 64 pixel cell, the gap is 3.2 on each side, so the tile is 57.6 wide and its
        // corners have a 6.4 radius.
        float gap = rect.width() * 0.05f;
        RectF tile = new RectF(rect.left + gap, rect.top + gap, rect.right - gap, rect.bottom - gap);
        fillPaint.setColor(c == '?' ? UNSET_TILE_COLOR : c == '#' ? SPECIAL_TILE_COLOR : LETTER_TILE_COLOR);
        canvas.drawRoundRect(tile, gap * 2, gap * 2, fillPaint);
        if (c != '?' && c != '#') {
            drawLetter(canvas, tile, c, LETTER_COLOR);
        }
    }

    @Override
    public void drawPanelKey(Context context, Canvas canvas, RectF rect, char c) {
        fillPaint.setColor(c == ' ' ? EMPTY_KEY_COLOR : KEY_COLOR);
        // A radius of 45% of the width leaves a 5% margin on each side of a square key.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() * 0.45f, fillPaint);
        if (c != ' ') {
            drawLetter(canvas, rect, c, TEXT_COLOR);
        }
    }

    private void drawLetter(Canvas canvas, RectF rect, char c, int color) {
        textPaint.setColor(color);
        textPaint.setTextSize(rect.height() * 0.6f);
        // ascent is negative and descent positive, so subtracting their mean centres the glyph
        // box. For example, with the centre at 100, ascent -28 and descent 7, the baseline is
        // 110.5.
        float baseline = rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(String.valueOf(c), rect.centerX(), baseline, textPaint);
    }
}
