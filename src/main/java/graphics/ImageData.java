/*
 * Immutable holder for an image region's origin and size, plus a color table and an index table.
 */
package graphics;

public final class ImageData {
    public final int originX;
    public final int originY;
    public final int sizeX;
    public final int sizeY;
    public final int[][] colorTable;
    public final int[][] indexTable;

    /**
     * The two tables are stored as the same array references the caller passes in, so later
     * changes through those references show up here.
     */
    public ImageData(int originX, int originY, int sizeX, int sizeY, int[][] colorTable, int[][] indexTable) {
        this.originX = originX;
        this.originY = originY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.colorTable = colorTable;
        this.indexTable = indexTable;
    }
}
