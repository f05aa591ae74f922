/*
 * Renders a table of two to six text columns into one bitmap totalWidth pixels wide. compose
 * splits the width among the columns by weight, builds one bitmap per row with composeRow and
 * stacks the rows vertically. composeRow renders each cell with renderText at its column's width
 * and joins the cells horizontally. Rows run to the longest column's text array, with shorter
 * columns getting a single space. The widths live in fields that compose sets before calling
 * composeRow.
 */
package com.melvaren.btp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Collections;


public class TextColumnLayout
{
    /**
     * Pixel widths per column, filled by compose; those past columnCount stay 0 and are not read.
     */
    private int width1 = 0;
    private int width2 = 0;
    private int width3 = 0;
    private int width4 = 0;
    private int width5 = 0;
    private int width6 = 0;

    /**
     * Bitmap width in pixels; each constructor replaces this default with printerWidth as given.
     */
    private int totalWidth = BtpConsts.THREE_INCH_PRINTER;
    
    private PrintColumnParam column1;
    private PrintColumnParam column2;
    private PrintColumnParam column3;
    private PrintColumnParam column4;
    private PrintColumnParam column5;
    private PrintColumnParam column6;

    /**
     * Sets how many column fields compose and composeRow read; fields past it stay null.
     */
    private int columnCount = 2;

    /**
     * Each column parameter must be non-null, since compose reads its texts and spacing directly.
     */
    public TextColumnLayout(int printerWidth,
            PrintColumnParam column1, PrintColumnParam column2)
    {
        this.totalWidth = printerWidth;
        this.column1 = column1;
        this.column2 = column2;
        this.columnCount = 2;
    }

    public TextColumnLayout(int printerWidth,
            PrintColumnParam column1, PrintColumnParam column2,
            PrintColumnParam column3)
    {
        this.totalWidth = printerWidth;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.columnCount = 3;
    }

    public TextColumnLayout(int printerWidth,
            PrintColumnParam column1, PrintColumnParam column2,
            PrintColumnParam column3, PrintColumnParam column4)
    {
        this.totalWidth = printerWidth;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.columnCount = 4;
    }

    public TextColumnLayout(int printerWidth,
            PrintColumnParam column1, PrintColumnParam column2,
            PrintColumnParam column3, PrintColumnParam column4,
            PrintColumnParam column5)
    {
        this.totalWidth = printerWidth;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.columnCount = 5;
    }

    public TextColumnLayout(int printerWidth,
            PrintColumnParam column1, PrintColumnParam column2,
            PrintColumnParam column3, PrintColumnParam column4,
            PrintColumnParam column5, PrintColumnParam column6)
    {
        this.totalWidth = printerWidth;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.column6 = column6;
        this.columnCount = 6;
    }
    
    public Bitmap compose()
    {
        ArrayList<Bitmap> rows = new ArrayList<Bitmap>();
        
        // Sums the weights and finds the row count over the columns in use; each column's texts
        // must be non-null.
        int totalSpacing = this.column1.spacing + this.column2.spacing;
        int columnsSize = Math.max(this.column1.texts.length, 
                this.column2.texts.length);
        
        if (this.columnCount >= 3) 
        {
            columnsSize = Math.max(columnsSize, this.column3.texts.length);
            totalSpacing += this.column3.spacing;
        }
        
        if (this.columnCount >= 4) 
        {
            columnsSize = Math.max(columnsSize, this.column4.texts.length);
            totalSpacing += this.column4.spacing;
        }
        
        if (this.columnCount >= 5) 
        {
            columnsSize = Math.max(columnsSize, this.column5.texts.length);
            totalSpacing += this.column5.spacing;
        }
        
        if (this.columnCount == 6) 
        {
            columnsSize = Math.max(columnsSize, this.column6.texts.length);
            totalSpacing += this.column6.spacing;
        }
        
        // The last column takes whatever width is left over
        width1 = (int)((this.totalWidth / (float)totalSpacing) * this.column1.spacing);
        // With two columns, width2 is proportional like width1 rather than a remainder. If all
        // weights are 0, the division gives infinity times 0, which is NaN and casts to 0.
        width2 = (int)((this.totalWidth / (float)totalSpacing) * this.column2.spacing);
        
        // Each later block turns the previous remainder into a proportional width and hands the
        // new remainder to the next column, so only the last column in use ends as a remainder.
        // For width 576 and weights 50, 25 and 25: totalSpacing is 100, width1 = (int)(5.76 × 50)
        // = 288, width2 = 144 and width3 = 576 − 288 − 144 = 144.
        if (this.columnCount >= 3) 
        {
            width2 = (int)((this.totalWidth / (float)totalSpacing) * this.column2.spacing);
            width3 = this.totalWidth - width1 - width2;
        }
        
        if (this.columnCount >= 4) 
        {
            width3 = (int)((this.totalWidth / (float)totalSpacing) * this.column3.spacing);
            width4 = this.totalWidth - width1 - width2 - width3;
        }
        
        if (this.columnCount >= 5) 
        {
            width4 = (int)((this.totalWidth / (float)totalSpacing) * this.column4.spacing);
            width5 = this.totalWidth - width1 - width2 - width3 - width4;
        }
        
        if (this.columnCount == 6) 
        {
            width5 = (int)((this.totalWidth / (float)totalSpacing) * this.column5.spacing);
            width6 = this.totalWidth - width1 - width2 - width3 - width4 - width5;
        }
        
        // One bitmap per row index, up to the longest text array's length; if every array is empty
        // the loop adds nothing.
        for (int rowIndex = 0; rowIndex < columnsSize; rowIndex++) 
        {
            rows.add(this.composeRow(rowIndex));
        }
        
        return ImageUtils.mergeImagesVertical(rows);
    }

