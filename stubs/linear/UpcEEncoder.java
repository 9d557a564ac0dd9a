package linear;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's oned.UPCEWriter.
 */
public final class UpcEEncoder extends WriterEncoder {
    public UpcEEncoder() {
        super(new com.google.zxing.oned.UPCEWriter());
    }
}
