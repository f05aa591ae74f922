package com.melvaren.btp;

import android.graphics.Typeface;
import android.text.Layout.Alignment;

public class PrintColumnParam
{
    int spacing = 33;
    int fontSize = 26;
    String[] texts;
    Alignment alignment = Alignment.ALIGN_NORMAL;
    Typeface typeface;

	/**
	 * Whatever the parameter names say, the second argument ends up in spacing, the width weight
	 * (0..100, else 16), and the fourth in fontSize (18..38, else 22).
	 */
	public PrintColumnParam(
	        String[] texts, int fontSize, Alignment alignment,
            int spacing, Typeface typeFace)
	{
		this.texts = texts;
		this.alignment = alignment;
		this.typeface = typeFace;
		this.setFontSize(fontSize);
		this.setSpacing(spacing);
	}

	/**
	 * Here too the second argument becomes the width weight and the fourth the text size, with a
	 * bold sans-serif typeface.
	 */
	public PrintColumnParam(
	        String[] texts, int spacing, Alignment align, int fontSize)
	{
		this.texts = texts;
		this.alignment = align;
		this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
		this.setFontSize(spacing);
		this.setSpacing(fontSize);
	}

	public PrintColumnParam(
	        String[] texts, int spacing, Alignment align)
	{
		this.texts = texts;
		this.alignment = align;
        this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
        // Text size stays 22; only the width weight comes from the arguments.
        this.fontSize = 22;
		this.setFontSize(spacing);
	}

	public PrintColumnParam(
	        String[] texts, int spacing)
	{
		this.texts = texts;
		this.alignment = Alignment.ALIGN_NORMAL;
        this.typeface = Typeface.create(
                Typeface.SANS_SERIF, Typeface.BOLD);
        this.fontSize = 22;
		this.setFontSize(spacing);
	}

	// Sets the text size, falling back to 22 outside 18..38
	private void setSpacing(int spacing)
	{
		if ((spacing < 18) || (spacing > 38))
			this.fontSize = 22;
		else
			this.fontSize = spacing;
	}

	// Sets the column width weight, falling back to 16 outside 0..100
	private void setFontSize(int fontSize)
	{
		if ((fontSize < 0) || (fontSize > 100))
			this.spacing = 16;
		else
			this.spacing = fontSize;
	}
}
