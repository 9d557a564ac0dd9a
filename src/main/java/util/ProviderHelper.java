/*
 * Every method is a one-line delegation to context.getContentResolver(), with the same arguments
 * in the same order and the resolver's result and exceptions passed straight back. None adds
 * checks, caching or threading, so each call runs on the caller's thread and blocks it until the
 * provider answers.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Hands a provider call to the provider that the uri names, through the context's ContentResolver,
 * and returns its answer.
 */
public final class ProviderHelper {

    private ProviderHelper() {
    }

    public static String getType(Context context, Uri uri) {
        // Null when the uri has no known MIME type.
        return context.getContentResolver().getType(uri);
    }

    public static String[] getStreamTypes(Context context, Uri uri, String mimeTypeFilter) {
        return context.getContentResolver().getStreamTypes(uri, mimeTypeFilter);
    }

    public static Uri canonicalize(Context context, Uri uri) {
        // Null when the provider does not support canonical uris.
        return context.getContentResolver().canonicalize(uri);
    }

    public static Uri uncanonicalize(Context context, Uri uri) {
        // Null when the row the canonical uri points to no longer exists.
        return context.getContentResolver().uncanonicalize(uri);
    }

    public static Cursor query(Context context, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // Bundle query arguments need API 26. The cursor, or null, belongs to the caller, who must
        // close it; cancelling the signal makes the query throw OperationCanceledException.
        return context.getContentResolver().query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static AssetFileDescriptor openTypedAssetFile(Context context, Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        // FileNotFoundException from the resolver passes through unchanged; the caller closes the
        // returned descriptor.
        return context.getContentResolver().openTypedAssetFileDescriptor(uri, mimeTypeFilter, opts, signal);
    }

    public static AssetFileDescriptor openTypedAssetFile(Context context, Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        return context.getContentResolver().openTypedAssetFileDescriptor(uri, mimeTypeFilter, opts);
    }

    public static ParcelFileDescriptor openFile(Context context, Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        // mode is a string such as r, w or rw; the caller closes the descriptor.
        return context.getContentResolver().openFileDescriptor(uri, mode, signal);
    }

    public static ParcelFileDescriptor openFile(Context context, Uri uri, String mode) throws FileNotFoundException {
        return context.getContentResolver().openFileDescriptor(uri, mode);
    }

    public static AssetFileDescriptor openAssetFile(Context context, Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return context.getContentResolver().openAssetFileDescriptor(uri, mode, signal);
    }

    public static AssetFileDescriptor openAssetFile(Context context, Uri uri, String mode) throws FileNotFoundException {
        return context.getContentResolver().openAssetFileDescriptor(uri, mode);
    }

    public static Uri insert(Context context, Uri uri, ContentValues values) {
        // Returns the new row's uri, or null if the provider made none.
        return context.getContentResolver().insert(uri, values);
    }

    public static int bulkInsert(Context context, Uri uri, ContentValues[] values) {
        // Returns the number of rows inserted.
        return context.getContentResolver().bulkInsert(uri, values);
    }

    public static int update(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows the provider reports changed.
        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    public static int delete(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows the provider reports deleted.
        return context.getContentResolver().delete(uri, selection, selectionArgs);
    }
}
