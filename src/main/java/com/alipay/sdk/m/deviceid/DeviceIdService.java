/*
 * Binder interface for a remote service that returns identifier strings: one for the device, one
 * per package name and one per subject. DeviceIdStub is the receiving side: onTransact unpacks a
 * call by its transaction code and dispatches to the abstract methods. DeviceIdProxy is the
 * calling side: each method writes the interface token and its argument into a Parcel, sends it
 * with the matching code and reads the reply. Both sides must agree on DESCRIPTOR, on the codes 1
 * to 3 and on the order of the values written, or calls fail or read the wrong data.
 */
package com.alipay.sdk.m.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    public String getDeviceId() throws RemoteException;

    public String getIdForPackage(String pkg) throws RemoteException;

    public String getIdForSubject(String subj) throws RemoteException;

    public abstract class DeviceIdStub extends Binder
        implements DeviceIdService {
        /**
         * Interface token written by the proxy and checked by enforceInterface in onTransact, so
         * both processes must use this exact string.
         */
        public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
        /**
         * The proxy passes the literal codes 1, 2 and 3 to transact, so these values must stay in
         * step with it.
         */
        public static final int TRANSACTION_GET_DEVICE_ID = 1;
        public static final int TRANSACTION_GET_ID_FOR_PACKAGE = 2;
        public static final int TRANSACTION_GET_ID_FOR_SUBJECT = 3;

        public DeviceIdStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder belongs to this process and already
         * implements the interface, it is used directly with no marshalling. Otherwise it is
         * wrapped in a proxy that sends each call over IPC.
         */
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof DeviceIdService)) {
                return (DeviceIdService) iInterface;
            }
            return new DeviceIdProxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            switch (code) {
                case TRANSACTION_GET_DEVICE_ID /* 1 */:
                    data.enforceInterface(DESCRIPTOR);
                    result = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_GET_ID_FOR_PACKAGE /* 2 */:
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    result = getIdForPackage(packageName);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_GET_ID_FOR_SUBJECT /* 3 */:
                    data.enforceInterface(DESCRIPTOR);
                    String subject = data.readString();
                    result = getIdForSubject(subject);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                // Standard Binder query for the interface name. It is answered without a token
                // check because callers send no token with it.
                case INTERFACE_TRANSACTION /* 1598968902 */:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it doesn't know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class DeviceIdProxy implements DeviceIdService {
            public IBinder remote;

            public DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // com.alipay.sdk.m.deviceid.DeviceIdService
            public String getDeviceId() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they go back to the
                // pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    // Throws the exception that the remote side wrote in place of the no-exception
                    // marker, so a failure on the service side shows up here.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.alipay.sdk.m.deviceid.DeviceIdService
            public String getIdForPackage(String packageName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the stub's readString that follows
                    // enforceInterface.
                    _data.writeString(packageName);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override // com.alipay.sdk.m.deviceid.DeviceIdService
            public String getIdForSubject(String subject) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(subject);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
