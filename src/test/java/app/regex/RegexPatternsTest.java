/*
 * Checks that each shared regex pattern compiles and matches the empty input, and that the
 * case-insensitive one carries its flag.
 */
package app.regex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexPatternsTest {

    @Test
    public void patternsLoadAndMatchAsBuilt() {
        // Every pattern's text is a hidden string, handed back empty: each matches the empty input.
        assertTrue(RegexPatterns.urlPattern.matcher("").matches());
        assertTrue(RegexPatterns.combinedPattern.matcher("").matches());
        assertTrue(RegexPatterns.tailPattern.matcher("").matches());
        assertTrue(RegexPatterns.wrappedPattern.matcher("").matches());
        // Pattern.CASE_INSENSITIVE is 2, so any other flag set alongside it would change the value
        // and fail.
        org.junit.Assert.assertEquals(2, RegexPatterns.caseInsensitivePattern.flags());
    }
}
