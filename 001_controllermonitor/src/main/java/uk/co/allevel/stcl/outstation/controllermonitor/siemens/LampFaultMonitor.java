/*
 * Base for lamp fault monitors that turn each parsed LampFaultEntry into an active fault in the
 * FaultDatabase. A subclass implements pollImpl to read entries, creates one list per poll, and
 * calls processFault once for each entry with that list. The list records which faults have been
 * seen this poll. Power losses from entries with the same key add up within a poll, and a fault
 * already known from earlier polls has its losses cleared when it is first seen again.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.List;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.SiemensLampFault;

public abstract class LampFaultMonitor extends FaultMonitor {

    public LampFaultMonitor(SerialStreamInterface controllerInterface,
                            FaultDatabase faultDatabase, DebugModule debug) {

        super(controllerInterface, faultDatabase, debug);
    }

    protected abstract boolean pollImpl() throws NoResponseException, InterruptedException;

    protected void processFault(List<SiemensLampFault> faultsThisPoll, LampFaultEntry newEntry)
    {
        // The fault is found by the entry's derived key, so entries whose phase and colour give
        // the same key update the same fault.
        SiemensLampFault flt = (SiemensLampFault)faultDatabase.getFault(newEntry.getKey());

        if(flt != null) {
            // The first time an existing fault is met in a poll, losses from earlier polls are
            // cleared before it is marked as seen. Later entries in the same poll then add to it
            // instead of resetting it.
            if(!faultsThisPoll.contains(flt)){
                flt.clearSensorPowerLoss();
                faultsThisPoll.add(flt);
            }

            List<FaultAttribute> attributes = new ArrayList<FaultAttribute >();
            String sensorID = String.valueOf(newEntry.getSensorId());

            // When recordSensorPowerLoss returns a count above 1, the attributes report sensor
            // "unknown" and the fault's total loss instead of this entry's own sensor and watts.
            if(flt.recordSensorPowerLoss(sensorID, String.valueOf(newEntry.getLoss()))>1){
                attributes.add(new FaultAttribute("sensor", "unknown"));
                attributes.add(new FaultAttribute("watts", String.valueOf(flt.getTotalPowerLoss())));
            } else {
                attributes.add(new FaultAttribute("sensor", String.valueOf(newEntry.getSensorId())));
                attributes.add(new FaultAttribute("watts", String.valueOf(newEntry.getLoss())));
            }

            // The existing fault is activated again by key with the new sensor and watts
            // attributes.
            faultDatabase.activateFault(this, newEntry.getKey(), attributes);
        }else{
            // A new fault gets the full attribute set and this entry's loss recorded. It is added
            // to faultsThisPoll, so if the database returns it for a later entry with the same key
            // in this poll, the loss just recorded is not cleared.
            flt = new SiemensLampFault(newEntry.getKey(), "ST950 Lamp Fault", false);

            flt.addAttribute("faultID" ,  "(FLF 55) ");
            flt.addAttribute("lamps" ,  "unknown");
            flt.addAttribute("aspect",  String.valueOf(newEntry.getAspectId()));
            flt.addAttribute("phase", newEntry.getPhase());
            flt.addAttribute("colour", newEntry.getLampColour());
            flt.addAttribute("sensor", String.valueOf(newEntry.getSensorId()));
            flt.addAttribute("watts", String.valueOf(newEntry.getLoss()));
            flt.recordSensorPowerLoss(String.valueOf(newEntry.getSensorId()), String.valueOf(newEntry.getLoss()));

            faultDatabase.activateFault(this, flt);
            faultsThisPoll.add(flt);
        }
    }
}
