/*
 * Checked exception for a licence change, created bare or with a message passed to Exception.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class LicenceChangeException extends Exception{
	
	private static final long serialVersionUID = 1L;

	public LicenceChangeException(){
		
	}
	
	public LicenceChangeException(String Message){
		super(Message);
	}


}
