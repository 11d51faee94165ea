package net.ZaldeVel.nifty;

import com.jme3.util.BufferUtils;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Container for cursor data.  Utility class used by {@link BlankCursorFactory}
 */
final class CursorImageData {
    /**
     * the width of the cursor's image
     */
    int width;
    /**
     * the height of the cursor's image
     */
    int height;
    /**
     * the x location of the cursor's hot spot
     */
    int xHotSpot;
    /**
     * the y location of the cursor's hot spot
     */
    int yHotSpot;
    /**
     * number of images in this cursor
     */
    int numImages;
    /**
     * an IntBuffer of the delay between images
     */
    IntBuffer imagesDelay;
    /**
     * An IntBuffer of integer-encoded ARGB image data.
     */
    IntBuffer imagesData;

    /**
     * construct cursor data
     * @param factory   cursor factory
     * @param images    cursor images
     * @param xHotSpot  not used
     * @param yHotSpot  not used
     * @param hotSpotY  y location of the hot spot, replaced by the last row of a 32 pixel ARGB image
     * @param delay     not used
     */
    CursorImageData(final BlankCursorFactory factory, final BufferedImage[] images, final int xHotSpot, final int yHotSpot, int hotSpotY, final int delay) {
        // Holds one flipped pixel buffer for each accepted image.
        final ArrayList list = new ArrayList<>();
        int imageWidth = 0;
        int imageHeight = 0;
        boolean wrongSize = false;
        for (int i = 0; i < images.length; ++i) {
            final BufferedImage bufferedImage = images[i];
            imageWidth = bufferedImage.getWidth();
            imageHeight = bufferedImage.getHeight();
            // An image counts as wrong-sized only when both sides differ from 32; a 32x64 image
            // still passes.
            if (imageWidth != 32 && imageHeight != 32) {
                wrongSize = true;
            } else if (bufferedImage.getType() == 2) {
                // The y hot spot becomes the last row, which is 31 for a 32-pixel image.
                hotSpotY = imageHeight - 1;
                // flip the image vertically
                final AffineTransform scaleInstance;
                (scaleInstance = AffineTransform.getScaleInstance(1.0, -1.0)).translate(0.0, -bufferedImage.getHeight(null));
                final AffineTransformOp affineTransformOp;
                // Interpolation type 2 is bilinear; the scale of -1 and the translate flip rows so
                // the first row comes last.
                final BufferedImage filter = (affineTransformOp = new AffineTransformOp(scaleInstance, 2)).filter(bufferedImage, null);
                BufferUtils.createIntBuffer(filter.getWidth() * filter.getHeight());
                // Wraps the flipped raster's int array, so the buffer shares the pixels rather
                // than copying them.
                list.add(IntBuffer.wrap(((DataBufferInt) filter.getData().getDataBuffer()).getData()));
            }
        }
        final int imageCount;
        // A wrong-sized image forces 32x32 with one image, but the list may hold nothing to copy.
        if (wrongSize) {
            imageWidth = 32;
            imageHeight = 32;
            imageCount = 1;
        } else {
            imageCount = list.size();
        }
        // The buffer holds the pixels of every image that is copied, and at least one image.
        int dataSize = 0;
        for (int j = 0; j < imageCount && j < list.size(); ++j) {
            dataSize += ((IntBuffer) list.get(j)).remaining();
        }
        this.imagesData = BufferUtils.createIntBuffer(Math.max(dataSize, imageWidth * imageHeight));
        // One delay slot per input image, even when some were skipped.
        this.imagesDelay = BufferUtils.createIntBuffer(images.length);
        for (int j = 0; j < imageCount && j < list.size(); ++j) {
            this.imagesData.put((IntBuffer) list.get(j));
        }
        this.width = imageWidth;
        this.height = imageHeight;
        // The x hot spot is always 0, whatever argument was passed.
        this.xHotSpot = 0;
        this.yHotSpot = hotSpotY;
        this.numImages = imageCount;
        this.imagesData.rewind();
        if (this.imagesDelay != null) {
            this.imagesDelay.rewind();
        }
    }
}
