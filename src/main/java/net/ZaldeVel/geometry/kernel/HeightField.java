/*
 * Holds a square terrain grid of (size+1)^2 height samples, rescaled into the shader's height
 * range, and approximates each cell by one plane through the cell centre at the corners' average
 * height. Queries map a world x,z to a cell by the same truncating formula. boundCorners fills a
 * cell range that containsPoint then scans, and setCell picks one cell that planeDistance then
 * uses, so in each pair the setter must be called first. penetration and getHeight find their own
 * cell and need no prior call. Normals, offsets and heights are fixed once the constructor's build
 * finishes.
 */
package net.ZaldeVel.geometry.kernel;

import com.jme3.math.FastMath;

import net.ZaldeVel.collision.ShaderParams;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Defines a static single-valued function.
 *
 */
public final class HeightField {

    /**
     * Cells per side; the sample grid is one wider, so 65 by 65 samples give 64 cells.
     */
    int size;
    private float minX;
    private float maxX;
    private float minZ;
    private float maxZ;
    private float sizeX;
    private float sizeZ;
    /**
     * Both cell sizes are terrainSize / size, so cells are square; for terrainSize 10 and size 2
     * each cell is 5 wide.
     */
    private float cellWidth;
    private float cellDepth;
    /**
     * Rescaled samples, row-major by z then x, (size+1)^2 long.
     */
    private float vertexHeights[];
    /**
     * Unit normal per cell, indexed z*size + x; normalY stays positive because its raw value is
     * cellDepth squared.
     */
    float normalX[];
    float normalY[];
    float normalZ[];
    /**
     * Per-cell plane constant: points p whose n·p equals it lie on the cell's plane, and smaller
     * values lie below it.
     */
    private float planeOffsets[];
    /**
     * Inclusive cell range written by boundCorners and read by containsPoint.
     */
    private int minCellX;
    private int maxCellX;
    private int minCellZ;
    private int maxCellZ;
    /**
     * Cell chosen by setCell and read by planeDistance.
     */
    int cellX;
    int cellZ;
    /**
     * Copied from the shader's frictionFactor and crashSensitivityFactor and only handed back by
     * the getters.
     */
    float friction;
    float surfaceId;

    public HeightField(ShaderParams shader, float[] heights) {
        build(shader, heights);
    }

