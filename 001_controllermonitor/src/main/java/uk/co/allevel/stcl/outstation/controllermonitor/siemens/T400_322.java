package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotImplementedException;

/**
 *
 *  The T400_322 controller class
 *
 */
public class T400_322 extends Siemens_T400_PB32x {

    /**
     * These are built in the constructor, after super has set the stream they share.
     */
    private T400_DfmMonitor dfmMonitor = null;
    private T400_LampMonitor lampMonitor = null;
    private T400_SimpleFaultMonitor simpleFaultMonitor = null;
    private T400_RedLampFaultMonitor redLampFaultMonitor = null;
    
    public T400_322(SerialStreamInterface handsetStream) {
        // Must run first: it assigns the stream and starts the voltage monitor before the four
        // fault monitors below are built on that stream.
        super(handsetStream);
        // use the common interface to get down the stream
        dfmMonitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
        lampMonitor = new T400_LampMonitor(stream, faultDatabase, debugModule);
        simpleFaultMonitor = new T400_SimpleFaultMonitor(stream, faultDatabase, debugModule);
        redLampFaultMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, debugModule);
    }

    /*
     * There are no detector faults for this controller
     */
    @Override
    protected String pollControllerDetectorFaults() throws NoResponseException{
        
        return "undefined";
    }
    
        @Override
    protected String pollControllerLampFaultData() throws NoResponseException {
        
        // Lamp faults reach the fault database through lampMonitor instead.
        return "undefined";
    }

    @Override
    protected String handleIndividualFaults() throws NoResponseException, InterruptedException {
        String updatedFaultString = "";
        
        // The string part runs first, then the monitors. Monitors report through the fault
        // database, so only the dim/bright string is returned.
        updatedFaultString = createFaultsAsString();
        createFaultsAsObject();
        
        return updatedFaultString;
        
    }
    
    /**
     * Outlines the fault data to be processed as a string. Currently includes:
     *  Dim/Bright Faults
     *  
     * @return the fault string
     */
    protected String createFaultsAsString() throws NoResponseException {
        
        String faultString = "";
        
        try {
            // at the moment, the Dim/bright data is the only data not processed
            // direct from the monitor class (which does its own handling and processing)
            faultString += pollDimBrightFault();
            // Appended even when the poll found nothing, giving "|". It is skipped when dim/bright
            // is not implemented.
            faultString += "|";
        }
        catch (NotImplementedException e) {
            // dim/bright support is not implemented on this controller
        }

        return faultString;
    }

    /**
     * Polls the DFM, lamp, simple and red lamp fault monitors
     */
    protected void createFaultsAsObject() throws NoResponseException, InterruptedException {
    
        // This order fixes the order of serial exchanges. A NoResponseException from one monitor
        // leaves the ones after it unpolled this cycle.
        dfmMonitor.poll();
        lampMonitor.poll();
        simpleFaultMonitor.poll();
        redLampFaultMonitor.poll();
    }
    
}
