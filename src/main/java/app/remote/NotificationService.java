/*
 * Defines a Binder interface for notification operations between processes, together with its
 * receiving Stub and sending Proxy. A caller gets an instance from Stub.asInterface. In the same
 * process this is the local Stub object itself. Otherwise it is a Proxy that writes each call's
 * arguments into a Parcel and sends them through IBinder.transact with a fixed code from 1 to 12.
 * Stub.onTransact switches on that code, reads the arguments back in the same order, calls the
 * abstract method and writes the status and result into the reply. Both ends must agree on the
 * code, the argument order and the 1/0 marker written before each nullable Parcelable, or later
 * reads shift onto the wrong fields.
 */
package app.remote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import model.Policy;
import model.NotificationRecord;

import obfuse.NPStringFog;

/**
 * Every method declares RemoteException because a Proxy call can fail in transport or rethrow an
 * exception the remote side recorded in its reply.
 */
public interface NotificationService extends IInterface {
    /**
     * Sent as transaction code 4; the reply carries only the exception status and no value.
     */
    void clearNotifications(String packageName) throws RemoteException;

    /**
     * Sent as code 10; a null channel travels as the marker 0 alone and arrives as null.
     */
    void createNotificationChannel(NotificationChannel channel) throws RemoteException;

    /**
     * Sent as code 3; through a Proxy the returned Notification is rebuilt from the reply, so it
     * is a different object from the argument even if the implementation returns its input.
     */
    Notification processNotification(int uid, String packageName, Notification notification) throws RemoteException;

    /**
     * Sent as code 9; the boolean result crosses as an int, 1 for true and 0 for false.
     */
    boolean areNotificationsBlocked(String packageName) throws RemoteException;

    /**
     * Sent as code 11; uid is written before packageName, the reverse of the order
     * findNotification uses.
     */
    boolean areNotificationsEnabled(int uid, String packageName) throws RemoteException;

    /**
     * Sent as code 6; a null component is allowed and reaches the implementation as null.
     */
    void setListenerEnabled(ComponentName component, boolean enable) throws RemoteException;

    /**
     * Sent as code 12; enable follows uid and packageName as the int 1 or 0.
     */
    void setNotificationsEnabledForPackage(int uid, String packageName, boolean enable) throws RemoteException;

    /**
     * Sent as code 8; a reply marker of 0 makes the caller receive null.
     */
    NotificationChannel getNotificationChannel(String id) throws RemoteException;

    /**
     * Sent as code 7; a null Policy from the implementation reaches the caller as null.
     */
    Policy queryPolicy(int uid, String packageName, String id) throws RemoteException;

    /**
     * Sent as code 5; the arguments travel in declaration order, with intent last behind its null
     * marker.
     */
    PendingIntent getPendingIntent(int uid, String packageName, int requestCode, String id, String action, int flag, PendingIntent intent) throws RemoteException;

    /**
     * Sent as code 2; packageName is written before uid, so swapping them here without changing
     * case 2 of onTransact would misread the Parcel.
     */
    NotificationRecord findNotification(String packageName, int uid, String tag) throws RemoteException;

    /**
     * Sent as code 1; token travels as a binder reference rather than a Parcelable, so no marker
     * is written for it.
     */
    NotificationRecord enqueueNotificationWithToken(String packageName, int uid, String id, Notification notification, ComponentName listener, IBinder token) throws RemoteException;

    /**
     * Receiving side: a concrete subclass supplies the twelve methods, and Binder routes each
     * incoming transaction to onTransact below.
     */
    abstract class Stub extends Binder implements NotificationService {
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on this
            // binder returns it, which lets asInterface skip the Proxy inside the same process.
            this.attachInterface(this, NPStringFog.decode(""));
        }

