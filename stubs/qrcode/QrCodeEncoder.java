package qrcode;

import common.WriterEncoder;

/**
 * Stand-in for the barcode library's encoder: ZXing's qrcode.QRCodeWriter.
 */
public final class QrCodeEncoder extends WriterEncoder {
    public QrCodeEncoder() {
        super(new com.google.zxing.qrcode.QRCodeWriter());
    }
}
