/*
 * Checked exception with only a no-argument constructor, so it carries no message.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class NotImplementedException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public NotImplementedException(){
		
	}

}
