/*
 * Checks the ask-a-friend image under Robolectric. One test saves a full image through the
 * builder, decodes the JPEG and samples pixel colours against DefaultImageStyle. Three tests hand
 * CharTableDrawable, CharTableGroupDrawable and KeyPanelDrawable a RecordingStyle that keeps every
 * rectangle a cell or key is drawn into, so the layout arithmetic can be compared exactly.
 */
package com.zb.askfriendimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zb.askfriendimage.style.DefaultImageStyle;
import com.zb.askfriendimage.style.ImageStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Canvas drawing and bitmap decoding produce real pixels, which the
 * colour checks read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskFriendImageBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares red, green and blue separately, each within 23, and ignores alpha, so colours
     * shifted by lossy JPEG encoding still pass; for 0xFF1A3A5C an actual red of 0x20 is 6 off and
     * passes.
     */
    private static void assertColor(int expected, Bitmap image, int x, int y) {
        int actual = image.getPixel(x, y);
        assertTrue(String.format("pixel %d,%d is %08x, not %08x", x, y, actual, expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /**
     * Scans rows from top up to but excluding bottom, across the whole width, and stops at the
     * first pixel with red above 200. Only light text clears that threshold against the dark
     * background, whose red is 0x1A; an empty band gives false.
     */
    private static boolean hasTextPixel(Bitmap image, int top, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (Color.red(image.getPixel(x, y)) > 200) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void savesAJpegWithBackgroundTextsTablesAndKeys() {
        AskFriendImageBuilder builder = new AskFriendImageBuilder(1, context, 2, 6);
        builder.addWord(0, 3);
        builder.addWord(0, 4);
        builder.addWord(1, 5);
        builder.setTableItem(0, 0, 0, 'C');
        builder.setTableItemSpecial(0, 1, 1);
        // Key 5 gets no letter, which the empty-key colour check below relies on.
        for (int i = 0; i < 5; i++) {
            builder.setKeyChar(i, "CATDO".charAt(i));
        }
        assertEquals("", builder.saveAsExternalFiles("", "Start", "End"));
        String path = builder.saveAsExternalFiles("ask.jpg", "Which words?", "Ask a friend");
        assertTrue(path.endsWith("/ask.jpg"));

        Bitmap image = BitmapFactory.decodeFile(path);
        assertEquals(DefaultImageStyle.WIDTH, image.getWidth());
        assertEquals(DefaultImageStyle.HEIGHT, image.getHeight());
        assertColor(0xFF1A3A5C, image, 5, 5);
        assertTrue(hasTextPixel(image, 50, 110));
        assertTrue(hasTextPixel(image, DefaultImageStyle.HEIGHT - 110, DefaultImageStyle.HEIGHT - 50));
        // Tables in (40, 160, 680, 700): keys 640 / 9.5 wide, no row gap (table 1 has one row),
        // table 1 from x 40 + 269 + 33.
        assertColor(DefaultImageStyle.LETTER_TILE_COLOR, image, 50, 170);
        // Table 0's second word starts at y 160 + 67.4 = 227.4 with no gap, so y 261 is in that
        // row; x 73 falls in its never-set cell 0 (40 to 107.4), x 141 in special cell 1 (107.4 to
        // 174.7).
        assertColor(DefaultImageStyle.UNSET_TILE_COLOR, image, 73, 261);
        assertColor(DefaultImageStyle.SPECIAL_TILE_COLOR, image, 141, 261);
        assertColor(DefaultImageStyle.UNSET_TILE_COLOR, image, 375, 193);
        // Keys on a circle of radius 150 around (360, 940): key 0 on top, key 5 (empty) at 300 degrees.
        assertColor(DefaultImageStyle.KEY_COLOR, image, 322, 790);
        // Key 5 sits 300 degrees clockwise from the top: x = 360 + 150·sin 300° ≈ 230, y = 940 −
        // 150·cos 300° = 865.
        assertColor(DefaultImageStyle.EMPTY_KEY_COLOR, image, 230, 865);
    }

    /** Records where the drawables put each cell and key. */
    private static class RecordingStyle implements ImageStyle {
        final List<RectF> cells = new ArrayList<>();
        final List<RectF> keys = new ArrayList<>();

        /**
         * These four return null or do nothing; only the two draw callbacks record anything.
         */
        public Bitmap getMutableBackgroundImage(Context context) {
            return null;
        }

        public void drawText(Canvas canvas, String startText, String endText) {
        }

        public Rect getTableRect() {
            return null;
        }

        public Rect getKeyRect() {
            return null;
        }

        /**
         * Copies the rectangle, so later changes to the passed object can't alter what was
         * recorded.
         */
        public void drawTableKey(Context context, Canvas canvas, RectF rect, char c) {
            cells.add(new RectF(rect));
        }

        public void drawPanelKey(Context context, Canvas canvas, RectF rect, char c) {
            keys.add(new RectF(rect));
        }
    }

    @Test
    public void rowsShareTheSpareHeightAndALoneTableIsCentred() {
        RecordingStyle style = new RecordingStyle();
        CharTableDrawable table = new CharTableDrawable(context, style);
        table.addWord(2);
        table.addWord(0);
        table.addWord(3);
        table.addWord(1);
        // Three non-empty rows of 20 fill 60 of 100, and the spare 40 over two gaps gives 20; the
        // empty word takes no row.
        assertEquals(20f, table.getIntervalY(100, 20), 0);
        assertEquals(0f, table.getIntervalY(50, 20), 0);

        // Each word is centred in width 100: cell 0 starts at (100 − 2·20) / 2 = 30, cell 2 opens
        // the three-cell word at x 20, y 40, and cell 5 is the one-cell word at x 40, y 80.
        table.draw(null, new Rect(0, 0, 100, 100), 20, 20, true);
        assertEquals(new RectF(30, 0, 50, 20), style.cells.get(0));
        assertEquals(new RectF(20, 40, 40, 60), style.cells.get(2));
        assertEquals(new RectF(40, 80, 60, 100), style.cells.get(5));
    }

    @Test
    public void tablesTakeWidthByTheirWidestWordAndShareTheSmallestRowGap() {
        RecordingStyle style = new RecordingStyle();
        CharTableGroupDrawable group = new CharTableGroupDrawable(context, style, 2);
        group.tableDrawables[0].addWord(5);
        group.tableDrawables[0].addWord(4);
        group.tableDrawables[0].addWord(1);
        group.tableDrawables[1].addWord(3);
        group.tableDrawables[1].addWord(2);
        group.draw(null, new Rect(0, 0, 850, 400));

        // Keys 850 / (5 + 3 + 0.5) = 100 wide; table 0 is 500 wide, then a 50 gap; table 0's rows
        // leave a gap of 50, table 1's would leave 200.
        assertEquals(new RectF(0, 0, 100, 100), style.cells.get(0));
        // Cell 9, table 0's one-cell word, is on the third row at y 2·(100 + 50) = 300 and
        // left-aligned at x 0.
        assertEquals(new RectF(0, 300, 100, 400), style.cells.get(9));
        assertEquals(new RectF(550, 0, 650, 100), style.cells.get(10));
        // Cell 13 opens table 1's second word, one row plus the shared gap of 50 down.
        assertEquals(new RectF(550, 150, 650, 250), style.cells.get(13));
    }

    @Test
    public void keysGoClockwiseFromTheTopOnACircle() {
        RecordingStyle style = new RecordingStyle();
        KeyPanelDrawable panel = new KeyPanelDrawable(context, style, 4);
        panel.draw(null, new Rect(0, 0, 400, 300));

        // Key centres lie 113 from (200, 150): the circle fits the height 300 less half of a 74
        // key at each end, and key 1 at 90° sits on the right.
        assertEquals(new RectF(163, 0, 237, 74), style.keys.get(0));
        assertEquals(new RectF(276, 113, 350, 187), style.keys.get(1));
        assertEquals(new RectF(163, 226, 237, 300), style.keys.get(2));
        assertEquals(new RectF(50, 113, 124, 187), style.keys.get(3));
    }
}
