package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.ITFWriter.
 */
public final class ItfEncoder extends WriterEncoder {
    public ItfEncoder() {
        super(new com.google.zxing.oned.ITFWriter());
    }
}
