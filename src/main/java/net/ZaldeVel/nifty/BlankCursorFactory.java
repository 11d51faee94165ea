package net.ZaldeVel.nifty;

import com.jme3.cursors.plugins.JmeCursor;

import java.awt.image.BufferedImage;

/**
 * factory to create a blank {@link JmeCursor}
 */
public final class BlankCursorFactory {
    /**
     * create blank {@link JmeCursor}
     * @return JmeCursor blank cursor
     */
    public final JmeCursor createCursor() {
        final BufferedImage[] images;
        (images = new BufferedImage[1])[0] = new BufferedImage(32, 32, 2);
        // fill the image with fully transparent pixels
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                images[0].setRGB(x, y, 0);
            }
        }
        // The hot spot and delay arguments are ignored; CursorImageData sets the hot spot itself.
        final CursorImageData cursorImageData = new CursorImageData(this, images, 0, 0, 0, 0);
        // a static cursor has no image delays
        if (cursorImageData.numImages == 1) {
            cursorImageData.imagesDelay = null;
        } else {
            cursorImageData.imagesDelay.rewind();
        }
        // Rewinds so JmeCursor reads the pixels from the start.
        cursorImageData.imagesData.rewind();
        final CursorImageData cursorImageData2 = cursorImageData;
        final JmeCursor jmeCursor;
        (jmeCursor = new JmeCursor()).setWidth(cursorImageData2.width);
        jmeCursor.setHeight(cursorImageData2.height);
        jmeCursor.setxHotSpot(cursorImageData2.xHotSpot);
        jmeCursor.setyHotSpot(cursorImageData2.yHotSpot);
        jmeCursor.setNumImages(cursorImageData2.numImages);
        jmeCursor.setImagesDelay(cursorImageData2.imagesDelay);
        jmeCursor.setImagesData(cursorImageData2.imagesData);
        return jmeCursor;
    }
}
