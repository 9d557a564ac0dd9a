package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.EAN8Writer.
 */
public final class Ean8Encoder extends WriterEncoder {
    public Ean8Encoder() {
        super(new com.google.zxing.oned.EAN8Writer());
    }
}
