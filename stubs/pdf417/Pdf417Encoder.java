package pdf417;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's pdf417.PDF417Writer.
 */
public final class Pdf417Encoder extends WriterEncoder {
    public Pdf417Encoder() {
        super(new com.google.zxing.pdf417.PDF417Writer());
    }
}
