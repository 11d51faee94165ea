/*
 * A stick model node whose base, cap and shaft materials take textures from the sticks folder,
 * chosen by a colour type index and a transparent flag. The constructor creates all three unshaded
 * materials and loads the base texture. applyType later loads the cap and shaft textures and shows
 * or hides the Highlight child's two parts. Every texture load is wrapped the same way: clear the
 * asset cache and register the sticks-folder locator before it, then clear the cache and
 * unregister the locator after it. Spatials given to attachPart are passed on to the Highlight
 * child.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.TextureKey;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.texture.Texture;

import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.model.Highlight;
import net.ZaldeVel.paths.FilePaths;

public final class ShaftAssembly extends Node {
   /**
    * Opaque cap textures, indexed by type. This array and shaftNames each hold seven entries, so
    * when not transparent, applyType needs a type from 0 to 6; any other value throws
    * ArrayIndexOutOfBoundsException.
    */
   private static String[] deckelNames = new String[]{"Deckel2Black.png", "Deckel2Blue.png", "Deckel2Gold.png", "Deckel2Green.png", "Deckel2Red.png", "Deckel2Silver.png", "DeckelTransparent.png"};
   private static String[] shaftNames = new String[]{"ShaftBlack.png", "ShaftBlue.png", "ShaftGold.png", "ShaftGreen.png", "ShaftRed.png", "ShaftSilver.png", "ShaftSilver.png"};
   /**
    * Transparent variants for the cap and shaft: entry 0 serves every type except 6, and entry 1
    * serves type 6.
    */
   private static String[] deckelAlphaNames = new String[]{"Deckel2Transparent.png", "DeckelHalbTransparent.png"};
   private static String[] shaftAlphaNames = new String[]{"ShaftTransparent.png", "Transparent.png"};
   private static String shaftTextureName = "shaft2.png";
   private static String[] shaftTransparentNames = new String[]{"shaft2Transparent.png", "Transparent.png"};
   Material deckelMaterial;
   Material shaftMaterial;
   Material baseMaterial;
   private Highlight selector;
   private boolean transparent;

   public ShaftAssembly(int type, boolean transparent) {
      this.transparent = transparent;
      AssetManager manager = FilePaths.getAssetManager();
      this.deckelMaterial = new Material(manager, "Common/MatDefs/Misc/Unshaded.j3md");
      this.shaftMaterial = new Material(manager, "Common/MatDefs/Misc/Unshaded.j3md");
      this.baseMaterial = new Material(manager, "Common/MatDefs/Misc/Unshaded.j3md");
      ((DesktopAssetManager)manager).clearCache();
      manager.registerLocator(FilePaths.getSticksPath(), FileLocator.class);
      TextureKey key;
      // The base texture depends on type only in transparent mode, and applyType never reloads it,
      // so the constructor's type fixes the base for the life of the node.
      if (transparent) {
         if (type != 6) {
            key = new TextureKey(shaftTransparentNames[0]);
         } else {
            key = new TextureKey(shaftTransparentNames[1]);
         }
      } else {
         key = new TextureKey(shaftTextureName);
      }

      // Anisotropic filtering from the view settings plus generated mipmaps keep the texture sharp
      // on slanted surfaces.
      key.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
      key.setGenerateMips(true);
      Texture texture = manager.loadTexture(key);
      this.baseMaterial.setTexture("ColorMap", texture);
      // Pixels with alpha below 0.4 are discarded; alpha blending for the base is switched on only
      // when the node is transparent.
      this.baseMaterial.setFloat("AlphaDiscardThreshold", 0.4F);
      if (transparent) {
         this.baseMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      }

      ((DesktopAssetManager)manager).clearCache();
      manager.unregisterLocator(FilePaths.getSticksPath(), FileLocator.class);
      this.selector = new Highlight();
      this.attachChild(this.selector);
   }

   public final void setType(int type) {
      // Same as applyType, without the returned value.
      this.applyType(type);
   }

   public final int applyType(int type) {
      AssetManager manager;
      ((DesktopAssetManager)(manager = FilePaths.getAssetManager())).clearCache();
      manager.registerLocator(FilePaths.getSticksPath(), FileLocator.class);
      TextureKey key;
      if (this.transparent) {
         if (type != 6) {
            key = new TextureKey(deckelAlphaNames[0]);
         } else {
            key = new TextureKey(deckelAlphaNames[1]);
         }
      } else {
         key = new TextureKey(deckelNames[type]);
      }

      key.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
      key.setGenerateMips(true);
      Texture texture = manager.loadTexture(key);
      this.deckelMaterial.setTexture("ColorMap", texture);
      // The cap always blends with alpha, while the shaft and base blend only in transparent mode.
      this.deckelMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      this.deckelMaterial.setFloat("AlphaDiscardThreshold", 0.4F);
      if (this.transparent) {
         if (type != 6) {
            key = new TextureKey(shaftAlphaNames[0]);
         } else {
            key = new TextureKey(shaftAlphaNames[1]);
         }
      } else {
         key = new TextureKey(shaftNames[type]);
      }

      key.setAnisotropy(ViewSettings.getInstance().getAnisotropySamples());
      key.setGenerateMips(true);
      texture = manager.loadTexture(key);
      this.shaftMaterial.setTexture("ColorMap", texture);
      this.shaftMaterial.setFloat("AlphaDiscardThreshold", 0.4F);
      if (this.transparent) {
         this.shaftMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
      }

      ((DesktopAssetManager)manager).clearCache();
      manager.unregisterLocator(FilePaths.getSticksPath(), FileLocator.class);
      // type 6 hides both highlighted parts
      if (type != 6) {
         this.selector.setVisible(0, true);
         this.selector.setVisible(1, true);
      } else {
         this.selector.setVisible(0, false);
         this.selector.setVisible(1, false);
      }

      // Returns the type it was given, unchanged.
      return type;
   }

   public final void attachPart(Spatial part) {
      this.selector.addSpatial(part);
   }
}
