package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.Code39Writer.
 */
public final class Code39Encoder extends WriterEncoder {
    public Code39Encoder() {
        super(new com.google.zxing.oned.Code39Writer());
    }
}
