/*
 * Builds regular-expression source text when the class loads by joining the prefix and suffix term
 * lists from TermLists, nests that text into larger expressions, and exposes the compiled Pattern
 * constants for other code to share. Static fields initialize top to bottom, so prefixText and
 * suffixText are ready before combinedText uses them, and combinedText is ready before tailText.
 * The static block then compiles the two assembled texts. Seven of the twelve patterns ignore
 * case.
 */
package app.regex;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import obfuse.NPStringFog;

public class RegexPatterns {
    /**
     * Reads TermLists.prefixTerms during this class's initialization. The joined result is reused
     * three times inside combinedText.
     */
    private static final String prefixText = NPStringFog.decode("") + joinWithSeparator(TermLists.prefixTerms, NPStringFog.decode(""))
            + NPStringFog.decode("");
    private static final String suffixText = NPStringFog.decode("") + joinWithSeparator(TermLists.suffixTerms, NPStringFog.decode(""))
            + NPStringFog.decode("");
    /**
     * Must stay below prefixText and suffixText, because Java rejects a simple-name reference to a
     * static field declared later.
     */
    private static final String combinedText = NPStringFog.decode("")
            + prefixText
            + NPStringFog.decode("")
            + suffixText
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + prefixText
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + suffixText
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + prefixText
            + NPStringFog.decode("")
            + suffixText
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + suffixText
            + NPStringFog.decode("");
    /**
     * Embeds the whole of combinedText, so any change to the prefix or suffix terms also changes
     * tailPattern.
     */
    private static final String tailText = NPStringFog.decode("")
            + combinedText
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("")
            + NPStringFog.decode("");
    public static final Pattern caseInsensitivePattern = Pattern.compile(NPStringFog.decode(""), Pattern.CASE_INSENSITIVE);
    public static final Pattern urlPattern = Pattern.compile(NPStringFog.decode(""));
    public static final Pattern emailPattern = Pattern.compile(NPStringFog.decode(""));
    public static final Pattern separatorPattern = Pattern.compile(NPStringFog.decode(""));
    /**
     * Concatenating separatorPattern calls Pattern.toString, which returns its source expression.
     * The outer CASE_INSENSITIVE flag then applies to that spliced text as well.
     */
    public static final Pattern wrappedPattern = Pattern.compile(NPStringFog.decode("") + separatorPattern
            + NPStringFog.decode(""), Pattern.CASE_INSENSITIVE);
    public static final Pattern wrappedCaseInsensitivePattern = Pattern.compile(NPStringFog.decode("")
            + separatorPattern + NPStringFog.decode(""), Pattern.CASE_INSENSITIVE);
    public static final Pattern shortPattern = Pattern.compile(NPStringFog.decode(""));
    public static final Pattern numericPattern = Pattern.compile(NPStringFog.decode(""));
    /**
     * Left unassigned here and set in the static block, which runs after every field initializer
     * above it.
     */
    public static final Pattern tailPattern;
    public static final Pattern mixedCasePattern = Pattern.compile(NPStringFog.decode(""), Pattern.CASE_INSENSITIVE);
    public static final Pattern optionalPattern = Pattern.compile(NPStringFog.decode(""), Pattern.CASE_INSENSITIVE);
    public static final Pattern combinedPattern;


    // Joins the string forms of all elements, putting the separator between them.
    private static String joinWithSeparator(Collection<?> collection, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = collection.iterator();
        // The first element is appended without a separator, so separators appear only between
        // elements. Elements x, y, z with separator s give "xsysz". An empty collection gives "",
        // and a null element throws NullPointerException from toString.
        if (iterator.hasNext()) {
            builder.append(iterator.next().toString());
        }
        while (iterator.hasNext()) {
            builder.append(separator);
            builder.append(iterator.next().toString());
        }
        return builder.toString();
    }

    static {
        // If an assembled text is not valid regex syntax, this throws PatternSyntaxException and
        // the class fails to initialize.
        tailPattern = Pattern.compile(tailText, Pattern.CASE_INSENSITIVE);
        combinedPattern = Pattern.compile(combinedText, Pattern.CASE_INSENSITIVE);
    }
}
