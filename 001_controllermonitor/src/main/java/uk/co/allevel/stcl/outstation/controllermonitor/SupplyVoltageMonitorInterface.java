package uk.co.allevel.stcl.outstation.controllermonitor;

/**
 * A pollable monitor of the controller's supply voltage.
 */
public interface SupplyVoltageMonitorInterface extends Pollable {

}
