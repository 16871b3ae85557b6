/*
 * Abstract Android Service base that exposes a defaultFlags constant of zero.
 */
package app.device;

import android.app.Service;

public abstract class GdiService extends Service{

  public static final int defaultFlags=0;
}
