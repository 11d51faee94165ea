/*
 * Loads a 5x5 RGB8 image with one white centre pixel as a height map and checks that one blur pass
 * spreads the peak evenly over the surrounding 3x3 block, leaves the corner at 0 and keeps the
 * total.
 */
package net.ZaldeVel.throwing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jme3.texture.Image;
import com.jme3.texture.image.ColorSpace;
import com.jme3.util.BufferUtils;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class BlurredHeightMapTest {

    @Test
    void blurSpreadsAPeakOverItsNeighboursAndKeepsTheBorder() {
        // 5 x 5 grey image, black except a white centre pixel
        ByteBuffer data = BufferUtils.createByteBuffer(5 * 5 * 3);
        for (int i = 0; i < 25; i++) {
            // Index 12 is row 2, column 2, the centre of the grid.
            byte v = (byte) (i == 12 ? 255 : 0);
            data.put(v).put(v).put(v);
        }
        data.flip();
        BlurredHeightMap map = new BlurredHeightMap(new Image(Image.Format.RGB8, 5, 5, data, ColorSpace.Linear), 1f);
        map.load();
        float peak = map.getHeightMap()[12];
        map.blur(1);
        float[] h = map.getHeightMap();
        assertEquals(peak / 9f, h[12], 1e-4f);
        // Index 6 is row 1, column 1, a diagonal neighbour inside the 3x3 block, so it also gets a
        // ninth.
        assertEquals(peak / 9f, h[6], 1e-4f);
        assertEquals(0f, h[0], 0f);
        float sum = 0f;
        for (float v : h) {
            sum += v;
        }
        // Nine cells of a ninth each add back up to the peak.
        assertEquals(peak, sum, 1e-3f);
    }
}
