package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPBoolean;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

/**
 * Monitors the supply voltage at the controller and generates a fault if out
 * of limits. Thresholds config is in millivolts.
 */
public class SupplyVoltageMonitor extends FaultMonitor implements SupplyVoltageMonitorInterface {

    /**
     * In volts, while the config value is in millivolts. It is used when that value is -1.
     */
    private static final float DEFAULT_MONITORED_SUPPLY_THRESHOLD_V = 20;

    public static final String MONITORED_VOLTAGE_FAULT_TEXT = "Monitored supply out of range";
    public static final String MONITORED_VOLTAGE_FAULT_KEY = "monitored-supply-fault";
    private static final String MONITORED_SUPPLY_ENABLE_CFG = "controllermonitor/monitoredsupplyenable";
    private static final String MONITORED_SUPPLY_THRESHOLD_CFG = "controllermonitor/monitoredsupplythreshold";

    public SupplyVoltageMonitor(SerialStreamInterface controllerIf, FaultDatabase faultDb, DebugModule dbgMod) {
        super(controllerIf, faultDb, dbgMod);
    }

    /**
     * Compares the lamp supply voltage from the status database against the
     * configured threshold and raises or clears the monitored supply fault.
     * 
     * @throws NoResponseException if the controller does not respond.
     */
    @Override
    public boolean pollImpl() throws NoResponseException {

        // Enabled by default. When disabled, handleFault is not called at all, so a fault raised
        // earlier is not cleared here.
        CFGBoolean cfgEnabled = new CFGBoolean(new GVPString(MONITORED_SUPPLY_ENABLE_CFG), new GVPBoolean(true));
        if (cfgEnabled.toBool()) {
            float lampSupplyThreshold_V = DEFAULT_MONITORED_SUPPLY_THRESHOLD_V;
            
            // if MONITORED_SUPPLY_THRESHOLD_CFG == -1 (the default value), then
            // use DEFAULT_MONITORED_SUPPLY_THRESHOLD_V instead
            CFGInteger cfgThreshold_mV = new CFGInteger(new GVPString(MONITORED_SUPPLY_THRESHOLD_CFG),
                    new GVPInteger(-1));
            int intThreshold_mV = cfgThreshold_mV.toInt();
            if (intThreshold_mV != -1) {
                // Converts millivolts to volts, for example 18500 mV gives 18.5 V. The float
                // divisor avoids integer truncation.
                lampSupplyThreshold_V = intThreshold_mV / 1000f;
            }

            db statusDatabase = db.getInstance(new GVPString("status"));

            // A missing reading defaults to 0 V, which is below any positive threshold and so
            // raises the fault.
            float lampSupplyVoltage = statusDatabase.fetch_float(new GVPString("gspi/sensors/15/1/lamp-supply"), 0f);
            
            debug.info("lampSupplyVoltage = " + lampSupplyVoltage + 
                    " lampSupplyThreshold_V = " + lampSupplyThreshold_V + 
                    " intThreshold_mV = " + intThreshold_mV + "\n");

            // Called on every poll with the current condition, so it both raises and clears the
            // fault. A voltage equal to the threshold is not a fault.
            faultDatabase.handleFault(this, // source
                    (lampSupplyVoltage < lampSupplyThreshold_V), // fault set
                    // condition
                    -1, // category
                    MONITORED_VOLTAGE_FAULT_TEXT,
                    MONITORED_VOLTAGE_FAULT_KEY,
                    "FLF");
        }
            
        // Always true, including when monitoring is disabled.
        return true;
    }
}
