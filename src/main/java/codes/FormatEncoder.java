/*
 * The hints map has a wildcard value type, so an implementation casts each value it reads itself.
 */
package codes;

import java.util.Map;

import common.BitMatrix;

/**
 * Encodes contents as a barcode of a format.
 */
public interface FormatEncoder {
    BitMatrix encode(String contents, CodeFormat format, int width, int height, Map<EncodeHint, ?> hints)
        throws EncodeException;
}
