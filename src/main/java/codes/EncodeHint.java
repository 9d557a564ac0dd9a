/*
 * Keys of the hints map an encoder reads; the value type for each key is left to that encoder.
 */
package codes;

/**
 * Hints to an encoder, named as the encoding library names them.
 */
public enum EncodeHint {
    ERROR_CORRECTION,
    CHARACTER_SET,
    DATA_MATRIX_SHAPE,
    MARGIN,
    PDF417_COMPACT,
    AZTEC_LAYERS,
    QR_VERSION
}
