/*
 * Checks TextColumnLayout under Robolectric's native graphics by looking for non-white pixels in
 * the composed bitmap. Most columns hold a right-aligned I, whose straight stroke ends at its
 * column's right edge, so each column boundary shows as ink just left of an edge and none just
 * right of it. The tests cover the printer width, one row for each text index, widths that follow
 * weights, and the fallbacks for a weight or text size out of range.
 */
package com.melvaren.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout.Alignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextColumnLayoutTest
{
    private static PrintColumnParam column(int weight, String... texts)
    {
        // Every column built by this helper is right-aligned at text size 22.
        return new PrintColumnParam(texts, weight, Alignment.ALIGN_OPPOSITE, 22);
    }

    private static boolean hasInk(Bitmap bitmap, int left, int right, int top, int bottom)
    {
        // Scans the half-open box from left to right and from top to bottom; any pixel that is not
        // exactly opaque white counts, anti-aliased grey included.
        for (int y = top; y < bottom; y++)
        {
            for (int x = left; x < right; x++)
            {
                if (bitmap.getPixel(x, y) != Color.WHITE)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Asserts that right-aligned text ends at each given column edge, the "I" glyph touching it.
     */
    private static void assertColumnEdges(Bitmap bitmap, int... edges)
    {
        for (int edge : edges)
        {
            // Looks at the two pixels just left of the edge over the full height, which allows one
            // or two pixels of rounding.
            assertTrue("ink just left of " + edge,
                    hasInk(bitmap, edge - 2, edge, 0, bitmap.getHeight()));
            // Up to 20 pixels right of the edge must be blank, clipped to the bitmap; for the last
            // edge, e.g. 576, the range is empty and the check passes.
            assertFalse("no ink from " + edge + " to the next text",
                    hasInk(bitmap, edge, Math.min(edge + 20, bitmap.getWidth()), 0,
                            bitmap.getHeight()));
        }

        // The last edge must equal the width, so the columns together fill the whole bitmap.
        assertEquals(bitmap.getWidth(), edges[edges.length - 1]);
    }

    @Test
    public void textsInTwoAndSixColumnsComposeToPrinterWidthWithInkInEveryColumn()
    {
        Bitmap two = new TextColumnLayout(BtpConsts.THREE_INCH_PRINTER,
                column(50, "Coffee"), column(50, "2.50")).compose();

        // Two weight-50 columns of right-aligned text end at 288 and 576.
        assertEquals(576, two.getWidth());
        assertColumnEdges(two, 288, 576);

        Bitmap six = new TextColumnLayout(BtpConsts.THREE_INCH_PRINTER,
                column(16, "A"), column(16, "B"), column(16, "C"),
                column(16, "D"), column(16, "E"), column(16, "F")).compose();

        assertEquals(576, six.getWidth());

        for (int i = 0; i < 6; i++)
        {
            // Six equal weights split 576 into six 96-pixel bands, so ink in each band means each
            // letter landed in its own column.
            assertTrue("column " + i, hasInk(six, i * 96, (i + 1) * 96, 0, six.getHeight()));
        }
    }

    @Test
    public void rowForEachTextIndexWithShorterTextsLeavingCellBlank()
    {
        // The height of a single row with the same size-22 text is the unit for the taller layout.
        int rowHeight = new TextColumnLayout(576, column(50, "I"), column(50, "I"))
                .compose().getHeight();

        Bitmap bitmap = new TextColumnLayout(576,
                column(50, "I", "I", "I"), column(50, "I")).compose();

        // The longest column sets the row count: three texts give three rows even though the
        // second column has only one.
        assertEquals(3 * rowHeight, bitmap.getHeight());
        assertTrue(hasInk(bitmap, 0, 288, 2 * rowHeight, 3 * rowHeight));
        assertTrue(hasInk(bitmap, 288, 576, 0, rowHeight));
        // The second column has no second or third text, so its cells in those rows stay blank.
        assertFalse(hasInk(bitmap, 288, 576, rowHeight, 3 * rowHeight));
    }

    @Test
    public void columnWidthsFollowWeights()
    {
        // Each column's share follows its weight; e.g. 33 of 100 on 576 pixels is about 190.
        assertColumnEdges(new TextColumnLayout(576,
                column(33, "I"), column(33, "I"), column(34, "I")).compose(), 190, 380, 576);

        assertColumnEdges(new TextColumnLayout(384,
                column(10, "I"), column(20, "I"), column(30, "I"),
                column(40, "I")).compose(), 38, 114, 230, 384);

        // A column of weight 0 has no width and is left out of the row.
        assertColumnEdges(new TextColumnLayout(576,
                column(0, "I"), column(50, "I"), column(50, "I")).compose(), 288, 576);
    }

    @Test
    public void weightAndTextSizeOutsideTheirRangesFallBack()
    {
        // Weights 200 and -1 both become 16, so the columns split evenly.
        assertColumnEdges(new TextColumnLayout(576,
                column(200, "I"), column(-1, "I")).compose(), 288, 576);

        Typeface typeface = Typeface.DEFAULT;
        // The height of a one-row layout stands for its text size, since a larger size makes a
        // taller row.
        int size22 = new TextColumnLayout(576, column(50, "I"), column(50, "I"))
                .compose().getHeight();
        // Size 38 is kept, so its row is taller than a size-22 row.
        int size38 = new TextColumnLayout(576,
                new PrintColumnParam(new String[] {"I"}, 50, Alignment.ALIGN_NORMAL, 38, typeface),
                column(50, "I")).compose().getHeight();
        int size60 = new TextColumnLayout(576,
                new PrintColumnParam(new String[] {"I"}, 50, Alignment.ALIGN_NORMAL, 60, typeface),
                new PrintColumnParam(new String[] {"I"}, 50, Alignment.ALIGN_NORMAL, 10))
                .compose().getHeight();

        assertTrue(size38 > size22);
        // Size 60 must not make the row taller, even beside a size-10 column, so its row equals
        // the size-22 height.
        assertEquals(size22, size60);

        // The two shorter constructors keep text size 22 and take the weight alone: the first
        // column's text ends at 144 and the second's, aligned left, starts there.
        Bitmap shorter = new TextColumnLayout(576,
                new PrintColumnParam(new String[] {"I"}, 25, Alignment.ALIGN_OPPOSITE),
                new PrintColumnParam(new String[] {"I"}, 75)).compose();

        assertEquals(size22, shorter.getHeight());
        // Ink just left of 144 is the first column's right-aligned I, and ink from 144 on is the
        // second column's left-aligned I.
        assertTrue(hasInk(shorter, 142, 144, 0, size22));
        assertTrue(hasInk(shorter, 144, 150, 0, size22));
        assertFalse(hasInk(shorter, 0, 136, 0, size22));
        assertFalse(hasInk(shorter, 152, 576, 0, size22));
    }
}
