package net.ZaldeVel.collision;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.Plane;
import net.ZaldeVel.geometry.kernel.RopeState;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Spatial grid over the XZ plane, split into four quadrant grids by the signs of x and z. Each
 * quadrant indexes its cells by distance from the origin. Cell 0 spans 0 to 5.2, and cell i (i >
 * 0) spans 4 + i(i+1)*0.6 to 4 + (i+1)(i+2)*0.6, so cells grow wider further out. Each cell stores
 * a height, the triangles that touch it and the ropes whose box covers it.
 */
public final class HeightField implements SurfaceSampler {

	private float heightsPosPos[][];
	private float heightsNegPos[][];
	private float heightsPosNeg[][];
	private float heightsNegNeg[][];

	/**
	 * Corner heights sit on cell boundaries, so each axis has one more corner than cells. They are
	 * only needed while build runs and are set to null at its end.
	 */
	private float cornerPosPos[][];
	private float cornerNegPos[][];
	private float cornerPosNeg[][];
	private float cornerNegNeg[][];

	/**
	 * Lowest cell height over all four quadrants. Queries outside the grid return it.
	 */
	private float minHeight;

	private Vector trianglesPosPos[][];
	private Vector trianglesNegPos[][];
	private Vector trianglesPosNeg[][];
	private Vector trianglesNegNeg[][];

	private Vector meshesPosPos[][];
	private Vector meshesNegPos[][];
	private Vector meshesPosNeg[][];
	private Vector meshesNegNeg[][];

	private float minX;
	private float maxX;
	private float minZ;
	private float maxZ;

	private int cellsPosX;
	private int cellsPosZ;
	private int cellsNegX;
	private int cellsNegZ;

	/**
	 * Reused by addTriangle to receive a triangle centre without allocating. Because of this,
	 * addTriangle is not reentrant.
	 */
	private Tuple3f scratch =
		new Tuple3f();

