package com.solmetro.gd.nativeops;

import com.solmetro.gd.error.GDError;
import com.solmetro.gd.logging.DebugLog;
import com.solmetro.gd.ndkproxy.NativeExecutionHandler;
import com.solmetro.gd.ndkproxy.util.WindowControl;

/**
 * NativeWindowControl is extends WindowControl class
 *
 */
public class NativeWindowControl extends WindowControl
{
	public NativeWindowControl() throws Exception
	{
	}

	/**
	 * <pre>
	 * Finish Native code safely.
	 * </pre>
	 */
	@Override
	public void finishNativeSafely()
	{
		// The Throwable is created only so the log can record the calling frame.
		DebugLog.logDebug(new Throwable(),
						"DCDI",
						"");
		try
		{
			// Every native window call holds the shared nativeLockApi so it never runs at the same
			// time as other native API calls.
			synchronized (NativeExecutionHandler.nativeLockApi)
			{
				finishNative();
			}
		}
		catch (Exception e)
		{
			DebugLog.logException(
							"DCDI",
							"",
							e);
		}
	}

	/**
	 * <pre>
	 * Handles switching between two window - if there is some.
	 * </pre>
	 *
	 * @return to indicate if window switched to the first window (index 0)
	 */
	@Override
	public boolean switchWindowPrimary()
	{
		DebugLog.logDebug(new Throwable(),
						"DCDI",
						"");
		try
		{
			synchronized (NativeExecutionHandler.nativeLockApi)
			{
				DebugLog.logDebug(new Throwable(),
						"DCDI",
						"");
				return switchWindow1();
			}
		}
		catch (Exception e)
		{
			DebugLog.logException(
							"DCDI",
							"",
							e);
		}
		// Reached only when the native switch threw; false then means the switch did not succeed.
		return false;
	}
	
	 /**
	 * Initialize native part of WindowControl to support JNI actions.
	 *
	 * @throws Exception - exception is thrown if native part is not initialized.
	 */
	@Override
	public void initNative() throws Exception
	{
		try
		{
			synchronized(NativeExecutionHandler.nativeLockApi) {
				ndkInit();
			}
		}
		catch (GDError te)
		{
			// GDError is logged and rethrown so a failed native init still stops the caller.
			DebugLog.logException(
							"DCDI",
							"",
							te);
			throw te;
		}
		catch (Throwable t)
		{
			// Any other Throwable, including Errors, is logged and swallowed, so initNative
			// returns normally.
			DebugLog.logException(
							"DCDI",
							"",
							t);
		}
	}

	/**
	 * <pre>
	 * Handles switching between two window - if there is some.
	 * </pre>
	 *
	 * @return to indicate if window switched to the second window (index 1)
	 */
	@Override
	public boolean switchWindowSecondary()
	{
		DebugLog.logDebug(new Throwable(),
						"DCDI",
						"");
		try
		{
			synchronized (NativeExecutionHandler.nativeLockApi)
			{
				DebugLog.logDebug(new Throwable(),
						"DCDI",
						"");
				// Same locking and fallback to false as switchWindowPrimary, but for the window at
				// index 1.
				return switchWindow2();
			}
		}
		catch (Exception e)
		{
			DebugLog.logException(
							"DCDI",
							"",
							e);
		}
		return false;
	}
}
