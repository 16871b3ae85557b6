/*
 * Draws heatmap tiles in a unit-square world. For a tile, it gathers the points in the tile
 * widened by 16 pixels of padding, plus points across the world's left or right edge. It adds
 * their intensities into a 544 by 544 grid and blurs the grid with kernel in two passes. Then it
 * crops off the padding, colours each cell through colorMap scaled by maxIntensity for the zoom,
 * and returns a PNG tile. tree, bounds, kernel, colorMap and maxIntensity must be set before
 * getTile runs.
 */
package heatmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;

public final class HeatmapTileProvider implements TileProvider {
    public static final int DEFAULT_VALUE;
    public ud.b tree;
    public ArrayList data;
    public rd.a_2 bounds;
    public k7.j_2 gradient;
    public int[] colorMap;
    public double[] kernel;
    public double factor;
    public double[] maxIntensity;
    public double extent;

    static {
        DEFAULT_VALUE = 0;
        // Checks the built-in gradient; the copies made here are not kept
        int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
        float[] startPoints = {0.2F, 1.0F};
        // With the two built-in colours and start points 0.2 and 1.0, all three checks pass.
        if (colors.length != startPoints.length) {
            throw new IllegalArgumentException("colors and startPoints should be same length");
        }
        if (colors.length == 0) {
            throw new IllegalArgumentException("No colors have been defined");
        }
        for (int index = 1; index < startPoints.length; index++) {
            if (startPoints[index] <= startPoints[index - 1]) {
                throw new IllegalArgumentException("startPoints should be in increasing order");
            }
        }
        int[] colorsCopy = new int[colors.length];
        float[] startPointsCopy = new float[startPoints.length];
        System.arraycopy(colors, 0, colorsCopy, 0, colors.length);
        System.arraycopy(startPoints, 0, startPointsCopy, 0, startPoints.length);
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        // Tile edge in world units: 1.0 at zoom 0 and 0.125 at zoom 3.
        double tileWidth = 1.0 / Math.pow(2.0, zoom);
        // Padding is 16 of a tile's 512 pixels, so the padded span is 544 pixels. bucketWidth
        // gives one bucket per pixel; at zoom 0 it is 1.0625 / 544 = 1/512.
        double padding = 16 * tileWidth / 512.0;
        double bucketWidth = (padding * 2.0 + tileWidth) / 544;
        double minX = x * tileWidth - padding;
        double maxX = (x + 1) * tileWidth + padding;
        double minY = y * tileWidth - padding;
        double maxY = (y + 1) * tileWidth + padding;
        // Points from the other side of the world when the padded tile crosses the edge
        Collection<WeightedPoint> wrappedPoints = new ArrayList<>();
        double xOffset;
        // A padded tile starting left of 0 takes the box from minX+1 to 1 on x. Its points are
        // later shifted by -1 so they sit just left of the tile. When maxX exceeds 1, the box from
        // 0 to maxX-1 is used, shifted by +1.
        if (minX < 0.0) {
            rd.a_2 overlapBounds = new rd.a_2(minX + 1.0, 1.0, minY, maxY);
            ArrayList<WeightedPoint> found = new ArrayList<>();
            tree.b(overlapBounds, found);
            xOffset = -1.0;
            wrappedPoints = found;
        } else if (maxX > 1.0) {
            rd.a_2 overlapBounds = new rd.a_2(0.0, maxX - 1.0, minY, maxY);
            ArrayList<WeightedPoint> found = new ArrayList<>();
            tree.b(overlapBounds, found);
            wrappedPoints = found;
            xOffset = 1.0;
        } else {
            xOffset = 0.0;
        }
        rd.a_2 tileBounds = new rd.a_2(minX, maxX, minY, maxY);
        rd.a_2 bounds = this.bounds;
        double paddedMinX = bounds.a - padding;
        double paddedMaxX = bounds.c + padding;
        double paddedMinY = bounds.b - padding;
        double paddedMaxY = bounds.d + padding;
        // Skips the tile unless the data bounds, widened by padding, overlap the padded tile on
        // both axes.
        if (paddedMinX < maxX && minX < paddedMaxX && paddedMinY < maxY && minY < paddedMaxY) {
            ArrayList<WeightedPoint> points = new ArrayList<>();
            tree.b(tileBounds, points);
            if (points.isEmpty()) {
                return TileProvider.NO_TILE;
            }
            double[][] intensity = new double[544][544];
            for (WeightedPoint weightedPoint : points) {
                td.a_2 point = weightedPoint.point;
                // At zoom 0 with x = 0, a point at 0.5 goes to bucket (0.5 + 0.03125) * 512 = 272.
                int bucketX = (int) ((point.a - minX) / bucketWidth);
                int bucketY = (int) ((point.b - minY) / bucketWidth);
                intensity[bucketX][bucketY] += weightedPoint.intensity;
            }
            for (WeightedPoint weightedPoint : wrappedPoints) {
                td.a_2 point = weightedPoint.point;
                int bucketX = (int) ((point.a + xOffset - minX) / bucketWidth);
                int bucketY = (int) ((point.b - minY) / bucketWidth);
                intensity[bucketX][bucketY] += weightedPoint.intensity;
            }
            // Blur with the kernel, first along rows, then along columns, dropping the padding
            double[] kernel = this.kernel;
            // With a 33-entry kernel, radius is 16, so croppedSize is 512 and cropping removes
            // exactly the 16-bucket padding on each side.
            int radius = (int) Math.floor(kernel.length / 2.0);
            int fullSize = intensity.length;
            int croppedSize = fullSize - radius * 2;
            int upperLimit = radius + croppedSize;
            int lastIndex = upperLimit - 1;
            double[][] intermediate = new double[fullSize][fullSize];
            for (int row = 0; row < fullSize; row++) {
                for (int column = 0; column < fullSize; column++) {
                    double value = intensity[row][column];
                    if (value != 0.0) {
                        // A nonzero cell spreads value times kernel[target - start] to rows
                        // max(radius, row - radius) through min(lastIndex, row + radius). Rows
                        // outside the cropped band are never filled, and the kernel index runs
                        // from 0 to 2 * radius.
                        int end = row + radius;
                        if (lastIndex < end) {
                            end = lastIndex;
                        }
                        end++;
                        int start = row - radius;
                        for (int target = radius > start ? radius : start; target < end; target++) {
                            double[] targetRow = intermediate[target];
                            double previous = targetRow[column];
                            targetRow[column] = kernel[target - start] * value + previous;
                        }
                    }
                }
            }
            double[][] blurred = new double[croppedSize][croppedSize];
            // The second pass reads only the band rows, spreads along columns and subtracts radius
            // from both indexes to write into the cropped array.
            for (int row = radius; row < upperLimit; row++) {
                for (int column = 0; column < fullSize; column++) {
                    double value = intermediate[row][column];
                    if (value != 0.0) {
                        int end = column + radius;
                        if (lastIndex < end) {
                            end = lastIndex;
                        }
                        end++;
                        int start = column - radius;
                        int target;
                        if (radius > start) {
                            target = radius;
                        } else {
                            target = start;
                        }
                        for (; target < end; target++) {
                            double[] targetRow = blurred[row - radius];
                            int targetColumn = target - radius;
                            double previous = targetRow[targetColumn];
                            targetRow[targetColumn] = kernel[target - start] * value + previous;
                        }
                    }
                }
            }
            int[] colorMap = this.colorMap;
            double max = maxIntensity[zoom];
            int maxColor = colorMap[colorMap.length - 1];
            // Maps maxIntensity for this zoom onto the last colorMap index. For example, 1000
            // colours and a max of 5 give a scale of 199.8, so a value of 2.5 picks index 499.
            double colorScale = (colorMap.length - 1) / max;
            int size = blurred.length;
            int[] pixels = new int[size * size];
            for (int row = 0; row < size; row++) {
                for (int column = 0; column < size; column++) {
                    // The first grid index is the x bucket, so reading [column][row] lays pixels
                    // out row by row for setPixels.
                    double value = blurred[column][row];
                    int pixelIndex = row * size + column;
                    int colorIndex = (int) (value * colorScale);
                    if (value != 0.0) {
                        // An index past the end means the value reached the zoom's max, so the top
                        // colour is used. A zero value becomes pixel 0, which is fully transparent
                        // in ARGB.
                        if (colorIndex < colorMap.length) {
                            pixels[pixelIndex] = colorMap[colorIndex];
                        } else {
                            pixels[pixelIndex] = maxColor;
                        }
                    } else {
                        pixels[pixelIndex] = 0;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            // The tile is declared as 512 by 512 pixels, matching the cropped grid when radius is
            // 16.
            return new Tile(512, 512, bytes);
        }
        return TileProvider.NO_TILE;
    }
}
