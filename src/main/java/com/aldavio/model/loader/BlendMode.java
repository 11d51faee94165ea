package com.aldavio.model.loader;

import com.jme3.math.ColorRGBA;

/**
 * How ModelLoader's painting methods put a colour onto a pixel.
 */
public enum BlendMode
{
	/** Sets the colour; a partly covered pixel is mixed with what it held by the colour's alpha. */
	SET;

	public boolean shouldRead(float alpha)
	{
		// An opaque colour replaces the pixel outright, so its old value need not be read.
		return alpha < 1.0f;
	}

	public void blend(ColorRGBA pixel, float r, float g, float b, float a)
	{
		// Linear mix: with a=0.25, red 0.2 moves toward 1.0 and becomes 0.4; alpha is always 1.
		pixel.set(pixel.r + (r - pixel.r) * a, pixel.g + (g - pixel.g) * a, pixel.b + (b - pixel.b) * a, 1.0f);
	}
}
