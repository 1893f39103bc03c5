/*
 * Holds one state's code, display name, centre coordinates and case count, built from text fields
 * that the constructor parses into numbers.
 */
package syriro.space.ovniobservationus;

public class UsState {
    private String code;
    private String name;
    private float lat;
    private float lng;
    private int nbcas;

    /**
     * Coordinates and count are parsed from text, so non-numeric input throws
     * NumberFormatException, and a null code fails in setCode.
     */
    public UsState(String xcode, String xname, String xlat, String xlng, String xnbcas) {
        setCode(xcode);
        setName(xname);
        setLat(Float.parseFloat(xlat));
        setLng(Float.parseFloat(xlng));
        setNbcas(Integer.parseInt(xnbcas));
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        // The code is stored in lowercase, so "MA" becomes "ma".
        this.code = code.toLowerCase();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public int getNbcas() {
        return nbcas;
    }

    public void setNbcas(int nbcas) {
        this.nbcas = nbcas;
    }

    /**
     * Builds a label such as "Ohio (N=12)".
     */
    public String getSpinnerText() {
        return getName() + " (N=" + getNbcas() + ")";
    }

    public String toString() {
        // Joins fields with separators, for example "Ohio - oh-12-40.0-83.0".
        return getName() + " - " + getCode() + "-" + getNbcas() + "-" + getLat() + "-" + getLng();
    }
}
