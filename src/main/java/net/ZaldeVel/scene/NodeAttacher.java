/*
 * Moves queued entries from the scene's utility list into the JME scenegraph and into the physics
 * and game-loop systems. One lazily created instance is used, and setScene must be called before
 * attachPending. Each SceneNodeHolder pairs data with its parent node: spatials are attached,
 * lights are added, and a SkyNode triggers a lighting refresh. Scene objects then register
 * colliders and contacts with the ConstraintSolver. Rotorcraft and airplanes also hand it their
 * solver bodies and contact body, and every scene object's body joins the GameLoop.
 */
package net.ZaldeVel.scene;

import java.util.Vector;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactSurfaceProvider;
import net.ZaldeVel.geometry.kernel.SolverHost;
import net.ZaldeVel.model.AirplaneEntity;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Attaches all registered geometries to JME rendering.
 *
 */
public final class NodeAttacher {

    private Vector pending;
    private SimulatorApp scene;
    private static NodeAttacher instance;

    public static NodeAttacher getInstance() {
        if (instance == null) {
            instance = new NodeAttacher();
        }
        return instance;
    }

    private NodeAttacher() {

    }

    public final void setScene(SimulatorApp aScene) {
        scene = aScene;
    }

    /**
     * Attaches all pending geometries in the utility list.
     */
    public final boolean attachPending() {
        // The list is fetched on every call, so it comes from whatever scene setScene last stored.
        this.pending = scene.getUtilityList();
        if (pending.size() == 0) {
            return false;
        }

        // The for loop runs once per entry counted at the start of a pass and always takes the
        // head, so entries are handled in list order. With three entries n is 3, the head is taken
        // three times, and the list ends empty; anything left after a pass gets another pass.
        while (pending.size() > 0) {
            for (int xy = 0, n = pending.size(); xy < n; xy++) {
                SceneNodeHolder nodeHolder = (SceneNodeHolder) pending.elementAt(0);
                Object data = nodeHolder.getData();
                com.jme3.scene.Node parentNode = nodeHolder.getNode();

                try {
                    if (data instanceof com.jme3.scene.Spatial) {
                        com.jme3.scene.Spatial spatial = (com.jme3.scene.Spatial) data;
                        parentNode.attachChild(spatial);
                    }
                    if (data instanceof com.jme3.light.Light) {
                        com.jme3.light.Light light = (com.jme3.light.Light) data;
                        parentNode.addLight(light);
                    }

                    if (data instanceof net.ZaldeVel.collision.SkyNode) {
                        NodeAttacher.this.scene.refreshLighting();
                    }
                } catch (Exception e) {
                    // A failed attach is only logged; the entry is still removed and still goes
                    // through the physics and game-loop steps below.
                    ConsoleLog.getInstance().append2("Problems in addNode");
                }
                // Removing the entry within the pass is what lets the while loop end; otherwise
                // the same head entry would be taken again.
                pending.remove(nodeHolder);

                try {
                    // Data that is not a SceneObject fails this cast, and the block is skipped
                    // without notice; the rotorcraft and airplane blocks below skip other types
                    // the same way.
                    SceneObject sceneObject = (SceneObject) nodeHolder.getData();
                    if (sceneObject != null) {
                        // A body that is not a Collider fails this cast, which also skips the
                        // contact registration further down.
                        Collider c = (Collider) sceneObject.getBody();
                        // register for collision detection
                        if (c != null) {
                            // Bodies in water or on a slope are not registered as shapes, but
                            // their contacts below still are.
                            if (!sceneObject.getBody().getInWater()
                                    && !sceneObject.getBody().getOnSlope()) {
                                ConstraintSolver.getInstance().registerShape(c);
                            }
                        }
                        Vector formsSetC = sceneObject.getBody().getContacts();
                        if (formsSetC != null) {
                            for (int xyz = 0; xyz < formsSetC.size(); xyz++) {
                                Collider c2 = (Collider) formsSetC.get(xyz);
                                ConstraintSolver.getInstance().registerShape(c2);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // A rotorcraft whose body is neither in water nor on a slope puts every
                    // chassis solver and its contact body into the ConstraintSolver; the airplane
                    // block repeats this for AirplaneEntity.
                    RotorcraftEntity shp2 = (RotorcraftEntity) nodeHolder.getData();
                    if (shp2 != null) {
                        if (!shp2.getBody().getInWater() && !shp2.getBody().getOnSlope()) {
                            SolverHost chassis = (SolverHost) shp2.getBody();
                            if (chassis != null) {
                                int solverCountS = chassis.getSolverCount();
                                for (int xyz = 0; xyz < solverCountS; xyz++) {
                                    ConstraintSolver.getInstance().addBody(chassis.getSolver(xyz));
                                }
                            }
                            ContactSurfaceProvider ch = (ContactSurfaceProvider) shp2.getBody();
                            if (ch != null) {
                                ConstraintSolver.getInstance().addRope(ch.getContactBody());
                            }

                        }
                    }
                } catch (Exception e) {
                }
                try {
                    AirplaneEntity shp3 = (AirplaneEntity) nodeHolder.getData();
                    if (shp3 != null) {
                        if (!shp3.getBody().getInWater() && !shp3.getBody().getOnSlope()) {
                            SolverHost chassis = (SolverHost) shp3.getBody();
                            if (chassis != null) {
                                int solverCountS = chassis.getSolverCount();
                                for (int xyz = 0; xyz < solverCountS; xyz++) {
                                    ConstraintSolver.getInstance().addBody(chassis.getSolver(xyz));
                                }
                            }
                            ContactSurfaceProvider ch = (ContactSurfaceProvider) shp3.getBody();
                            if (ch != null) {
                                ConstraintSolver.getInstance().addRope(ch.getContactBody());
                            }

                        }
                    }
                } catch (Exception e) {
                }
                try {
                    SceneObject sceneObject = (SceneObject) nodeHolder.getData();
                    // Every SceneObject body joins the GameLoop, including bodies in water or on a
                    // slope that skipped solver registration.
                    if (sceneObject != null) {
                        // add to gamelooop
                        GameLoop.getInstance().addObject(sceneObject.getBody());
                    }
                } catch (Exception e) {
                }

            }
        }
        // True means at least one entry was processed, even if some entries failed to attach.
        return true;
    }

}
