/*
 * Holds one lamp fault read from a controller: sensor, aspect, watts lost, phase and lamp colour.
 * From the phase and colour text it derives the key under which the fault is filed. The
 * constructor and setLampColour both go through rationalise, which turns colour text into red,
 * amber, green, wait or unknown. rationalise also turns an S-number phase with an A-number colour
 * into sensor and aspect ids, then builds the key. The other setters change only their own field
 * and leave the key as it was.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;

public class LampFaultEntry {
  private int sensorId;
  private int aspectId;

  private int loss;
  private String phase;
  private String lampColour;
  private DebugModule debug;
  /**
   * This stays null when rationalise rejects the phase, so getKey can return null. lampColour can
   * stay null in the same way.
   */
  private String key = null;
  
  public LampFaultEntry(int intNewSensorId, int intNewAspectId, int newWatts, String newPhase, String newLampColour, DebugModule d){
    sensorId  = intNewSensorId;
    aspectId = intNewAspectId;

    loss = newWatts;
    // phase must be set before rationalise runs, because rationalise reads the field and not a
    // parameter.
    phase = newPhase;
    this.debug = d;
    rationalise(newLampColour);
  }


  public int getSensorId(){
    return sensorId;
  }

  public int getAspectId(){
    return aspectId;
  }

  public int getLoss(){
    return loss;
  }

  public String getPhase(){
    return phase;
  }
  
  public String getKey(){
    return key;
  }

  public String getLampColour(){
    return lampColour;
  }


  public void setSensorId(int id){
    sensorId = id;
  }

  public void setAspectId(int id){
    aspectId = id;
  }
  
  public void setLoss(int l){
    loss = l;
  }
  
  public void setPhase(String p){
    phase = p;
  }
  
  /**
   * This reruns rationalise with the current phase, so it can also overwrite phase, sensorId,
   * aspectId and key.
   */
  public void setLampColour(String colour){
    rationalise(colour);
  }

  private void rationalise(String newLampColour)
  {
      // An empty phase or colour turns the entry into a whole-sign fault. A null phase or colour
      // throws NullPointerException here.
      if(phase.equals("") || newLampColour.equals(""))
      {
          // unresolvable error
          phase = "sign";
          lampColour = "unknown";
          key = "controller-lamp-fault-sign";
      }
      else if(phase.matches("[S][\\d]+"))
      {
          // phase contains an S-ap format - fields need to be swapped
          if(newLampColour.matches("[A][\\d]+"))
          {
            // For example, phase "S12" with colour "A3" sets sensorId 12 and aspectId 3, replacing
            // the values passed to the constructor.
            sensorId = Integer.parseInt(phase.substring(1));
            aspectId = Integer.parseInt(newLampColour.substring(1));
            phase = "sign";
            lampColour = "unknown";
            key = "controller-lamp-fault-sign";
          }
          else
          {
            // bad data
            debug.warning("Unrecognised phase in lamp fault: " + phase + "\n");
            // In this case no key or colour is set, so key stays null.
            phase = "unknown";
          }
      }
      else if(!FaultDataToPhaseMapping.isValid(phase))
      {
        // In this case phase, colour and key are all left unchanged.
        debug.warning("Unrecognised phase in lamp fault: " + phase + "\n");
      }
      else {
          // Order matters here: "Red,Wt" and "R,RM,W" also contain "Red" and "R,RM", so they must
          // be tested before the red branch or they would map to red.
          if (newLampColour.contains("Red,Wt") || newLampColour.contains("R,RM,W")) {
              lampColour = "unknown";
          } else if (newLampColour.contains("Off") || newLampColour.contains("On")) {
              // bad data
              lampColour = "unknown";
          } else if (newLampColour.contains("R,RM") || newLampColour.contains("Red") || newLampColour.contains("Rd,Rd")) {
              lampColour = "red";
          } else if (newLampColour.contains("Amber")) {
              lampColour = "amber";
          } else if (newLampColour.contains("Green") || newLampColour.contains("GrnMan")) {
              lampColour = "green";
          } else if (newLampColour.contains("Wait")) {
              lampColour = "wait";
          } else {
              // Text that no branch matches ends up here, so in this branch the key always ends in
              // red, amber, green, wait or unknown. For example, phase "A" with colour "Red" gives
              // controller-lamp-fault-A-red.
              lampColour = "unknown";
          }

          // if none of these conditions have been met then "unknown" will have been set

          key = "controller-lamp-fault-" + phase + "-" + lampColour;
      }
  }

}
