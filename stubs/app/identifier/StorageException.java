package app.identifier;

/**
 * Stand-in for the app-set id store's failure to write its preferences.
 */
final class StorageException extends Exception {

    StorageException(String message) {
        super(message);
    }
}
