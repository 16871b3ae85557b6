/*
 * Minimal IInterface around a remote binder; asBinder returns whichever binder was assigned, or
 * null until one is set.
 */
package app.sync;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderHolder implements IInterface {
	public IBinder binder;

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}
}