    private void build(ShaderParams shader, float[] heights) {
        friction = shader.frictionFactor;
        surfaceId = shader.crashSensitivityFactor;
        // Expects heights to hold a square number of samples; rounding the root absorbs float
        // error, e.g. 4225 samples give 65 and size 64.
        size = Math.round(FastMath.sqrt(heights.length)) - 1;
        // The terrain is a square of side terrainSize centred on centerX, centerZ.
        minX = shader.centerX - 0.5f * shader.terrainSize;
        maxX = shader.centerX + 0.5f * shader.terrainSize;
        minZ = shader.centerZ - 0.5f * shader.terrainSize;
        maxZ = shader.centerZ + 0.5f * shader.terrainSize;
        sizeX = maxX - minX;
        sizeZ = maxZ - minZ;
        cellWidth = shader.terrainSize / size;
        cellDepth = shader.terrainSize / size;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // The range scan covers all (size+1)^2 samples, including the last row and column.
        for (int i = 0; i < (size + 1) * (size + 1); i++) {
            if (heights[i] > max) {
                max = heights[i];
            }
            if (heights[i] < min) {
                min = heights[i];
            }
        }
        // When every sample is equal the range is zero, mult stays 1, and every vertex becomes
        // minHeight.
        float mult = 1;
        if (max - min > 0) {
            mult = (shader.maxHeight - shader.minHeight) / (max - min);
        }
        vertexHeights = new float[(size + 1) * (size + 1)];
        for (int i = 0; i < (size + 1) * (size + 1); i++) {
            // The input minimum is subtracted before scaling, so the lowest sample maps to minHeight
            // and output spans minHeight..maxHeight.
            vertexHeights[i] = shader.minHeight + ((heights[i] - min) * mult);
        }

        normalX = new float[size * size];
        normalY = new float[size * size];
        normalZ = new float[size * size];
        planeOffsets = new float[size * size];

        for (int z = 0; z < size; z++) {
            for (int x = 0; x < size; x++) {
                float tx, ty;
                // Get average height for planeOffset, use to compute normal
                float yz = (vertexHeights[z * (size + 1) + x] + vertexHeights[z * (size + 1) + x + 1] + vertexHeights[(z + 1) * (size + 1) + x] + vertexHeights[(z + 1) * (size + 1) + x + 1]) * 0.25f;
                // ty is the mean rise from the near z row to the far one and tx the mean rise from
                // the left column to the right, each across one cell.
                ty = (-vertexHeights[z * (size + 1) + x] - vertexHeights[z * (size + 1) + x + 1] + vertexHeights[(z + 1) * (size + 1) + x] + vertexHeights[(z + 1) * (size + 1) + x + 1]) * 0.5f;
                tx = (-vertexHeights[z * (size + 1) + x] + vertexHeights[z * (size + 1) + x + 1] - vertexHeights[(z + 1) * (size + 1) + x] + vertexHeights[(z + 1) * (size + 1) + x + 1]) * 0.5f;
                // The plane y = c + tx*x/cellWidth + ty*z/cellDepth has normal (-tx/cellWidth, 1,
                // -ty/cellDepth); scaling by cellWidth*cellDepth, which equals cellDepth squared
                // here, gives these raw components. E.g. corners rising 0 to 2 across a 5-wide
                // cell give tx 2, raw (-10, 25, 0), unit about (-0.37, 0.93, 0).
                normalX[z * size + x] = -(cellDepth) * tx;
                normalY[z * size + x] = (cellDepth) * (cellDepth);
                normalZ[z * size + x] = -(cellWidth) * ty;
                float tcal = FastMath.sqrt(normalX[z * size + x] * normalX[z * size + x] + normalY[z * size
                        + x] * normalY[z * size + x] + normalZ[z * size + x] * normalZ[z * size + x]);
                normalX[z * size + x] /= tcal;
                normalY[z * size + x] /= tcal;
                normalZ[z * size + x] /= tcal;
                // The offset is the normal dotted with the cell centre, minX + (x + 0.5) *
                // cellWidth and likewise for z, at the average height yz, so the plane passes
                // through that point.
                planeOffsets[z * size + x] = normalX[z * size + x] * (minX + (2 * x + 1) * cellWidth * 0.5f) + normalY[z * size + x]
                        * yz + normalZ[z * size + x] * (minZ + (2 * z + 1) * cellDepth * 0.5f);
            }
        }
    }

