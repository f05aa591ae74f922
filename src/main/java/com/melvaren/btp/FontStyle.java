/*
 * Lists four font styles: normal, double width, double height, or both.
 */
package com.melvaren.btp;

public enum FontStyle
{
	NORMAL,
	DOUBLE_WIDTH,
	DOUBLE_HEIGHT,
	DOUBLE_WIDTH_HEIGHT
}
