/*
 * Monitors a controller over a PeekTSP handset serial stream, checking only faults and supply
 * voltage. The constructor builds a voltage monitor and a fault monitor on the stream and the
 * inherited fault database. setup must run before any poll, because it creates the ten-second
 * fault poll list that both the poll loop and the next-poll schedule read. Each poll does the
 * inherited work first, then refreshes the fault list once it is due.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.peekTSP;

import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStreamPeekTSP;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * This class implements the business logic behind the PeekTSP family of
 * intersection controller
 * types.
 */
public class PeekTSPController extends GenericController
{
    protected DebugModule         debugModule       = null;

    protected CsiSerialStreamPeekTSP stream                     = null;

    protected PollController      faultPollList        = null;

    private SupplyVoltageMonitor  voltageMonitor       = null;

    private PeekTSPFaultMonitor        faultMonitor         = null;

    /**
     * The debug module must be created before the two monitors, because both are given it when
     * built. Any later and they would receive the null it starts with.
     */
    public PeekTSPController( CsiSerialStreamPeekTSP handsetStream )
    {
        // set global variables
        stream = handsetStream;

        // Enhanced serial protocol mode is switched off on the stream before either monitor is
        // built on it.
        handsetStream.setEnhancedSerialProtocolMode( false );

        // initialise the debugger
        debugModule = new DebugModule( "PeekTSPController" );
        
        // initialise the voltage monitor
        voltageMonitor = new SupplyVoltageMonitor( stream, faultDatabase, debugModule );
        
        // initialise the fault monitor
        faultMonitor = new PeekTSPFaultMonitor( handsetStream, faultDatabase, debugModule );
    }

    @Override
    protected boolean pollControllerImpl() throws NoResponseException, InterruptedException
    {
        // The inherited poll runs first, and its purge flag is returned unchanged whether or not a
        // fault poll followed.
        boolean purgeRequired = super.pollControllerImpl();

        // if its time for a fault poll, go poll ...
        if ( faultPollList.getNextPoll() <= System.currentTimeMillis() )
        {
            debugModule.info( "controller fault poll starting\n" );
            // The fault monitor added in setup is the only item in this list.
            faultPollList.updateItems();
        }

        return purgeRequired;
    }

    @Override
    public void setup()
    {
        // Configure and create new PollController for fault poll time (10 seconds)
        debugModule.info( "setup faultPollList\n" );
        faultPollList = new PollController( PollController.TEN_SECONDS );
        faultPollList.addItem(faultMonitor);
    }

    @Override
    protected void initialiseHandsetInterface() throws InterruptedException, NoResponseException
    {
        stream.clearController();
        stream.sendReceiveText("PWX\r", false);
        // Waits one second after the handset command before control returns to the caller.
        Thread.sleep(1000);
    }

    @Override
    protected long getNextPoll()
    {
        // set next poll time to faultPollList (slow poll) time
        long nextPoll = faultPollList.getNextPoll();

        // With a single list, the fault list's due time is the whole schedule.
        return nextPoll;
    }

    @Override
    protected SupplyVoltageMonitorInterface getVoltageMonitor()
    {
        return voltageMonitor;
    }

    @Override
    protected String getItemStatusText( String itemName )
    {
        // Every item name gets an empty status string.
        String statusResult = "";
        return statusResult;
    }

    @Override
    protected String[] getAdditionalDescriptionFields()
    {
        return new String[]{ "PeekTSP", "Northwind" };
    }
}
