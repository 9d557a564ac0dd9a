package client;

/**
 * Stand-in for the settings Play services' clients are built with; the calls here use none.
 */
public class ClientSettings {
}
