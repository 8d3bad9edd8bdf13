/*
 * Checked exception for an unrecognised fault, created bare or with a message handed to Exception.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class UnrecognisedFaultException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public UnrecognisedFaultException(){
		
	}
	
	public UnrecognisedFaultException(String Message){
		super(Message);
	}	

}
