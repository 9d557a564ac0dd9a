package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.Code128Writer.
 */
public final class Code128Encoder extends WriterEncoder {
    public Code128Encoder() {
        super(new com.google.zxing.oned.Code128Writer());
    }
}
