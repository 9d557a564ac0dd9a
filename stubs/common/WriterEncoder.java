package common;

import java.util.EnumMap;
import java.util.Map;

import codes.CodeFormat;
import codes.EncodeException;
import codes.EncodeHint;
import codes.FormatEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

/**
 * Stand-in base of the barcode library's encoders: hands each call on to a ZXing writer.
 */
public abstract class WriterEncoder implements FormatEncoder {
    private final Writer writer;

    protected WriterEncoder(Writer writer) {
        this.writer = writer;
    }

    @Override
    public final BitMatrix encode(String contents, CodeFormat format, int width, int height,
                                  Map<EncodeHint, ?> hints) throws EncodeException {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHint, ?> hint : hints.entrySet())
                zxingHints.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
        }
        try {
            return new BitMatrix(writer.encode(contents, BarcodeFormat.valueOf(format.name()), width, height,
                zxingHints));
        } catch (WriterException e) {
            throw new EncodeException(e);
        }
    }
}
