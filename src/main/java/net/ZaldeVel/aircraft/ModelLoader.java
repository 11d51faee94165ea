package net.ZaldeVel.aircraft;

import com.jme3.asset.AssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.scene.Geometry;
import com.jme3.scene.SceneGraphVisitorAdapter;
import com.jme3.scene.Spatial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the geometries of an OBJ file through the engine, by name, optionally scaled.
 */
public final class ModelLoader {
	private boolean resize;
	private float size = 1.0f;

	public ModelLoader() {
	}

	public ModelLoader(boolean resize, float size) {
		this.resize = resize;
		this.size = size;
	}

	/**
	 * With names, only the geometries of those names are returned. The other arguments tune the
	 * original loader's mesh handling and are not needed by the engine's loader.
	 */
	public final HashMap loadGeometries(AssetManager manager, String path, String prefix, String file,
			final ArrayList names, Object materials, ArrayList tags, boolean merge) throws IOException {
		final HashMap result = new HashMap();
		// Registered only for this load and removed in finally, even when loading fails.
		manager.registerLocator(path, FileLocator.class);
		try {
			Spatial model = manager.loadModel(prefix + file);
			model.depthFirstTraversal(new SceneGraphVisitorAdapter() {
				@Override
				public void visit(Geometry geometry) {
					// With names null, every geometry is kept.
					if (names != null && !names.contains(geometry.getName()))
						return;
					if (resize)
						geometry.scale(size);
					// A later geometry with the same name replaces an earlier one in the map.
					result.put(geometry.getName(), geometry);
				}
			});
		} catch (RuntimeException e) {
			// Engine load failures arrive as runtime exceptions; callers see an IOException naming
			// the file.
			throw new IOException("Can't load " + path + prefix + file, e);
		} finally {
			manager.unregisterLocator(path, FileLocator.class);
		}
		return result;
	}
}