	/**
	 * Returns the stored height of the cell under (worldX, worldZ), or minHeight past the grid
	 * edge. Zero counts as positive, so x = 0 or z = 0 falls in the positive-side grid. Call build
	 * first, because the arrays are null before it.
	 */
	@Override
	public final float getHeight(float worldX, float worldZ) {
		if ((worldX >= 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				// Inverts the cell boundary 4 + i(i+1)*0.6 for distance d beyond 4: i = floor((-1
				// + sqrt(1 + 4d/0.6)) / 2). For example, x = 10 gives d = 6 and sqrt(41) = 6.40,
				// so i = floor(2.70) = 2, the cell from 7.6 to 11.2. Distances up to 4 stay in
				// cell 0, which reaches out to 5.2.
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsPosZ)) {
				return minHeight;
			}
			// Return the value.
			return heightsPosPos[column][row];
		}
		// The negative side uses the same formula on the distance beyond -4, so the row grows as z
		// becomes more negative.
		if ((worldX >= 0.0f) && (worldZ < 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ < -4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsNegZ)) {
				return minHeight;
			}
			// Return the value.
			return heightsPosNeg[column][row];
		}
		if ((worldX < 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX < -4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsNegX) || (row >= cellsPosZ)) {
				return minHeight;
			}
			// Return the value.
			return heightsNegPos[column][row];
		}
		// Column.
		int column = 0;
		if (worldX < -4.0f) {
			column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
		}
		// Row.
		int row = 0;
		if (worldZ < -4.0f) {
			row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
		}
		// Outside of the area of the height field.
		if ((column >= cellsNegX) || (row >= cellsNegZ)) {
			return minHeight;
		}
		// Return the value.
		return heightsNegNeg[column][row];
	}

	/**
	 * Same cell lookup as getHeight. Returns the cell's shared triangle Vector, or null outside
	 * the grid, so callers must check for null and should not modify the result.
	 */
	@Override
	public final Vector getTriangles(float worldX, float worldZ) {
		if ((worldX >= 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsPosZ)) {
				return null;
			}
			/* Return the value. */
			return trianglesPosPos[column][row];
		}
		if ((worldX >= 0.0f) && (worldZ < 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ < -4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsNegZ)) {
				return null;
			}
			/* Return the value. */
			return trianglesPosNeg[column][row];
		}
		if ((worldX < 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX < -4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsNegX) || (row >= cellsPosZ)) {
				return null;
			}
			/* Return the value. */
			return trianglesNegPos[column][row];
		}
		// Column.
		int column = 0;
		if (worldX < -4.0f) {
			column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
		}
		// Row.
		int row = 0;
		if (worldZ < -4.0f) {
			row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
		}
		// Outside of the area of the height field.
		if ((column >= cellsNegX) || (row >= cellsNegZ)) {
			return null;
		}
		/* Return the value. */
		return trianglesNegNeg[column][row];
	}

	/**
	 * Same cell lookup. Returns the ropes registered for the cell, or null outside the grid.
	 */
	@Override
	public final Vector getMeshes(float worldX, float worldZ) {
		if ((worldX >= 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsPosZ)) {
				return null;
			}
			/* Return the value. */
			return meshesPosPos[column][row];
		}
		if ((worldX >= 0.0f) && (worldZ < 0.0f)) {
			// Column.
			int column = 0;
			if (worldX > 4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX - 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ < -4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsPosX) || (row >= cellsNegZ)) {
				return null;
			}
			/* Return the value. */
			return meshesPosNeg[column][row];
		}
		if ((worldX < 0.0f) && (worldZ >= 0.0f)) {
			// Column.
			int column = 0;
			if (worldX < -4.0f) {
				column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
			}
			// Row.
			int row = 0;
			if (worldZ > 4.0f) {
				row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ - 4.0f) / 0.6f)));
			}
			// Outside of the area of the height field.
			if ((column >= cellsNegX) || (row >= cellsPosZ)) {
				return null;
			}
			/* Return the value. */
			return meshesNegPos[column][row];
		}
		// Column.
		int column = 0;
		if (worldX < -4.0f) {
			column = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldX + 4.0f) / 0.6f)));
		}
		// Row.
		int row = 0;
		if (worldZ < -4.0f) {
			row = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(worldZ + 4.0f) / 0.6f)));
		}
		// Outside of the area of the height field.
		if ((column >= cellsNegX) || (row >= cellsNegZ)) {
			return null;
		}
		/* Return the value. */
		return meshesNegNeg[column][row];
	}

	/**
	 * Adds the triangle to every cell it touches in each quadrant its bounding square overlaps. A
	 * triangle that straddles an axis is added to several quadrants. The square is centre ± radius
	 * on x and z.
	 */
	private void addTriangle(
			CollisionTriangle triangle) {
		// World position.
		triangle.getCenter(scratch);
		// Bounding horizontal circle.
		float raidus = triangle.getRadius();
		// Bounding box minimum x.
		float minX = scratch.getX() - raidus;
		// Bounding box minimum z.
		float minZ = scratch.getZ() - raidus;
		// Bounding box maximum x.
		float maxX = minX + raidus * 2.0f;
		// Bounding box maximum z.
		float maxZ = minZ + raidus * 2.0f;
		// Insert into the positive X positive Z grid.
		if (maxX > 0.0f) {
			int column;
			int maximumColumn;
			{
				int cellIndex = 0;
				if (minX > 4.0f) {
					cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minX - 4.0f) / 0.6f)));
				}
				column = cellIndex;
				// Exclusive upper index, one past the cell holding maxX. It is clamped to the grid
				// size so the loops never index past the arrays.
				cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxX - 4.0f) / 0.6f)));
				if (cellIndex > cellsPosX) {
					cellIndex = cellsPosX;
				}
				maximumColumn = cellIndex;
			}
			if (maxZ > 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (minZ > 4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ - 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ - 4.0f) / 0.6f)));
					if (cellIndex > cellsPosZ) {
						cellIndex = cellsPosZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = column; i0 < maximumColumn; i0++) {
					// Bounding box minimum x.
					float x0;
					if (i0 > 0) {
						x0 = 4.0f + i0 * (i0 + 1) * 0.6f;
					} else {
						x0 = 0.0f;
					}
					// Bounding box maximum x.
					float x1 = 4.0f + (i0 + 2) * (i0 + 1) * 0.6f;
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Bounding box minimum z.
						float z0;
						if (i1 > 0) {
							z0 = 4.0f + i1 * (i1 + 1) * 0.6f;
						} else {
							z0 = 0.0f;
						}
						// Bounding box maximum z.
						float z1 = 4.0f + (i1 + 2) * (i1 + 1) * 0.6f;
						// If triangle in cell boundaries.
						if (triangle.isWithin(x0, x1, z0, z1)) {
							// Insert triangle into grid cell.
							trianglesPosPos[i0][i1].add(triangle);
							continue;
						}
						// If triangle crosses cell boundary.
						if (triangle.crossesBounds(x0, x1, z0, z1)) {
							// Insert triangle into grid cell.
							trianglesPosPos[i0][i1].add(triangle);
							continue;
						}
						float intersection = triangle.getBoundsIntersection(x0, x1, z0, z1);
						// getBoundsIntersection signals no intersection with -Float.MAX_VALUE, so
						// any larger value counts as a hit.
						if (intersection > -java.lang.Float.MAX_VALUE) {
							// Insert triangle into grid cell.
							trianglesPosPos[i0][i1].add(triangle);
							continue;
						}
					}
				}
			}
			// Insert into the positive X negative Z grid.
			if (minZ < 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					// On the negative side, the cell nearest the origin comes from maxZ, the value
					// closest to zero, and the farthest cell comes from minZ.
					if (maxZ < -4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ + 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ + 4.0f) / 0.6f)));
					if (cellIndex > cellsNegZ) {
						cellIndex = cellsNegZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = column; i0 < maximumColumn; i0++) {
					// Bounding box minimum x.
					float x0;
					if (i0 > 0) {
						x0 = 4.0f + i0 * (i0 + 1) * 0.6f;
					} else {
						x0 = 0.0f;
					}
					// Bounding box maximum x.
					float x1 = 4.0f + (i0 + 2) * (i0 + 1) * 0.6f;
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Bounding box minimum z.
						float z0;
						if (i1 > 0) {
							// Boundaries on the negative side are mirrored, so z1 is more negative
							// than z0. The calls below therefore pass (z1, z0) to give the range
							// in min-to-max order.
							z0 = -4.0f - i1 * (i1 + 1) * 0.6f;
						} else {
							z0 = 0.0f;
						}
						// Bounding box maximum z.
						float z1 = -4.0f - (i1 + 2) * (i1 + 1) * 0.6f;
						// If triangle in cell boundaries.
						if (triangle.isWithin(x0, x1, z1, z0)) {
							// Insert triangle into grid cell.
							trianglesPosNeg[i0][i1].add(triangle);
							continue;
						}
						// If triangle crosses cell boundary.
						if (triangle.crossesBounds(x0, x1, z1, z0)){
							// Insert triangle into grid cell.
							trianglesPosNeg[i0][i1].add(triangle);
							continue;
						}
						float intersection = triangle.getBoundsIntersection(x0, x1, z1, z0);
						if (intersection > -java.lang.Float.MAX_VALUE) {
							// Insert triangle into grid cell.
							trianglesPosNeg[i0][i1].add(triangle);
							continue;
						}
					}
				}
			}
		}
		// Insert into the negative X positive Z grid.
		if (minX < 0.0f) {
			int minimumColumn;
			int maximumColumn;
			{
				int cellIndex = 0;
				if (maxX < -4.0f) {
					cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxX + 4.0f) / 0.6f)));
				}
				minimumColumn = cellIndex;
				// Columns on the negative x side, nearest from maxX and farthest from minX, with
				// the same mirroring as the rows.
				cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minX + 4.0f) / 0.6f)));
				if (cellIndex > cellsNegX) {
					cellIndex = cellsNegX;
				}
				maximumColumn = cellIndex;
			}
			if (maxZ > 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (minZ > 4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ - 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ - 4.0f) / 0.6f)));
					if (cellIndex > cellsPosZ) {
						cellIndex = cellsPosZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = minimumColumn; i0 < maximumColumn; i0++) {
					// Bounding box minimum x.
					float x0;
					if (i0 > 0) {
						x0 = -4.0f - i0 * (i0 + 1) * 0.6f;
					} else {
						x0 = 0.0f;
					}
					// Bounding box maximum x.
					float x1 = -4.0f - (i0 + 2) * (i0 + 1) * 0.6f;
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Bounding box minimum z.
						float z0;
						if (i1 > 0) {
							z0 = 4.0f + i1 * (i1 + 1) * 0.6f;
						} else {
							z0 = 0.0f;
						}
						// Bounding box maximum z.
						float z1 = 4.0f + (i1 + 2) * (i1 + 1) * 0.6f;
						// If triangle in cell boundaries.
						if (triangle.isWithin(x1, x0, z0, z1)) {
							// Insert triangle into grid cell.
							trianglesNegPos[i0][i1].add(triangle);
							continue;
						}
						// If triangle crosses cell boundary.
						if (triangle.crossesBounds(x1, x0, z0, z1)) {
							// Insert triangle into grid cell.
							trianglesNegPos[i0][i1].add(triangle);
							continue;
						}
						float intersection = triangle.getBoundsIntersection(x1, x0, z0, z1);
						if (intersection > -java.lang.Float.MAX_VALUE) {
							// Insert triangle into grid cell.
							trianglesNegPos[i0][i1].add(triangle);
							continue;
						}
					}
				}
			}
			// Insert into the negative X negative Z grid.
			if (minZ < 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (maxZ < -4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ + 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ + 4.0f) / 0.6f)));
					if (cellIndex > cellsNegZ) {
						cellIndex = cellsNegZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = minimumColumn; i0 < maximumColumn; i0++) {
					// Bounding box minimum x.
					float x0;
					if (i0 > 0) {
						x0 = -4.0f - i0 * (i0 + 1) * 0.6f;
					} else {
						x0 = 0.0f;
					}
					// Bounding box maximum x.
					float x1 = -4.0f - (i0 + 2) * (i0 + 1) * 0.6f;
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Bounding box minimum z.
						float z0;
						if (i1 > 0) {
							z0 = -4.0f - i1 * (i1 + 1) * 0.6f;
						} else {
							z0 = 0.0f;
						}
						// Bounding box maximum z.
						float z1 = -4.0f - (i1 + 2) * (i1 + 1) * 0.6f;
						// If triangle in cell boundaries.
						if (triangle.isWithin(x1, x0, z1, z0)) {
							// Insert triangle into grid cell.
							trianglesNegNeg[i0][i1].add(triangle);
							continue;
						}
						// If triangle crosses cell boundary.
						if (triangle.crossesBounds(x1, x0, z1, z0)) {
							// Insert triangle into grid cell.
							trianglesNegNeg[i0][i1].add(triangle);
							continue;
						}
						float intersection = triangle.getBoundsIntersection(x1, x0, z1, z0);
						if (intersection > -java.lang.Float.MAX_VALUE) {
							// Insert triangle into grid cell.
							trianglesNegNeg[i0][i1].add(triangle);
						}
					}
				}
			}
		}
	}

	/**
	 * Registers a rope in every cell within its bounding box, with no finer overlap test. Entries
	 * 0 and 1 of getBounds are taken as the x range and entries 4 and 5 as the z range.
	 */
	private void addMesh(
			RopeState ropeState) {
		// Bounding box of the rope.
		float[] tensions = ropeState.getBounds();
		// Bounding box minimum x.
		float minX = tensions[0];
		// Bounding box maximum x.
		float maxX = tensions[1];
		// Bounding box minimum z.
		float minZ = tensions[4];
		// Bounding box maximum z.
		float maxZ = tensions[5];
		// Insert into the positive X positive Z grid.
		if (maxX > 0.0f) {
			int column;
			int maximumColumn;
			{
				int cellIndex = 0;
				if (minX > 4.0f) {
					cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minX - 4.0f) / 0.6f)));
				}
				column = cellIndex;
				cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxX - 4.0f) / 0.6f)));
				if (cellIndex > cellsPosX) {
					cellIndex = cellsPosX;
				}
				maximumColumn = cellIndex;
			}
			if (maxZ > 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (minZ > 4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ - 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ - 4.0f) / 0.6f)));
					if (cellIndex > cellsPosZ) {
						cellIndex = cellsPosZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = column; i0 < maximumColumn; i0++) {
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Insert rope into grid cell.
						meshesPosPos[i0][i1].add(ropeState);
					}
				}
			}
			// Insert into the positive X negative Z grid.
			if (minZ < 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (maxZ < -4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ + 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ + 4.0f) / 0.6f)));
					if (cellIndex > cellsNegZ) {
						cellIndex = cellsNegZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = column; i0 < maximumColumn; i0++) {
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Insert rope into grid cell.
						meshesPosNeg[i0][i1].add(ropeState);
					}
				}
			}
		}
		// Insert into the negative X positive Z grid.
		if (minX < 0.0f) {
			int minimumColumn;
			int maximumColumn;
			{
				int cellIndex = 0;
				if (maxX < -4.0f) {
					cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxX + 4.0f) / 0.6f)));
				}
				minimumColumn = cellIndex;
				cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minX + 4.0f) / 0.6f)));
				if (cellIndex > cellsNegX) {
					cellIndex = cellsNegX;
				}
				maximumColumn = cellIndex;
			}
			if (maxZ > 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (minZ > 4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ - 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ - 4.0f) / 0.6f)));
					if (cellIndex > cellsPosZ) {
						cellIndex = cellsPosZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = minimumColumn; i0 < maximumColumn; i0++) {
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Insert rope into grid cell.
						meshesNegPos[i0][i1].add(ropeState);
					}
				}
			}
			// Insert into the negative X negative Z grid.
			if (minZ < 0.0f) {
				int minimumRow;
				int maximumRow;
				{
					int cellIndex = 0;
					if (maxZ < -4.0f) {
						cellIndex = (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ + 4.0f) / 0.6f)));
					}
					minimumRow = cellIndex;
					cellIndex = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ + 4.0f) / 0.6f)));
					if (cellIndex > cellsNegZ) {
						cellIndex = cellsNegZ;
					}
					maximumRow = cellIndex;
				}
				for (int i0 = minimumColumn; i0 < maximumColumn; i0++) {
					for (int i1 = minimumRow; i1 < maximumRow; i1++) {
						// Insert rope into grid cell.
						meshesNegNeg[i0][i1].add(ropeState);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the whole structure from triangles, planes, ropes and an optional height field,
	 * which may be null. The order of steps matters. Bounds set the cell counts, and the counts
	 * size the arrays. Planes and the height field seed the corners, and the triangle lists must
	 * be filled before computeCorners reads them. The cells come from the corners, and minHeight
	 * comes from the cells.
	 */
	@Override
	public final void build(
			java.util.List triangles,
			Vector planes,
			Vector ropes,
			net.ZaldeVel.geometry.kernel.HeightField heightField) {
		// Delete the previous data.
		heightsPosPos = null;
		heightsPosNeg = null;
		heightsNegPos = null;
		heightsNegNeg = null;
		trianglesPosPos = null;
		trianglesPosNeg = null;
		trianglesNegPos = null;
		trianglesNegNeg = null;
		meshesPosPos = null;
		meshesNegPos = null;
		meshesPosNeg = null;
		meshesNegNeg = null;
		// Frees the previous grids before the new ones are allocated.
		System.gc();
		// Find the boundaries of the height field.
		minX = -4.0f;
		maxX = 4.0f;
		minZ = -4.0f;
		maxZ = 4.0f;
		// Ignored triangles do not widen the bounds. They are still inserted into the grid later
		// by addTriangle.
		for (int i0 = 0; i0 < triangles.size(); i0++) {
			if (((CollisionTriangle)triangles.get(i0)).isIgnored()) {
				continue;
			}
			expandBounds(
				((CollisionTriangle)triangles.get(i0)).getVertex0().getX(),
				((CollisionTriangle)triangles.get(i0)).getVertex0().getZ());
			expandBounds(
				((CollisionTriangle)triangles.get(i0)).getVertex1().getX(),
				((CollisionTriangle)triangles.get(i0)).getVertex1().getZ());
			expandBounds(
				((CollisionTriangle)triangles.get(i0)).getVertex2().getX(),
				((CollisionTriangle)triangles.get(i0)).getVertex2().getZ());
		}
		for (int i0 = 0; i0 < ropes.size(); i0++) {
			// Attached triangles of ropes widen the bounds but are not inserted into the triangle
			// grid here.
			java.util.List uniqueInteractions = ((RopeState)ropes.get(i0)).getTriangles();
			for (int i1 = 0; i1 < uniqueInteractions.size(); i1++) {
				if (((CollisionTriangle)uniqueInteractions.get(i1)).isIgnored()) {
					continue;
				}
				expandBounds(
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex0().getX(),
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex0().getZ());
				expandBounds(
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex1().getX(),
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex1().getZ());
				expandBounds(
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex2().getX(),
					((CollisionTriangle)uniqueInteractions.get(i1)).getVertex2().getZ());
			}
		}
		// All four corners of the height field's rectangle are included so the grid covers it.
		if (heightField != null) {
			expandBounds(
				heightField.getMinX(),
				heightField.getMinZ());
			expandBounds(
				heightField.getMinX(),
				heightField.getMaxZ());
			expandBounds(
				heightField.getMaxX(),
				heightField.getMinZ());
			expandBounds(
				heightField.getMaxX(),
				heightField.getMaxZ());
		}
		// Number of cells in the positive X positive Z
		// grid.
		cellsPosX = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxX - 4.0f) / 0.6f)));
		// Number of cells in the positive X positive Z
		// grid.
		cellsPosZ = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(maxZ - 4.0f) / 0.6f)));
		// Number of cells in the negative X positive Z
		// grid.
		cellsNegX = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minX + 4.0f) / 0.6f)));
		// Number of cells in the positive X negative Z
		// grid.
		cellsNegZ = 1 + (int)FastMath.floor(0.5f * (-1.0f + FastMath.sqrt(1.0f + 4.0f * Math.abs(minZ + 4.0f) / 0.6f)));// Corner.
		// Corners start at -Float.MAX_VALUE and are only ever raised. A corner that no plane,
		// height field or triangle reaches keeps that value, and so do the cells around it.
		cornerPosPos = new float[cellsPosX + 1][cellsPosZ + 1];
		cornerPosNeg = new float[cellsPosX + 1][cellsNegZ + 1];
		cornerNegPos = new float[cellsNegX + 1][cellsPosZ + 1];
		cornerNegNeg = new float[cellsNegX + 1][cellsNegZ + 1];
		// Cell.
		heightsPosPos = new float[cellsPosX][cellsPosZ];
		heightsPosNeg = new float[cellsPosX][cellsNegZ];
		heightsNegPos = new float[cellsNegX][cellsPosZ];
		heightsNegNeg = new float[cellsNegX][cellsNegZ];
		// Reset the corners to their minimum values.
		for (int i0 = 0; i0 <= cellsPosX; i0++) {
			for (int i1 = 0; i1 <= cellsPosZ; i1++) {
				cornerPosPos[i0][i1] = -java.lang.Float.MAX_VALUE;
			}
		}
		// Reset the corners to their minimum values.
		for (int i0 = 0; i0 <= cellsPosX; i0++) {
			for (int i1 = 0; i1 <= cellsNegZ; i1++) {
				cornerPosNeg[i0][i1] = -java.lang.Float.MAX_VALUE;
			}
		}
		// Reset the corners to their minimum values.
		for (int i0 = 0; i0 <= cellsNegX; i0++) {
			for (int i1 = 0; i1 <= cellsPosZ; i1++) {
				cornerNegPos[i0][i1] = -java.lang.Float.MAX_VALUE;
			}
		}
		// Reset the corners to their minimum values.
		for (int i0 = 0; i0 <= cellsNegX; i0++) {
			for (int i1 = 0; i1 <= cellsNegZ; i1++) {
				cornerNegNeg[i0][i1] = -java.lang.Float.MAX_VALUE;
			}
		}
		// Process the planes.
		Vector planeList = planes;
		for (int i0 = 0; i0 < planeList.size(); i0++) {
			Plane currentFloor = null;
			// Only planes facing upwards contribute.
			if (!((currentFloor = ((Plane)planeList.get(i0))).getNormal().getY() > 0.0f)) {
				continue;
			}
			float depth;
			{
				for (int i1 = 0; i1 <= cellsPosX; i1++) {
					float worldX;
					if (i1 > 0) {
						worldX = 4.0f + i1 * (i1 + 1) * 0.6f;
					} else {
						worldX = 0.0f;
					}
					for (int i2 = 0; i2 <= cellsPosZ; i2++) {
						float worldZ;
						if (i2 > 0) {
							worldZ = 4.0f + i2 * (i2 + 1) * 0.6f;
						} else {
							worldZ = 0.0f;
						}
						// Every corner takes the highest floor over it, because each plane is
						// treated as infinite over the whole grid.
						depth = planeHeight(currentFloor, worldX, worldZ);
						if (depth > cornerPosPos[i1][i2]) {
							cornerPosPos[i1][i2] = depth;
						}
					}
					for (int i2 = 0; i2 <= cellsNegZ; i2++) {
						float worldZ;
						if (i2 > 0) {
							worldZ = -4.0f - i2 * (i2 + 1) * 0.6f;
						} else {
							worldZ = 0.0f;
						}
						depth = planeHeight(currentFloor, worldX, worldZ);
						if (depth > cornerPosNeg[i1][i2]) {
							cornerPosNeg[i1][i2] = depth;
						}
					}
				}
				for (int i1 = 0; i1 <= cellsNegX; i1++) {
					float worldX;
					if (i1 > 0) {
						worldX = -4.0f - i1 * (i1 + 1) * 0.6f;
					} else {
						worldX = 0.0f;
					}
					for (int i2 = 0; i2 <= cellsPosZ; i2++) {
						float worldZ;
						if (i2 > 0) {
							worldZ = 4.0f + i2 * (i2 + 1) * 0.6f;
						} else {
							worldZ = 0.0f;
						}
						depth = planeHeight(currentFloor, worldX, worldZ);
						if (depth > cornerNegPos[i1][i2]) {
							cornerNegPos[i1][i2] = depth;
						}
					}
					for (int i2 = 0; i2 <= cellsNegZ; i2++) {
						float worldZ;
						if (i2 > 0) {
							worldZ = -4.0f - i2 * (i2 + 1) * 0.6f;
						} else {
							worldZ = 0.0f;
						}
						depth = planeHeight(currentFloor, worldX, worldZ);
						if (depth > cornerNegNeg[i1][i2]) {
							cornerNegNeg[i1][i2] = depth;
						}
					}
				}
			}
		}
		// Process the height field.
		if (heightField != null) {
			net.ZaldeVel.geometry.kernel.HeightField selfCopy = heightField;
			float depth;

			for (int i0 = 0; i0 <= cellsPosX; i0++) {
				float worldX;
				if (i0 > 0) {
					worldX = 4.0f + i0 * (i0 + 1) * 0.6f;
				} else {
					worldX = 0.0f;
				}
				for (int i1 = 0; i1 <= cellsPosZ; i1++) {
					float worldZ;
					if (i1 > 0) {
						worldZ = 4.0f + i1 * (i1 + 1) * 0.6f;
					} else {
						worldZ = 0.0f;
					}
					// The height field is sampled only at corner positions, so detail between
					// corners is not seen.
					depth = selfCopy.getHeight(worldX, worldZ);
					if (depth > cornerPosPos[i0][i1]) {
						cornerPosPos[i0][i1] = depth;
					}
				}
				for (int i1 = 0; i1 <= cellsNegZ; i1++) {
					float worldZ;
					if (i1 > 0) {
						worldZ = -4.0f - i1 * (i1 + 1) * 0.6f;
					} else {
						worldZ = 0.0f;
					}
					depth = selfCopy.getHeight(worldX, worldZ);
					if (depth > cornerPosNeg[i0][i1]) {
						cornerPosNeg[i0][i1] = depth;
					}
				}
			}
			for (int i0 = 0; i0 <= cellsNegX; i0++) {
				float worldX;
				if (i0 > 0) {
					worldX = -4.0f - i0 * (i0 + 1) * 0.6f;
				} else {
					worldX = 0.0f;
				}
				for (int i1 = 0; i1 <= cellsPosZ; i1++) {
					float worldZ;
					if (i1 > 0) {
						worldZ = 4.0f + i1 * (i1 + 1) * 0.6f;
					} else {
						worldZ = 0.0f;
					}
					depth = selfCopy.getHeight(worldX, worldZ);
					if (depth > cornerNegPos[i0][i1]) {
						cornerNegPos[i0][i1] = depth;
					}
				}
				for (int i1 = 0; i1 <= cellsNegZ; i1++) {
					float worldZ;
					if (i1 > 0) {
						worldZ = -4.0f - i1 * (i1 + 1) * 0.6f;
					} else {
						worldZ = 0.0f;
					}
					depth = selfCopy.getHeight(worldX, worldZ);
					if (depth > cornerNegNeg[i0][i1]) {
						cornerNegNeg[i0][i1] = depth;
					}
				}
			}
		}

		// Grid.
		trianglesPosPos = new Vector[cellsPosX][cellsPosZ];
		trianglesPosNeg = new Vector[cellsPosX][cellsNegZ];
		trianglesNegPos = new Vector[cellsNegX][cellsPosZ];
		trianglesNegNeg = new Vector[cellsNegX][cellsNegZ];
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				trianglesPosPos[i0][i1] = new Vector();
			}
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				trianglesPosNeg[i0][i1] = new Vector();
			}
		}
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				trianglesNegPos[i0][i1] = new Vector();
			}
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				trianglesNegNeg[i0][i1] = new Vector();
			}
		}
		// Process the triangles.
		for (Iterator i = triangles.iterator(); i.hasNext();) {
			addTriangle((CollisionTriangle)i.next());
		}

		// Grid.
		meshesPosPos = new Vector[cellsPosX][cellsPosZ];
		meshesPosNeg = new Vector[cellsPosX][cellsNegZ];
		meshesNegPos = new Vector[cellsNegX][cellsPosZ];
		meshesNegNeg = new Vector[cellsNegX][cellsNegZ];
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				meshesPosPos[i0][i1] = new Vector();
			}
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				meshesPosNeg[i0][i1] = new Vector();
			}
		}
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				meshesNegPos[i0][i1] = new Vector();
			}
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				meshesNegNeg[i0][i1] = new Vector();
			}
		}
		// Process the ropes.
		for (int i0 = 0; i0 < ropes.size(); i0++) {
			addMesh((RopeState)ropes.get(i0));
		}

		// Compute the heights of the corners.
		computeCorners();
		// Compute the heights of the cells.
		computeCells();
		// Find the minimum height.
		minHeight = heightsPosPos[0][0];
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				if (heightsPosPos[i0][i1] < minHeight) {
					minHeight = heightsPosPos[i0][i1];
				}
			}
		}
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				if (heightsPosNeg[i0][i1] < minHeight) {
					minHeight = heightsPosNeg[i0][i1];
				}
			}
		}
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				if (heightsNegPos[i0][i1] < minHeight) {
					minHeight = heightsNegPos[i0][i1];
				}
			}
		}
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				if (heightsNegNeg[i0][i1] < minHeight) {
					minHeight = heightsNegNeg[i0][i1];
				}
			}
		}
		// Clean up.
		cornerPosPos = null;
		cornerPosNeg = null;
		cornerNegPos = null;
		cornerNegNeg = null;
		System.gc();
	}

	/**
	 * Widens the bounds so they include the given point. The bounds never shrink during a build.
	 */
	private void expandBounds(
			float worldX,
			float worldZ) {
		if (worldX > maxX) {
			maxX = worldX;
		}
		if (worldX < minX) {
			minX = worldX;
		}
		if (worldZ > maxZ) {
			maxZ = worldZ;
		}
		if (worldZ < minZ) {
			minZ = worldZ;
		}
	}

	/**
	 * Raises each cell's four corners to the highest height of any non-ignored triangle listed in
	 * the cell. Corner [i][j] is shared by up to four cells, and corner index 0 lies on the axis.
	 */
	private void computeCorners() {
		// Iterate over all the columns in the
		// positive X positive Z grid.
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			// Bounding box minimum x.
			float x0;
			if (i0 > 0) {
				x0 = 4.0f + i0 * (i0 + 1) * 0.6f;
			} else {
				x0 = 0.0f;
			}
			// Bounding box maximum x.
			float x1 = 4.0f + (i0 + 2) * (i0 + 1) * 0.6f;
			// Iterate over all the rows in the
			// positive X positive Z grid.
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				// Bounding box minimum z.
				float z0;
				if (i1 > 0) {
					z0 = 4.0f + i1 * (i1 + 1) * 0.6f;
				} else {
					z0 = 0.0f;
				}
				// Bounding box maximum z.
				float z1 = 4.0f + (i1 + 2) * (i1 + 1) * 0.6f;
				// Iterate over all the contained triangles.
				Iterator iterator = trianglesPosPos[i0][i1].iterator();
				while (iterator.hasNext()) {
					CollisionTriangle currentTriangle;
					if ((currentTriangle = (CollisionTriangle)iterator.next()).isIgnored()) {
						continue;
					}
					float depth;
					if ((depth = currentTriangle.getHeight(x0, z0)) > cornerPosPos[i0][i1]) {
						cornerPosPos[i0][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x0, z1)) > cornerPosPos[i0][i1 + 1]) {
						cornerPosPos[i0][i1 + 1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z0)) > cornerPosPos[i0 + 1][i1]) {
						cornerPosPos[i0 + 1][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z1)) > cornerPosPos[i0 + 1][i1 + 1]) {
						cornerPosPos[i0 + 1][i1 + 1] = depth;
					}
				}
			}
			// Iterate over all the rows in the
			// positive X negative Z grid.
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				// Bounding box minimum z.
				float z0;
				if (i1 > 0) {
					z0 = -4.0f - i1 * (i1 + 1) * 0.6f;
				} else {
					z0 = 0.0f;
				}
				// Bounding box maximum z.
				float z1 = -4.0f - (i1 + 2) * (i1 + 1) * 0.6f;
				// Iterate over all the contained triangles.
				Iterator iterator = trianglesPosNeg[i0][i1].iterator();
				while (iterator.hasNext()) {
					CollisionTriangle currentTriangle;
					if ((currentTriangle = (CollisionTriangle)iterator.next()).isIgnored()) {
						continue;
					}
					float depth;
					if ((depth = currentTriangle.getHeight(x0, z0)) > cornerPosNeg[i0][i1]) {
						cornerPosNeg[i0][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x0, z1)) > cornerPosNeg[i0][i1 + 1]) {
						cornerPosNeg[i0][i1 + 1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z0)) > cornerPosNeg[i0 + 1][i1]) {
						cornerPosNeg[i0 + 1][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z1)) > cornerPosNeg[i0 + 1][i1 + 1]) {
						cornerPosNeg[i0 + 1][i1 + 1] = depth;
					}
				}
			}
		}
		// Iterate over all the columns in the
		// negative X positive Z grid.
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			// Bounding box minimum x.
			float x0;
			if (i0 > 0) {
				x0 = -4.0f - i0 * (i0 + 1) * 0.6f;
			} else {
				x0 = 0.0f;
			}
			// Bounding box maximum x.
			float x1 = -4.0f - (i0 + 2) * (i0 + 1) * 0.6f;
			// Iterate over all the rows in the
			// negative X positive Z grid.
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				// Bounding box minimum z.
				float z0;
				if (i1 > 0) {
					z0 = 4.0f + i1 * (i1 + 1) * 0.6f;
				} else {
					z0 = 0.0f;
				}
				// Bounding box maximum z.
				float z1 = 4.0f + (i1 + 2) * (i1 + 1) * 0.6f;
				// Iterate over all the contained triangles.
				Iterator iterator = trianglesNegPos[i0][i1].iterator();
				while (iterator.hasNext()) {
					CollisionTriangle currentTriangle;
					if ((currentTriangle = (CollisionTriangle)iterator.next()).isIgnored()) {
						continue;
					}
					float depth;
					if ((depth = currentTriangle.getHeight(x0, z0)) > cornerNegPos[i0][i1]) {
						cornerNegPos[i0][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x0, z1)) > cornerNegPos[i0][i1 + 1]) {
						cornerNegPos[i0][i1 + 1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z0)) > cornerNegPos[i0 + 1][i1]) {
						cornerNegPos[i0 + 1][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z1)) > cornerNegPos[i0 + 1][i1 + 1]) {
						cornerNegPos[i0 + 1][i1 + 1] = depth;
					}
				}
			}
			// Iterate over all the rows in the
			// negative X negative Z grid.
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				// Bounding box minimum z.
				float z0;
				if (i1 > 0) {
					z0 = -4.0f - i1 * (i1 + 1) * 0.6f;
				} else {
					z0 = 0.0f;
				}
				// Bounding box maximum z.
				float z1 = -4.0f - (i1 + 2) * (i1 + 1) * 0.6f;
				// Iterate over all the contained triangles.
				Iterator iterator = trianglesNegNeg[i0][i1].iterator();
				while (iterator.hasNext()) {
					CollisionTriangle currentTriangle;
					if ((currentTriangle = (CollisionTriangle)iterator.next()).isIgnored()) {
						continue;
					}
					float depth;
					if ((depth = currentTriangle.getHeight(x0, z0)) > cornerNegNeg[i0][i1]) {
						cornerNegNeg[i0][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x0, z1)) > cornerNegNeg[i0][i1 + 1]) {
						cornerNegNeg[i0][i1 + 1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z0)) > cornerNegNeg[i0 + 1][i1]) {
						cornerNegNeg[i0 + 1][i1] = depth;
					}
					if ((depth = currentTriangle.getHeight(x1, z1)) > cornerNegNeg[i0 + 1][i1 + 1]) {
						cornerNegNeg[i0 + 1][i1 + 1] = depth;
					}
				}
			}
		}
	}

	/**
	 * A cell's height is the highest of its four corners, which gives a conservative upper surface
	 * over the cell.
	 */
	private void computeCells() {
		// Iterate all the columns in the
		// positive X positive Z grid.
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			// Iterate all the rows in the
			// positive X positive Z grid.
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				heightsPosPos[i0][i1] = cornerPosPos[i0][i1];
				if (cornerPosPos[i0][i1 + 1] > heightsPosPos[i0][i1]) {
					heightsPosPos[i0][i1] = cornerPosPos[i0][i1 + 1];
				}
				if (cornerPosPos[i0 + 1][i1] > heightsPosPos[i0][i1]) {
					heightsPosPos[i0][i1] = cornerPosPos[i0 + 1][i1];
				}
				if (cornerPosPos[i0 + 1][i1 + 1] > heightsPosPos[i0][i1]) {
					heightsPosPos[i0][i1] = cornerPosPos[i0 + 1][i1 + 1];
				}
			}
		}
		// Iterate all the columns in the
		// positive X negative Z grid.
		for (int i0 = 0; i0 < cellsPosX; i0++) {
			// Iterate all the rows in the
			// positive X negative Z grid.
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				heightsPosNeg[i0][i1] = cornerPosNeg[i0][i1];
				if (cornerPosNeg[i0][i1 + 1] > heightsPosNeg[i0][i1]) {
					heightsPosNeg[i0][i1] = cornerPosNeg[i0][i1 + 1];
				}
				if (cornerPosNeg[i0 + 1][i1] > heightsPosNeg[i0][i1]) {
					heightsPosNeg[i0][i1] = cornerPosNeg[i0 + 1][i1];
				}
				if (cornerPosNeg[i0 + 1][i1 + 1] > heightsPosNeg[i0][i1]) {
					heightsPosNeg[i0][i1] = cornerPosNeg[i0 + 1][i1 + 1];
				}
			}
		}
		// Iterate all the columns in the
		// negative X positive Z grid.
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			// Iterate all the rows in the
			// negative X positive Z grid.
			for (int i1 = 0; i1 < cellsPosZ; i1++) {
				heightsNegPos[i0][i1] = cornerNegPos[i0][i1];
				if (cornerNegPos[i0][i1 + 1] > heightsNegPos[i0][i1]) {
					heightsNegPos[i0][i1] = cornerNegPos[i0][i1 + 1];
				}
				if (cornerNegPos[i0 + 1][i1] > heightsNegPos[i0][i1]) {
					heightsNegPos[i0][i1] = cornerNegPos[i0 + 1][i1];
				}
				if (cornerNegPos[i0 + 1][i1 + 1] > heightsNegPos[i0][i1]) {
					heightsNegPos[i0][i1] = cornerNegPos[i0 + 1][i1 + 1];
				}
			}
		}
		// Iterate all the columns in the
		// negative X negative Z grid.
		for (int i0 = 0; i0 < cellsNegX; i0++) {
			// Iterate all the rows in the
			// negative X negative Z grid.
			for (int i1 = 0; i1 < cellsNegZ; i1++) {
				heightsNegNeg[i0][i1] = cornerNegNeg[i0][i1];
				if (cornerNegNeg[i0][i1 + 1] > heightsNegNeg[i0][i1]) {
					heightsNegNeg[i0][i1] = cornerNegNeg[i0][i1 + 1];
				}
				if (cornerNegNeg[i0 + 1][i1] > heightsNegNeg[i0][i1]) {
					heightsNegNeg[i0][i1] = cornerNegNeg[i0 + 1][i1];
				}
				if (cornerNegNeg[i0 + 1][i1 + 1] > heightsNegNeg[i0][i1]) {
					heightsNegNeg[i0][i1] = cornerNegNeg[i0 + 1][i1 + 1];
				}
			}
		}
	}

	// Plane equation.
	private static float planeHeight(
			Plane plane,
			float xPos,
			float zPos) {
		Vector3f normal;
		if (Math.abs((normal = plane.getNormal()).getY()) < 1e-9) {
			return -java.lang.Float.MAX_VALUE;
		}
		return (plane.getOffset() - xPos * normal.getX() - zPos * normal.getZ()) / normal.getY();
	}

}
