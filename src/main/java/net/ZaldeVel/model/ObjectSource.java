/*
 * Reads texture shapes and texture entries from a model's XML file and groups the entries by each
 * shape's key. Negative starting selections are replaced at random, and the model is told which
 * texture each shape starts with. setSelection loads the chosen texture file onto every matching
 * geometry of the owner's attachment. When asked to save, it writes the selections back to the
 * file, updates the model and rebroadcasts its options in a network session.
 */
package net.ZaldeVel.model;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.TextureKey;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;
import com.jme3.texture.Texture;

import java.util.HashMap;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.math.ModelInfo;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.network.MultiplayerManager;

import org.openmali.FastMath;

public final class ObjectSource {
  private int shapeCount;
  private int textureCount;

  /**
   * Each shape's minLevel serves as its texture key and its maxLevel as the currently selected
   * index.
   */
  private ModelVariants[] shapes;
  private String filePath;
  /**
   * Maps a boxed Integer key to the TextureEntry array of entries carrying that key, in file
   * order.
   */
  private HashMap texturesByKey;
  private SceneObject owner;

  public ObjectSource(String name, SceneObject owner) {
    super();
    this.owner = owner;
    filePath = ModelLoader.getModelXmlPath(name);

    // Without a model XML path everything stays empty, so getShapeCount is 0 and setSelection
    // returns at once.
    if(filePath != null) {
      load(ModelLoader.getModelDirectory(name), filePath);
    } else {
      shapeCount = 0;
      textureCount = 0;
      shapes = new ModelVariants[0];
      texturesByKey = new HashMap();
    }
  }

  /**
   * Reapplies each stored selection to the current geometry without writing the file or notifying
   * the network; it loops over shapes.length, which can differ from shapeCount.
   */
  public final void refresh() {
    for(int i = 0; i < shapes.length; i++) {
      setSelection(i, shapes[i].getMaxLevel(), false);
    }
  }

  private void load(String dirPath, String fileName) {
    // Allocate HashMap to save all pictures belonging to a material
    texturesByKey = new HashMap();
    AircraftModel model = null;
    Model obj;

    if((obj = owner.getModel()) instanceof AircraftModel) {
      model = (AircraftModel)obj;
    }

    // Open the config file
    ConfigReader reader = new ConfigReader(fileName);
    // The plural tag is read first, and the singular tag is used only when the plural yields
    // nothing.
    shapes = reader.readShapes("TextureShapes", "texture");
    if(shapes.length <= 0) {
      shapes = reader.readShapes("TextureShape", "texture");
    }
    shapeCount = shapes.length;
    // With no shapes the model is told that textures are off.
    if(shapeCount == 0) {
      texturesByKey = new HashMap();
      if(model != null) {
        model.setTextures(false, 0);
      }
      return;
    }

    TextureEntry[] values = reader.readTextures(dirPath, "Texture");
    textureCount = values.length;

    if(textureCount != 0) {
      // For each shape, a first pass counts the matching entries to size the array and a second
      // pass fills it; shapes sharing a key rebuild the same entry. Example: entries with keys 1,
      // 2, 1 give key 1 an array holding the first and third.
      for(int i = 0; i < shapeCount; i++) {
        int key = shapes[i].minLevel;
        int count = 0;
        for(int k = 0; k < textureCount; k++) {
          if(values[k].key == key) {
            ++count;
          }
        }

        texturesByKey.put(key, new TextureEntry[count]);

        // Fill the textures belonging to this key
        int index = 0;
        for(int l = 0; l < textureCount; l++) {
          if(values[l].key == key) {
            ((TextureEntry[])texturesByKey.get(key))[index] = values[l];
            ++index;
          }
        }
      }

      // if a level of a shape is below zero, the level will be randomly chosen
      for(int i = 0; i < shapeCount; i++) {
        // A negative stored selection becomes a random index drawn from the count of textures for
        // that shape's key.
        if(shapes[i].maxLevel < 0) {
          shapes[i].maxLevel = FastMath.randomInt(((TextureEntry[])texturesByKey.get(shapes[i].minLevel)).length);
        }
      }
    } else {
      // No textures defined, so no shape can be textured
      shapeCount = 0;
    }

    // When no textures exist, shapeCount is 0 here but shapes keeps its entries, so the model is
    // told textures are on for zero shapes.
    if(model != null) {
      model.setTextures(true, shapeCount);
      // Update texture of meshes on the model
      for(int i = 0; i < shapeCount; i++) {
        model.setTexture(i, shapes[i].maxLevel);
      }
    }
  }

  /**
   * The argument is looked up as a key, not as a shape position; an unknown key gives 0.
   */
  public final int getTextureCount(int shape) {
    // Query number of textures for a certain mesh key
    if(texturesByKey.get(shape) != null) {
      return ((TextureEntry[])texturesByKey.get(shape)).length;
    } else {
      return 0;
    }
  }

