/*
 * Turns an image into terrain heights by averaging each pixel's red, green and blue values. blur
 * then smooths the loaded heights in place with a square box filter, so heightData must already be
 * filled; TerrainBuilder calls load before blur.
 */
package net.ZaldeVel.throwing;

import com.jme3.math.ColorRGBA;
import com.jme3.terrain.heightmap.ImageBasedHeightMap;
import com.jme3.texture.Image;

public final class BlurredHeightMap extends ImageBasedHeightMap
{
   public BlurredHeightMap(Image image, float heightFactor)
   {
      super(image, 1.0f);
   }

   protected final float calculateHeight(float f, float f1, float f2)
   {
      return 0.3333333f * (f + f1 + f2);
   }

   protected final float calculateHeight(ColorRGBA crgba)
   {
      return 0.33333334f * (crgba.r + crgba.g + crgba.b);
   }

   public final void blur(int passes)
   {
      int width = colorImage.getWidth();
      int height = colorImage.getHeight();
      float[] buffer = new float[width * height];

      // blur reads from this unchanged copy, so cells that are already smoothed don't feed into
      // their neighbours.
      for (int i = 0; i < buffer.length; i++)
      {
         buffer[i] = heightData[i];
      }

      // Box filter over a (2 * passes + 1)^2 window, border left untouched
      for (int y = passes; y < height - passes; y++)
      {
         for (int x = passes; x < width - passes; x++)
         {
            heightData[y * width + x] = 0.0f;

            for (int dy = -passes; dy <= passes; dy++)
            {
               for (int dx = -passes; dx <= passes; dx++)
               {
                  heightData[y * width + x] += buffer[(y + dy) * width + x + dx];
               }
            }

            // Divides by the number of cells in the window; passes 1 gives a 3 by 3 window, so the
            // sum is divided by 9.
            heightData[y * width + x] /= (float) ((2 * passes + 1) * (2 * passes + 1));
         }
      }
   }
}
