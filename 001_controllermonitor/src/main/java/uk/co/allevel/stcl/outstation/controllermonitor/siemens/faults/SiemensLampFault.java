/*
 * Keeps a lamp fault's power loss per sensor as decimal strings and re-sums every stored entry
 * into a total each time a sensor's loss is recorded.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;

public class SiemensLampFault extends ControllerFault {
	private HashMap<String, String> powerLossPerSensor = null;
	private int totalPowerLoss = 0;
	
	public SiemensLampFault(String dbKey, String faultText, boolean faultState) {
		super(dbKey, faultText, faultState);
	}
	
	public int recordSensorPowerLoss(String sensorID, String powerLoss) {
		// The total is rebuilt from all entries below, not just this sensor. For example, A=40 and
		// B=60 give 100, and re-recording A as 50 gives 110.
		totalPowerLoss = 0;
		if (powerLossPerSensor == null) {
			powerLossPerSensor = new HashMap<String, String>();
		}
		if (powerLossPerSensor.containsKey(sensorID)) {
			// Both values go through Integer.parseInt, so a non-numeric string throws
			// NumberFormatException here or in the summing loop.
			int recordedPowerLoss = Integer.parseInt(powerLossPerSensor.get(sensorID));
			int newPowerLoss = Integer.parseInt(powerLoss);
			if (newPowerLoss != recordedPowerLoss) {
				powerLossPerSensor.put(sensorID, String.valueOf(newPowerLoss));
			}
		} else {
			powerLossPerSensor.put(sensorID, powerLoss);
		}
		Set<Map.Entry<String,String>> set = powerLossPerSensor.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String,String> m = it.next();
			totalPowerLoss += Integer.parseInt(m.getValue());
		}
		return powerLossPerSensor.size();
	}
	
	public void clearSensorPowerLoss() {
		// the map is only created by the first recorded loss
		if (powerLossPerSensor != null) {
			powerLossPerSensor.clear();
		}
	}

	public int getTotalPowerLoss() {
		return totalPowerLoss;
	}
}
