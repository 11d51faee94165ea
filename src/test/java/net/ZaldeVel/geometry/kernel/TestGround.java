package net.ZaldeVel.geometry.kernel;

/** Stands in for the solver's ground plane in flight tests: below y = 0 it pushes back as a damped spring. */
public final class TestGround {

    private TestGround() {
    }

    /** Sets the body's contact for its height above the plane, as the solver would before the body's step. */
    public static void press(ContactInfo ground, float height) {
        // At exactly 0 there is no contact.
        ground.inContact = height < 0.0f;
        ground.dirty = true;
        // 5000 per metre of depth: 0.01 m below the plane pushes up with 50.
        ground.force.set(0.0f, ground.inContact ? -5000.0f * height : 0.0f, 0.0f);
        ground.dampingMatrix.setZero();
        // Damping acts on the vertical only.
        ground.dampingMatrix.m11(-500.0f);
    }
}
