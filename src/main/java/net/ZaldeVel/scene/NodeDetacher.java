/*
 * Removes queued entries in the scene's route list from the JME scenegraph and from the physics
 * and game-loop systems. One lazily created instance is used, and setScene must precede
 * detachPending. A SceneObject entry has its clean-up tasks ticked, leaves the GameLoop, is
 * detached, and then has its shapes, contact body and solver bodies dropped from the
 * ConstraintSolver. Other entries are only detached.
 */
package net.ZaldeVel.scene;

import java.util.Vector;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Detaches all registered geometries from JME rendering.
 *
 */
public final class NodeDetacher {

    private Vector pending;
    private SimulatorApp scene;
    private static NodeDetacher instance;

    private NodeDetacher() {

    }

    public final void setScene(SimulatorApp aScene) {
        scene = aScene;
    }

    public static NodeDetacher getInstance() {
        if (instance == null) {
            instance = new NodeDetacher();
        }
        return instance;
    }

    /**
     * Detaches all pending geometries in the route list.
     */
    public final boolean detachPending() {
        // The list is fetched from the scene on every call; the method returns false when there is
        // nothing to detach.
        pending = scene.getRouteList();
        if (pending.size() == 0) {
            return false;
        }

        // The inner bound j <= 0 gives exactly one iteration per while pass, and n is never read.
        // Each pass takes the head entry and removes it, so entries leave in list order.
        while (pending.size() > 0) {
            // handles one entry per pass
            for (int j = 0, n = pending.size(); j <= 0; j++) {
                SceneNodeHolder node = (SceneNodeHolder) pending.elementAt(0);
                // remove from jme3 scenegraph...
                if (node.getData() instanceof SceneObject) {
                    // first, run all related clean-up tasks
                    SceneObject so = (SceneObject) node.getData();
                    Vector<TimedTask> cleanUp = so.getTasks();
                    for (int xxe = 0, ne = cleanUp.size(); xxe < ne; xxe++) {
                        TimedTask tt = cleanUp.get(xxe);
                        try {
                            // Each task is ticked once more as clean-up; a failing task is printed
                            // and the remaining tasks still run.
                            tt.tick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // second, remove the object itself from the game loop.
                    GameLoop.getInstance().removeObject(so);
                    // lastly detach from scenegraph
                    detachNode(node.getData(), node.getNode());
                    // The entry is removed before the solver clean-up, so an exception there
                    // cannot leave it in the list and stall the while loop.
                    pending.remove(node);
                    try {
                        SceneObject so2 = (SceneObject) node.getData();
                        if (so2 != null) {
                            // unregister from collision detection
                            Collider c = null;
                            // A body that is not a Collider leaves c null, so only the shape step
                            // is skipped.
                            try {
                                c = (Collider) so2.getBody();
                            } catch (ClassCastException e) {
                                // a shape is not guaranteed
                            }
                            if (c != null) {
                                ConstraintSolver.getInstance().unregisterShape(c);
                            }
                            // Its contact body and all its solver bodies leave the solver.
                            ConstraintSolver.getInstance().removeRopesOf(so2.getBody());
                            ConstraintSolver.getInstance().removeBodiesOf(so2.getBody());
                            Vector formsSet3 = so2.getBody().getContacts();
                            if (formsSet3 != null) {
                                for (int xyz = 0; xyz < formsSet3.size(); xyz++) {
                                    c = (Collider) formsSet3.get(xyz);
                                    ConstraintSolver.getInstance().unregisterShape(c);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Entries that are not SceneObjects, such as bare spatials or lights, skip
                    // clean-up and solver removal.
                    detachNode(node.getData(), node.getNode());
                    pending.remove(node);
                }

            }
        }
        return true;
    }

    /**
     * A spatial is removed from whatever parent it currently has, so node matters only for lights.
     * Any exception is swallowed and the caller continues.
     */
    private static void detachNode(Object data, com.jme3.scene.Node node) {
        try {
            if (data instanceof com.jme3.scene.Spatial) {
                ((com.jme3.scene.Spatial) data).removeFromParent();
            }
            if(data instanceof com.jme3.light.Light) {
                com.jme3.light.Light myLight = (com.jme3.light.Light) data;
                node.removeLight(myLight);
            }

        } catch (Exception e) {
        }
    }
}
