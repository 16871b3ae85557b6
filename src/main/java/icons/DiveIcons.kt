/*
 * Builds two 24 dp vector icons on demand and caches each in a private nullable field, so the
 * builder runs only on first use and every later access returns the same instance. The dive icon
 * is a property getter and the gear icon a function, but both follow the same check, build and
 * store steps. Neither cache is ever cleared.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object DiveIcons {
    private var diveVector: ImageVector? = null
    
    val dive: ImageVector
        get() {
            // Copying the field into a local val lets the compiler smart-cast it to non-null,
            // which a mutable property does not allow.
            val existing = diveVector
            if (existing != null) return existing
            
            // The viewport equals the default size, so one path unit is 1 dp at default size.
            // autoMirror flips the icon horizontally in right-to-left layouts.
            val icon = ImageVector.Builder(
                name = "VendorDive",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            ).apply {
                // Each path is filled opaque black with the even-odd rule, so any area its outline
                // encloses an even number of times stays unfilled.
                path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                    moveTo(7.0725f, 19.0177f)
                    curveTo(6.2664f, 18.0086f, 6.1783f, 17.1753f, 6.1921f, 17.1753f)
                    verticalLineTo(3.8259f)
                    lineTo(6.1987f, 3.7167f)
                    curveTo(6.2512f, 3.2875f, 6.6094f, 2.9553f, 7.0434f, 2.9553f)
                    curveTo(7.5135f, 2.9553f, 7.8946f, 3.3451f, 7.8946f, 3.8259f)
                    lineTo(7.8947f, 16.5141f)
                    lineTo(7.8989f, 16.5125f)
                    lineTo(7.8946f, 16.6668f)
                    lineTo(7.8941f, 16.7383f)
                    curveTo(7.9004f, 17.3175f, 8.0567f, 17.741f, 8.363f, 18.0086f)
                    curveTo(8.6611f, 18.269f, 9.0038f, 18.4427f, 9.3912f, 18.5297f)
                    lineTo(10.4093f, 18.5288f)
                    curveTo(10.6816f, 17.9023f, 11.2954f, 17.4655f, 12.009f, 17.4655f)
                    curveTo(12.9754f, 17.4655f, 13.7588f, 18.2667f, 13.7588f, 19.2551f)
                    curveTo(13.7588f, 20.2434f, 12.9754f, 21.0446f, 12.009f, 21.0446f)
                    curveTo(11.4117f, 21.0446f, 10.8842f, 20.7385f, 10.5685f, 20.2712f)
                    lineTo(9.0296f, 20.2708f)
                    curveTo(8.2623f, 20.1081f, 7.6099f, 19.6904f, 7.0725f, 19.0177f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                    moveTo(16.4531f, 8.5659f)
                    curveTo(18.4121f, 8.5659f, 20.0001f, 10.19f, 20.0001f, 12.1934f)
                    curveTo(20.0001f, 14.1969f, 18.4121f, 15.821f, 16.4531f, 15.821f)
                    curveTo(14.9123f, 15.821f, 13.601f, 14.8161f, 13.1114f, 13.4123f)
                    curveTo(12.707f, 13.169f, 12.3628f, 13.0487f, 12.0781f, 13.0487f)
                    curveTo(11.5609f, 13.0487f, 11.1703f, 13.3805f, 10.8517f, 13.7658f)
                    curveTo(10.2805f, 14.9823f, 9.0644f, 15.821f, 7.6568f, 15.821f)
                    curveTo(5.6979f, 15.821f, 4.1099f, 14.1969f, 4.1099f, 12.1934f)
                    curveTo(4.1099f, 10.19f, 5.6979f, 8.5659f, 7.6568f, 8.5659f)
                    horizontalLineTo(16.4531f)
                    close()
                }
            }.build()
            
            diveVector = icon
            return icon
        }

    private var gearVector: ImageVector? = null

    /**
     * Placeholder art for the gear icon: one solid disc in a 24 dp box, built on the first call and
     * reused after that.
     */
    fun gear(): ImageVector {
        val existing = gearVector
        if (existing != null) return existing

        // There is no autoMirror argument, so this icon keeps the builder's default and is not
        // flipped in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "VendorGear",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(12f, 3f)
                // A radius of 9 around (12, 12) spans 3 to 21 in the 24-unit viewport. The end
                // point sits 0.01 left of the start because an arc that ends where it starts draws
                // nothing. The large-arc and sweep flags take the long way round, and close()
                // fills the tiny gap.
                arcTo(9f, 9f, 0f, true, true, 11.99f, 3f)
                close()
            }
        }.build()

        gearVector = icon
        return icon
    }
}
