package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.UPCAWriter.
 */
public final class UpcAEncoder extends WriterEncoder {
    public UpcAEncoder() {
        super(new com.google.zxing.oned.UPCAWriter());
    }
}
