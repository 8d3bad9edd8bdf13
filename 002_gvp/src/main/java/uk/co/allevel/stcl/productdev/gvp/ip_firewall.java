/*
 * Wraps the native firewall object reached through getInstance and forwards rule changes to
 * GVPJNI: named rule lists can be added to, emptied, read or flushed, numbered dynamic rules added
 * or removed, and numbered pipe settings changed or deleted. Dynamic rules and pipe settings each
 * take their text either as a GVPString, passed by handle, or as a plain String.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class ip_firewall {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ip_firewall(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ip_firewall obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public static ip_firewall getInstance() {
    // Not owning, so delete() only clears this wrapper's handle; every call makes a new wrapper.
    return new ip_firewall(GVPJNI.ip_firewall_getInstance(), false);
  }
  
  public void reLoadRules() {
    GVPJNI.ip_firewall_reLoadRules(swigCPtr, this);
  }
  
  public boolean addRuleToList(String listType, String rule) {
    return GVPJNI.ip_firewall_addRuleToList(swigCPtr, this, listType, rule);
  }
  
  public boolean deleteRules(String listType) {
    return GVPJNI.ip_firewall_deleteRules(swigCPtr, this, listType);
  }
  
  /**
   * The returned GVPStringList is wrapped as owning its native result.
   */
  public GVPStringList getListOfRules(String listType) {
    return new GVPStringList(GVPJNI.ip_firewall_getListOfRules(swigCPtr, this, listType), true);
  }
  
  public boolean flushRules() {
    return GVPJNI.ip_firewall_flushRules(swigCPtr, this);
  }
  
  /**
   * ruleNumber goes to GVPJNI as given; no range check is applied on the Java side.
   */
  public boolean addDynamicRule(int ruleNumber, GVPString dynamicRule) {
    return GVPJNI.ip_firewall_addDynamicRule__SWIG_0(swigCPtr, this, ruleNumber, GVPString.getCPtr(dynamicRule), dynamicRule);
  }
  
  public boolean deleteDynamicRule(int ruleNumber) {
    return GVPJNI.ip_firewall_deleteDynamicRule(swigCPtr, this, ruleNumber);
  }
  
  public boolean changePipeSettings(int pipeNumber, GVPString pipeSettings) {
    return GVPJNI.ip_firewall_changePipeSettings__SWIG_0(swigCPtr, this, pipeNumber, GVPString.getCPtr(pipeSettings), pipeSettings);
  }
  
  public boolean deletePipeSettings(int ruleNumber) {
    return GVPJNI.ip_firewall_deletePipeSettings(swigCPtr, this, ruleNumber);
  }
  
  /**
   * Same operation as the GVPString overload above, but through a separate GVPJNI entry point that
   * takes the String directly.
   */
  public boolean addDynamicRule(int ruleNumber, String cRule) {
    return GVPJNI.ip_firewall_addDynamicRule__SWIG_1(swigCPtr, this, ruleNumber, cRule);
  }
  
  public boolean changePipeSettings(int pipeNumber, String pipeSettings) {
    return GVPJNI.ip_firewall_changePipeSettings__SWIG_1(swigCPtr, this, pipeNumber, pipeSettings);
  }

}
