package net.ZaldeVel.model;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.view.SimulatorApp;

public final class BalloonEntity extends SceneObject
{
	private Attachment attachment;
	
	
	/** Constructs a new balloon actor. */
	public BalloonEntity(String name, SimulatorApp app)
	{
		// The shadow flags must be set before createSets, which runs last.
		super(name, "Balloon", false, app);
		castsShadow = RenderSettings.getInstance().getBalloonDetail();
		receivesShadow = RenderSettings.getInstance().getBalloonQuality();
		// Done after the shadow flags are assigned so it sees them.
		createSets();
	}
	

	/** Creates a balloon model at the origin. */
	@Override
	public final Model getModel()
	{
		// Construct new model
		return new BalloonModel(identifier, 0, 0, 0);
	}
	
	
	/** Stores attachment for loaded model. */
	public final void setAttachment(Attachment attachment) {this.attachment = attachment;}
	
	
	/** Applies attachment to loaded model. */
	public final void applyAttachment() {replaceMesh(attachment);}
}
