/*
 * This Binder interface defines two remote calls, with a Stub that decodes incoming Parcels on the
 * service side and a Proxy that encodes calls on the client side. The two sides must agree on the
 * descriptor token, the transaction codes and the field order: three strings for setEnrollmentKey,
 * and a byte array for getStatusUpdate, whose reply holds an exception header, then an int flag of
 * 1 or 0, then the Bundle when the flag is 1. asInterface hands back the local object when caller
 * and service share a process, and a Proxy otherwise. When a transaction is not handled remotely,
 * the Proxy falls back to a static default implementation if one was registered.
 */
package com.solmetro.gt.MDMProvider;

import android.os.Bundle;

/** Service interface for MDM Provider. */
public interface MDMProviderService extends android.os.IInterface {

    void setEnrollmentKey(String partAinfo, String partBinfo, String MDMServerAddress) throws android.os.RemoteException;

    Bundle getStatusUpdate(byte[] nonce) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements com.solmetro.gt.MDMProvider.MDMProviderService {

        /**
         * Interface token that the Proxy writes first in every request and that enforceInterface
         * checks on the Stub side; both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.solmetro.gt.MDMProvider.MDMProviderService";
        /**
         * These codes must match on both sides: getStatusUpdate is 1 and setEnrollmentKey is 2.
         */
        static final int TRANSACTION_setEnrollmentKey = 2;
        static final int TRANSACTION_getStatusUpdate = 1;

        /** Default constructor. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly and no Parcel is used.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local interface of the binder, or a proxy to the remote one.
         * @param obj binder to wrap
         * @return service interface, or null if the binder is null
         */
        public static com.solmetro.gt.MDMProvider.MDMProviderService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local object of the right type is returned as it is; otherwise calls go through a
            // Proxy over the Binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.solmetro.gt.MDMProvider.MDMProviderService))) {
                return ((com.solmetro.gt.MDMProvider.MDMProviderService)iin);
            }
            return new com.solmetro.gt.MDMProvider.MDMProviderService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The standard interface query is answered with the descriptor only, without an
                // interface check.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_setEnrollmentKey:
                {
                    // A request whose interface token does not match DESCRIPTOR is rejected before
                    // any argument is read.
                    data.enforceInterface(descriptor);
                    // Arguments are read in the same order the Proxy wrote them.
                    java.lang.String arg0 = data.readString();
                    java.lang.String arg1 = data.readString();
                    java.lang.String arg2 = data.readString();
                    this.setEnrollmentKey(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStatusUpdate:
                {
                    data.enforceInterface(descriptor);
                    byte[] arg0;
                    arg0 = data.createByteArray();
                    android.os.Bundle _result = this.getStatusUpdate(arg0);
                    reply.writeNoException();
                    // The int flag precedes the Bundle so that a null result can be sent; the
                    // Proxy reads the flag and the Bundle in the same order.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                {
                    // Unknown codes are left to the base Binder implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.solmetro.gt.MDMProvider.MDMProviderService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setEnrollmentKey(java.lang.String partAinfo, java.lang.String partBinfo, java.lang.String MDMServerAddress) throws android.os.RemoteException {
                // Both Parcels come from the shared pool and are recycled in finally on every
                // path, including the fallback and exception paths.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(partAinfo);
                    _data.writeString(partBinfo);
                    _data.writeString(MDMServerAddress);
                    // Flags 0 make this a two-way call that waits for the reply before returning.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setEnrollmentKey, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code; the call
                    // then goes to the default implementation if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setEnrollmentKey(partAinfo, partBinfo, MDMServerAddress);
                        return;
                    }
                    // Rethrows any exception the remote side wrote with its reply header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.os.Bundle getStatusUpdate(byte[] nonce) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(nonce);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getStatusUpdate, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getStatusUpdate(nonce);
                    }
                    _reply.readException();
                    // A flag of 0 means the service returned null.
                    if ((0 != _reply.readInt())) {
                        _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Static and shared by all Proxy instances; it is set only through setDefaultImpl.
             */
            public static com.solmetro.gt.MDMProvider.MDMProviderService defaultImpl;
        }

        /**
         * Set Default Implementation.
         * @param impl given
         * @return result
         */
        public static boolean setDefaultImpl(com.solmetro.gt.MDMProvider.MDMProviderService impl) {
            // Only the first non-null implementation is accepted; later calls leave it unchanged
            // and return false.
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get Default Implementation.
         * @return result
         */
        public static com.solmetro.gt.MDMProvider.MDMProviderService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
