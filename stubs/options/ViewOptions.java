package options;

/**
 * Stand-in for Play services' ad ViewOptions; this code only passes it on.
 */
public class ViewOptions {
}
