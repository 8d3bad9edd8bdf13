/*
 * Checked exception for a missing response, created bare or with a message passed to Exception.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class NoResponseException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public NoResponseException(){
		
	}
	
	public NoResponseException(String Message){
		super(Message);
	}
	

}
