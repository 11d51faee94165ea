package net.ZaldeVel.paths;

/**
 * Class that contains the names of the movable model parts and the name suffixes.
 *
 */
public final class ControlNames
{

	/**
	 * Base names of movable parts. Each can be combined with an entry of surfaceSuffixes, for
	 * example "Rudder" with "2" gives "Rudder2".
	 */
	public static final String[] surfaceNames =
	{
			"Elevator",
			"LeftElevator",
			"RightElevator",
			"Rudder",
			"LeftRudder",
			"RightRudder",
			"LeftAileron",
			"RightAileron",
			"LeftFlaperon",
			"RightFlaperon",
			"LeftElevon",
			"RightElevon",
			"Wheel",
			"TailWheel",
			"NoseWheel",
			"LeftLandingFlap",
			"RightLandingFlap",
			"LeftAirbrake",
			"RightAirbrake"
	};
	
	
	/**
	 * The empty suffix lets the plain base name match on its own.
	 */
	public static final String[] surfaceSuffixes =
	{
			"",
			"1",
			"2",
			"3",
			"4",
			"5"
	};
	
}
