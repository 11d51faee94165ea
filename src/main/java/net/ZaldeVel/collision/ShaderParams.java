/*
 * Holds tables of parameter names and a mutable set of terrain and surface settings. The static
 * arrays turn a numeric slot into a material parameter name. The public instance fields carry
 * values between whatever code fills them and whatever code reads them, with no checks or defaults
 * beyond Java's zero and null.
 */
package net.ZaldeVel.collision;

public final class ShaderParams
{
	public static final String alphaMapSlots[] =
	{
		"AlphaMap1",
		"AlphaMap2",
		"AlphaMap3"
	};

	/**
	 * Four channels per texture: index i names texture i / 4 + 1, and i % 4 picks channel r, g, b
	 * or a, so 5 gives Texture2g.
	 */
	public static final String textureChannels[] =
	{
		"Texture1r",
		"Texture1g",
		"Texture1b",
		"Texture1a",
		"Texture2r",
		"Texture2g",
		"Texture2b",
		"Texture2a",
		"Texture3r",
		"Texture3g",
		"Texture3b",
		"Texture3a"
	};

	public static final String normalChannels[] =
	{
		"Normal1r",
		"Normal1g",
		"Normal1b",
		"Normal1a",
		"Normal2r",
		"Normal2g",
		"Normal2b",
		"Normal2a",
		"Normal3r",
		"Normal3g",
		"Normal3b",
		"Normal3a"
	};

	public static final String alphaMaps[] =
	{
		"AlphaMap", "AlphaMap_1", "AlphaMap_2"
	};

	/**
	 * Slot 0 has no suffix here, while the scale tables below call it _0: DiffuseMap pairs with
	 * DiffuseMap_0_scale, and slot 7 pairs DiffuseMap_7 with DiffuseMap_7_scale.
	 */
	public static final String diffuseMaps[] =
	{
		"DiffuseMap", "DiffuseMap_1", "DiffuseMap_2", "DiffuseMap_3",
		"DiffuseMap_4", "DiffuseMap_5", "DiffuseMap_6", "DiffuseMap_7",
		"DiffuseMap_8", "DiffuseMap_9", "DiffuseMap_10", "DiffuseMap_11",
	};

	public static final String normalMaps[] =
	{
		"NormalMap", "NormalMap_1", "NormalMap_2", "NormalMap_3",
		"NormalMap_4", "NormalMap_5", "NormalMap_6", "NormalMap_7",
		"NormalMap_8", "NormalMap_9", "NormalMap_10", "NormalMap_11",
	};

	public static final String diffuseMapScales[] =
	{
		"DiffuseMap_0_scale", "DiffuseMap_1_scale", "DiffuseMap_2_scale",
		"DiffuseMap_3_scale", "DiffuseMap_4_scale", "DiffuseMap_5_scale",
		"DiffuseMap_6_scale", "DiffuseMap_7_scale", "DiffuseMap_8_scale",
		"DiffuseMap_9_scale", "DiffuseMap_10_scale", "DiffuseMap_11_scale",
	};

	public static final String normalMapScales[] =
	{
		"NormalMap_0_scale", "NormalMap_1_scale", "NormalMap_2_scale",
		"NormalMap_3_scale", "NormalMap_4_scale", "NormalMap_5_scale",
		"NormalMap_6_scale", "NormalMap_7_scale", "NormalMap_8_scale",
		"NormalMap_9_scale", "NormalMap_10_scale", "NormalMap_11_scale",
	};

	public float shininess;
	public float frictionFactor;
	public float crashSensitivityFactor;
	public float ambient;
	public float diffuse;
	public boolean shadowEnabled;
	public String locatorPath;
	public boolean collisionEnabled;

	public float minHeight;
	public float maxHeight;

	/**
	 * These arrays start null, and their lengths are set by whoever assigns them.
	 */
	public String diffuseMapPaths[];
	public String normalMapPaths[];
	public float diffuseScales[];

	public String alphaMapPaths[];

	public float normalScales[];

	public String heightMapPath;

	public float terrainSize;

	public float centerX;
	public float centerZ;

	public int blurPasses;
}
