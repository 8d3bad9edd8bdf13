/*
 * Parses XML from a GVPFile or GVPString when constructed; callers then check isParsed and read
 * getError on failure. The wrapper owns its native parser, and delete, also run by finalize, frees
 * it once and zeroes the pointer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class xml_parser {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected xml_parser(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(xml_parser obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				GVPJNI.delete_xml_parser(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public xml_parser(GVPFile file) {
		this(GVPJNI.new_xml_parser__SWIG_0(GVPFile.getCPtr(file), file), true);
	}

	public xml_parser(GVPString str) {
		this(GVPJNI.new_xml_parser__SWIG_1(GVPString.getCPtr(str), str), true);
	}

	public boolean isParsed() {
		return GVPJNI.xml_parser_isParsed(swigCPtr, this);
	}

	public GVPString getError() {
		return new GVPString(GVPJNI.xml_parser_getError(swigCPtr, this), true);
	}

}
