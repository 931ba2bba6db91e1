// Small replacement for the ZBar Android build's ZBarDecoder (not the library): decodes the code in
// a crop of a camera frame's luminance with the zxing decoder.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

    /**
     * data holds width x height luminance bytes, row by row (more bytes after them are ignored).
     * Returns the text of the code found in the crop, or null when none is found.
     */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
