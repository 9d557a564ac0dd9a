package options;

/**
 * Stand-in for Play services' ad PublisherViewOptions; this code only passes it on.
 */
public class PublisherViewOptions {
}