    private Bitmap composeRow(int rowIndex)
	{
		ArrayList<Bitmap> columns = new ArrayList<Bitmap>();

		// Missing cells render as a single space, so every column still gets a cell of its width.
		String col1 = rowIndex < this.column1.texts.length ?
				this.column1.texts[rowIndex] : " ";

		columns.add(this.renderText(col1,
                this.column1.alignment, width1, 
                this.column1.fontSize, this.column1.typeface));

		String col2 = rowIndex < this.column2.texts.length ?
				this.column2.texts[rowIndex] : " ";

		columns.add(this.renderText(col2,
                this.column2.alignment, width2, 
				this.column2.fontSize, this.column2.typeface));

        if (this.columnCount >= 3)
        {
            String col3 = rowIndex < this.column3.texts.length ?
                    this.column3.texts[rowIndex] : " ";

            columns.add(this.renderText(col3,
                    this.column3.alignment, width3,
                    this.column3.fontSize, this.column3.typeface));
        }

        if (this.columnCount >= 4)
        {
            String col4 = rowIndex < this.column4.texts.length ?
                    this.column4.texts[rowIndex] : " ";

            columns.add(this.renderText(col4,
                    this.column4.alignment, width4,
                    this.column4.fontSize, this.column4.typeface));
        }

        if (this.columnCount >= 5)
        {
            String col5 = rowIndex < this.column5.texts.length ?
                    this.column5.texts[rowIndex] : " ";

            columns.add(this.renderText(col5,
                    this.column5.alignment, width5,
                    this.column5.fontSize, this.column5.typeface));
        }

        if (this.columnCount >= 6)
        {
            String col6 = rowIndex < this.column6.texts.length ?
                    this.column6.texts[rowIndex] : " ";

            columns.add(this.renderText(col6,
                    this.column6.alignment, width6, 
                    this.column6.fontSize, this.column6.typeface));
        }

        // Cells of columns without width are null and left out.
        columns.removeAll(Collections.singleton(null));

        return ImageUtils.mergeImagesHorizontal(columns);
	}

    /**
     * typeFace must be non-null. A pixelWidth below one, as from width weight 0, gives null,
     * because Bitmap.createBitmap rejects a zero width.
     */
    private Bitmap renderText(
            String text, Alignment alignment, int pixelWidth,
        int fontSize, Typeface typeFace)
    {
        if (pixelWidth < 1)
            return null;

        TextPaint textPaint = new TextPaint();

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(fontSize);

        // Fake bold is turned on when the typeface reports bold, as the default bold sans-serif
        // does.
        textPaint.setFakeBoldText(typeFace.isBold());
        textPaint.setTypeface(typeFace);



        // StaticLayout wraps at pixelWidth with 1.2× line spacing plus 1 pixel and font padding
        // included, so a long cell grows taller, not wider, and cells in one row can differ in
        // height.
        StaticLayout sl = new StaticLayout(text, textPaint,
                pixelWidth, alignment, 1.2f, 1f, true);

        // The bitmap matches the layout's height exactly and is filled white first, so only the
        // black text marks it.
        Bitmap b = Bitmap.createBitmap(pixelWidth, sl.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        c.drawColor(Color.WHITE);

        sl.draw(c);

        return b;
    }
}
