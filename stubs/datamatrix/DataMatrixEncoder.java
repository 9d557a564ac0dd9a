package datamatrix;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's datamatrix.DataMatrixWriter.
 */
public final class DataMatrixEncoder extends WriterEncoder {
    public DataMatrixEncoder() {
        super(new com.google.zxing.datamatrix.DataMatrixWriter());
    }
}
