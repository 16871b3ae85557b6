/*
 * Holds one logger tagged WelriTecClickHelper, created once at class load.
 */
package app.welritec;

import app.accessibility.RtsLogger;

public abstract class WelriTecClickLogs {
   public static final RtsLogger LOG = new RtsLogger("WelriTecClickHelper");
}
