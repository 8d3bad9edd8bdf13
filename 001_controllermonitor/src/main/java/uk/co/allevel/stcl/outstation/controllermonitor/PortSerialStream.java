package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.serial_port;

/**
 * Class to interface to a serial port (send and receive).
 */
public class PortSerialStream extends SerialStreamInterface
{

    private int streamFD = -1;
    private serial_port mySerialPort = null;
    private uk.co.allevel.stcl.productdev.gvp.DebugModule debugModule;
    /**
     * The port name is fixed here, and each openStream() looks it up again.
     */
    private GVPString serialPortName = new GVPString("aux0");


    PortSerialStream()
    {
        debugModule = new uk.co.allevel.stcl.productdev.gvp.DebugModule(new GVPString("PortSerialStream"));
    }


    /**
     * This will open the serial stream.
     */
	@Override
	public boolean openStream()
	{
		boolean successResult = false;

        mySerialPort = serial_port.fetchSerialPort(serialPortName);

        if(mySerialPort == null)
        {
            debugModule.error(new GVPString("Failed to find serial port "+serialPortName+"\n"));
        }
        else
        {
            // A negative descriptor means the open failed. The port reference is then dropped, so
            // getAvailable() returns false and closeStream() does nothing.
            streamFD = mySerialPort.openDeviceInRaw(1200);

            if(streamFD < 0)
            {
                debugModule.error(new GVPString("Failed to open serial port, result = "+streamFD+"\n"));
                mySerialPort = null;
            }
            else
            {
                debugModule.notice(new GVPString("Opened serial port "+serialPortName+"FD = "+streamFD+"\n"));
                successResult = true;

                // OPENED is notified only on success; a failed open notifies nothing.
                notifyListeners(StreamEventListener.StreamEvent.OPENED);
            }
        }

        return successResult;
	}

    /**
     * Formally close the stream.
     */
	@Override
	public void closeStream()
	{
        // A second call does nothing and sends no second CLOSED event, because the port reference
        // has been cleared.
        if (mySerialPort != null)
        {
            mySerialPort.closeDevice(streamFD);
            mySerialPort = null;
            streamFD = -1;
            notifyListeners(StreamEventListener.StreamEvent.CLOSED);
        }
    }


    /**
     * Will send text, but not expecting a response.
     *
     * @param text                          Text to transmit.
     * @return                              If successful or not.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     */
    @Override
    public boolean sendText(String text) throws NoResponseException
    {
        boolean successResult = false;
        GVPString strSend = new GVPString(text);

        // This requires a successful openStream(). mySerialPort is null before that or after
        // closeStream(), and this call then throws NullPointerException.
        if (!mySerialPort.writeData(strSend))
        {
            String strError = "Failed to send string: "+strSend.getCString()+"\n";
            debugModule.error(new GVPString(strError));
        }
        else
        {
            debugModule.notice(new GVPString("Sent \""+strSend.getCString()+"\"\n"));
            successResult = true;
        }

        return successResult;
    }

    /**
     * Send text and receive the response, with stripOutLineTerm set.
     *
     * @param text                          Text to transmit.
     * @return                              The last text received, or an
     *                                      empty string if none.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     */
    @Override
    public String sendReceiveText(String text) throws NoResponseException
    {
        return sendReceiveText(text, true);
    }

    /**
     * Send text and receive the response.
     *
     * @param text                          Text to transmit.
     * @param stripOutLineTerm              Whether whitespace and line
     *                                      terminators are to be stripped
     *                                      off (not used by this stream).
     * @return                              The last text received, or an
     *                                      empty string if none.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     */
    @Override
    public String sendReceiveText(String text, boolean stripOutLineTerm) throws NoResponseException
    {
        String receivedText = "";

        if (sendText(text))
        {
			// Reads continue until no more data arrives within the wait passed here. Each read
			// replaces receivedText, so only the last chunk is returned. An empty string means the
			// send failed or nothing arrived. stripOutLineTerm is not used.
			while (mySerialPort.isDataAvailable(10000))
            {
                final int BUFFER_SIZE = 100;
                // A one-element array serves as an out parameter that readData fills.
                String [] strData = new String [1];

                if (!mySerialPort.readData(strData, BUFFER_SIZE))
                {
                    debugModule.error(new GVPString("No Data received???\n"));
                }
                else
                {
					String strText = "Received " + strData[0] + " ("+strData[0].length()+" bytes)\n";
					debugModule.notice(new GVPString(strText));
                    receivedText = strData[0];
                }
            }
        }

        return receivedText;
    }


	/**
	 * Indicate if this stream is enabled / available.
	 */
	@Override
	public boolean getAvailable()
	{
		boolean result = false;

		if (mySerialPort != null)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Identify the controller at the end of this stream; not supported
	 * by this stream.
	 */
	@Override
	public ControllerType identifyController() throws NoResponseException,InterruptedException
	{
		// This always returns null, so callers cannot identify a controller through this stream.
		return null;
	}

    /**
     * Clear the controller at the end of this stream; does nothing here.
     */
    @Override
    public void clearController() throws InterruptedException
    {
    }

	/**
	 * Enables / Disable the Enhanced Comms mode protocol; not supported
	 * by this stream, so this method does nothing.
     *
     * @param blnEnable If the user has requested the protocol to be turned ON/OFF.
	 */
	@Override
	public void setEnhancedSerialProtocolMode(boolean blnEnable)
	{
	}


	/**
	 * Cleanup the serial port so that it can be re-used.
	 */
	@Override
	public void cleanUp()
	{
		// This only closes the port, and openStream() can open it again afterwards.
		closeStream();
	}


	@Override
	public String sendReceiveMultiline(String toSend) throws NoResponseException
	{
		// This returns null, unlike sendReceiveText(), which returns an empty string when nothing
		// arrives.
		return null;
	}
}
