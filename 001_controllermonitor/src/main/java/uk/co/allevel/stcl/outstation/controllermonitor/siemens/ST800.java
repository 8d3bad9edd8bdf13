package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;

/**
 * Siemens ST800 connection.
 */
public class ST800 extends Siemens_PB800
{
    /**
     * St800 class- just wraps the base class.
     * @param handsetStream Stream instance to use.
     */
    public ST800(SerialStreamInterface handsetStream)
    {
        // Unlike ST700, this leaves the enhanced serial protocol mode unchanged.
        super(handsetStream);
    }

	public ST800(final String s) {
		super(s);
	}
}
