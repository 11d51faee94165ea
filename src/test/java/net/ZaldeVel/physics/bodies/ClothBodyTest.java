/*
 * Gives a ClothBody with mass 1 a box mesh and registers it with the shared ConstraintSolver. The
 * test then presses the body's ground contact record on every one of 200 steps and checks that its
 * spin about y has decayed. The solver is cleared before the assertion, so its registrations are
 * gone even if the check fails.
 */
package net.ZaldeVel.physics.bodies;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Box;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.TestGround;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SceneObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClothBodyTest {

    @TempDir
    File dir;

    @Test
    void spinningBoxOnTheGroundIsSlowedByItsAngularDrag() throws Exception {
        File config = new File(dir, "box.xml");
        Files.writeString(config.toPath(), "<project><mass>1</mass></project>");
        // Overrides getModel to return null, so the scene object carries no Model.
        SceneObject scene = new SceneObject("box", "DynamicBox", false, null) {
            @Override
            public Model getModel() {
                return null;
            }
        };
        HashMap parts = new HashMap();
        parts.put("box", new Geometry("box", new Box(0.5f, 0.5f, 0.5f)));
        scene.setMesh(new Attachment(parts));
        ClothBody box = new ClothBody(config.getPath(), 1, scene);
        ConstraintSolver.getInstance().registerShape(box);
        // This is the contact record that TestGround.press writes into on every step.
        ContactInfo ground = ConstraintSolver.getInstance().getSphereData(box);
        box.getAngularVelocity().setY(1f);
        // held pressed into the ground for 0.2 s; in the air the drag takes the spin below 0.1 in that time
        for (int i = 0; i < 200; i++) {
            TestGround.press(ground, -0.01f);
            // The step passes its index and the total count of 200.
            box.applyRegion(false, i, 200);
        }
        ConstraintSolver.getInstance().clearAll();
        assertTrue(box.getAngularVelocity().getY() < 0.1f);
    }
}
