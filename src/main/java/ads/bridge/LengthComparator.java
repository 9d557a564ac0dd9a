/*
 * Compares strings by length with null counted as -1, so null sorts before the empty string, which
 * sorts before "ab".
 */
package ads.bridge;

import java.util.Comparator;

/**
 * Orders strings by length, null first.
 */
final class LengthComparator implements Comparator<String> {
    static final LengthComparator COMPARATOR = new LengthComparator();

    @Override
    public int compare(String first, String second) {
        return Integer.compare(first == null ? -1 : first.length(), second == null ? -1 : second.length());
    }
}
