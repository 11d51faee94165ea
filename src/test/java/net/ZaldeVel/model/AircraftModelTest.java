package net.ZaldeVel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AircraftModelTest {

    @Test
    void chosenPaintAndSkinGoOutAsOptionsString() {
        AircraftModel model = new AircraftModel("Helis/Trex/Trex.obj", true, true);
        model.setColors(true, 2);
        model.setColor(0, 2);
        model.setTextures(true, 1);
        model.setTexture(0, 1);
        // Each group starts with "&", and the colour group comes before the textures.
        assertEquals("&Colors:0:2:1:0&Textures:0:1", model.buildOptionsString());

        // a model without colorable shapes only reports its skins
        model.setColors(false, 0);
        // Setting colors off drops the whole colour group.
        assertEquals("&Textures:0:1", model.buildOptionsString());
    }
}
