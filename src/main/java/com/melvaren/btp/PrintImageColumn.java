/*
 * Holds one image column for ImageColumnLayout: the bitmap, a relative width weight (default 50)
 * and an alignment (default centred). ImageColumnLayout may overwrite width and image in place.
 */
package com.melvaren.btp;

import android.graphics.Bitmap;
import android.text.Layout.Alignment;


public class PrintImageColumn
{
    Bitmap image;
    int width    = 50;
    Alignment alignment = Alignment.ALIGN_CENTER;

    public PrintImageColumn(Bitmap image, int width, Alignment alignment)
    {
        this.image     = image;
        this.width     = width;
        this.alignment = alignment;
    }

    public PrintImageColumn(Bitmap image, int width)
    {
        this.image     = image;
        this.width     = width;
        this.alignment = Alignment.ALIGN_CENTER;
    }

    public PrintImageColumn(Bitmap image)
    {
        this.image     = image;
        this.width     = 50;
        this.alignment = Alignment.ALIGN_CENTER;
    }
}