    /**
     * Finds the inclusive range of cells under the x,z footprint of eight points, such as a box's
     * corners, for containsPoint. Each point maps to a cell by truncating (coordinate - min) /
     * extent * size, e.g. x = minX + 7 with extent 10 and size 2 gives 1.4 and so cell 1. The
     * range starts inverted so the first point sets both ends; y is ignored.
     */
    public final void boundCorners(Point3f v1, Point3f v2, Point3f v3, Point3f v4, Point3f v5, Point3f v6, Point3f v7, Point3f v8) {
        minCellX = size;
        maxCellX = 0;
        minCellZ = size;
        maxCellZ = 0;

        int xx, zz;

        xx = (int) (((v1.getX()) - minX) / sizeX * size);
        zz = (int) (((v1.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }
        xx = (int) (((v2.getX()) - minX) / sizeX * size);
        zz = (int) (((v2.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }
        xx = (int) (((v3.getX()) - minX) / sizeX * size);
        zz = (int) (((v3.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        xx = (int) (((v4.getX()) - minX) / sizeX * size);
        zz = (int) (((v4.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        xx = (int) (((v5.getX()) - minX) / sizeX * size);
        zz = (int) (((v5.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        xx = (int) (((v6.getX()) - minX) / sizeX * size);
        zz = (int) (((v6.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        xx = (int) (((v7.getX()) - minX) / sizeX * size);
        zz = (int) (((v7.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        xx = (int) (((v8.getX()) - minX) / sizeX * size);
        zz = (int) (((v8.getZ()) - minZ) / sizeZ * size);
        if (xx > maxCellX) {
            maxCellX = xx;
        }
        if (xx < minCellX) {
            minCellX = xx;
        }
        if (zz > maxCellZ) {
            maxCellZ = zz;
        }
        if (zz < minCellZ) {
            minCellZ = zz;
        }

        // Clamping keeps the indices that containsPoint scans inside the per-cell arrays.
        if (maxCellX >= size) {
            maxCellX = size - 1;
        }
        if (maxCellZ >= size) {
            maxCellZ = size - 1;
        }
        if (minCellX < 0) {
            minCellX = 0;
        }
        if (minCellZ < 0) {
            minCellZ = 0;
        }
    }

    /**
     * Reports whether the point is on or below the plane of any cell in the range last set by
     * boundCorners; the first such cell ends the scan, and an empty range gives false.
     */
    public final boolean containsPoint(Point3f v) {
        for (int z = minCellZ; z <= maxCellZ; z++) {
            for (int x = minCellX; x <= maxCellX; x++) {
                if ((v.getX() * normalX[z * size + x] + v.getY() * normalY[z * size + x] + v.getZ() * normalZ[z * size + x])
                        <= planeOffsets[z * size + x]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike penetration, points off the grid are clamped to the nearest edge cell, so
     * planeDistance extends that cell's plane outward.
     */
    public final void setCell(float x, float z) {
        cellX = (int) (((x) - minX) / sizeX * size);
        cellZ = (int) (((z) - minZ) / sizeZ * size);
        if (cellX < 0) {
            cellX = 0;
        }
        if (cellZ < 0) {
            cellZ = 0;
        }
        if (cellX >= size) {
            cellX = size - 1;
        }
        if (cellZ >= size) {
            cellZ = size - 1;
        }
    }

    /**
     * Signed distance to the plane of the cell picked by the last setCell: positive above, zero
     * on, negative below, in world units because the normals are unit length.
     */
    public final float planeDistance(Tuple3f v) {
        return v.getX() * normalX[cellZ * size + cellX] + v.getY() * normalY[cellZ * size + cellX]
                + v.getZ() * normalZ[cellZ * size + cellX] - planeOffsets[cellZ * size + cellX];
    }

    /**
     * Returns 1 for points off the grid so callers treat them as not touching. n gets the cell's
     * normal for every point on the grid.
     */
    public final float penetration(Vector3f v, org.openmali.vecmath2.Vector3f n) {
        // Indices are truncated without clamping, so a point just below minX, where the quotient
        // lies between -1 and 0, truncates to 0 and still counts as on the grid.
        int i = (int) (((v.getX()) - minX) / sizeX * size);
        int j = (int) (((v.getZ()) - minZ) / sizeZ * size);

        if (i < 0 || j < 0 || i >= size || j >= size) {
            return 1;
        }

        // Same formula as planeDistance: negative when v lies below the cell's plane.
        float a = (normalX[j * size + i] * v.getX() + normalY[j * size + i] * v.getY() + normalZ[j
                * size + i] * v.getZ()) - planeOffsets[j * size + i];

        n.set(normalX[j * size + i],
                normalY[j * size + i],
                normalZ[j * size + i]);

        return a;
    }

    public final float getSurfaceId() {
        return surfaceId;
    }

    public final float getFriction() {
        return friction;
    }

    public final float getMinX() {
        return minX;
    }

    public final float getMaxX() {
        return maxX;
    }

    public final float getMinZ() {
        return minZ;
    }

    public final float getMaxZ() {
        return maxZ;
    }

    /**
     * Solves n·(x, y, z) = offset for y on the clamped cell's plane, so points off the grid get
     * the edge cell's plane extended; the normalY check keeps the division away from zero or
     * negative values.
     */
    public final float getHeight(float x, float z) {
        int xx = (int) (((x) - minX) / sizeX * size);
        int zz = (int) (((z) - minZ) / sizeZ * size);

        if (xx < 0) {
            xx = 0;
        }
        if (zz < 0) {
            zz = 0;
        }
        if (xx >= size) {
            xx = size - 1;
        }
        if (zz >= size) {
            zz = size - 1;
        }

        if (normalY[zz * size + xx] > 0) {
            return (planeOffsets[zz * size + xx] - normalX[zz * size + xx] * x - normalZ[zz * size + xx] * z)
                    / normalY[zz * size + xx];
        }

        return 1000;
    }
}
