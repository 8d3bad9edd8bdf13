/*
 * Concrete T400_321 controller; its only member is a constructor that hands the handset stream to
 * Siemens_T400_PB320_321.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;

/**
 *
 *  The T400_321 controller class
 *
 */
public class T400_321 extends Siemens_T400_PB320_321 {
    

 
    public T400_321(SerialStreamInterface handsetStream) {
        super(handsetStream);
    }

}
