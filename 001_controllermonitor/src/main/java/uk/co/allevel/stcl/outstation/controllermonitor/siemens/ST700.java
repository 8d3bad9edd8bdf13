package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;

/**
 * Siemens ST700 connection.
 */
public class ST700 extends Siemens_PB800
{
    /**
     * St700 class- just wraps the base class.
     * @param handsetStream Stream instance to use.
     */
    public ST700(SerialStreamInterface handsetStream)
    {
        super(handsetStream);
        // Switched on only after the Siemens_PB800 constructor has run; the String constructor
        // leaves it unchanged.
        handsetStream.setEnhancedSerialProtocolMode(true);
    }

    public ST700(final String s) {
        super(s);
    }
}
