package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.Code93Writer.
 */
public final class Code93Encoder extends WriterEncoder {
    public Code93Encoder() {
        super(new com.google.zxing.oned.Code93Writer());
    }
}
