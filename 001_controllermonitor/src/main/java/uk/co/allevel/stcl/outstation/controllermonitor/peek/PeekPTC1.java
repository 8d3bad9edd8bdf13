package uk.co.allevel.stcl.outstation.controllermonitor.peek;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ConDbStream;

/**
 * This class implements the business logic behind the {@link PeekPTC1}
 * intersection
 * controller type.
 */
public class PeekPTC1 extends GenericController
{
    private SupplyVoltageMonitorInterface voltageMonitor;

    private PeekPTC1FaultMonitor          faultMonitor         = null;

    protected DebugModule                 debugModule;

    protected SerialStreamInterface       stream;

    /**
     * PollController for all "fast" poll items.
     */
    protected PollController              fastPollList;

    /**
     * PollController for all "slow" poll items.
     */
    protected PollController              slowPollList;

    /**
     * PollController for all fault poll items.
     */
    protected PollController              faultPollList;

    /**
     * mapping "phase" value so written text (as used by the PeekPTC1 controller)
     * to phase
     * byte values.
     */
    protected String[]                    phaseConversion      =
        { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "A2", "B2", "C2", "D2", "E2", "F2" };

    /**
     * Order matters: debugModule is assigned first because both monitors created below are handed
     * it.
     */
    public PeekPTC1( SerialStreamInterface controllerInterface )
    {
        debugModule = new DebugModule( "PeekPTC1Controller" );

        stream = controllerInterface;

        // The stream is switched to plain (non-enhanced) serial protocol mode before any monitor
        // is built on it.
        controllerInterface.setEnhancedSerialProtocolMode( false );

        faultMonitor = new PeekPTC1FaultMonitor( stream, faultDatabase, debugModule );

        voltageMonitor = new SupplyVoltageMonitor( stream, faultDatabase, debugModule );

        setupPollingLists();
    }

    /**
     * This constructor is only provided to allow unit tests to run.
     * 
     * @param mode
     *            Indicates which mode the controller is operating in.
     */
    public PeekPTC1( String mode )
    {
        // Only the exact mode "test" sets anything up. Any other value leaves the stream, monitors
        // and poll lists null, and a null mode throws NullPointerException.
        if ( mode.equals( "test" ) )
        {
            debugModule = new DebugModule( "PeekPTC1Controller" );

            stream = new ConDbStream();

            voltageMonitor = new SupplyVoltageMonitor( stream, faultDatabase, debugModule );

            setupPollingLists();
        }
    }

    @Override
    protected SupplyVoltageMonitorInterface getVoltageMonitor()
    {
        return voltageMonitor;
    }

    @Override
    public void setup()
    {
        debugModule.info( "setup\n" );
    }

    /**
     * All three lists start with no items, and this class adds none to them. Intervals are in
     * milliseconds.
     */
    private void setupPollingLists()
    {
        // create an empty slow poll list (10 second poll time)
        slowPollList = new PollController( PollController.TEN_SECONDS );

        // create an empty fast poll list (900ms poll time)
        fastPollList = new PollController( PollController.NINE_HUNDRED_MILLI_SECONDS );

        // create an empty fault poll list (10 second poll time)
        faultPollList = new PollController( PollController.TEN_SECONDS );
    }

    /**
     * Returns the earliest of the three scheduled times. For example, fast 1900, slow 10000 and
     * fault 5000 give 1900.
     */
    @Override
    protected long getNextPoll()
    {
        // set nextPoll to the next fast poll time
        long nextPoll = fastPollList.getNextPoll();

        // use the next slow poll time if it is earlier
        long nextSlowPollTime = slowPollList.getNextPoll();
        if ( nextSlowPollTime < nextPoll )
        {
            nextPoll = nextSlowPollTime;
        }

        // use the next fault poll time if it is earlier
        long nextFaultPollTime = faultPollList.getNextPoll();
        if ( nextFaultPollTime < nextPoll )
        {
            nextPoll = nextFaultPollTime;
        }

        return nextPoll;
    }

    @Override
    protected boolean pollControllerImpl() throws NoResponseException, InterruptedException
    {
        // The base class poll always runs first, and its purge flag is returned unchanged whatever
        // the lists do.
        boolean purgeRequired = super.pollControllerImpl();

        // if its time for a fast poll, go poll ...
        if ( fastPollList.getNextPoll() <= System.currentTimeMillis() )
        {
            // Each list is checked on its own against a fresh clock reading, so one call can run
            // several lists. A slow fast poll can also make a later list due.
            fastPollList.updateItems();
        }

        // if its time for a slow poll, go poll ...
        if ( slowPollList.getNextPoll() <= System.currentTimeMillis() )
        {
            slowPollList.updateItems();
        }

        // if its time for a fault poll, go poll ...
        if ( faultPollList.getNextPoll() <= System.currentTimeMillis() )
        {
            faultPollList.updateItems();
            // The fault monitor is polled directly, only on the fault schedule and after the fault
            // list items.
            faultMonitor.poll();
        }

        return purgeRequired;
    }

    /**
     * Always returns an empty string, whatever item name is passed.
     */
    @Override
    public String getItemStatusText( String ItemName )
    {
        // initialise the status result
        String statusResult = "";

        return statusResult;
    }

    @Override
    public void initialiseHandsetInterface() throws InterruptedException, NoResponseException
    {
        stream.clearController();

        // After clearing, a lone carriage return is sent; the reply is not used.
        stream.sendReceiveText( "\r" );
    }
}
