/*
 * Checked exception for missing configuration, created bare or with a message passed to Exception.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class NotConfiguredException extends Exception{

	private static final long serialVersionUID = 1L;

	public NotConfiguredException(){
		
	}
	
	public NotConfiguredException(String Message){
		super(Message);
	}
	
}
