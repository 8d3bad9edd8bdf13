/*
 * Adapts the platform debug logger to plain Java strings by wrapping each module name and message
 * in a GVPString before passing it to the matching inherited method.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class DebugModule extends uk.co.allevel.stcl.productdev.gvp.DebugModule {

    public DebugModule(String name) {
        super(new GVPString(name));
    }

    public void error(String message) {
        error(new GVPString(message));
    }

    public void notice(String message) {
        notice(new GVPString(message));
    }

    public void warning(String message) {
        warning(new GVPString(message));
    }

    public void info(String message) {
        info(new GVPString(message));
    }
}
