/*
 * Hands an encoding request to an encoder built for the requested CodeFormat, then returns that
 * encoder's BitMatrix. encode creates a new encoder on each call and passes every argument to it
 * unchanged, including the format itself. The class has no fields, so calls share no state.
 */
package codes;

import java.util.Map;

import common.BitMatrix;
import linear.Ean13Encoder;
import linear.Ean8Encoder;
import linear.ItfEncoder;
import linear.UpcAEncoder;
import linear.UpcEEncoder;

import obfuse.NPStringFog;

/**
 * A class encodes content as Barcode in supported formats.
 */
public final class MultiFormatEncoder implements FormatEncoder{

    public MultiFormatEncoder(){

    }


    @Override
    public BitMatrix encode(String contents,
                      CodeFormat format,
                      int width,
                      int height,
                      Map<EncodeHint,?> hints) throws EncodeException{
        FormatEncoder encoder;
        // Each case builds a fresh encoder instance, so nothing carries over from one call to the
        // next.
        switch (format){
            case AZTEC: encoder = new aztec.AztecEncoder();
                break;
            case CODABAR:encoder = new linear.CodabarEncoder();
                break;
            case CODE_39:encoder = new linear.Code39Encoder();
                break;
            case CODE_93:encoder = new linear.Code93Encoder();
                break;
            case CODE_128:encoder = new linear.Code128Encoder();
                break;
            case DATA_MATRIX:encoder = new datamatrix.DataMatrixEncoder();
                break;
            case EAN_8:encoder = new Ean8Encoder();
                break;
            case EAN_13:encoder = new Ean13Encoder();
                break;
            case ITF:encoder = new ItfEncoder();
                break;
            case PDF_417:encoder = new pdf417.Pdf417Encoder();
                break;
            case QR_CODE:encoder = new qrcode.QrCodeEncoder();
                break;
            case UPC_A:encoder = new UpcAEncoder();
                break;
            case UPC_E:encoder = new UpcEEncoder();
                break;
            default:
                // Any format without a case here fails with IllegalArgumentException; the format's
                // name is appended to the message.
                throw new IllegalArgumentException(NPStringFog.decode("") + format);
        }
        // Exceptions the chosen encoder throws, such as EncodeException, reach the caller
        // unchanged.
        return encoder.encode(contents,format,width,height,hints);
    }
}
