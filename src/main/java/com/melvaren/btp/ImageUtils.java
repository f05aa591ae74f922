/*
 * Builds and combines bitmaps for the layouts. One call scales an image to fit a box with its
 * ratio kept, and another copies it into a wider bitmap at a left, centre or right offset. The two
 * merge calls share one private routine that first measures the total size over all images, then
 * draws each one at a running offset on a white canvas.
 */
package com.melvaren.btp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;


/**
 * Bitmap scaling, placing and merging for the layout classes. Every bitmap made here is
 * ARGB_8888 and filled white where no image covers it.
 */
public class ImageUtils
{
    /**
     * Returns the image scaled to fit inside width by height, its ratio kept.
     */
    public static Bitmap scaleBitmapAndKeepRatio(Bitmap image, int height, int width)
    {
        // The smaller ratio makes both sides fit; e.g. 400x100 into a 192 by 200 box gives
        // min(0.48, 2.0) = 0.48, so 192x48. A ratio above 1 enlarges a small image.
        float scale = Math.min((float) width / image.getWidth(),
                (float) height / image.getHeight());

        // Math.max(1, ...) keeps each side at least one pixel when a thin image rounds to zero,
        // which createScaledBitmap would reject.
        return Bitmap.createScaledBitmap(image,
                Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }

    /**
     * Returns a bitmap width wide and as tall as the image, with the image placed left (0),
     * centred (1) or right (2).
     */
    public static Bitmap alignBitmap(Bitmap image, int width, int alignment,
                                     boolean fillWhite, boolean recycle)
    {
        Bitmap aligned = Bitmap.createBitmap(width, image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(aligned);

        if (fillWhite)
        {
            canvas.drawColor(Color.WHITE);
        }

        int left = 0;

        // Any alignment other than 1 or 2 keeps left at 0; an image wider than width gets a
        // negative left and is clipped.
        if (alignment == 1)
        {
            // Integer division leaves an odd spare pixel on the right; e.g. width 288 and image
            // 100 give left 94.
            left = (width - image.getWidth()) / 2;
        }
        else if (alignment == 2)
        {
            left = width - image.getWidth();
        }

        canvas.drawBitmap(image, left, 0, null);

        if (recycle)
        {
            // The source is recycled only after it has been drawn, since drawBitmap reads its
            // pixels.
            image.recycle();
        }

        return aligned;
    }

    /**
     * The images left to right, as tall as the tallest.
     */
    public static Bitmap mergeImagesHorizontal(ArrayList<Bitmap> images)
    {
        return mergeImages(images, true);
    }

    /**
     * The images top to bottom, as wide as the widest.
     */
    public static Bitmap mergeImagesVertical(ArrayList<Bitmap> images)
    {
        return mergeImages(images, false);
    }

    private static Bitmap mergeImages(ArrayList<Bitmap> images, boolean horizontal)
    {
        int width = 0;
        int height = 0;

        // The first pass only measures: widths add up along the merge direction while the other
        // side takes the largest.
        for (Bitmap image : images)
        {
            if (horizontal)
            {
                width += image.getWidth();
                height = Math.max(height, image.getHeight());
            }
            else
            {
                width = Math.max(width, image.getWidth());
                height += image.getHeight();
            }
        }

        // An empty list leaves width and height at 0, and createBitmap throws on a zero size.
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);

        // The white fill shows beside images smaller than the largest, since each is drawn at the
        // top or left edge.
        canvas.drawColor(Color.WHITE);

        int offset = 0;

        for (Bitmap image : images)
        {
            if (horizontal)
            {
                canvas.drawBitmap(image, offset, 0, null);
                offset += image.getWidth();
            }
            else
            {
                canvas.drawBitmap(image, 0, offset, null);
                offset += image.getHeight();
            }
        }

        return merged;
    }
}
