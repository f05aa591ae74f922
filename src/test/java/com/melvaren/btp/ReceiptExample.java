/*
 * Builds a sample receipt: a two-column text block of item names and prices, above one row holding
 * a drawn logo and a QR code. Both blocks are composed separately by their layout classes, then
 * stacked top to bottom and saved as a PNG under target. The items and the QR text come from the
 * items and text system properties, with defaults when these are unset.
 */
package com.melvaren.btp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout.Alignment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The example: composes a receipt as an app would and writes it to target/receipt.png. Run by
 * the README's example command; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptExample
{
    @Test
    public void writeReceipt() throws Exception
    {
        // Items are separated by semicolons, and each one is name=price.
        String[] items = System.getProperty("items", "Coffee=2.50;Bagel=1.75").split(";");
        String text = System.getProperty("text", "Receipt 0042");

        String[] names = new String[items.length];
        String[] prices = new String[items.length];

        for (int i = 0; i < items.length; i++)
        {
            // The limit of 2 keeps later equals signs in the price; e.g. Tea=1=2 gives name Tea
            // and price 1=2.
            String[] item = items[i].split("=", 2);

            names[i] = item[0];
            // An item without = gets an empty price, so both arrays keep the same length and each
            // row has both cells.
            prices[i] = item.length > 1 ? item[1] : "";
        }

        // Weights 70 and 30 give the names the wider left column and right-align the prices in the
        // rest, both at text size 26.
        Bitmap lines = new TextColumnLayout(BtpConsts.THREE_INCH_PRINTER,
                new PrintColumnParam(names, 70, Alignment.ALIGN_NORMAL, 26),
                new PrintColumnParam(prices, 30, Alignment.ALIGN_OPPOSITE, 26)).compose();

        // The placeholder logo: one solid black circle.
        Bitmap logo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // The bitmap starts transparent; only the circle is drawn, with anti-aliased edges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        new Canvas(logo).drawCircle(80, 80, 70, paint);

        // BitMatrix holds only bits, so it is copied pixel by pixel into a bitmap the image layout
        // can take.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(),
                Bitmap.Config.ARGB_8888);

        for (int y = 0; y < matrix.getHeight(); y++)
        {
            for (int x = 0; x < matrix.getWidth(); x++)
            {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        // The logo and the code each get one of the two default columns in a single row.
        Bitmap images = new ImageColumnLayout(BtpConsts.THREE_INCH_PRINTER,
                new PrintImageColumn(logo), new PrintImageColumn(code)).compose();

        ArrayList<Bitmap> parts = new ArrayList<Bitmap>();

        parts.add(lines);
        parts.add(images);

        // FileOutputStream throws if the target directory does not exist.
        File file = new File("target", "receipt.png").getAbsoluteFile();

        try (OutputStream out = new FileOutputStream(file))
        {
            ImageUtils.mergeImagesVertical(parts).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Prints the absolute path so the caller can find the image.
        System.out.println(file);
    }
}
