/*
 * Declares an empty public class with no members.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVP {
}
