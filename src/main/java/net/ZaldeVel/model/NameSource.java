package net.ZaldeVel.model;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;

import java.util.HashMap;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.network.MultiplayerManager;

import org.openmali.FastMath;

/**
 * Holds the per-shape color choices read from a model's XML file. The colors are grouped by shape
 * key, which is the shape's minLevel. The current choice for each shape is kept in its maxLevel.
 */
public final class NameSource {
  private int colorCount;
  private int shapeCount;

  private ModelVariants[] shapes;
  private String filePath;
  private HashMap colorsByKey;
  private SceneObject owner;

  /**
   * With no XML path there are no shapes, so refresh() does nothing and the counts are 0.
   */
  public NameSource(String name, SceneObject owner) {
    super();
    this.owner = owner;
    filePath = ModelLoader.getModelXmlPath(name);

    if(filePath != null) {
      load(filePath);
    } else {
      colorCount = 0;
      shapeCount = 0;
      shapes = new ModelVariants[0];
    }
  }

  public final void refresh() {
    for(int i = 0; i < shapeCount; i++) {
      setSelection(i, shapes[i].getMaxLevel(), false);
    }
  }

  private void load(String fileName) {
    AircraftModel model = null;
    Model obj;

    if((obj = owner.getModel()) instanceof AircraftModel) {
      model = (AircraftModel)obj;
    }

    // Open the config file
    ConfigReader reader = new ConfigReader(fileName);
    shapes = reader.readShapes("ColorShapes", "color");
    // Falls back to the singular tag name when the plural form yields no shapes.
    if(shapes.length <= 0) {
      shapes = reader.readShapes("ColorShape", "color");
    }
    shapeCount = shapes.length;
    if(shapeCount == 0) {
      colorCount = 0;
      colorsByKey = new HashMap();
      if(model != null) {
        model.setColors(false, 0);
      }
      return;
    }

    ModelSpec[] values = reader.readColors("Color");
    colorCount = values.length;

    if(colorCount != 0) {
      // Create table for color-name-pairs
      colorsByKey = new HashMap();

      // Two passes per key: count the matching colors, then fill an array of exactly that length.
      // A key shared by several shapes is rebuilt with the same contents.
      for(int i = 0; i < shapeCount; i++) {
        int key = shapes[i].minLevel;
        int count = 0;
        for(int l = 0; l < colorCount; l++) {
          if(values[l].flags == key) {
            ++count;
          }
        }

        colorsByKey.put(key, new ModelSpec[count]);

        // Fill the colors belonging to this key
        int index = 0;
        for(int l = 0; l < colorCount; l++) {
          if(values[l].flags == key) {
            ((ModelSpec[])colorsByKey.get(key))[index] = values[l];
            ++index;
          }
        }
      }

      // if a level of a shape is below zero, the level will be randomly chosen
      for(int i = 0; i < shapeCount; i++) {
        // The bound is the number of colors for this shape's key, so the chosen index always
        // points into that key's array when the key has colors.
        if(shapes[i].maxLevel < 0) {
          shapes[i].maxLevel = FastMath.randomInt(((ModelSpec[])colorsByKey.get(shapes[i].minLevel)).length);
        }
      }
    } else {
      // No colors defined, so no shape can be colored
      shapeCount = 0;
    }

    // Called after shapeCount may have been reset to 0, so the model never gets more slots than
    // there are colorable shapes.
    if(model != null) {
      model.setColors(true, shapeCount);
      // Update color of meshes on the model
      for(int i = 0; i < shapeCount; i++) {
        model.setColor(i, shapes[i].maxLevel);
      }
    }
  }

  public final int getColorCount(int key) {
    // Query number of colors for a certain mesh key
    return ((ModelSpec[])colorsByKey.get(key)).length;
  }

  public final int getShapeKey(int shape) {
    // Read mesh key for a certain mesh
    return shapes[shape].minLevel;
  }

  public final int getShapeCount() {
    // return number of meshes where colors are defined on
    return shapeCount;
  }

  public final String getColorName(int key, int color) {
    // return the name of a color
    return ((ModelSpec[])colorsByKey.get(key))[color].name;
  }

  public final String[] getShapeNames(int shape) {
    // return names of the meshes of a shape
    return shapes[shape].names;
  }

  public final int getSelection(int shape) {
    // get currently selected color
    if(shapes.length > shape) {
      return shapes[shape].maxLevel;
    } else {
      return 0;
    }
  }

  /**
   * A color that is not an index into the color array of this shape's key is stored, and then the
   * geometry is left unchanged. Ambient comes from positions, diffuse from rotations and specular
   * from scales, all with alpha 1. Without save, only the geometry changes.
   */
  public final void setSelection(int shape, int color, boolean save) {
    AircraftModel model = null;
    Model obj;
    Geometry geometry;

    // set selected color and optionally save to file
    shapes[shape].maxLevel = color;

    for(int i = 0; i < shapes[shape].names.length; i++) {
      // set the colors
      geometry = owner.getAttachment().findGeometry(shapes[shape].names[i]);
      if(geometry == null) {
        continue;
      }
      int key = shapes[shape].minLevel;
      if(colorsByKey.get(key) == null || color >= ((ModelSpec[])colorsByKey.get(key)).length) {
        continue;
      }

      geometry.getMaterial().setColor("Ambient", new ColorRGBA(((ModelSpec[])colorsByKey.get(key))[color].positions[0],
      ((ModelSpec[])colorsByKey.get(key))[color].positions[1], ((ModelSpec[])colorsByKey.get(key))[color].positions[2], 1));

      geometry.getMaterial().setColor("Diffuse", new ColorRGBA(((ModelSpec[])colorsByKey.get(key))[color].rotations[0],
      ((ModelSpec[])colorsByKey.get(key))[color].rotations[1], ((ModelSpec[])colorsByKey.get(key))[color].rotations[2], 1));

      geometry.getMaterial().setColor("Specular", new ColorRGBA(((ModelSpec[])colorsByKey.get(key))[color].scales[0],
      ((ModelSpec[])colorsByKey.get(key))[color].scales[1], ((ModelSpec[])colorsByKey.get(key))[color].scales[2], 1));
    }

    // Writes every shape's current selection, not only this one.
    if(save) {
      // save selection into xml
      XmlConfig config = new XmlConfig(filePath);
      config.saveColorShapes(shapes);
    }

    if(save) {
      // set the selected colors into the model
      if((obj = owner.getModel()) instanceof AircraftModel) {
        model = (AircraftModel)obj;
      }
      if(model != null) {
        model.setColor(shape, color);

        // send notice to all participating clients
        if(MultiplayerManager.getInstance().isNetworkActive()) {
          // The options string goes out as the player name, and that is how other clients learn
          // the choice.
          MultiplayerManager.getInstance().setPlayerName(model.buildOptionsString());
        }
      }
    }
  }
}
