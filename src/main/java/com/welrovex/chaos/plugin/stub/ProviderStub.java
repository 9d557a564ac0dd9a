package com.welrovex.chaos.plugin.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.text.TextUtils;

import app.callback.VirtualProcessService;

import com.welrovex.chaos.os.CRuntime;

import util.BundleHelper;
import util.ProviderHelper;

import java.io.FileNotFoundException;
import java.util.List;

import obfuse.NPStringFog;

public class ProviderStub extends ContentProvider {
    final String tag = NPStringFog.decode("");

    private static class RouteInfo {
        public long userId;
        public Uri uri;

        public RouteInfo(long userId, Uri uri) {
            this.userId = userId;
            this.uri = uri;
        }

        @Override
        public String toString() {
            return NPStringFog.decode("") + userId + NPStringFog.decode("") + uri + "";
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }


    // Extracts the user id and the wrapped target uri from the stub's path segments.
    private RouteInfo parseRoute(Uri uri) {
        if (uri == null) {
            return null;
        }
        List<String> path = uri.getPathSegments();
        int segmentCount = path != null ? path.size() : 0;
        if (path == null || segmentCount <= 3) {
            return null;
        }
        try {
            long userId = Long.parseLong(path.get(0));
            if (userId < 0) {
                return null;
            }
            String proto = path.get(2);
            StringBuilder sbUri = new StringBuilder(proto);
            sbUri.append(NPStringFog.decode(""));
            for (int i = 3; i < segmentCount; i++) {
                sbUri.append(path.get(i));
                if (i + 1 < segmentCount) {
                    sbUri.append(NPStringFog.decode(""));
                }
            }
            return new RouteInfo(userId, Uri.parse(sbUri.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getType(Uri uri) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.getType(CRuntime.context, route.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }


    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.getStreamTypes(CRuntime.context, route.uri, mimeTypeFilter);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Uri canonicalize(Uri url) {
        RouteInfo route = parseRoute(url);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.canonicalize(CRuntime.context, route.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Uri uncanonicalize(Uri url) {
        RouteInfo route = parseRoute(url);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.uncanonicalize(CRuntime.context, route.uri);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.query(CRuntime.context, route.uri, projection, queryArgs, cancellationSignal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.query(CRuntime.context, route.uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null || route.userId < 0) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openTypedAssetFile(CRuntime.context, route.uri, mimeTypeFilter, opts, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openFile(CRuntime.context, route.uri, mode, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openAssetFile(CRuntime.context, route.uri, mode, signal);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openFile(CRuntime.context, route.uri, mode);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openTypedAssetFile(CRuntime.context, route.uri, mimeTypeFilter, opts);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.openAssetFile(CRuntime.context, route.uri, mode);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.query(CRuntime.context, route.uri, projection, selection, selectionArgs, sortOrder);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return null;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.insert(CRuntime.context, route.uri, values);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }


    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return 0;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.bulkInsert(CRuntime.context, route.uri, values);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return 0;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.update(CRuntime.context, route.uri, values, selection, selectionArgs);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        RouteInfo route = parseRoute(uri);
        if (route == null) {
            return 0;
        }
        final long token = Binder.clearCallingIdentity();
        try {
            return ProviderHelper.delete(CRuntime.context, route.uri, selection, selectionArgs);
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }


    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (NPStringFog.decode("").equals(method)) {
            int coreVersion = extras.getInt(NPStringFog.decode(""), -1);
            int stubVersion = extras.getInt(NPStringFog.decode(""), -1);
            String stubPkg = extras.getString(NPStringFog.decode(""));
            String corePkg = extras.getString(NPStringFog.decode(""));
            if (coreVersion != -1 && stubVersion != -1 && !TextUtils.isEmpty(stubPkg) && !TextUtils.isEmpty(corePkg)) {
                VirtualProcessService binder = VirtualProcessService.initialize(coreVersion, stubVersion, stubPkg, corePkg);
                Bundle bundle = new Bundle();
                bundle.putInt(NPStringFog.decode(""), Process.myPid());
                BundleHelper.putBinder(bundle, NPStringFog.decode(""), binder);
                return bundle;
            }
        }
        return new Bundle();
    }

    public static class P0 extends ProviderStub {
    }

    public static class P1 extends ProviderStub {
    }

    public static class P2 extends ProviderStub {
    }

    public static class P3 extends ProviderStub {
    }

    public static class P4 extends ProviderStub {
    }

    public static class P5 extends ProviderStub {
    }

    public static class P6 extends ProviderStub {
    }

    public static class P7 extends ProviderStub {
    }

    public static class P8 extends ProviderStub {
    }

    public static class P9 extends ProviderStub {
    }

    public static class P10 extends ProviderStub {
    }

    public static class P11 extends ProviderStub {
    }

    public static class P12 extends ProviderStub {
    }

    public static class P13 extends ProviderStub {
    }

    public static class P14 extends ProviderStub {
    }

    public static class P15 extends ProviderStub {
    }

    public static class P16 extends ProviderStub {
    }

    public static class P17 extends ProviderStub {
    }

    public static class P18 extends ProviderStub {
    }

    public static class P19 extends ProviderStub {
    }

    public static class P20 extends ProviderStub {
    }

    public static class P21 extends ProviderStub {
    }

    public static class P22 extends ProviderStub {
    }

    public static class P23 extends ProviderStub {
    }

    public static class P24 extends ProviderStub {
    }

    public static class P25 extends ProviderStub {
    }

    public static class P26 extends ProviderStub {
    }

    public static class P27 extends ProviderStub {
    }

    public static class P28 extends ProviderStub {
    }

    public static class P29 extends ProviderStub {
    }

    public static class P30 extends ProviderStub {
    }

    public static class P31 extends ProviderStub {
    }

    public static class P32 extends ProviderStub {
    }

    public static class P33 extends ProviderStub {
    }

    public static class P34 extends ProviderStub {
    }

    public static class P35 extends ProviderStub {
    }

    public static class P36 extends ProviderStub {
    }

    public static class P37 extends ProviderStub {
    }

    public static class P38 extends ProviderStub {
    }

    public static class P39 extends ProviderStub {
    }

    public static class P40 extends ProviderStub {
    }

    public static class P41 extends ProviderStub {
    }

    public static class P42 extends ProviderStub {
    }

    public static class P43 extends ProviderStub {
    }

    public static class P44 extends ProviderStub {
    }

    public static class P45 extends ProviderStub {
    }

    public static class P46 extends ProviderStub {
    }

    public static class P47 extends ProviderStub {
    }

    public static class P48 extends ProviderStub {
    }

    public static class P49 extends ProviderStub {
    }

    public static class P50 extends ProviderStub {
    }

    public static class P51 extends ProviderStub {
    }

    public static class P52 extends ProviderStub {
    }

    public static class P53 extends ProviderStub {
    }

    public static class P54 extends ProviderStub {
    }

    public static class P55 extends ProviderStub {
    }

    public static class P56 extends ProviderStub {
    }

    public static class P57 extends ProviderStub {
    }

    public static class P58 extends ProviderStub {
    }

    public static class P59 extends ProviderStub {
    }

    public static class P60 extends ProviderStub {
    }

    public static class P61 extends ProviderStub {
    }

    public static class P62 extends ProviderStub {
    }

    public static class P63 extends ProviderStub {
    }

    public static class P64 extends ProviderStub {
    }

    public static class P65 extends ProviderStub {
    }

    public static class P66 extends ProviderStub {
    }

    public static class P67 extends ProviderStub {
    }

    public static class P68 extends ProviderStub {
    }

    public static class P69 extends ProviderStub {
    }

    public static class P70 extends ProviderStub {
    }

    public static class P71 extends ProviderStub {
    }

    public static class P72 extends ProviderStub {
    }

    public static class P73 extends ProviderStub {
    }

    public static class P74 extends ProviderStub {
    }

    public static class P75 extends ProviderStub {
    }

    public static class P76 extends ProviderStub {
    }

    public static class P77 extends ProviderStub {
    }

    public static class P78 extends ProviderStub {
    }

    public static class P79 extends ProviderStub {
    }

    public static class P80 extends ProviderStub {
    }

    public static class P81 extends ProviderStub {
    }

    public static class P82 extends ProviderStub {
    }

    public static class P83 extends ProviderStub {
    }

    public static class P84 extends ProviderStub {
    }

    public static class P85 extends ProviderStub {
    }

    public static class P86 extends ProviderStub {
    }

    public static class P87 extends ProviderStub {
    }

    public static class P88 extends ProviderStub {
    }

    public static class P89 extends ProviderStub {
    }

    public static class P90 extends ProviderStub {
    }

    public static class P91 extends ProviderStub {
    }

    public static class P92 extends ProviderStub {
    }

    public static class P93 extends ProviderStub {
    }

    public static class P94 extends ProviderStub {
    }

    public static class P95 extends ProviderStub {
    }

    public static class P96 extends ProviderStub {
    }

    public static class P97 extends ProviderStub {
    }

    public static class P98 extends ProviderStub {
    }

    public static class P99 extends ProviderStub {
    }
}
