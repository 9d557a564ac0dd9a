package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.EAN13Writer.
 */
public final class Ean13Encoder extends WriterEncoder {
    public Ean13Encoder() {
        super(new com.google.zxing.oned.EAN13Writer());
    }
}
