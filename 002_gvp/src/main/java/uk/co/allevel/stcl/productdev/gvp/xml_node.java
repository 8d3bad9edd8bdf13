/*
 * Wraps a native XML node that can be built empty or from a name and value, given children with
 * addChildNode and attributes with addAttribute, and written to a GVPFile with writeXMLData;
 * encodeData and decodeData are static string transforms returning owned GVPStrings. Here delete
 * does free an owned node, and finalize calls delete so an owned node is released on garbage
 * collection if not deleted earlier.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class xml_node {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected xml_node(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(xml_node obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before delete_xml_node and the pointer zeroed afterwards, so explicit
   * calls plus finalize free the node once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_xml_node(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public xml_node() {
    this(GVPJNI.new_xml_node__SWIG_0(), true);
  }

  public xml_node(GVPString name, GVPString value) {
    this(GVPJNI.new_xml_node__SWIG_1(GVPString.getCPtr(name), name, GVPString.getCPtr(value), value), true);
  }

  public boolean addChildNode(xml_node childNode) {
    return GVPJNI.xml_node_addChildNode(swigCPtr, this, getCPtr(childNode), childNode);
  }

  public boolean writeXMLData(GVPFile file) {
    return GVPJNI.xml_node_writeXMLData(swigCPtr, this, GVPFile.getCPtr(file), file);
  }

  public boolean isParsedNode() {
    return GVPJNI.xml_node_isParsedNode(swigCPtr, this);
  }

  public boolean getAttribute(GVPString name, String[] value) {
    return GVPJNI.xml_node_getAttribute(swigCPtr, this, GVPString.getCPtr(name), name, value);
  }

  public boolean addAttribute(GVPString name, GVPString value) {
    return GVPJNI.xml_node_addAttribute(swigCPtr, this, GVPString.getCPtr(name), name, GVPString.getCPtr(value), value);
  }

  public static GVPString encodeData(GVPString inString) {
    return new GVPString(GVPJNI.xml_node_encodeData(GVPString.getCPtr(inString), inString), true);
  }

  public static GVPString decodeData(GVPString inString) {
    return new GVPString(GVPJNI.xml_node_decodeData(GVPString.getCPtr(inString), inString), true);
  }
}
