/*
 * Holds the two format constants p and u; their declaration order fixes each ordinal().
 */
package ads;

/** Ad formats that the signal generator names. */
public enum AdFormatKind {
    p,
    u
}
