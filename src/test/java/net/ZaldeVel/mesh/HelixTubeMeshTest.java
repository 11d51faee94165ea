/*
 * Checks the vertex layout and ring radii of the tube mesh, and that setScale rebuilds the
 * positions only for a real change of scale.
 */
package net.ZaldeVel.mesh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.FloatBuffer;

import com.jme3.scene.VertexBuffer.Type;

import org.junit.jupiter.api.Test;

class HelixTubeMeshTest {

    /** Distance of vertex v from the centre of its ring. */
    private static float ringRadius(FloatBuffer p, int ring) {
        // The centre is the mean of the ring's 12 vertices; the radius is measured from that
        // centre to the ring's first vertex.
        float x = 0, y = 0, z = 0;
        for (int j = 0; j < 12; j++) {
            x += p.get(3 * (ring * 12 + j)) / 12;
            y += p.get(3 * (ring * 12 + j) + 1) / 12;
            z += p.get(3 * (ring * 12 + j) + 2) / 12;
        }
        float dx = p.get(3 * ring * 12) - x, dy = p.get(3 * ring * 12 + 1) - y, dz = p.get(3 * ring * 12 + 2) - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Test
    void sockTapersAndRebuildsOnlyOnRealScaleChanges() {
        HelixTubeMesh sock = new HelixTubeMesh();
        FloatBuffer p = (FloatBuffer) sock.getBuffer(Type.Position).getData();
        // 11 rings of 12 vertices with 3 floats each give 396 floats.
        assertEquals(11 * 12 * 3, p.limit());
        assertEquals(0.16f, ringRadius(p, 0), 1e-4f);
        assertEquals(0.06f, ringRadius(p, 10), 1e-4f);

        // The height of the first vertex of the last ring, compared after the small rescale.
        float tipY = p.get(3 * 10 * 12 + 1);
        // The change is 0.05, so the positions are not rebuilt and the height stays exactly the
        // same.
        sock.setScale(1.05f); // below the 0.1 step: kept
        p = (FloatBuffer) sock.getBuffer(Type.Position).getData();
        assertEquals(tipY, p.get(3 * 10 * 12 + 1), 0.0f);

        sock.setScale(2.0f);
        p = (FloatBuffer) sock.getBuffer(Type.Position).getData();
        // Doubling the scale leaves the tip radius at 0.06, so the ring radii do not grow with the
        // scale.
        assertEquals(0.06f, ringRadius(p, 10), 1e-4f);
        // the root ring hangs from the pole: its centre stays at y = scale * (cos 0 - 1) = 0
        assertEquals(0.0f, p.get(1) - 0.16f, 1e-4f);
    }
}
