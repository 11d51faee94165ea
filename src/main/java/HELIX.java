/**
 * Entry point that only hands control to the simulator's static launch method.
 */
public class HELIX {

	public static void main(String[] args) {
		net.ZaldeVel.menu.Simulator.launch();
	}
}
