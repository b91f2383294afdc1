/*
 * Builds a puzzle image from a style chosen by id. Callers fill character tables and a ring of
 * panel keys through the index-checked setters, then createBitmap paints the style's background,
 * its start and end text, the tables and the key panel onto one bitmap, and saveAsExternalFiles
 * writes that bitmap as a JPEG. Words must be added with addWord before setTableItem or
 * setTableItemSpecial can change their characters, because those calls ignore words that do not
 * exist yet. The one style object is passed to both drawables, so all parts draw with the same
 * style.
 */
package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.zb.askfriendimage.style.ImageStyle;
import com.zb.askfriendimage.style.ImageStyleFactory;

import java.io.File;
import java.io.FileOutputStream;

public class AskFriendImageBuilder {
    private final CharTableGroupDrawable charTableGroupDrawable;
    private final KeyPanelDrawable keyPanelDrawable;
    private final ImageStyle imageStyle;
    private final Paint bitmapPaint = new Paint();
    private final Paint textPaint = new Paint();

    private Context context;

    public AskFriendImageBuilder(int style, Context context, int tableCount, int keyCount) {
        this.context = context;
        imageStyle = ImageStyleFactory.createImageStyleById(style);
        // tableCount fixes the number of tables for the life of the builder; each table starts
        // with no words.
        charTableGroupDrawable = new CharTableGroupDrawable(context, imageStyle, tableCount);
        keyPanelDrawable = new KeyPanelDrawable(context, imageStyle, keyCount);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Out-of-range table indices are ignored without error, and a charCount of zero or less adds
     * nothing.
     */
    public void addWord(int tableIndex, int charCount) {
        if (tableIndex < 0 || tableIndex >= charTableGroupDrawable.tableDrawables.length) {
            return;
        }
        charTableGroupDrawable.tableDrawables[tableIndex].addWord(charCount);
    }

    /**
     * Returns the written file's path, or an empty string when path is empty, the app's external
     * files directory is unavailable, or any exception occurs, including a null path or a failed
     * write. path is resolved relative to that directory.
     */
    public String saveAsExternalFiles(String path, String startText, String endText) {
        try {
            long t = System.currentTimeMillis();
            if (path.isEmpty()) {
                return "";
            }
            Bitmap bitmap = createBitmap(startText, endText);
            File extDir = context.getExternalFilesDir(null);
            if (extDir == null) {
                return "";
            }
            File file = new File(extDir.getPath() + "/" + path);
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            Log.i("AskFriend", "saveAsExternalFiles using time: " + (System.currentTimeMillis() - t));
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setKeyChar(int index, char c) {
        keyPanelDrawable.setChar(index, c);
    }

    public void setTableItem(int tableIndex, int wordIndex, int charIndex, char c) {
        if (tableIndex < 0 || tableIndex >= charTableGroupDrawable.tableDrawables.length) {
            return;
        }
        charTableGroupDrawable.tableDrawables[tableIndex].setTableItem(wordIndex, charIndex, c);
    }

    /**
     * Only a cell still holding the '?' placeholder becomes '#'; cells already set keep their
     * character.
     */
    public void setTableItemSpecial(int tableIndex, int wordIndex, int charIndex) {
        if (tableIndex < 0 || tableIndex >= charTableGroupDrawable.tableDrawables.length) {
            return;
        }
        charTableGroupDrawable.tableDrawables[tableIndex].setTableItemSpecial(wordIndex, charIndex);
    }

    /**
     * Starts from the style's mutable background. The drawing order matters: text, then tables,
     * then the key panel, so later layers paint over earlier ones where they overlap.
     */
    public Bitmap createBitmap(String startText, String endText) {
        Bitmap bitmap = imageStyle.getMutableBackgroundImage(context);
        Canvas canvas = new Canvas(bitmap);
        imageStyle.drawText(canvas, startText, endText);
        charTableGroupDrawable.draw(canvas, imageStyle.getTableRect());
        keyPanelDrawable.draw(canvas, imageStyle.getKeyRect());
        return bitmap;
    }
}
