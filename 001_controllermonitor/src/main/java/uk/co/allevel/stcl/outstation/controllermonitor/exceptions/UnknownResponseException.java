/*
 * Checked exception with no declared constructor, so only Java's default one exists.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.exceptions;

public class UnknownResponseException extends Exception {

	private static final long serialVersionUID = 1L;

}
