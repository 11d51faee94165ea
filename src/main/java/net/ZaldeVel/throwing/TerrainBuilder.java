/*
 * Builds a textured terrain from the settings. The constructor registers the settings' asset
 * folder as a locator and loads the splatting material. It then loads the height image, blurs it
 * and sets up a TerrainQuad whose node scale and translation stretch the raw heights onto the
 * configured range. Last, it removes the locator and clears the asset cache. getHeightAt samples
 * the same blurred data with the same scale and offset, without asking the quad; if the height map
 * can't be built, terrain stays null.
 */
package net.ZaldeVel.throwing;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.asset.plugins.UrlLocator;
import com.jme3.bounding.BoundingBox;
import com.jme3.material.Material;
import com.jme3.renderer.Camera;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Node;
import com.jme3.terrain.geomipmap.TerrainQuad;
import com.jme3.texture.Texture;
import com.jme3.texture.Texture.WrapMode;

import net.ZaldeVel.collision.ShaderParams;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

public final class TerrainBuilder
{
   private Material material;
   private TerrainQuad terrain;
   private AssetManager assetManager;
   private float originX;
   private float baseHeight;
   private float originZ;
   /**
    * Multiplies raw heights; buildTerrain sets it so the data spans minHeight to maxHeight.
    */
   private float heightScale;
   /**
    * World distance between neighbouring samples.
    */
   private float stepScale;
   private float minX;
   private float minZ;
   private float size;
   /**
    * Samples per side, taken from the height of the height image.
    */
   private int resolution;
   private BlurredHeightMap heightMap;
   private ShaderParams settings;

   public TerrainBuilder(ShaderParams settings, Camera camera)
   {
      this.settings = settings;
      this.assetManager = FilePaths.getAssetManager();
      this.assetManager.registerLocator(this.settings.locatorPath, FileLocator.class);
      this.loadMaterial();

      // A failed height map leaves terrain null, and getNode then returns null.
      if (!this.buildTerrain())
      {
         this.terrain = null;
      }

      this.assetManager.unregisterLocator(this.settings.locatorPath, FileLocator.class);
      ((DesktopAssetManager) this.assetManager).clearCache();
   }

   private void loadMaterial()
   {
      // The material definition is found next to the bundled splash screen
      this.assetManager.registerLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
      this.material = new Material(this.assetManager, "MyTerrainLighting.j3md");
      this.assetManager.unregisterLocator(Simulator.class.getResource("/splashscreen.png").toString(), UrlLocator.class);
      this.material.setBoolean("useTriPlanarMapping", false);
      this.material.setFloat("Shininess", this.settings.shininess);
      this.material.setFloat("Ambient", this.settings.ambient);
      this.material.setFloat("Diffuse", this.settings.diffuse);
      int t;

      // Up to three alpha maps, each optional.
      for (t = 0; t < 3; ++t)
      {
         if (this.settings.alphaMapPaths[t] != null)
         {
            this.material.setTexture(ShaderParams.alphaMaps[t], this.assetManager.loadTexture(this.settings.alphaMapPaths[t]));
         }
      }

      // Up to twelve diffuse layers; a layer's normal map is used only when its diffuse map is
      // present.
      for (t = 0; t < 12; ++t)
      {
         if (this.settings.diffuseMapPaths[t] != null)
         {
            Texture diffuseTexture = this.assetManager.loadTexture(this.settings.diffuseMapPaths[t]);
            // Repeat wrap lets the scaled texture tile across the terrain.
            diffuseTexture.setWrap(WrapMode.Repeat);
            this.material.setTexture(ShaderParams.diffuseMaps[t], diffuseTexture);
            this.material.setFloat(ShaderParams.diffuseMapScales[t], this.settings.diffuseScales[t]);

            if (this.settings.normalMapPaths[t] != null)
            {
               Texture normalTexture = this.assetManager.loadTexture(this.settings.normalMapPaths[t]);
               normalTexture.setWrap(WrapMode.Repeat);
               this.material.setTexture(ShaderParams.normalMaps[t], normalTexture);
               this.material.setFloat(ShaderParams.normalMapScales[t], this.settings.normalScales[t]);
            }
         }
      }

   }

