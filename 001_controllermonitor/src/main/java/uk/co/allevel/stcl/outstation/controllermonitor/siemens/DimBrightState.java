package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.Pollable;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Base for polling a controller's dim/bright state. Subclasses supply getState, and poll keeps the
 * current and previous values.
 */
public abstract class DimBrightState implements Pollable {
  /**
   * Dim/bright state representation
   */
  enum State{
    UNKNOWN("unknown"), DIM("dim"), BRIGHT("bright");

    private final String stringName;

    State(String name){
      stringName = name;
    }

    @Override
    public String toString(){
      return stringName;
    }
  }

  protected State currentState = State.UNKNOWN;
  protected State previousState = State.UNKNOWN;
  protected boolean isStuck = false;
  
  protected Pattern regex = null;
  protected SerialStreamInterface stream = null;

  protected DebugModule debugModule = null;

  /**
   * Constructor
   * @param aStream The stream to use for communication.
   * @param aDebugModule The debug module to log to.
   */
  DimBrightState(SerialStreamInterface aStream, DebugModule aDebugModule){
    stream =  aStream;
    debugModule = aDebugModule;
  }

  /**
   * While stuck, previousState is frozen, so getStatesString keeps pairing the pre-stuck state
   * with each new reading. If getState throws, currentState is not updated here.
   */
  public boolean poll() throws NoResponseException{
    if(!isStuck){
      previousState = currentState;
    }

    currentState = getState();
    debugModule.info("DimBrightState "+previousState  + "," + currentState + " stuck: " + isStuck + "\n");

	return true;
  }

  /**
   * Set the stuck state of the controller.
   * @param state True if the lanterns are stuck, false if not.
   */
  public void setStuck(boolean state){
    isStuck = state;
  }

  /**
   * Gets the current and previous system state as a string.
   * @return The states as CSV.
   */
  public String getStatesString(){
    // For example "dim,bright"; "unknown" appears until two polls succeed.
    return previousState + "," + currentState;
  }

  /**
   * Gets the current dim/bright state from the controller.
   * @return The dim/bright state.
   * @throws NoResponseException If there is a problem talking to the controller.
   */
  protected abstract State getState() throws NoResponseException;

}
