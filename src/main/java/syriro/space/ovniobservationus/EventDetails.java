package syriro.space.ovniobservationus;

/**
 * One sighting, from a tab-split data row: 0 case number, 1 link to the case's page, 2 date,
 * 3 place, 4 summary.
 */
public class EventDetails {
    private final String[] row;

    public EventDetails(String[] row) {
        this.row = row;
    }

    public String getNumEtude() {
        return row[0];
    }

    public String getGEIPAN_URL() {
        return row[1];
    }

    public String getFormattedContent() {
        return row[2] + "\n" + row[3] + "\n" + row[4];
    }

    public String getShareContent() {
        return row[3] + ", " + row[2] + ": " + row[4] + " " + row[1];
    }
}
