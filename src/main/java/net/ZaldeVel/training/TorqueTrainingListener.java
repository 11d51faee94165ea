/*
 * Callback pair for the balloon popup: onConfirm runs after ok saves the settings and closes the
 * popup, and onCancel runs after cancel closes it.
 */
package net.ZaldeVel.training;

public interface TorqueTrainingListener {

	void onConfirm();
	void onCancel();
}
