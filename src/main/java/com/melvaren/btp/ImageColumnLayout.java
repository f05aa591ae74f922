/*
 * Places two images side by side in one bitmap as wide as the printer, splitting that width by
 * their column weights. The constructor turns the weights into pixel widths. compose checks the
 * columns, finds the taller image height, shrinks any image wider than its column, aligns each
 * image within its width and joins the two. On bad input compose returns null and records why in
 * errorMessage. Both steps write back into the PrintImageColumn objects they were given.
 */
package com.melvaren.btp;

import android.graphics.Bitmap;

import java.util.ArrayList;


public class ImageColumnLayout
{
    /**
     * Pixel widths of the two columns, set by the constructor and summing to the adjusted printer
     * width.
     */
    private int leftWidth            = 0;
    private int rightWidth           = 0;

    private PrintImageColumn left;
    private PrintImageColumn right;
    private String errorMessage      = "";

    public ImageColumnLayout(int printerWidth,
                             PrintImageColumn left, PrintImageColumn right)
    {
        DebugLog.setDebugMode(false);

        DebugLog.logTrace();

        DebugLog.logTrace("PW : " + printerWidth);
        DebugLog.logTrace("CW-1 : " + left.width);
        DebugLog.logTrace("CW-2 : " + right.width);

        this.left = left;
        this.right = right;

        // Negative weights become 0 in the caller's own column objects.
        if (this.left.width < 0)
        {
            this.left.width = 0;
        }

        if (this.right.width < 0)
        {
            this.right.width = 0;
        }

        // Widths outside 384..576 fall back to 384, so an 832-pixel value is not kept.
        if ((printerWidth < BtpConsts.TWO_INCH_PRINTER) ||
                (printerWidth > BtpConsts.THREE_INCH_PRINTER))
        {
            printerWidth = BtpConsts.TWO_INCH_PRINTER;
        }

        float totalWeight = (this.left.width + this.right.width);

        DebugLog.logTrace("CALC TOT WEIGHT : " + totalWeight);

        // For printerWidth 576 and weights 30 and 70, totalWeight is 100, leftWidth is (int)(5.76
        // × 30) = 172 and rightWidth is 404. Two zero weights make the division infinite and the
        // product NaN, which casts to 0; compose then rejects that case.
        this.leftWidth = (int)((printerWidth / totalWeight) * (this.left.width));
        // The right column takes the remainder, so truncation never leaves the total short.
        this.rightWidth = printerWidth - this.leftWidth;

        DebugLog.logTrace("CALC BMP WIDTH-1 : " + this.leftWidth);
        DebugLog.logTrace("CALC BMP WIDTH-2 : " + this.rightWidth);
    }

