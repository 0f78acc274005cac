package MDS.GUI.Utilities;

/**
 * Represents a lat/lon coordinate pair.
 */
public class Coordinate {
    /**
     * Both values are stored as given, with no null check or copy.
     */
    public Degree x;
    public Degree y;

    public Coordinate(Degree xVal, Degree yVal){
        x = xVal;
        y = yVal;
    }
}
