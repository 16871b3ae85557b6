/*
 * Projectile kinds coded 0 to 5, with OTHER last at 5 and INVALID at 0xFF.
 */
package com.garmin.fit;

public enum ProjectileType {

    ARROW((short)0),
    RIFLE_CARTRIDGE((short)1),
    PISTOL_CARTRIDGE((short)2),
    SHOTSHELL((short)3),
    AIR_RIFLE_PELLET((short)4),
    OTHER((short)5),
    INVALID((short)(0xFF));

    protected short value;
    private ProjectileType(short value) {
        this.value = value;
    }

}