   private boolean buildTerrain()
   {
      Texture heightTexture = this.assetManager.loadTexture(this.settings.heightMapPath);
      this.resolution = heightTexture.getImage().getHeight();
      // For example, terrainSize 1024 over a 512-pixel image gives 2 units per sample.
      this.stepScale = this.settings.terrainSize / (float) this.resolution;
      // Lower corner of the square terrain, half its size from the centre.
      this.minX = this.settings.centerX - 0.5f * this.settings.terrainSize;
      this.minZ = this.settings.centerZ - 0.5f * this.settings.terrainSize;
      this.size = this.settings.terrainSize;
      this.heightMap = null;

      try
      {
         this.heightMap = new BlurredHeightMap(heightTexture.getImage(), 1.0f);
      }
      catch (Exception e)
      {
         System.out.println("Problems with the heightMap");
         return false;
      }

      // Heights must be loaded from the image before they are blurred.
      this.heightMap.load();
      this.heightMap.blur(this.settings.blurPasses);
      float minValue = Float.MAX_VALUE;
      float maxValue = -3.4028235E38F;
      float[] heights = this.heightMap.getHeightMap();

      for (int i = 0; i < heights.length; ++i)
      {
         if (heights[i] > maxValue)
         {
            maxValue = heights[i];
         }

         if (heights[i] < minValue)
         {
            minValue = heights[i];
         }
      }

      // Stretch the raw height range onto the configured min/max heights
      if (maxValue - minValue <= 0.0f)
      {
         this.heightScale = 1.0f;
      }
      else
      {
         // A raw range of 0.1 to 0.9 with heights 0 to 100 gives a scale of 125.
         this.heightScale = (this.settings.maxHeight - this.settings.minHeight) / (maxValue - minValue);
      }

      // Lifts the lowest raw value to minHeight: 0 - 125 * 0.1 = -12.5, so raw 0.9 lands at -12.5
      // + 112.5 = 100.
      this.baseHeight = this.settings.minHeight - this.heightScale * minValue;
      this.originX = this.settings.centerX;
      this.originZ = this.settings.centerZ;
      // Patch size is resolution / 8 + 1 and total size is resolution + 1, which gives 65 and 513
      // for a 512 image.
      this.terrain = new TerrainQuad("terrain", this.resolution / 8 + 1, this.resolution + 1, this.heightMap.getHeightMap());
      this.terrain.setMaterial(this.material);
      // Samples are stepScale apart in X and Z; heights are scaled by heightScale and offset by
      // baseHeight below.
      this.terrain.setLocalScale(this.stepScale, this.heightScale, this.stepScale);
      this.terrain.setLocalTranslation(this.originX, this.baseHeight, this.originZ);
      this.terrain.setModelBound(new BoundingBox());
      this.terrain.updateModelBound();

      if (this.settings.shadowEnabled)
      {
         this.terrain.setShadowMode(ShadowMode.Receive);
      }
      else
      {
         this.terrain.setShadowMode(ShadowMode.Off);
      }

      return true;
   }

   public final Node getNode()
   {
      return this.terrain;
   }

   public final float[] getHeightMap()
   {
      return this.terrain.getHeightMap();
   }

   public final float getHeightAt(float x, float z)
   {
      // Cell index; the int cast truncates, and negatives are clamped to 0 below.
      int x1 = (int) ((x - this.minX) / this.size * (float) this.resolution);
      int y1 = (int) ((z - this.minZ) / this.size * (float) this.resolution);

      if (x1 < 0)
      {
         x1 = 0;
      }

      if (y1 < 0)
      {
         y1 = 0;
      }

      // Keep room for the neighbouring sample at +1
      if (x1 >= this.resolution - 1)
      {
         x1 = this.resolution - 2;
      }

      if (y1 >= this.resolution - 1)
      {
         y1 = this.resolution - 2;
      }

      // localX and localZ give the position within the cell, 0 at its lower corner and 1 at the
      // next sample.
      float dx = x - (this.minX + (float) x1 * this.size / (float) this.resolution);
      float dz = z - (this.minZ + (float) y1 * this.size / (float) this.resolution);
      float localX = dx / (this.size / (float) this.resolution);
      float localZ = dz / (this.size / (float) this.resolution);
      float[] data = this.heightMap.getHeightMap();
      // Rows are resolution samples wide; each sample is scaled and offset as the terrain node
      // does.
      float h00 = this.baseHeight + this.heightScale * data[this.resolution * y1 + x1];
      float h10 = this.baseHeight + this.heightScale * data[this.resolution * y1 + x1 + 1];
      float h01 = this.baseHeight + this.heightScale * data[this.resolution * (y1 + 1) + x1];
      float h11 = this.baseHeight + this.heightScale * data[this.resolution * (y1 + 1) + x1 + 1];
      // Mean of the four corners plus the slopes along x and z
      float mean = 0.25f * (h00 + h10 + h01 + h11);
      // With no localX * localZ term, this matches the corners only when h00 + h11 equals h10 +
      // h01, and at the cell centre it gives the mean; corners 0, 2, 0, 2 for h00, h10, h01, h11
      // give 1 + 0.5 * 4 * 0.5 = 2 at localX 1.
      float partial = (float) ((double) mean + 0.5D * (double) (h10 + h11 - h01 - h00) * ((double) localX - 0.5D));
      float height = (float) ((double) partial + 0.5D * (double) (h01 + h11 - h00 - h10) * ((double) localZ - 0.5D));

      return height;
   }
}
