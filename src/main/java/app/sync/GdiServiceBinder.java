/*
 * Declares an empty interface over Android's IInterface.
 */
package app.sync;

import android.os.IInterface;

public interface GdiServiceBinder extends IInterface {
}
