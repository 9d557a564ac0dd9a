package aztec;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's aztec.AztecWriter.
 */
public final class AztecEncoder extends WriterEncoder {
    public AztecEncoder() {
        super(new com.google.zxing.aztec.AztecWriter());
    }
}
