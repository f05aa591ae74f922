/*
 * Names two font choices, FONT_A and FONT_B.
 */
package com.melvaren.btp;

public enum FontType
{
	FONT_A,
	FONT_B
}