    public Bitmap compose()
    {
        DebugLog.logTrace();

        // 0 = left, 1 = center, 2 = right
        int alignment = 0;

        Bitmap leftBitmap = null;
        Bitmap rightBitmap = null;

        // Checks run in this order, and the first one that fails sets errorMessage and returns
        // null; a column with weight 0 may have a null image.
        if (((left.width == 0)  && (right.width == 0)))
        {
            this.errorMessage = "Both Column Width cannot be zero";

            DebugLog.logTrace(errorMessage);

            return null;
        }

        if ((left.image == null && right.image == null))
        {
            this.errorMessage = "Both Column Images cannot be null";

            DebugLog.logTrace(errorMessage);

            return null;
        }

        if ((left.width > 0) && (left.image == null))
        {
            this.errorMessage = "Column 1 Image cannot be null when " +
                    "width > 0";

            DebugLog.logTrace(errorMessage);

            return null;
        }

        if ((right.width > 0) && (right.image == null))
        {
            this.errorMessage = "Column 2 Image cannot be null when " +
                    "width > 0";

            DebugLog.logTrace(errorMessage);

            return null;
        }

        if (left.width > 0)
        {
            if ((left.image.getWidth() <= 0) || (left.image.getHeight() <= 0))
            {
                this.errorMessage = "Column 1 Image Invalid";

                DebugLog.logTrace(errorMessage);

                return null;
            }
        }

        // The taller image sets the shared height; an image in a zero-weight column still counts,
        // since only nullness is tested.
        int imageHeight = (left.image != null) ? left.image.getHeight() : 0;

        if (right.width > 0)
        {
            if ((right.image.getWidth() <= 0) || (right.image.getHeight() <= 0))
            {
                this.errorMessage = "Column 2 Image Invalid";

                DebugLog.logTrace(errorMessage);

                return null;
            }
        }

        imageHeight = Math.max(imageHeight,
                (right.image != null) ? right.image.getHeight() : 0);

        DebugLog.logTrace("CALC BMP HEIGHT : " + imageHeight);

        // A column is drawn only if its pixel width is positive; a small weight can truncate to
        // leftWidth 0, leaving only the other column.
        if ((leftWidth > 0) && (left.image != null))
        {
            // Alignment codes for alignBitmap: center 1, left or normal 0, right or opposite 2.
            switch (left.alignment)
            {
                case ALIGN_CENTER:
                    alignment = 1;
                    break;

                case ALIGN_LEFT:
                case ALIGN_NORMAL:
                    alignment = 0;
                    break;

                case ALIGN_RIGHT:
                case ALIGN_OPPOSITE:
                    alignment = 2;
                    break;
            }

            // Only images wider than the column are shrunk; the scaled bitmap replaces the
            // column's image, so a later compose call starts from it.
            if (left.image.getWidth() > leftWidth)
            {
                left.image = ImageUtils.scaleBitmapAndKeepRatio(left.image,
                        imageHeight, this.leftWidth);
            }

            leftBitmap = ImageUtils.alignBitmap(left.image,
                    this.leftWidth, alignment,
                    true, false);

            DebugLog.logTrace("INP BMP WIDTH-1 : " + left.image.getWidth());
            DebugLog.logTrace("INP BMP HEIGHT-1 : " + left.image.getHeight());

            DebugLog.logTrace("CALC BMP WIDTH-1 : " + leftBitmap.getWidth());
            DebugLog.logTrace("CALC BMP HEIGHT-1 : " + leftBitmap.getHeight());
        }

        if ((rightWidth > 0) && (right.image != null))
        {
            switch (right.alignment)
            {
                case ALIGN_CENTER:
                    alignment = 1;
                    break;

                case ALIGN_LEFT:
                case ALIGN_NORMAL:
                    alignment = 0;
                    break;

                case ALIGN_RIGHT:
                case ALIGN_OPPOSITE:
                    alignment = 2;
                    break;
            }

            if (right.image.getWidth() > rightWidth)
            {
                right.image = ImageUtils.scaleBitmapAndKeepRatio(right.image,
                        imageHeight, this.rightWidth);
            }

            rightBitmap = ImageUtils.alignBitmap(right.image,
                    this.rightWidth, alignment,
                    true, false);

            DebugLog.logTrace("INP BMP WIDTH-2 : " + right.image.getWidth());
            DebugLog.logTrace("INP BMP HEIGHT-2 : " + right.image.getHeight());

            DebugLog.logTrace("CALC BMP WIDTH-2 : " + rightBitmap.getWidth());
            DebugLog.logTrace("CALC BMP HEIGHT-2 : " + rightBitmap.getHeight());
        }

        // With one column drawn, its aligned bitmap is returned without merging.
        if ((leftBitmap != null) && (rightBitmap == null))
        {
            return leftBitmap;
        }
        else if ((rightBitmap != null) && (leftBitmap == null))
        {
            return rightBitmap;
        }

        // With both present, left and then right are joined horizontally.
        ArrayList<Bitmap> images = new ArrayList<Bitmap>();

        images.add(leftBitmap);
        images.add(rightBitmap);

        return ImageUtils.mergeImagesHorizontal(images);
    }
}
