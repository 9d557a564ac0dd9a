package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.CodaBarWriter.
 */
public final class CodabarEncoder extends WriterEncoder {
    public CodabarEncoder() {
        super(new com.google.zxing.oned.CodaBarWriter());
    }
}
