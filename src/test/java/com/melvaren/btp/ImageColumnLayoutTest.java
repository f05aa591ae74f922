/*
 * Runs ImageColumnLayout under Robolectric's native graphics so that real pixels can be read from
 * the composed bitmap. Solid single-colour images make each placement exact: the colours at an
 * image's edges show where it sits inside its column. The tests cover centring, scaling down, left
 * and right alignment, the fallback width, and the inputs for which compose returns null.
 */
package com.melvaren.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout.Alignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageColumnLayoutTest
{
    private static Bitmap solid(int width, int height, int color)
    {
        // eraseColor fills every pixel, so any pixel of that colour in the result must come from
        // this image.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.eraseColor(color);

        return bitmap;
    }

    @Test
    public void twoImagesSideBySideAcrossPrinterWidthAsTallAsTheTaller()
    {
        Bitmap bitmap = new ImageColumnLayout(BtpConsts.THREE_INCH_PRINTER,
                new PrintImageColumn(solid(100, 50, Color.RED)),
                new PrintImageColumn(solid(200, 80, Color.BLUE))).compose();

        // The single-argument columns split the 576-pixel width evenly into two 288-pixel columns.
        assertEquals(576, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());

        // Each sits centred in its 288-pixel column, white around it.
        assertEquals(Color.WHITE, bitmap.getPixel(93, 0));
        assertEquals(Color.RED, bitmap.getPixel(94, 0));
        assertEquals(Color.RED, bitmap.getPixel(193, 49));
        assertEquals(Color.WHITE, bitmap.getPixel(194, 0));
        // Row 50 lies just below the 50-pixel red image and must be white, since the row is 80
        // tall for the blue one.
        assertEquals(Color.WHITE, bitmap.getPixel(94, 50));
        assertEquals(Color.WHITE, bitmap.getPixel(331, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(332, 79));
        assertEquals(Color.BLUE, bitmap.getPixel(531, 0));
        assertEquals(Color.WHITE, bitmap.getPixel(532, 0));
    }

    @Test
    public void imageWiderThanItsColumnIsScaledDownWithItsRatioKept()
    {
        // 400x100 in a 192-pixel column becomes 192x48, taller than the image beside it.
        Bitmap bitmap = new ImageColumnLayout(BtpConsts.TWO_INCH_PRINTER,
                new PrintImageColumn(solid(400, 100, Color.RED), 50),
                new PrintImageColumn(solid(10, 10, Color.BLUE), 50)).compose();

        // TWO_INCH_PRINTER gives 384 pixels, so each weight-50 column is 192 wide.
        assertEquals(384, bitmap.getWidth());
        // The row takes the scaled height 48, so the small blue image is not enlarged to fill its
        // column.
        assertEquals(48, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(191, 47));
        // The red image fills its column exactly, so pixel 192, the first pixel of the second
        // column, is white.
        assertEquals(Color.WHITE, bitmap.getPixel(192, 0));
    }

    @Test
    public void narrowerImagesSitByTheirAlignmentAndBadPrinterWidthFallsBackTo384()
    {
        Bitmap bitmap = new ImageColumnLayout(BtpConsts.FOUR_INCH_PRINTER,
                new PrintImageColumn(solid(20, 20, Color.RED), 50, Alignment.ALIGN_NORMAL),
                new PrintImageColumn(solid(20, 20, Color.BLUE), 50, Alignment.ALIGN_OPPOSITE))
                .compose();

        // FOUR_INCH_PRINTER is not a width the layout accepts, so the row is laid out over 384
        // pixels instead.
        assertEquals(384, bitmap.getWidth());
        // ALIGN_NORMAL puts red at 0 to 19 of the first column, and ALIGN_OPPOSITE puts blue at
        // 364 to 383 at the right end of the second, so 20 and 363 are white.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.WHITE, bitmap.getPixel(20, 0));
        assertEquals(Color.WHITE, bitmap.getPixel(363, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(383, 19));
    }

    @Test
    public void rejectedInputsReturnNull()
    {
        Bitmap image = solid(20, 20, Color.RED);

        // Weights of 0 leave neither column any width.
        assertNull(new ImageColumnLayout(384,
                new PrintImageColumn(image, 0), new PrintImageColumn(image, 0)).compose());
        assertNull(new ImageColumnLayout(384,
                new PrintImageColumn(null), new PrintImageColumn(null)).compose());
        // A null image on either side is enough for compose to return null, even when the other
        // side is valid.
        assertNull(new ImageColumnLayout(384,
                new PrintImageColumn(null, 50), new PrintImageColumn(image, 50)).compose());
        assertNull(new ImageColumnLayout(384,
                new PrintImageColumn(image, 50), new PrintImageColumn(null, 50)).compose());
    }
}
