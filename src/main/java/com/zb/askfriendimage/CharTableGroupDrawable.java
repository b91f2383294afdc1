/*
 * Lays out a fixed number of character tables side by side in one area and draws them with a
 * common key size and row spacing. draw first computes those shared values from every table's
 * longest word and word count. It then gives each table a slice of the width proportional to its
 * longest word, with half a key of gap between tables.
 */
package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zb.askfriendimage.style.ImageStyle;

public class CharTableGroupDrawable {
    public final CharTableDrawable[] tableDrawables;

    public CharTableGroupDrawable(Context context, ImageStyle imageStyle, int tableSize) {
        tableDrawables = new CharTableDrawable[tableSize];
        for (int i = 0; i < tableSize; ++i) {
            tableDrawables[i] = new CharTableDrawable(context, imageStyle);
        }
    }

    /**
     * Returns {key size, largest word count, sum of each table's longest word, smallest row
     * interval}. The key size must fit the tallest table vertically and all columns plus the
     * half-key gaps horizontally. Example: longest words 5 and 3 (sum 8) in an 850x400 area with
     * at most 5 words give min(400/5 = 80, 850/8.5 = 100) = 80.
     */
    private float[] getKeyInfo(Rect contentRect) {
        float[] keyInfo = new float[4];
        keyInfo[2] = 0;
        int maxWordCount = 0;
        for (CharTableDrawable tableDrawable : tableDrawables) {
            keyInfo[2] += tableDrawable.getMaxWordLen();
            if (tableDrawable.getWordCount() > maxWordCount) {
                maxWordCount = tableDrawable.getWordCount();
            }
            keyInfo[1] = maxWordCount;
        }

        keyInfo[0] = Math.min(contentRect.height() / (float) maxWordCount, contentRect.width() / (keyInfo[2] + tableDrawables.length * 0.5f - 0.5f));
        keyInfo[1] = maxWordCount;

        // interval
        keyInfo[3] = -1;

        // The smallest interval wins so every table shares one row spacing; a table with fewer
        // than two words yields 0.
        for (CharTableDrawable tableDrawable : tableDrawables) {
            float interval = tableDrawable.getIntervalY(contentRect.height(), keyInfo[0]);
            if (keyInfo[3] < 0 || keyInfo[3] > interval) {
                keyInfo[3] = interval;
            }
        }
        return keyInfo;
    }

    public void draw(Canvas canvas, Rect footArea) {
        if (tableDrawables.length <= 0) {
            return;
        }
        float[] keyInfo = getKeyInfo(footArea);
        Rect tableArea = new Rect(footArea);

        for (CharTableDrawable tableDrawable : tableDrawables) {
            // The width left after the gaps is shared out by longest-word length. With the numbers
            // above, 850 minus one 40-pixel gap leaves 810, so the tables get 506 and 303.
            tableArea.set(tableArea.left, tableArea.top, tableArea.left + (int) ((footArea.width() - (tableDrawables.length - 1) * keyInfo[0] / 2) * tableDrawable.getMaxWordLen() / keyInfo[2]), tableArea.bottom);
            // A lone table has its rows centred.
            tableDrawable.draw(canvas, tableArea, keyInfo[0], keyInfo[3], tableDrawables.length == 1);
            tableArea.offset(tableArea.width() + (int) (keyInfo[0] / 2), 0);
        }
    }
}
