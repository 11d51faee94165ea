/*
 * Surface query contract keyed by an XZ point: triangles, meshes and ground height near that
 * point, plus a build step from sample lists, vector data and a height field.
 */
package net.ZaldeVel.collision;

import java.util.List;
import java.util.Vector;

import net.ZaldeVel.geometry.kernel.HeightField;

public interface SurfaceSampler {

	public Vector getTriangles(float centerX, float centerZ);

	public float getHeight(float centerX, float centerZ);

	public Vector getMeshes(float centerX, float centerZ);

	public void build(List samples,
	                              Vector positions,
	                              Vector weights,
	                              HeightField field);
}
