/*
 * Holds one table of words as rows of characters and paints each character as a square key through
 * the shared style. Each word is added at a fixed length filled with '?'. Its cells are later
 * overwritten by setTableItem or marked '#' by setTableItemSpecial. The group drawable reads
 * getMaxWordLen, getWordCount and getIntervalY to size the keys before it calls draw.
 */
package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zb.askfriendimage.style.ImageStyle;

import java.util.ArrayList;
import java.util.Arrays;

public class CharTableDrawable {
    private final Context context;
    private final ImageStyle imageStyle;
    /**
     * One char array per word, in the order added; rows are drawn in this order from the top down.
     */
    private final ArrayList<char[]> table = new ArrayList<>();

    public CharTableDrawable(Context context, ImageStyle imageStyle) {
        this.context = context;
        this.imageStyle = imageStyle;
    }

    public void addWord(int charCount) {
        if (charCount <= 0) {
            return;
        }
        char[] word = new char[charCount];
        Arrays.fill(word, '?');
        table.add(word);
    }

    /**
     * Rows start at rect.top and step down by keySize plus intervalY. With isOnly, each row is
     * centred on rect.centerX(); otherwise it is left-aligned at rect.left. Example: centerX 500,
     * a 4-letter word and keySize 50 give a row spanning 400 to 600.
     */
    public void draw(Canvas canvas, Rect rect, float keySize, float intervalY, boolean isOnly) {
        if (table.size() == 0) {
            return;
        }
        RectF key = new RectF();
        key.set(0, 0, keySize, keySize);
        key.offsetTo(0, rect.top);
        for (char[] items : table) {
            if (isOnly) {
                key.offsetTo(rect.centerX() - items.length * keySize / 2, key.top);
            } else {
                key.offsetTo(rect.left, key.top);
            }
            for (char item : items) {
                imageStyle.drawTableKey(context, canvas, key, item);
                key.offsetTo(key.left + keySize, key.top);
            }
            // Resetting x to 0 is harmless because the next row sets its own left edge before
            // drawing.
            key.offsetTo(0, key.top + keySize + intervalY);
        }
    }

    /**
     * Spreads the height left after all rows evenly between them. Example: height 300, keySize 50
     * and 4 words leave 100, giving 33.3 between rows. No gap is added when the rows fill or
     * overflow the height, or when there are fewer than two words.
     */
    public float getIntervalY(float totalHeight, float keySize) {
        float interval = 0;
        if (table.size() <= 1) {
            return 0;
        }
        float diff = totalHeight - keySize * table.size();
        if (diff > 0) {
            interval = diff / (table.size() - 1);
        }
        return interval;
    }

    public int getMaxWordLen() {
        int maxWordLen = 0;
        for (char[] word : table) {
            if (maxWordLen < word.length) {
                maxWordLen = word.length;
            }
        }
        return maxWordLen;
    }

    public int getWordCount() {
        return table.size();
    }

    public void setTableItem(int wordIndex, int charIndex, char c) {
        if (wordIndex >= table.size()) {
            return;
        }
        char[] word = table.get(wordIndex);
        if (charIndex >= word.length || charIndex < 0) {
            return;
        }
        word[charIndex] = c;
    }

    public void setTableItemSpecial(int wordIndex, int charIndex) {
        if (wordIndex >= table.size()) {
            return;
        }
        char[] word = table.get(wordIndex);
        if (charIndex >= word.length || charIndex < 0) {
            return;
        }
        // Only the '?' placeholder is replaced, so repeated calls change nothing further.
        if (word[charIndex] == '?') {
            word[charIndex] = '#';
        }
    }
}
