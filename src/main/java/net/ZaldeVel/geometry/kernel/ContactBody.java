/*
 * Pairs a physics body with a float margin; getBody exposes the body, while the margin stays
 * package-private.
 */
package net.ZaldeVel.geometry.kernel;

import net.ZaldeVel.physics.PhysicsBody;

public final class ContactBody {
	float margin;
	PhysicsBody body;

	public ContactBody(PhysicsBody paramPhysicsBody, float paramFloat) {
		this.body = paramPhysicsBody;
		this.margin = paramFloat;
	}

	public final PhysicsBody getBody() {
		return this.body;
	}
}
