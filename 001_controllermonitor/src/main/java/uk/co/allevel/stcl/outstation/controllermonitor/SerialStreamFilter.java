package uk.co.allevel.stcl.outstation.controllermonitor;

/**
 * Holds the regular expression that a serial stream uses to decide which lines to keep.
 */
public class SerialStreamFilter {

    private String regExString;

    /**
     * An object to filter lines returned from a serial stream.
     * 
     * @param regExString the regular expression against which lines are
     *            filtered.
     */
    public SerialStreamFilter(String regExString) {
        this.regExString = regExString;
    }

    /**
     * String.matches needs the whole line to match, not a substring.
     */
    public boolean matches(String string) {
        return string.matches(regExString);
    }

}
