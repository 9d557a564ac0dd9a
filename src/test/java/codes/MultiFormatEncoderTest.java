/*
 * Checks that the multi-format encoder picks an encoder for each format it supports and passes
 * hints through. It also checks that it raises IllegalArgumentException both for a format it has
 * no encoder for and for contents that the chosen encoder rejects.
 */
package codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import common.BitMatrix;

public class MultiFormatEncoderTest {
    private final MultiFormatEncoder encoder = new MultiFormatEncoder();

    @Test
    public void encodesEveryFormatOfItsSwitch() throws Exception {
        // Contents are sized to each symbology: EAN-8, EAN-13, UPC-A and UPC-E leave out their
        // check digit, Codabar carries A and B as start and stop, and ITF has an even digit count.
        Map<CodeFormat, String> contents = Map.ofEntries(
            Map.entry(CodeFormat.AZTEC, "hello"), Map.entry(CodeFormat.CODABAR, "A123B"),
            Map.entry(CodeFormat.CODE_39, "ABC"), Map.entry(CodeFormat.CODE_93, "ABC"),
            Map.entry(CodeFormat.CODE_128, "abc"), Map.entry(CodeFormat.DATA_MATRIX, "hello"),
            Map.entry(CodeFormat.EAN_8, "1234567"), Map.entry(CodeFormat.EAN_13, "123456789012"),
            Map.entry(CodeFormat.ITF, "1234"), Map.entry(CodeFormat.PDF_417, "hello"),
            Map.entry(CodeFormat.QR_CODE, "hello"), Map.entry(CodeFormat.UPC_A, "12345678901"),
            Map.entry(CodeFormat.UPC_E, "0123456"));
        for (Map.Entry<CodeFormat, String> entry : contents.entrySet()) {
            BitMatrix matrix = encoder.encode(entry.getValue(), entry.getKey(), 200, 200, null);
            // The format name is the failure message, so a failure inside the loop names its
            // format.
            assertTrue(entry.getKey().name(), matrix.getWidth() > 0 && matrix.getHeight() > 0);
        }
    }

    @Test
    public void passesHintsOn() throws Exception {
        BitMatrix small = encoder.encode("hi", CodeFormat.QR_CODE, 0, 0, Map.of(EncodeHint.MARGIN, 0));
        BitMatrix framed = encoder.encode("hi", CodeFormat.QR_CODE, 0, 0, Map.of(EncodeHint.MARGIN, 4));
        // Width 0 asks for no scaling, so "hi" gives a version 1 QR code of 21 modules; a margin
        // of 4 on each side makes 21 + 8 = 29.
        assertEquals(21, small.getWidth());
        assertEquals(29, framed.getWidth());
        // With no margin, the top-left module is the dark corner of a finder pattern.
        assertTrue(small.get(0, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAFormatItHasNoEncoderFor() throws Exception {
        // MAXICODE is a known format with no encoder behind it.
        encoder.encode("x", CodeFormat.MAXICODE, 10, 10, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void surfacesTheEncodersErrorForBadContents() throws Exception {
        encoder.encode("letters", CodeFormat.EAN_13, 100, 100, null);
    }
}
