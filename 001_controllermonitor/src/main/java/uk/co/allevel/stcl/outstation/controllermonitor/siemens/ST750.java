/*
 * ST750 variant of Siemens_PB801. The stream constructor also switches the given stream into
 * enhanced serial protocol mode.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;

public class ST750 extends Siemens_PB801 {

    public  ST750(SerialStreamInterface handsetStream){
        super(handsetStream);
        handsetStream.setEnhancedSerialProtocolMode(true);
    }

	public ST750(String s) {
		super(s);
	}

}
