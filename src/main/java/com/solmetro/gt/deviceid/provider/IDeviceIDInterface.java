/*
 * Defines a binder contract with two calls and the marshalling for both sides. A client passes a
 * binder to asInterface: in the same process it gets the stub's implementation back directly, and
 * otherwise a RemoteProxy that writes the interface token and arguments into a parcel and
 * transacts by code number. On the service side, onTransact checks the token, reads the arguments
 * in the same order, calls the implementation and writes the result. For getDeviceId the reply
 * holds the exception header, then an int flag, then the object's fields if the flag is 1. A
 * single static default implementation can be set, and the proxy uses it when transact reports
 * that the code was not handled.
 */
package com.solmetro.gt.deviceid.provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface (AIDL) that exposes the getDeviceId() method to return the
 * stored deviceID to its clients.
 */
public abstract interface IDeviceIDInterface
  extends IInterface
{
  public abstract BBDDeviceIDObject getDeviceId()
    throws RemoteException;
  
  public abstract void basicTypes(int paramInt, long paramLong, boolean paramBoolean, float paramFloat, double paramDouble, String paramString)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IDeviceIDInterface
  {
    private static final String DESCRIPTOR = "com.solmetro.gt.deviceid.provider.IDeviceIDInterface";
    /**
     * These code numbers must match both the case labels in onTransact and the codes the proxy
     * passes to transact.
     */
    static final int TRANSACTION_getDeviceId = 1;
    static final int TRANSACTION_basicTypes = 2;
    
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface find this object when the caller is in
      // the same process.
      attachInterface(this, "com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
    }
    
    public static IDeviceIDInterface asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
      // A local hit is returned as-is, so in-process calls skip parceling entirely.
      if ((iin != null) && ((iin instanceof IDeviceIDInterface))) {
        return (IDeviceIDInterface)iin;
      }
      return new RemoteProxy(obj);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case 1: 
        data.enforceInterface("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
        BBDDeviceIDObject _result = getDeviceId();
        reply.writeNoException();
        // The flag lets a null result cross the binder: 0 means null, and the proxy reads this int
        // before unparceling.
        if (_result != null)
        {
          reply.writeInt(1);
          _result.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      case 2: 
        data.enforceInterface("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
        
        int _arg0 = data.readInt();
        long _arg1 = data.readLong();
        // A boolean travels as an int: the proxy writes 1 or 0, and any nonzero value reads back
        // as true.
        boolean _arg2 = data.readInt() != 0;
        
        float _arg3 = data.readFloat();
        double _arg4 = data.readDouble();
        String _arg5 = data.readString();
        basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
        reply.writeNoException();
        return true;
      // This code only asks which interface the binder implements, and the reply is the descriptor
      // string.
      case 1598968902: 
        reply.writeString("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
        return true;
      }
      // Codes not listed here go to Binder's own handling.
      return super.onTransact(code, data, reply, flags);
    }
    
    private static class RemoteProxy
      implements IDeviceIDInterface
    {
      private IBinder remoteBinder;
      /**
       * Static, so one default implementation serves every proxy instance.
       */
      public static IDeviceIDInterface defaultImpl;
      
      RemoteProxy(IBinder remote)
      {
        remoteBinder = remote;
      }
      
      public IBinder asBinder()
      {
        return remoteBinder;
      }
      
      public BBDDeviceIDObject getDeviceId()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        BBDDeviceIDObject _result;
        try
        {
          _data.writeInterfaceToken("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
          boolean _status = remoteBinder.transact(1, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code, and then the
          // default implementation answers instead, if one is set.
          if ((!_status) && (IDeviceIDInterface.Stub.getDefaultImpl() != null)) {
            return IDeviceIDInterface.Stub.getDefaultImpl().getDeviceId();
          }
          // readException rethrows any exception the service wrote into the reply, and it must
          // come before the flag int because it consumes the reply header.
          _reply.readException();
          if (_reply.readInt() != 0) {
            _result = BBDDeviceIDObject.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        }
        finally
        {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      
      public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.solmetro.gt.deviceid.provider.IDeviceIDInterface");
          // Each write must follow the exact order that onTransact case 2 uses to read: int, long,
          // boolean as int, float, double, string.
          _data.writeInt(anInt);
          _data.writeLong(aLong);
          _data.writeInt(aBoolean ? 1 : 0);
          _data.writeFloat(aFloat);
          _data.writeDouble(aDouble);
          _data.writeString(aString);
          boolean _status = remoteBinder.transact(2, _data, _reply, 0);
          if ((!_status) && (IDeviceIDInterface.Stub.getDefaultImpl() != null))
          {
            IDeviceIDInterface.Stub.getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
            return;
          }
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    public static boolean setDefaultImpl(IDeviceIDInterface impl) {
      // Only the first non-null implementation is accepted, and later calls return false without
      // replacing it.
      if ((RemoteProxy.defaultImpl == null) && (impl != null)) {
        RemoteProxy.defaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IDeviceIDInterface getDefaultImpl() {
      return RemoteProxy.defaultImpl;
    }
  }
}
