/*
 * Carries one text column's settings for TextColumnLayout: the cell texts, a width weight,
 * alignment, text size and typeface. Constructors clamp the weight and size through the setters.
 * The shorter constructors supply a bold sans-serif typeface and, where not given, size 22 and
 * normal alignment.
 */
package com.melvaren.btp;

import android.graphics.Typeface;
import android.text.Layout.Alignment;

public class PrintColumnParam
{
    int spacing = 33;
    int fontSize = 26;
    /**
     * One entry per row; TextColumnLayout pads shorter arrays with a single space and needs the
     * array non-null.
     */
    String[] texts;
    Alignment alignment = Alignment.ALIGN_NORMAL;
    Typeface typeface;

	/**
	 * The second argument is the width weight (0..100, else 16), and the fourth the text size
	 * (18..38, else 22).
	 */
	public PrintColumnParam(
	        String[] texts, int spacing, Alignment alignment,
            int fontSize, Typeface typeFace)
	{
		this.texts = texts;
		this.alignment = alignment;
		// Stored as given; TextColumnLayout.renderText calls isBold on it.
		this.typeface = typeFace;
		this.setSpacing(spacing);
		this.setFontSize(fontSize);
	}

	public PrintColumnParam(
	        String[] texts, int spacing, Alignment align, int fontSize)
	{
		this.texts = texts;
		this.alignment = align;
		this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
		this.setSpacing(spacing);
		this.setFontSize(fontSize);
	}

	public PrintColumnParam(
	        String[] texts, int spacing, Alignment align)
	{
		this.texts = texts;
		this.alignment = align;
        this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
        // Assigned directly, so 22 applies without going through setFontSize.
        this.fontSize = 22;
		this.setSpacing(spacing);
	}

	public PrintColumnParam(
	        String[] texts, int spacing)
	{
		this.texts = texts;
		this.alignment = Alignment.ALIGN_NORMAL;
        this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
        this.fontSize = 22;
		this.setSpacing(spacing);
	}

	// Sets the text size, falling back to 22 outside 18..38
	private void setFontSize(int fontSize)
	{
		// For example, 40 becomes 22 while 38 is kept.
		if ((fontSize < 18) || (fontSize > 38))
			this.fontSize = 22;
		else
			this.fontSize = fontSize;
	}

	// Sets the column width weight, falling back to 16 outside 0..100
	private void setSpacing(int spacing)
	{
		// 0 is kept; in TextColumnLayout a zero weight gives a proportional width of 0, and such
		// cells are dropped.
		if ((spacing < 0) || (spacing > 100))
			this.spacing = 16;
		else
			this.spacing = spacing;
	}
}
