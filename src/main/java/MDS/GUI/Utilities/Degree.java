package MDS.GUI.Utilities;

/**
 * Represents the Degree/Minute/Seconds as well as the decimal degrees
 * representation of a longitude or latitude measure.
 */
public class Degree {
    public int degrees = 0;
    public int minutes = 0;
    public double seconds = 0;
    public double decimalDegrees;

    public Degree(int degreesP, int minutesP, double secsP){
      degrees = degreesP;
      minutes = minutesP;
      seconds = secsP;
      // Example: 10°30'36" gives 10 + 30/60 + 36/3600 = 10.51. The float casts reduce the
      // precision of the minutes and seconds terms.
      decimalDegrees = degreesP + (float)minutesP/60.0 + (float)secsP/3600.0;
    }

    public Degree(double decDeg){
      degrees = (int) decDeg;
      minutes = (int)((decDeg - degrees) * 60);
      seconds = ((decDeg - degrees) * 60 - minutes) * 60;
      decimalDegrees = decDeg;
    }
}
