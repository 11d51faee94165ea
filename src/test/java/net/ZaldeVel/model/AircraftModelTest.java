/*
 * Checks two things about a model's paint and skin choices: how AircraftModel writes them into its
 * options string, and how a scene object behaves when its stored colour index points past the
 * colours its XML defines. The second case builds a throwaway resources tree in a temporary
 * directory and points the loader at it through a system property. It then reconfigures the loader
 * paths, and puts the property and paths back in a finally block.
 */
package net.ZaldeVel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.material.Material;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Box;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;

import org.junit.jupiter.api.Test;

class AircraftModelTest {

    @Test
    void chosenPaintAndSkinGoOutAsOptionsString() {
        AircraftModel model = new AircraftModel("Helis/Trex/Trex.obj", true, true);
        model.setColors(true, 2);
        model.setColor(0, 2);
        model.setTextures(true, 1);
        model.setTexture(0, 1);
        // The Colors section comes before the Textures section, and each section starts with an
        // ampersand.
        assertEquals("&Colors:0:2:1:0&Textures:0:1", model.buildOptionsString());

        // a model without colorable shapes only reports its skins
        model.setColors(false, 0);
        assertEquals("&Textures:0:1", model.buildOptionsString());
    }

    /** A stored paint that the model's colours no longer hold loads, as a skin does, and leaves the mesh as it is. */
    @Test
    void aStoredPaintBeyondTheModelsColoursLoads() throws Exception {
        // This temporary directory becomes the resources root once the property below is set and
        // the paths are reconfigured.
        File resources = Files.createTempDirectory("resources").toFile();
        new File(resources, "models/Helis").mkdirs();
        // The XML defines a single colour, key 1, for the shape named Body.
        Files.writeString(new File(resources, "models/Helis/T.xml").toPath(), "<project><ColorShapes key=\"1\" color=\"1\">Body"
                + "</ColorShapes><Color key=\"1\" name=\"red\">1,0,0, 1,0,0, 1,1,1</Color></project>");
        System.setProperty("heliX.path.resources", resources.getPath());
        try {
            // Must run after the property is set, so the loader picks up the temporary root.
            ModelLoader.configurePaths();
            SceneObject object = new RotorcraftEntity("Helis/T.obj", "Helicopter", null, true, false);
            Geometry body = new Geometry("Body", new Box(1, 1, 1));
            body.setMaterial(new Material(new DesktopAssetManager(true), "Common/MatDefs/Light/Lighting.j3md"));
            // The key "Body" matches the ColorShapes entry in the XML.
            HashMap parts = new HashMap();
            parts.put("Body", body);
            object.setMesh(new Attachment(parts));
            object.getColorSet().refresh();
            // With no Ambient parameter on the material, refresh left the mesh unpainted.
            assertNull(body.getMaterial().getParam("Ambient"));
        } finally {
            System.clearProperty("heliX.path.resources");
            // Reconfiguring after clearing the property restores the default paths for later
            // tests.
            ModelLoader.configurePaths();
        }
    }
}
