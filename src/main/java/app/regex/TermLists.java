/*
 * Both lists are immutable and empty, so every alternative joined from them has no terms, and
 * adding to either throws UnsupportedOperationException.
 */
package app.regex;

import java.util.Collections;
import java.util.List;

/**
 * The terms RegexPatterns joins into its prefix and suffix alternatives. Their text is hidden like the
 * rest of the patterns' text, so the lists hold none.
 */
final class TermLists {
    static final List<String> prefixTerms = Collections.emptyList();
    static final List<String> suffixTerms = Collections.emptyList();

    private TermLists() {
    }
}