        /**
         * Turns a raw binder into the interface; a null binder gives null rather than a Proxy
         * around nothing.
         */
        public static NotificationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Must use the same descriptor as attachInterface; a non-null match means the object
            // lives in this process and can be called directly.
            IInterface iin = binder.queryLocalInterface(NPStringFog.decode(""));
            if (iin != null && iin instanceof NotificationService) {
                return (NotificationService) iin;
            }
            // Reached for a remote binder, or a local one registered under another descriptor, so
            // every call is marshalled through Parcels.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so handing it to another process gives that process a
            // reference to this object.
            return this;
        }

        /**
         * Handles one incoming call: code selects the method, data holds the token and arguments a
         * Proxy wrote, reply receives the status and result. Returning true tells Binder the code
         * was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded on each call; it must equal the token every Proxy method writes, because
            // enforceInterface compares the two.
            String descriptor = NPStringFog.decode("");
            switch (code) {
                // Binder's standard descriptor query; it is answered without checking an interface
                // token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // Consumes the token at the head of data and throws SecurityException on a
                    // mismatch, so the argument reads start right after it.
                    data.enforceInterface(descriptor);
                    String packageName = data.readString();
                    int uid = data.readInt();
                    String tag = data.readString();
                    Notification notification;
                    // A non-zero int announces a parcelled Notification; 0 means the argument was
                    // null and nothing else was written for it.
                    if (0 != data.readInt()) {
                        notification = Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification = null;
                    }
                    ComponentName component;
                    if (0 != data.readInt()) {
                        component = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        component = null;
                    }
                    // Read last, matching the Proxy, which writes the token after the listener.
                    IBinder token = data.readStrongBinder();
                    NotificationRecord notificationRecord = this.enqueueNotificationWithToken(packageName, uid, tag, notification, component, token);
                    // The status must come before the result, because the caller's readException
                    // reads it before the result marker.
                    reply.writeNoException();
                    if (notificationRecord != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the write as a return value; Proxy
                        // arguments are written with flags 0 instead.
                        notificationRecord.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String packageName2 = data.readString();
                    int uid1 = data.readInt();
                    String tag2 = data.readString();
                    // Arguments are read as package, uid, tag, the order findNotification's Proxy
                    // writes them.
                    NotificationRecord notificationRecord1 = this.findNotification(packageName2, uid1, tag2);
                    reply.writeNoException();
                    if (notificationRecord1 != null) {
                        reply.writeInt(1);
                        notificationRecord1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    int uid2 = data.readInt();
                    String packageName1 = data.readString();
                    Notification notification1;
                    if (0 != data.readInt()) {
                        notification1 = Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification1 = null;
                    }
                    // The argument variable is reused, so from here it holds what the
                    // implementation returned, possibly null.
                    notification1 = processNotification(uid2, packageName1, notification1);
                    reply.writeNoException();
                    if (notification1 != null) {
                        reply.writeInt(1);
                        notification1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    // Reuses packageName from case 1, because all cases of a switch share one
                    // scope and a second declaration would not compile.
                    packageName = data.readString();
                    clearNotifications(packageName);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    int uid3 = data.readInt();
                    String packageName3 = data.readString();
                    int requestCode = data.readInt();
                    String id = data.readString();
                    String action = data.readString();
                    int flag = data.readInt();
                    PendingIntent intent;
                    if (0 != data.readInt()) {
                        intent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }
                    // The incoming intent, possibly null, is passed on with the six scalar fields
                    // read before it.
                    PendingIntent pendingIntent = this.getPendingIntent(uid3, packageName3, requestCode, id, action, flag, intent);
                    reply.writeNoException();
                    if (pendingIntent != null) {
                        reply.writeInt(1);
                        pendingIntent.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 6:
                    data.enforceInterface(descriptor);
                    ComponentName component1;
                    if (0 != data.readInt()) {
                        component1 = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        component1 = null;
                    }
                    // Booleans cross as ints: 1 reads as true, 0 as false, and any other non-zero
                    // value also as true.
                    boolean enable = 0 != data.readInt();
                    setListenerEnabled(component1, enable);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(descriptor);
                    // Reuses uid from case 1; this call reads uid before the package name, unlike
                    // case 2.
                    uid = data.readInt();
                    String packageName4 = data.readString();
                    String tag4 = data.readString();
                    Policy policy = queryPolicy(uid, packageName4, tag4);
                    reply.writeNoException();
                    if (policy != null) {
                        reply.writeInt(1);
                        policy.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 8:
                    data.enforceInterface(descriptor);
                    // tag4 from case 7 is reused to hold the channel id.
                    tag4 = data.readString();
                    NotificationChannel notificationChannel = getNotificationChannel(tag4);
                    reply.writeNoException();
                    if (notificationChannel != null) {
                        reply.writeInt(1);
                        notificationChannel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 9:
                    data.enforceInterface(descriptor);
                    packageName4 = data.readString();
                    boolean areNotificationsBlocked = areNotificationsBlocked(packageName4);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0 after the status, the form the Proxy's
                    // readInt check expects.
                    reply.writeInt(areNotificationsBlocked ? 1 : 0);
                    return true;
                case 10:
                    data.enforceInterface(descriptor);
                    NotificationChannel notificationChannel1;
                    // Same null marker as the other Parcelable arguments; a null channel is still
                    // passed to the implementation.
                    if (0 != data.readInt()) {
                        notificationChannel1 = NotificationChannel.CREATOR.createFromParcel(data);
                    } else {
                        notificationChannel1 = null;
                    }
                    createNotificationChannel(notificationChannel1);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(descriptor);
                    uid = data.readInt();
                    String packageName5 = data.readString();
                    // uid is read before the package name, matching areNotificationsEnabled's
                    // Proxy.
                    boolean areNotificationsEnabled = areNotificationsEnabled(uid, packageName5);
                    reply.writeNoException();
                    reply.writeInt(areNotificationsEnabled ? 1 : 0);
                    return true;
                case 12:
                    data.enforceInterface(descriptor);
                    uid = data.readInt();
                    String packageName6 = data.readString();
                    // The flag is read after uid and packageName, the order
                    // setNotificationsEnabledForPackage's Proxy writes.
                    boolean enable6 = 0 != data.readInt();
                    setNotificationsEnabledForPackage(uid, packageName6, enable6);
                    reply.writeNoException();
                    return true;
                default:
                    // Codes other than 1 to 12 and INTERFACE_TRANSACTION go to Binder, which
                    // handles its own reserved codes.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Gives the process-wide fallback that Proxy methods call when transact reports a code as
         * unhandled; it is null unless something has set Proxy.sDefaultImpl.
         */
        public static NotificationService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Sending side: each method performs one transact with flags 0, which blocks until the
         * receiver has written the reply.
         */
        private static class Proxy implements NotificationService {
            /**
             * Shared by all Proxy instances and public so it can be set from outside; each method
             * reads it only after transact returns false.
             */
            public static NotificationService sDefaultImpl;
            /**
             * Binder of the receiving Stub; every call goes through it and asBinder returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public PendingIntent getPendingIntent(int uid, String packageName, int requestCode, String id, String action, int flag, PendingIntent intent) throws RemoteException {
                // Both Parcels come from a pool, and the finally block recycles them even when
                // transact or a read throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token is written first, where onTransact's enforceInterface looks for
                    // it.
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeInt(uid);
                    data.writeString(packageName);
                    data.writeInt(requestCode);
                    data.writeString(id);
                    data.writeString(action);
                    data.writeInt(flag);
                    // Writes the marker 1 followed by the intent, or 0 alone for null, as case 5
                    // expects.
                    if (null != intent) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A false result means the receiver did not handle code 5; if a default
                    // implementation is set it answers with the same arguments instead.
                    boolean _result = mRemote.transact(5, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPendingIntent(uid, packageName, requestCode, id, action, flag, intent);
                    }
                    // Rethrows any exception the receiver recorded before the result marker is
                    // read.
                    reply.readException();
                    if (0 != reply.readInt()) {
                        // Reassigning the parameter to the returned PendingIntent leaves the
                        // caller's reference untouched.
                        intent = PendingIntent.CREATOR.createFromParcel(reply);
                    } else {
                        intent = null;
                    }
                    return intent;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Policy queryPolicy(int uid, String packageName, String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeInt(uid);
                    data.writeString(packageName);
                    data.writeString(id);
                    // Code 7 matches the onTransact case that reads uid, package and id in this
                    // order.
                    boolean _result = this.mRemote.transact(7, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryPolicy(uid, packageName, id);
                    }
                    reply.readException();
                    Policy _result1;
                    // Marker 0 means the implementation returned null, so no Policy follows in the
                    // reply.
                    if (0 != reply.readInt()) {
                        _result1 = Policy.CREATOR.createFromParcel(reply);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NotificationChannel getNotificationChannel(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeString(id);
                    // Code 8 routes to getNotificationChannel on the receiving side.
                    boolean _result = this.mRemote.transact(8, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getNotificationChannel(id);
                    }
                    reply.readException();
                    NotificationChannel _result1;
                    if (0 != reply.readInt()) {
                        _result1 = NotificationChannel.CREATOR.createFromParcel(reply);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NotificationRecord enqueueNotificationWithToken(String packageName, int uid, String id, Notification notification, ComponentName listener, IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    // The write order package, uid, id, notification, listener, token must stay in
                    // step with the reads in case 1.
                    data.writeString(packageName);
                    data.writeInt(uid);
                    data.writeString(id);
                    if (null != notification) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (null != listener) {
                        data.writeInt(1);
                        listener.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written last with no marker; writeStrongBinder accepts null and
                    // readStrongBinder on the other side returns it.
                    data.writeStrongBinder(token);
                    // Code 1 is the enqueue case of onTransact.
                    boolean _result = this.mRemote.transact(1, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().enqueueNotificationWithToken(packageName, uid, id, notification, listener, token);
                    }
                    reply.readException();
                    NotificationRecord _result1;
                    if (0 != reply.readInt()) {
                        _result1 = NotificationRecord.CREATOR.createFromParcel(reply);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean areNotificationsEnabled(int uid, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeInt(uid);
                    data.writeString(packageName);
                    // Code 11; uid and package are written in the order case 11 reads them.
                    boolean _result = this.mRemote.transact(11, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().areNotificationsEnabled(uid, packageName);
                    }
                    reply.readException();
                    // Any non-zero int counts as true, so a reply of 1 gives true and 0 gives
                    // false.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean areNotificationsBlocked(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeString(packageName);
                    // Code 9 carries only the package name.
                    boolean _result = this.mRemote.transact(9, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().areNotificationsBlocked(packageName);
                    }
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearNotifications(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeString(packageName);
                    boolean _result = this.mRemote.transact(4, data, reply, 0);
                    // For void methods the test is inverted: if transact succeeded, or no default
                    // exists, the status is checked; otherwise the default implementation performs
                    // the call.
                    if (_result || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().clearNotifications(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createNotificationChannel(NotificationChannel channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    if (null != channel) {
                        data.writeInt(1);
                        channel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 10 hands the channel to createNotificationChannel on the receiving
                    // side.
                    boolean _result = this.mRemote.transact(10, data, reply, 0);
                    if (_result || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().createNotificationChannel(channel);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so passing the result to
                // asInterface again reaches the same target.
                return this.mRemote;
            }

            @Override
            public void setListenerEnabled(ComponentName component, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(NPStringFog.decode(""));
                    if (null != component) {
                        _data.writeInt(1);
                        component.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The flag is sent as 1 or 0 after the component, where case 6 reads it.
                    _data.writeInt(enable ? 1 : 0);
                    boolean _result = this.mRemote.transact(6, _data, _reply, 0);
                    if (_result || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Returning here skips the default implementation once the transaction was
                        // handled.
                        return;
                    }
                    Stub.getDefaultImpl().setListenerEnabled(component, enable);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNotificationsEnabledForPackage(int uid, String packageName, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeInt(uid);
                    data.writeString(packageName);
                    data.writeInt(enable ? 1 : 0);
                    // Code 12; the flag follows uid and packageName.
                    boolean _result = this.mRemote.transact(12, data, reply, 0);
                    if (_result || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setNotificationsEnabledForPackage(uid, packageName, enable);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NotificationRecord findNotification(String packageName, int uid, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeString(packageName);
                    data.writeInt(uid);
                    data.writeString(tag);
                    // Code 2 is the lookup case; unlike enqueue, it sends no Notification,
                    // listener or token.
                    boolean _result = this.mRemote.transact(2, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().findNotification(packageName, uid, tag);
                    }
                    reply.readException();
                    NotificationRecord _result1;
                    if (0 != reply.readInt()) {
                        _result1 = NotificationRecord.CREATOR.createFromParcel(reply);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Notification processNotification(int uid, String packageName, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NPStringFog.decode(""));
                    data.writeInt(uid);
                    data.writeString(packageName);
                    if (null != notification) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 3; on the receiving side case 3 passes the rebuilt Notification to
                    // processNotification.
                    boolean _result = this.mRemote.transact(3, data, reply, 0);
                    if (!_result && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processNotification(uid, packageName, notification);
                    }
                    reply.readException();
                    Notification _result1;
                    // A marker of 1 means a processed Notification follows; it is created fresh
                    // from the reply rather than taken from the argument.
                    if (0 != reply.readInt()) {
                        _result1 = Notification.CREATOR.createFromParcel(reply);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
