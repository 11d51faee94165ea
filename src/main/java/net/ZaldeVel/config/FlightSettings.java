package net.ZaldeVel.config;

/**
 * The FlightSettings represents the description of a flight
 */
public final class FlightSettings extends ScenarioSettings {
    // Filename of flight to load
    private String flightName;
    
    /**
     * Constructor
     * @param filename Filename of the flight that should be opened
     */
    public FlightSettings(final String filename) {
        super(filename);
        // The flight file name comes from the Flight tag; it is an empty string when the tag is
        // missing.
        flightName         = getString("Flight", false, "");
    }
    
    /**
     * Returns the filename of the flight to load
     * @return Filename of the flight
     */
    public String getFlightName() {
        return flightName;
    }
    
}
