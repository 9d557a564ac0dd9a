/*
 * Checks that a stub content provider unwraps a route from its uri path and forwards each resolver
 * call to the provider the route names, answering with that provider's results. A routed uri is
 * the stub authority followed by a user id, a fixed segment and the target uri split into scheme
 * and remainder. TargetProvider echoes the uri it receives, so each assertion shows the stub
 * handed over the unwrapped WRAPPED uri. Routes that are too short, or whose user is negative or
 * unreadable, answer null or 0 on every call. setUp must run before each test so that the runtime
 * context and the target provider are in place.
 */
package com.welrovex.chaos.plugin.stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.welrovex.chaos.os.CRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderStubTest {

    static final String TARGET = "com.welrovex.chaos.test.target";
    static final Uri WRAPPED = Uri.parse("content://" + TARGET + "/items");

    /** The provider that the wrapped uri names: it answers with what it was asked. */
    public static class TargetProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
            return new String[]{mimeTypeFilter};
        }

        @Override
        public Uri canonicalize(Uri url) {
            // Appends "c", so a canonicalized route reads WRAPPED + "/c".
            return url.buildUpon().appendPath("c").build();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"uri"});
            // Returns one row holding the received uri, whose string form is compared to WRAPPED.
            cursor.addRow(new Object[]{uri});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri.buildUpon().appendPath("1").build();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // The test's values hold one key, k, so update answers 1.
            return values.size();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Needs a non-null selectionArgs array; the two arguments the test passes make delete
            // answer 2.
            return selectionArgs.length;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Writes the received uri into a cache file and opens it read-only, so reading any
                // descriptor the stub returns yields the uri text.
                File file = new File(getContext().getCacheDir(), "items");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(uri.toString().getBytes());
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // Wraps the checked IO failure because this override declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    ContentResolver resolver;

    @Before
    public void setUp() {
        // The shared runtime context is pointed at the test application before the provider is
        // registered or any call is made.
        CRuntime.context = RuntimeEnvironment.getApplication();
        resolver = CRuntime.context.getContentResolver();
        // Registers TargetProvider under TARGET, so the unwrapped uri resolves to it.
        Robolectric.setupContentProvider(TargetProvider.class, TARGET);
    }

    /**
     * Builds a uri on the stub authority, appending each segment in order.
     */
    static Uri stub(String... segments) {
        Uri.Builder builder = new Uri.Builder().scheme("content").authority("com.welrovex.chaos.stub.P7");
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        return builder.build();
    }

    // The route's separators are hidden strings, "" here, so the rest of the route carries its own.
    static Uri routed(String userId) {
        return stub(userId, "x", "content", "://" + TARGET + "/items");
    }

    static String read(ParcelFileDescriptor fd) throws Exception {
        // Left open: closing a descriptor needs java.io opened to Robolectric's shadow.
        return new String(new FileInputStream(fd.getFileDescriptor()).readAllBytes());
    }

    static String firstRow(Cursor cursor) {
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    @Test
    public void everyCallIsAnsweredByTheWrappedProvider() throws Exception {
        Uri uri = routed("0");
        ContentValues values = new ContentValues();
        values.put("k", 1);
        assertEquals("text/plain", resolver.getType(uri));
        assertArrayEquals(new String[]{"text/*"}, resolver.getStreamTypes(uri, "text/*"));
        assertEquals(WRAPPED + "/c", resolver.canonicalize(uri).toString());
        // TargetProvider keeps the default uncanonicalize, which returns its input, so the answer
        // is the unwrapped uri itself.
        assertEquals(WRAPPED, resolver.uncanonicalize(uri));
        assertEquals(WRAPPED.toString(), firstRow(resolver.query(uri, null, null, null, null)));
        // All three query overloads must reach the same provider method.
        assertEquals(WRAPPED.toString(), firstRow(resolver.query(uri, null, null, null, null, null)));
        assertEquals(WRAPPED.toString(), firstRow(resolver.query(uri, null, new Bundle(), null)));
        assertEquals(WRAPPED + "/1", resolver.insert(uri, values).toString());
        // bulkInsert is not overridden, so ContentProvider's default inserts each value once and
        // counts them: two values give 2.
        assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{values, values}));
        assertEquals(1, resolver.update(uri, values, null, null));
        assertEquals(2, resolver.delete(uri, null, new String[]{"a", "b"}));
        assertEquals(WRAPPED.toString(), read(resolver.openFileDescriptor(uri, "r")));
        assertEquals(WRAPPED.toString(), read(resolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor()));
        assertEquals(WRAPPED.toString(),
                read(resolver.openTypedAssetFileDescriptor(uri, "text/*", null).getParcelFileDescriptor()));
    }

    @Test
    public void shortNegativeOrUnreadableRoutesAnswerNothing() throws Exception {
        ContentValues values = new ContentValues();
        // Three failing shapes: only three segments with the target remainder missing, user -1,
        // and a user that is not a number.
        for (Uri uri : new Uri[]{stub("0", "x", "content"), routed("-1"), routed("user")}) {
            assertNull(resolver.getType(uri));
            assertNull(resolver.query(uri, null, null, null, null));
            assertNull(resolver.insert(uri, values));
            // The counting calls answer 0 rather than null.
            assertEquals(0, resolver.bulkInsert(uri, new ContentValues[]{values}));
            assertEquals(0, resolver.update(uri, values, null, null));
            assertEquals(0, resolver.delete(uri, null, null));
            assertNull(resolver.canonicalize(uri));
            assertNull(resolver.openFileDescriptor(uri, "r"));
        }
    }

    @Test
    public void callWithoutTheStartExtrasAnswersAnEmptyBundle() {
        // The method name and the extras keys are hidden strings, all "" here: one key can't hold
        // both the versions and the packages, so the start stops before VirtualProcessService.
        Bundle extras = new Bundle();
        extras.putInt("", 3);
        assertTrue(resolver.call(routed("0"), "", null, extras).isEmpty());
        // An unknown method name with null extras also answers an empty bundle, not null.
        assertTrue(resolver.call(routed("0"), "other", null, null).isEmpty());
    }
}
