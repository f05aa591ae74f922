package com.melvaren.btp;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum PrintDensity
{
	FADE,
	NORMAL,
	STRONG
}