  /**
   * A shape index past the end falls back to the first shape's key.
   */
  public final int getShapeKey(int shape) {
    // Read mesh key for a certain mesh
    if(shape < shapes.length) {
      return shapes[shape].minLevel;
    } else {
      return shapes[0].minLevel;
    }
  }

  public final int getShapeCount() {
    // return number of meshes where textures are defined on
    return shapeCount;
  }

  public final String getTextureName(int shape, int texture) {
    // return the name of a texture
    return ((TextureEntry[])texturesByKey.get(shape))[texture].name;
  }

  public final String[] getShapeNames(int shape) {
    // return names of the meshes of a shape
    return shapes[shape].names;
  }

  /**
   * Out-of-range shapes read as selection 0.
   */
  public final int getSelection(int shape) {
    // get current selected textures
    if(shapes.length > shape) {
      return shapes[shape].maxLevel;
    } else {
      return 0;
    }
  }

  public final void setSelection(int shape, int textureIndex, boolean save) {
    // set selected textures and optionally save to file
    if(shapes.length <= shape) {
      return;
    }

    // Stored before the index is checked, so a later save or refresh uses it even when the key has
    // no such entry.
    shapes[shape].maxLevel = textureIndex;

    for(int i = 0; i < shapes[shape].names.length; i++) {
      Geometry geometry;

      // set the texture
      if((geometry = owner.getAttachment().findGeometry(shapes[shape].names[i])) == null) {
        continue;
      }

      int key = shapes[shape].minLevel;
      Texture texture;
      try {
        ModelInfo modelInfo = new ModelInfo();

        // A missing key or an index past the key's array leaves this geometry unchanged.
        if(texturesByKey.get(key) != null && textureIndex < ((TextureEntry[])texturesByKey.get(key)).length) {
          modelInfo.setPath(((TextureEntry[])texturesByKey.get(Integer.valueOf(key)))[textureIndex].path);
          // A file named none hides the mesh by culling it, but only when the shape accepts that
          // mesh name.
          if(modelInfo.getFileName().equalsIgnoreCase("none")) {
            if(shapes[shape].accepts(shapes[shape].names[i])) {
              geometry.setCullHint(Spatial.CullHint.Always);
            }
          } else {
            // A real texture first undoes an earlier none by restoring the inherited cull hint.
            geometry.setCullHint(Spatial.CullHint.Inherit);

            AssetManager assetManager = FilePaths.getAssetManager();
            ((DesktopAssetManager)assetManager).clearCache();
            assetManager.registerLocator(modelInfo.getDirectory(), FileLocator.class);
            try {
              TextureKey textureKey = new TextureKey(modelInfo.getFileName());
              textureKey.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
              textureKey.setGenerateMips(true);
              texture = assetManager.loadTexture(textureKey);
              texture.setWrap(Texture.WrapMode.Repeat);
              // The texture goes into DiffuseMap when the material has it, else into ColorMap;
              // other materials are left unchanged.
              if(geometry.getMaterial().getParam("DiffuseMap") != null) {
                geometry.getMaterial().setTexture("DiffuseMap", texture);
              } else if(geometry.getMaterial().getParam("ColorMap") != null) {
                geometry.getMaterial().setTexture("ColorMap", texture);
              }
            } catch(Exception e) {
              // A failed load is only logged; the locator is still unregistered afterwards.
              ConsoleLog.getInstance().append2("Can't load texture " + modelInfo.getFileName());
            }
            assetManager.unregisterLocator(modelInfo.getDirectory(), FileLocator.class);
            ((DesktopAssetManager)assetManager).clearCache();
          }
        }
      } catch(Exception e) {
        e.printStackTrace();
        ConsoleLog.getInstance().append2("File not found: " + ((TextureEntry[])texturesByKey.get(Integer.valueOf(key)))[textureIndex].path);
      }
    }

    // Saving writes every shape's current selection back to the same XML file, not only the one
    // just changed.
    if(save) {
      // save selection into xml
      XmlConfig config = new XmlConfig(filePath);
      config.saveTextureShapes(shapes);
    }

    // The model gets the new index, and in a network session the model's options string is sent as
    // the player name.
    if(save) {
      AircraftModel model = null;
      Model obj;

      // set the selected texture into the model
      if((obj = owner.getModel()) instanceof AircraftModel) {
        model = (AircraftModel)obj;
      }

      if(model != null) {
        model.setTexture(shape, textureIndex);

        // send notice to all participating clients
        if(MultiplayerManager.getInstance().isNetworkActive()) {
          MultiplayerManager.getInstance().setPlayerName(model.buildOptionsString());
        }
      }
    }
  }
}
