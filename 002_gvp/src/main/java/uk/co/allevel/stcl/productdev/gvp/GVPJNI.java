/*
 * Declares the static native entry points through which the Java wrapper classes reach a native
 * object library, plus static forwarders that route calls back into Java subclasses. Native
 * objects are identified by long handles: constructor entries (new_) return a handle, member
 * entries take the handle followed by the Java wrapper it belongs to, and delete_ entries take the
 * bare handle. Each overload of one native member gets its own entry, told apart by a numbered
 * suffix, and the SWIGUpcast entries turn a derived-class handle into the handle of its base
 * class. Because the static initializer calls a native method, the library that implements these
 * methods must already be loaded when this class is first initialised.
 */
package uk.co.allevel.stcl.productdev.gvp;

import java.math.BigInteger;

/**
 * Holds no instance state and every member is static, so each call carries all of its context in
 * its arguments; for instance calls, the first long names the native object the call acts on.
 */
public class GVPJNI {
	static {
		// Runs during class initialisation, which the JVM completes before any static method here
		// can run, so module setup comes before every other native entry. Since swig_module_init
		// is itself native, an unloaded library makes this line throw UnsatisfiedLinkError;
		// because that is an Error it propagates unwrapped, and every later use of the class then
		// fails with NoClassDefFoundError.
		swig_module_init();
	}

	/**
	 * Delete entries take only the handle, with no wrapper argument, unlike the member entries.
	 * Every delete_ entry in this class has this one-long shape, so a wrapper can release its
	 * object knowing nothing but its stored handle.
	 */
	public final static native void delete_GVPObject(long jarg1);
	/**
	 * Member entries name each object twice: the long that locates the native object and the Java
	 * wrapper holding it. While the native call runs, JNI holds a reference to the wrapper
	 * argument, so the wrapper stays reachable and any cleanup tied to its collection cannot run
	 * mid-call. A comparison returns a plain boolean, so its result needs no wrapping.
	 */
	public final static native boolean GVPObject_isEqual(long jarg1, GVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPObject_isLessThan(long jarg1, GVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPObject_isGreaterThan(long jarg1, GVPObject jarg1_, long jarg2, GVPObject jarg2_);
	/**
	 * Constructor entries hand back the new object's handle as a long; a Java wrapper must keep it
	 * and later pass it to the matching delete_ entry, as nothing else in this class frees it.
	 */
	public final static native long new_GVPObject();

	/**
	 * Overloaded native constructors appear as separate entries that differ only in the __SWIG_n
	 * suffix, so a wrapper must call the entry whose parameter list matches: _0 takes nothing and
	 * _1 takes a Java String that crosses JNI as text.
	 */
	public final static native long new_GVPString__SWIG_0();
	public final static native void delete_GVPString(long jarg1);
	public final static native long new_GVPString__SWIG_1(String jarg1);
	public final static native boolean GVPString_setCString(long jarg1, GVPString jarg1_, String jarg2);
	/**
	 * Returns a Java String directly, so the native side builds the Java string itself; most other
	 * text-producing entries in this class instead return a long handle to a native object that
	 * the caller has to wrap.
	 */
	public final static native String GVPString_getCString(long jarg1, GVPString jarg1_);

	public final static native long new_GVPInteger__SWIG_0();
	/**
	 * Four GVPInteger constructors: _0 empty, _1 from a Java int, _2 from another GVPInteger given
	 * by handle and wrapper, and _3 from a GVPString handle; each returns a new handle that needs
	 * its own delete_GVPInteger.
	 */
	public final static native long new_GVPInteger__SWIG_1(int jarg1);
	public final static native long new_GVPInteger__SWIG_2(long jarg1, GVPInteger jarg1_);
	public final static native long new_GVPInteger__SWIG_3(long jarg1, GVPString jarg1_);
	public final static native void delete_GVPInteger(long jarg1);
	/**
	 * Arithmetic returns a long handle rather than a Java int, so each sum is a native object; _0
	 * adds a Java int and _1 adds another GVPInteger given by handle. A handle that is dropped
	 * without being wrapped can no longer be passed to delete_GVPInteger.
	 */
	public final static native long GVPInteger_add__SWIG_0(long jarg1, GVPInteger jarg1_, int jarg2);
	public final static native long GVPInteger_add__SWIG_1(long jarg1, GVPInteger jarg1_, long jarg2, GVPInteger jarg2_);
	public final static native long GVPInteger_subtract__SWIG_0(long jarg1, GVPInteger jarg1_, int jarg2);
	public final static native long GVPInteger_subtract__SWIG_1(long jarg1, GVPInteger jarg1_, long jarg2, GVPInteger jarg2_);
	/**
	 * toInt returns the value itself, while fromInt reports a boolean, so of the two conversions
	 * only the setter can signal that it did not succeed.
	 */
	public final static native int GVPInteger_toInt(long jarg1, GVPInteger jarg1_);
	public final static native boolean GVPInteger_fromInt(long jarg1, GVPInteger jarg1_, int jarg2);
	/**
	 * Each comparison exists twice: the __SWIG_0 forms accept the other side as any GVPObject
	 * handle and the __SWIG_1 forms only as a GVPInteger. A caller whose other operand is some
	 * other GVPObject subtype can reach only the _0 form.
	 */
	public final static native boolean GVPInteger_isEqual__SWIG_0(long jarg1, GVPInteger jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPInteger_isLessThan__SWIG_0(long jarg1, GVPInteger jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPInteger_isGreaterThan__SWIG_0(long jarg1, GVPInteger jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPInteger_isEqual__SWIG_1(long jarg1, GVPInteger jarg1_, long jarg2, GVPInteger jarg2_);
	public final static native boolean GVPInteger_isLessThan__SWIG_1(long jarg1, GVPInteger jarg1_, long jarg2, GVPInteger jarg2_);
	public final static native boolean GVPInteger_isGreaterThan__SWIG_1(long jarg1, GVPInteger jarg1_, long jarg2, GVPInteger jarg2_);
	/**
	 * Parses from a GVPString handle rather than from a Java String, so text held in Java must
	 * first become a native GVPString, for example through new_GVPString__SWIG_1, before this
	 * call; the boolean is the status of the parse.
	 */
	public final static native boolean GVPInteger_fromString(long jarg1, GVPInteger jarg1_, long jarg2, GVPString jarg2_);

	public final static native long new_GVPFloat__SWIG_0();
	/**
	 * GVPFloat repeats the GVPInteger layout with float in place of int: empty, from a Java float,
	 * copy from a GVPFloat handle, and from a GVPString handle.
	 */
	public final static native long new_GVPFloat__SWIG_1(float jarg1);
	public final static native long new_GVPFloat__SWIG_2(long jarg1, GVPFloat jarg1_);
	public final static native long new_GVPFloat__SWIG_3(long jarg1, GVPString jarg1_);
	public final static native void delete_GVPFloat(long jarg1);
	/**
	 * As with GVPInteger, add and subtract return new handles: _0 takes a Java float operand and
	 * _1 another GVPFloat handle; each returned handle must eventually reach delete_GVPFloat.
	 */
	public final static native long GVPFloat_add__SWIG_0(long jarg1, GVPFloat jarg1_, float jarg2);
	public final static native long GVPFloat_add__SWIG_1(long jarg1, GVPFloat jarg1_, long jarg2, GVPFloat jarg2_);
	public final static native long GVPFloat_subtract__SWIG_0(long jarg1, GVPFloat jarg1_, float jarg2);
	public final static native long GVPFloat_subtract__SWIG_1(long jarg1, GVPFloat jarg1_, long jarg2, GVPFloat jarg2_);
	/**
	 * GVPFloat has toFloat but no fromFloat entry here, so after construction its value can only
	 * be changed through fromString or by building a new object.
	 */
	public final static native float GVPFloat_toFloat(long jarg1, GVPFloat jarg1_);
	public final static native boolean GVPFloat_isEqual__SWIG_0(long jarg1, GVPFloat jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPFloat_isLessThan__SWIG_0(long jarg1, GVPFloat jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPFloat_isGreaterThan__SWIG_0(long jarg1, GVPFloat jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPFloat_isEqual__SWIG_1(long jarg1, GVPFloat jarg1_, long jarg2, GVPFloat jarg2_);
	public final static native boolean GVPFloat_isLessThan__SWIG_1(long jarg1, GVPFloat jarg1_, long jarg2, GVPFloat jarg2_);
	public final static native boolean GVPFloat_isGreaterThan__SWIG_1(long jarg1, GVPFloat jarg1_, long jarg2, GVPFloat jarg2_);
	public final static native boolean GVPFloat_fromString(long jarg1, GVPFloat jarg1_, long jarg2, GVPString jarg2_);

	public final static native long new_GVPBoolean__SWIG_0();
	/**
	 * Unlike GVPInteger and GVPFloat, whose from-text constructors take a GVPString handle, the
	 * fourth GVPBoolean constructor (__SWIG_3) takes a Java String directly, so no intermediate
	 * GVPString is needed for it.
	 */
	public final static native long new_GVPBoolean__SWIG_1(boolean jarg1);
	public final static native long new_GVPBoolean__SWIG_2(long jarg1, GVPBoolean jarg1_);
	public final static native long new_GVPBoolean__SWIG_3(String jarg1);
	public final static native void delete_GVPBoolean(long jarg1);
	/**
	 * GVPBoolean carries the same paired comparisons as the numeric types: _0 against any
	 * GVPObject handle, _1 against another GVPBoolean only; all return plain booleans.
	 */
	public final static native boolean GVPBoolean_isEqual__SWIG_0(long jarg1, GVPBoolean jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPBoolean_isLessThan__SWIG_0(long jarg1, GVPBoolean jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPBoolean_isGreaterThan__SWIG_0(long jarg1, GVPBoolean jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPBoolean_isEqual__SWIG_1(long jarg1, GVPBoolean jarg1_, long jarg2, GVPBoolean jarg2_);
	public final static native boolean GVPBoolean_isLessThan__SWIG_1(long jarg1, GVPBoolean jarg1_, long jarg2, GVPBoolean jarg2_);
	public final static native boolean GVPBoolean_isGreaterThan__SWIG_1(long jarg1, GVPBoolean jarg1_, long jarg2, GVPBoolean jarg2_);
	/**
	 * toBool returns the stored value while fromBool and fromString return a status, the same
	 * split between getter and setters as in GVPInteger.
	 */
	public final static native boolean GVPBoolean_toBool(long jarg1, GVPBoolean jarg1_);
	public final static native boolean GVPBoolean_fromBool(long jarg1, GVPBoolean jarg1_, boolean jarg2);
	public final static native boolean GVPBoolean_fromString(long jarg1, GVPBoolean jarg1_, long jarg2, GVPString jarg2_);

	/**
	 * A GVPList is built empty (_0) or from another list (_1); its item operations take and return
	 * GVPObject handles, so items of any subtype are passed as base-class handles, which is what
	 * the SWIGUpcast entries at the end produce.
	 */
	public final static native long new_GVPList__SWIG_0();
	public final static native long new_GVPList__SWIG_1(long jarg1, GVPList jarg1_);
	public final static native void delete_GVPList(long jarg1);
	/**
	 * addItem returns a long handle instead of a boolean status, so the caller gets a native
	 * object back from an insertion and must decide whether to wrap it.
	 */
	public final static native long GVPList_addItem(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	/**
	 * Removal is overloaded by key: __SWIG_0 locates the item by GVPObject handle and __SWIG_1 by
	 * int position; both return a boolean outcome.
	 */
	public final static native boolean GVPList_removeItem__SWIG_0(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_removeItem__SWIG_1(long jarg1, GVPList jarg1_, int jarg2);
	public final static native long GVPList_getItem(long jarg1, GVPList jarg1_, int jarg2);
	public final static native long GVPList_getFirstItem(long jarg1, GVPList jarg1_);
	public final static native long GVPList_getLastItem(long jarg1, GVPList jarg1_);
	public final static native boolean GVPList_removeFirstItem(long jarg1, GVPList jarg1_);
	/**
	 * getID returns an int for a given item, the same type that getItem, getArrayEntry and
	 * removeItem__SWIG_1 take, so its result can be passed straight back to them.
	 */
	public final static native int GVPList_getID(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_compareLists(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_);
	/**
	 * Two forms of subtraction: __SWIG_0 takes three list handles and returns nothing, so its
	 * result can only end up in one of the lists passed in, while __SWIG_1 takes two and returns a
	 * list handle.
	 */
	public final static native void GVPList_subtractList__SWIG_0(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_, long jarg3, GVPList jarg3_);
	public final static native long GVPList_subtractList__SWIG_1(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_);
	/**
	 * isInList answers membership with a boolean, while searchList takes the same arguments and
	 * returns a handle, so use searchList when the stored item itself is needed.
	 */
	public final static native boolean GVPList_isInList(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native long GVPList_searchList(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_isEqual__SWIG_0(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_isLessThan__SWIG_0(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_isGreaterThan__SWIG_0(long jarg1, GVPList jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPList_isEqual__SWIG_1(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_);
	public final static native boolean GVPList_isLessThan__SWIG_1(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_);
	public final static native boolean GVPList_isGreaterThan__SWIG_1(long jarg1, GVPList jarg1_, long jarg2, GVPList jarg2_);
	/**
	 * Size and positions are Java ints, so no list position above 2147483647 can be addressed
	 * through getItem, getArrayEntry or removeItem__SWIG_1, and getSize cannot report more than
	 * that.
	 */
	public final static native int GVPList_getSize(long jarg1, GVPList jarg1_);
	public final static native long GVPList_getArrayEntry(long jarg1, GVPList jarg1_, int jarg2);
	public final static native void GVPList_removeAll(long jarg1, GVPList jarg1_);
	/**
	 * sortList takes its direction as a boolean; sortListDescending and sortListAscending take
	 * none, each fixing one direction, and all three return a boolean status.
	 */
	public final static native boolean GVPList_sortList(long jarg1, GVPList jarg1_, boolean jarg2);
	public final static native boolean GVPList_sortListDescending(long jarg1, GVPList jarg1_);
	public final static native boolean GVPList_sortListAscending(long jarg1, GVPList jarg1_);

	/**
	 * The typed list variants keep their element type in the signatures: the GVPString variant
	 * takes and returns GVPString handles and the GVPObject variant GVPObject handles, whereas
	 * GVPList takes every item as a GVPObject handle.
	 */
	public final static native long new_GVPManagedListGVPString__SWIG_0();
	public final static native long new_GVPManagedListGVPString__SWIG_1(long jarg1, GVPManagedListGVPString jarg1_);
	public final static native void delete_GVPManagedListGVPString(long jarg1);
	public final static native long GVPManagedListGVPString_searchList(long jarg1, GVPManagedListGVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native int GVPManagedListGVPString_getID(long jarg1, GVPManagedListGVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native long GVPManagedListGVPString_addItem(long jarg1, GVPManagedListGVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPManagedListGVPString_removeItem(long jarg1, GVPManagedListGVPString jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * Besides removeItem, each managed list has removeFirstMatchItem with the same arguments; both
	 * return a boolean.
	 */
	public final static native boolean GVPManagedListGVPString_removeFirstMatchItem(long jarg1, GVPManagedListGVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native long GVPManagedListGVPString_getItem(long jarg1, GVPManagedListGVPString jarg1_, int jarg2);
	public final static native long GVPManagedListGVPString_getFirstItem(long jarg1, GVPManagedListGVPString jarg1_);
	public final static native long GVPManagedListGVPString_getLastItem(long jarg1, GVPManagedListGVPString jarg1_);

	public final static native long new_GVPManagedListGVPObject__SWIG_0();
	public final static native long new_GVPManagedListGVPObject__SWIG_1(long jarg1, GVPManagedListGVPObject jarg1_);
	public final static native void delete_GVPManagedListGVPObject(long jarg1);
	public final static native long GVPManagedListGVPObject_searchList(long jarg1, GVPManagedListGVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native int GVPManagedListGVPObject_getID(long jarg1, GVPManagedListGVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native long GVPManagedListGVPObject_addItem(long jarg1, GVPManagedListGVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPManagedListGVPObject_removeItem(long jarg1, GVPManagedListGVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean GVPManagedListGVPObject_removeFirstMatchItem(long jarg1, GVPManagedListGVPObject jarg1_, long jarg2, GVPObject jarg2_);
	public final static native long GVPManagedListGVPObject_getItem(long jarg1, GVPManagedListGVPObject jarg1_, int jarg2);
	public final static native long GVPManagedListGVPObject_getFirstItem(long jarg1, GVPManagedListGVPObject jarg1_);
	public final static native long GVPManagedListGVPObject_getLastItem(long jarg1, GVPManagedListGVPObject jarg1_);

	/**
	 * An enumerator is built from a managed-list handle and exposes hasMoreElements, nextElement
	 * and getElementID, so a loop tests hasMoreElements before each nextElement and reads
	 * getElementID as an int for the item just fetched.
	 */
	public final static native long new_GVPEnumGVPString(long jarg1, GVPManagedListGVPString jarg1_);
	public final static native void delete_GVPEnumGVPString(long jarg1);
	public final static native boolean GVPEnumGVPString_hasMoreElements(long jarg1, GVPEnumGVPString jarg1_);
	public final static native long GVPEnumGVPString_nextElement(long jarg1, GVPEnumGVPString jarg1_);
	public final static native int GVPEnumGVPString_getElementID(long jarg1, GVPEnumGVPString jarg1_);

	/**
	 * The GVPObject enumerator mirrors the GVPString one; nextElement returns an untyped long, so
	 * the caller supplies the wrapper type that matches the list it came from.
	 */
	public final static native long new_GVPEnumGVPObject(long jarg1, GVPManagedListGVPObject jarg1_);
	public final static native void delete_GVPEnumGVPObject(long jarg1);
	public final static native boolean GVPEnumGVPObject_hasMoreElements(long jarg1, GVPEnumGVPObject jarg1_);
	public final static native long GVPEnumGVPObject_nextElement(long jarg1, GVPEnumGVPObject jarg1_);
	public final static native int GVPEnumGVPObject_getElementID(long jarg1, GVPEnumGVPObject jarg1_);

	/**
	 * GVPStringList is built empty or from another list; it has a SWIGUpcast entry near the end,
	 * so its handle can be converted for calls that expect its base-class type.
	 */
	public final static native long new_GVPStringList__SWIG_0();
	public final static native long new_GVPStringList__SWIG_1(long jarg1, GVPStringList jarg1_);
	public final static native void delete_GVPStringList(long jarg1);
	public final static native long GVPStringList_addString(long jarg1, GVPStringList jarg1_, long jarg2, GVPString jarg2_);
	public final static native long GVPStringList_searchStringList(long jarg1, GVPStringList jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * getManagedList returns a long handle with no wrapper argument in the result, so the caller
	 * chooses the wrapper type; the signatures here do not show which list type it is.
	 */
	public final static native long GVPStringList_getManagedList(long jarg1, GVPStringList jarg1_);

	/**
	 * Reached only through getInstance, with no new_ or delete_ entry for system_version in this
	 * class, so its handles are only fetched here, never created or released; every getter below
	 * takes that handle.
	 */
	public final static native long system_version_getInstance();
	/**
	 * Text values such as the full version, part number and description come back as long handles
	 * to native objects, while the major and minor parts are plain ints.
	 */
	public final static native long system_version_getFullFileSystemVersion(long jarg1, system_version jarg1_);
	public final static native int system_version_getFileSystemVersionMajor(long jarg1, system_version jarg1_);
	public final static native int system_version_getFileSystemVersionMinor(long jarg1, system_version jarg1_);
	public final static native long system_version_getFileSystemPartnumber(long jarg1, system_version jarg1_);
	public final static native long system_version_getFileSystemDescription(long jarg1, system_version jarg1_);
	public final static native long system_version_getAutoUpdateCompatibility(long jarg1, system_version jarg1_);
	public final static native long system_version_getPlatformType(long jarg1, system_version jarg1_);
	public final static native long system_version_getHardwareSerialNumber(long jarg1, system_version jarg1_);
	public final static native long system_version_getEthernetMacAddress(long jarg1, system_version jarg1_);
	/**
	 * getGVPAPIVersion returns a plain int, so callers can compare it numerically without
	 * wrapping.
	 */
	public final static native int system_version_getGVPAPIVersion(long jarg1, system_version jarg1_);

	/**
	 * A GVPByteArray is built empty (_0), from a GVPString handle (_1) or from a Java String (_2).
	 */
	public final static native long new_GVPByteArray__SWIG_0();
	public final static native long new_GVPByteArray__SWIG_1(long jarg1, GVPString jarg1_);
	public final static native long new_GVPByteArray__SWIG_2(String jarg1);
	public final static native void delete_GVPByteArray(long jarg1);
	/**
	 * setArray copies in from another array's handle and returns nothing, so it has no way to
	 * report a failure to the caller.
	 */
	public final static native void GVPByteArray_setArray(long jarg1, GVPByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	/**
	 * padArray takes the fill byte as a Java short, which carries 0 to 255 as positive numbers:
	 * 0xFF is 255 here, whereas as a Java byte it would read as -1.
	 */
	public final static native void GVPByteArray_padArray(long jarg1, GVPByteArray jarg1_, int jarg2, short jarg3);
	/**
	 * setValue is overloaded by width: a BigInteger with an int and a boolean (_0), a BigInteger
	 * with a boolean (_1), an int (_2) or a long (_3), each with a trailing boolean; BigInteger is
	 * the only Java type here that holds every unsigned 64-bit value.
	 */
	public final static native void GVPByteArray_setValue__SWIG_0(long jarg1, GVPByteArray jarg1_, BigInteger jarg2, int jarg3, boolean jarg4);
	public final static native void GVPByteArray_setValue__SWIG_1(long jarg1, GVPByteArray jarg1_, BigInteger jarg2, boolean jarg3);
	public final static native void GVPByteArray_setValue__SWIG_2(long jarg1, GVPByteArray jarg1_, int jarg2, boolean jarg3);
	public final static native void GVPByteArray_setValue__SWIG_3(long jarg1, GVPByteArray jarg1_, long jarg2, boolean jarg3);
	public final static native void GVPByteArray_appendArray__SWIG_0(long jarg1, GVPByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	/**
	 * appendArray__SWIG_1 appends a single byte passed as a short, the same widened form as
	 * padArray, while __SWIG_0 appends another whole array by handle.
	 */
	public final static native void GVPByteArray_appendArray__SWIG_1(long jarg1, GVPByteArray jarg1_, short jarg2);
	/**
	 * indexOf searches for a GVPString handle (_0) or a Java String (_1) and returns an int
	 * position.
	 */
	public final static native int GVPByteArray_indexOf__SWIG_0(long jarg1, GVPByteArray jarg1_, long jarg2, GVPString jarg2_);
	public final static native int GVPByteArray_indexOf__SWIG_1(long jarg1, GVPByteArray jarg1_, String jarg2);
	/**
	 * subArray has a one-int form and a two-int form; both return a new handle, so each result
	 * needs its own delete_GVPByteArray.
	 */
	public final static native long GVPByteArray_subArray__SWIG_0(long jarg1, GVPByteArray jarg1_, int jarg2);
	public final static native long GVPByteArray_subArray__SWIG_1(long jarg1, GVPByteArray jarg1_, int jarg2, int jarg3);
	public final static native int GVPByteArray_getSize(long jarg1, GVPByteArray jarg1_);
	/**
	 * getByte returns a short so a stored byte reads as an unsigned value: a stored 0xFF comes
	 * back as 255, not -1.
	 */
	public final static native short GVPByteArray_getByte(long jarg1, GVPByteArray jarg1_, int jarg2);
	/**
	 * Unsigned results are widened to the next larger Java type. 64-bit values come back as
	 * BigInteger because 18446744073709551615, the largest, exceeds Long.MAX_VALUE of
	 * 9223372036854775807.
	 */
	public final static native BigInteger GVPByteArray_toU64(long jarg1, GVPByteArray jarg1_, boolean jarg2);
	/**
	 * A 32-bit unsigned value comes back as a long because its largest, 4294967295, exceeds
	 * Integer.MAX_VALUE of 2147483647.
	 */
	public final static native long GVPByteArray_toU32(long jarg1, GVPByteArray jarg1_, boolean jarg2);
	/**
	 * A 16-bit unsigned value comes back as an int because its largest, 65535, exceeds
	 * Short.MAX_VALUE of 32767; toU08 below uses short for the same reason, as 255 exceeds
	 * Byte.MAX_VALUE of 127.
	 */
	public final static native int GVPByteArray_toU16(long jarg1, GVPByteArray jarg1_, boolean jarg2);
	public final static native short GVPByteArray_toU08(long jarg1, GVPByteArray jarg1_);
	/**
	 * toString takes two ints and returns a handle rather than a Java String, so its result must
	 * be wrapped before use in Java text.
	 */
	public final static native long GVPByteArray_toString(long jarg1, GVPByteArray jarg1_, int jarg2, int jarg3);
	/**
	 * Base64 encoding has a no-argument form and a boolean form; both return a handle to a native
	 * object, not a Java String.
	 */
	public final static native long GVPByteArray_toBase64__SWIG_0(long jarg1, GVPByteArray jarg1_);
	public final static native long GVPByteArray_toBase64__SWIG_1(long jarg1, GVPByteArray jarg1_, boolean jarg2);
	/**
	 * fromBase64 decodes text given as a GVPString handle (_0) or a Java String (_1) into this
	 * array and returns a boolean status.
	 */
	public final static native boolean GVPByteArray_fromBase64__SWIG_0(long jarg1, GVPByteArray jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPByteArray_fromBase64__SWIG_1(long jarg1, GVPByteArray jarg1_, String jarg2);
	/**
	 * toHexString has four forms: two ints (_0), two ints and a boolean (_1), none (_2) and a
	 * boolean alone (_3); each returns a handle.
	 */
	public final static native long GVPByteArray_toHexString__SWIG_0(long jarg1, GVPByteArray jarg1_, int jarg2, int jarg3);
	public final static native long GVPByteArray_toHexString__SWIG_1(long jarg1, GVPByteArray jarg1_, int jarg2, int jarg3, boolean jarg4);
	public final static native long GVPByteArray_toHexString__SWIG_2(long jarg1, GVPByteArray jarg1_);
	public final static native long GVPByteArray_toHexString__SWIG_3(long jarg1, GVPByteArray jarg1_, boolean jarg2);
	/**
	 * isEqual gives only equality, while compare returns an int, so compare is the entry to use
	 * when an ordering is needed.
	 */
	public final static native boolean GVPByteArray_isEqual(long jarg1, GVPByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native int GVPByteArray_compare(long jarg1, GVPByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	/**
	 * parseHexString fills the array from hex text given as a GVPString handle or a Java String
	 * and returns a boolean status.
	 */
	public final static native boolean GVPByteArray_parseHexString__SWIG_0(long jarg1, GVPByteArray jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPByteArray_parseHexString__SWIG_1(long jarg1, GVPByteArray jarg1_, String jarg2);
	/**
	 * A CRC-32 is a 32-bit unsigned value, so it comes back as a long: 0xFFFFFFFF arrives as
	 * 4294967295, which a Java int could only hold as -1.
	 */
	public final static native long GVPByteArray_calcCRC32(long jarg1, GVPByteArray jarg1_);
	public final static native void GVPByteArray_clearArray(long jarg1, GVPByteArray jarg1_);
	/**
	 * toGVPString returns a handle to a new native GVPString, so the text stays native until
	 * getCString is called on it.
	 */
	public final static native long GVPByteArray_toGVPString(long jarg1, GVPByteArray jarg1_);

	/**
	 * A GVPSecureByteArray is built empty or from a GVPByteArray handle; its contents move only
	 * through getArray and setArray, which take GVPByteArray handles.
	 */
	public final static native long new_GVPSecureByteArray__SWIG_0();
	public final static native long new_GVPSecureByteArray__SWIG_1(long jarg1, GVPByteArray jarg1_);
	public final static native void delete_GVPSecureByteArray(long jarg1);
	/**
	 * getArray has two shapes: __SWIG_0 writes into a caller-supplied GVPByteArray and returns a
	 * boolean, __SWIG_1 returns a new handle that the caller must release.
	 */
	public final static native boolean GVPSecureByteArray_getArray__SWIG_0(long jarg1, GVPSecureByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native long GVPSecureByteArray_getArray__SWIG_1(long jarg1, GVPSecureByteArray jarg1_);
	public final static native boolean GVPSecureByteArray_setArray(long jarg1, GVPSecureByteArray jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void GVPSecureByteArray_clearArray(long jarg1, GVPSecureByteArray jarg1_);
	/**
	 * isEmpty and clearArray let a caller check for and drop the stored bytes without copying them
	 * out through getArray.
	 */
	public final static native boolean GVPSecureByteArray_isEmpty(long jarg1, GVPSecureByteArray jarg1_);

	/**
	 * An HMAC object is built from an int and a GVPSecureByteArray handle, so its key must first
	 * be placed in a secure array through setArray.
	 */
	public final static native long new_gvp_hmac(int jarg1, long jarg2, GVPSecureByteArray jarg2_);
	public final static native void delete_gvp_hmac(long jarg1);
	/**
	 * generateHMAC takes its input as a GVPString (_0) or a GVPByteArray (_1), writes the digest
	 * into a second GVPByteArray and returns a boolean status.
	 */
	public final static native boolean gvp_hmac_generateHMAC__SWIG_0(long jarg1, gvp_hmac jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPByteArray jarg3_);
	public final static native boolean gvp_hmac_generateHMAC__SWIG_1(long jarg1, gvp_hmac jarg1_, long jarg2, GVPByteArray jarg2_, long jarg3, GVPByteArray jarg3_);

	public final static native long new_gvp_random();
	public final static native void delete_gvp_random(long jarg1);
	/**
	 * getBytes takes an int count and a GVPByteArray handle to fill, returning a boolean status;
	 * the array must exist before the call.
	 */
	public final static native boolean gvp_random_getBytes(long jarg1, gvp_random jarg1_, int jarg2, long jarg3, GVPByteArray jarg3_);

	/**
	 * A GVPFile is built empty, copied from another GVPFile, or from a path given as a Java String
	 * or a GVPString handle.
	 */
	public final static native long new_GVPFile__SWIG_0();
	public final static native long new_GVPFile__SWIG_1(long jarg1, GVPFile jarg1_);
	public final static native long new_GVPFile__SWIG_2(String jarg1);
	public final static native long new_GVPFile__SWIG_3(long jarg1, GVPString jarg1_);
	public final static native void delete_GVPFile(long jarg1);
	/**
	 * The makeTemp and makeTempDir entries take no GVPFile handle, so they act as static
	 * factories; each returns the handle of a new GVPFile.
	 */
	public final static native long GVPFile_makeTemp__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long GVPFile_makeTemp__SWIG_1(String jarg1);
	public final static native long GVPFile_makeTemp__SWIG_2();
	public final static native long GVPFile_makeTempDir__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long GVPFile_makeTempDir__SWIG_1(String jarg1);
	public final static native long GVPFile_makeTempDir__SWIG_2();
	/**
	 * getSize returns an int, so the largest size it can report is 2147483647 bytes.
	 */
	public final static native int GVPFile_getSize(long jarg1, GVPFile jarg1_);
	public final static native long GVPFile_getPath(long jarg1, GVPFile jarg1_);
	/**
	 * deleteFile has a no-argument form and a boolean form, both returning a boolean status.
	 */
	public final static native boolean GVPFile_deleteFile__SWIG_0(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_deleteFile__SWIG_1(long jarg1, GVPFile jarg1_, boolean jarg2);
	public final static native boolean GVPFile_createFile(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_makeDir(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_makeDirs(long jarg1, GVPFile jarg1_);
	/**
	 * listDir returns a handle, while getTreeList fills a GVPStringList supplied by the caller and
	 * returns nothing.
	 */
	public final static native long GVPFile_listDir(long jarg1, GVPFile jarg1_);
	public final static native void GVPFile_getTreeList(long jarg1, GVPFile jarg1_, long jarg2, GVPStringList jarg2_);
	public final static native boolean GVPFile_isFile(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_isSpecialFile(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_isDir(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_isMountPoint(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_exists(long jarg1, GVPFile jarg1_);
	/**
	 * getParent writes into a second GVPFile supplied by the caller and returns a boolean, so that
	 * destination must exist before the call.
	 */
	public final static native boolean GVPFile_getParent(long jarg1, GVPFile jarg1_, long jarg2, GVPFile jarg2_);
	public final static native long GVPFile_getBaseName(long jarg1, GVPFile jarg1_);
	public final static native boolean GVPFile_isEmpty(long jarg1, GVPFile jarg1_);
	/**
	 * renameTo and copyTo take the destination as another GVPFile handle and return a boolean
	 * status.
	 */
	public final static native boolean GVPFile_renameTo(long jarg1, GVPFile jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean GVPFile_copyTo(long jarg1, GVPFile jarg1_, long jarg2, GVPFile jarg2_);
	/**
	 * calcMD5 and calcSHA take a String[] next to their boolean status; the digest text travels
	 * through that array.
	 */
	public final static native boolean GVPFile_calcMD5(long jarg1, GVPFile jarg1_, String[] jarg2);
	public final static native boolean GVPFile_calcSHA(long jarg1, GVPFile jarg1_, String[] jarg2);
	/**
	 * checkSHA takes the expected value as a GVPString handle (_0) or a Java String (_1) and
	 * returns a boolean.
	 */
	public final static native boolean GVPFile_checkSHA__SWIG_0(long jarg1, GVPFile jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPFile_checkSHA__SWIG_1(long jarg1, GVPFile jarg1_, String jarg2);

	/**
	 * GVPInputStream has a delete_ entry but no new_ entry here, so its handles come from other
	 * entries, such as new_GVPFileInputStream.
	 */
	public final static native void delete_GVPInputStream(long jarg1);
	public final static native void GVPInputStream_closeStream(long jarg1, GVPInputStream jarg1_);
	/**
	 * readData__SWIG_0 takes no buffer and returns an int, while the other forms fill a
	 * GVPByteArray or a String[] and return a boolean status.
	 */
	public final static native int GVPInputStream_readData__SWIG_0(long jarg1, GVPInputStream jarg1_);
	/**
	 * Buffer reads into a GVPByteArray come with one int (_1), two ints (_2) or no count (_3).
	 */
	public final static native boolean GVPInputStream_readData__SWIG_1(long jarg1, GVPInputStream jarg1_, long jarg2, GVPByteArray jarg2_, int jarg3);
	public final static native boolean GVPInputStream_readData__SWIG_2(long jarg1, GVPInputStream jarg1_, long jarg2, GVPByteArray jarg2_, int jarg3, int jarg4);
	public final static native boolean GVPInputStream_readData__SWIG_3(long jarg1, GVPInputStream jarg1_, long jarg2, GVPByteArray jarg2_);
	/**
	 * The text reads and readLine deliver their text through a String[] and return a boolean
	 * status, with _5 adding an int.
	 */
	public final static native boolean GVPInputStream_readData__SWIG_4(long jarg1, GVPInputStream jarg1_, String[] jarg2);
	public final static native boolean GVPInputStream_readData__SWIG_5(long jarg1, GVPInputStream jarg1_, String[] jarg2, int jarg3);
	public final static native boolean GVPInputStream_readLine(long jarg1, GVPInputStream jarg1_, String[] jarg2);
	public final static native boolean GVPInputStream_isReadable(long jarg1, GVPInputStream jarg1_);
	public final static native boolean GVPInputStream_isDataAvailable(long jarg1, GVPInputStream jarg1_);
	/**
	 * Errors come in two forms: getErrorCode returns an int and getError returns a handle to a
	 * native object.
	 */
	public final static native int GVPInputStream_getErrorCode(long jarg1, GVPInputStream jarg1_);
	public final static native long GVPInputStream_getError(long jarg1, GVPInputStream jarg1_);

	/**
	 * A file input stream is built from a GVPFile handle; it has its own SWIGUpcast entry, so its
	 * handle can be converted for GVPInputStream calls such as GVPOutputStream_writeFrom.
	 */
	public final static native long new_GVPFileInputStream(long jarg1, GVPFile jarg1_);
	public final static native void delete_GVPFileInputStream(long jarg1);
	/**
	 * GVPFileInputStream declares its own readData set with _SWIG_0_n names, parallel to the
	 * GVPInputStream overloads, so calls on a file stream use these entries with
	 * GVPFileInputStream wrappers.
	 */
	public final static native int GVPFileInputStream_readData_SWIG_0_0(long jarg1, GVPFileInputStream jarg1_);
	public final static native boolean GVPFileInputStream_readData_SWIG_0_1(long jarg1, GVPFileInputStream jarg1_, long jarg2, GVPByteArray jarg2_, int jarg3);
	public final static native boolean GVPFileInputStream_readData_SWIG_0_2(long jarg1, GVPFileInputStream jarg1_, long jarg2, GVPByteArray jarg2_, int jarg3, int jarg4);
	public final static native boolean GVPFileInputStream_readData_SWIG_0_3(long jarg1, GVPFileInputStream jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native boolean GVPFileInputStream_readData_SWIG_0_4(long jarg1, GVPFileInputStream jarg1_, String[] jarg2);
	public final static native boolean GVPFileInputStream_readData_SWIG_0_5(long jarg1, GVPFileInputStream jarg1_, String[] jarg2, int jarg3);
	public final static native void GVPFileInputStream_closeStream(long jarg1, GVPFileInputStream jarg1_);
	public final static native boolean GVPFileInputStream_isReadable(long jarg1, GVPFileInputStream jarg1_);
	public final static native boolean GVPFileInputStream_isDataAvailable(long jarg1, GVPFileInputStream jarg1_);
	public final static native int GVPFileInputStream_getErrorCode(long jarg1, GVPFileInputStream jarg1_);
	/**
	 * rewind exists only for GVPFileInputStream, not for the GVPInputStream base.
	 */
	public final static native void GVPFileInputStream_rewind(long jarg1, GVPFileInputStream jarg1_);

	/**
	 * GVPOutputStream, like the input base, has a delete_ entry but no new_ entry here.
	 */
	public final static native void delete_GVPOutputStream(long jarg1);
	public final static native void GVPOutputStream_closeStream(long jarg1, GVPOutputStream jarg1_);
	/**
	 * writeData accepts a GVPString handle, a Java String, an int or a GVPByteArray handle, each
	 * returning a boolean status.
	 */
	public final static native boolean GVPOutputStream_writeData__SWIG_0(long jarg1, GVPOutputStream jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPOutputStream_writeData__SWIG_1(long jarg1, GVPOutputStream jarg1_, String jarg2);
	public final static native boolean GVPOutputStream_writeData__SWIG_2(long jarg1, GVPOutputStream jarg1_, int jarg2);
	public final static native boolean GVPOutputStream_writeData__SWIG_3(long jarg1, GVPOutputStream jarg1_, long jarg2, GVPByteArray jarg2_);
	/**
	 * writeFrom takes a GVPInputStream handle, so a file input stream must be converted with
	 * GVPFileInputStream_SWIGUpcast to get that handle.
	 */
	public final static native boolean GVPOutputStream_writeFrom(long jarg1, GVPOutputStream jarg1_, long jarg2, GVPInputStream jarg2_);
	public final static native boolean GVPOutputStream_flushStream(long jarg1, GVPOutputStream jarg1_);
	public final static native int GVPOutputStream_getErrorCode(long jarg1, GVPOutputStream jarg1_);
	public final static native long GVPOutputStream_getError(long jarg1, GVPOutputStream jarg1_);

	/**
	 * A file output stream is built from a GVPFile handle, with an optional boolean in the
	 * __SWIG_1 form.
	 */
	public final static native long new_GVPFileOutputStream__SWIG_0(long jarg1, GVPFile jarg1_);
	public final static native long new_GVPFileOutputStream__SWIG_1(long jarg1, GVPFile jarg1_, boolean jarg2);
	public final static native void delete_GVPFileOutputStream(long jarg1);
	public final static native void GVPFileOutputStream_closeStream(long jarg1, GVPFileOutputStream jarg1_);
	/**
	 * isValid reports on the new stream, so a caller can test it before writing.
	 */
	public final static native boolean GVPFileOutputStream_isValid(long jarg1, GVPFileOutputStream jarg1_);
	public final static native boolean GVPFileOutputStream_writeData_SWIG_0_0(long jarg1, GVPFileOutputStream jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean GVPFileOutputStream_writeData_SWIG_0_1(long jarg1, GVPFileOutputStream jarg1_, String jarg2);
	public final static native boolean GVPFileOutputStream_writeData_SWIG_0_2(long jarg1, GVPFileOutputStream jarg1_, int jarg2);
	public final static native boolean GVPFileOutputStream_writeData_SWIG_0_3(long jarg1, GVPFileOutputStream jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native boolean GVPFileOutputStream_flushStream(long jarg1, GVPFileOutputStream jarg1_);
	public final static native int GVPFileOutputStream_getErrorCode(long jarg1, GVPFileOutputStream jarg1_);
	public final static native long GVPFileOutputStream_getError(long jarg1, GVPFileOutputStream jarg1_);

	/**
	 * GVPZip is built from a GVPString handle or a GVPFile handle; it also has a SWIGUpcast entry
	 * near the end.
	 */
	public final static native long new_GVPZip__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_GVPZip__SWIG_1(long jarg1, GVPFile jarg1_);
	public final static native void delete_GVPZip(long jarg1);
	/**
	 * compressFrom takes a GVPFile and a boolean; unCompressTo takes one GVPFile (_0) or two (_1),
	 * each form with a trailing boolean.
	 */
	public final static native boolean GVPZip_compressFrom(long jarg1, GVPZip jarg1_, long jarg2, GVPFile jarg2_, boolean jarg3);
	public final static native boolean GVPZip_unCompressTo__SWIG_0(long jarg1, GVPZip jarg1_, long jarg2, GVPFile jarg2_, boolean jarg3);
	public final static native boolean GVPZip_unCompressTo__SWIG_1(long jarg1, GVPZip jarg1_, long jarg2, GVPFile jarg2_, long jarg3, GVPFile jarg3_, boolean jarg4);
	public final static native void GVPZip_setPassword(long jarg1, GVPZip jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * setCompressLevel takes a Java char, an unsigned 16-bit value: the digit character '9' passes
	 * as 57 while (char) 9 passes as 9, so callers must pass the form the native side reads.
	 */
	public final static native boolean GVPZip_setCompressLevel(long jarg1, GVPZip jarg1_, char jarg2);

	/**
	 * An xml_node is built empty or from two GVPString handles.
	 */
	public final static native long new_xml_node__SWIG_0();
	public final static native long new_xml_node__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native void delete_xml_node(long jarg1);
	public final static native boolean xml_node_addChildNode(long jarg1, xml_node jarg1_, long jarg2, xml_node jarg2_);
	public final static native boolean xml_node_writeXMLData(long jarg1, xml_node jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean xml_node_isParsedNode(long jarg1, xml_node jarg1_);
	/**
	 * getAttribute looks up a GVPString name and delivers the value through a String[], returning
	 * a boolean, while addAttribute takes both name and value as GVPString handles.
	 */
	public final static native boolean xml_node_getAttribute(long jarg1, xml_node jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean xml_node_addAttribute(long jarg1, xml_node jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	/**
	 * encodeData and decodeData take no node handle, so they work as static helpers on a GVPString
	 * handle and return a new handle.
	 */
	public final static native long xml_node_encodeData(long jarg1, GVPString jarg1_);
	public final static native long xml_node_decodeData(long jarg1, GVPString jarg1_);

	/**
	 * An xml_parser is built from a GVPFile or a GVPString handle; isParsed and getError report on
	 * it afterwards.
	 */
	public final static native long new_xml_parser__SWIG_0(long jarg1, GVPFile jarg1_);
	public final static native long new_xml_parser__SWIG_1(long jarg1, GVPString jarg1_);
	public final static native void delete_xml_parser(long jarg1);
	public final static native boolean xml_parser_isParsed(long jarg1, xml_parser jarg1_);
	public final static native long xml_parser_getError(long jarg1, xml_parser jarg1_);

	public final static native long system_trust_getInstance();
	/**
	 * isTrustedFile takes the file as a GVPString handle, not a GVPFile, and returns a boolean.
	 */
	public final static native boolean system_trust_isTrustedFile(long jarg1, system_trust jarg1_, long jarg2, GVPString jarg2_);

	public final static native long system_monitor_getInstance();
	/**
	 * system_monitor entries act on the instance from getInstance; reboot, setModemPower and
	 * wipeSystem return nothing, so they report no status back to Java.
	 */
	public final static native void system_monitor_reboot(long jarg1, system_monitor jarg1_);
	public final static native void system_monitor_setModemPower(long jarg1, system_monitor jarg1_, boolean jarg2);
	public final static native boolean system_monitor_inRestrictedMode(long jarg1, system_monitor jarg1_);
	public final static native int system_monitor_getStartupCause(long jarg1, system_monitor jarg1_);
	/**
	 * getFreeRAM and getHeapSize return longs, so they are not capped at the 2147483647 limit of
	 * the int returns used by file_system.
	 */
	public final static native long system_monitor_getFreeRAM(long jarg1, system_monitor jarg1_);
	public final static native long system_monitor_getHeapSize(long jarg1, system_monitor jarg1_);
	public final static native void system_monitor_wipeSystem(long jarg1, system_monitor jarg1_);
	public final static native boolean system_monitor_isExiting(long jarg1, system_monitor jarg1_);
	/**
	 * systemExec takes a Java String and returns an int result.
	 */
	public final static native int system_monitor_systemExec(long jarg1, system_monitor jarg1_, String jarg2);
	public final static native boolean system_monitor_isDeveloperModeEnabled(long jarg1, system_monitor jarg1_);

	public final static native long cpu_load_getInstance();
	/**
	 * Both cpu_load getters take three bare longs with no wrapper arguments and return nothing, so
	 * their values come back only through whatever those longs address.
	 */
	public final static native void cpu_load_getCPULoad(long jarg1, cpu_load jarg1_, long jarg2, long jarg3, long jarg4);
	public final static native void cpu_load_getCPULoadPeriod(long jarg1, cpu_load jarg1_, long jarg2, long jarg3, long jarg4);

	public final static native long rtc_manager_getInstance();
	/**
	 * Times pass as bare longs: setUTCTime and setHWClockTime take one and return a boolean, while
	 * the getters return one.
	 */
	public final static native boolean rtc_manager_setUTCTime(long jarg1, rtc_manager jarg1_, long jarg2);
	public final static native long rtc_manager_getUTCTime(long jarg1, rtc_manager jarg1_);
	public final static native long rtc_manager_getHWClockTime(long jarg1, rtc_manager jarg1_);
	public final static native boolean rtc_manager_setHWClockTime(long jarg1, rtc_manager jarg1_, long jarg2);
	public final static native boolean rtc_manager_getTimeZone(long jarg1, rtc_manager jarg1_, long jarg2, long jarg3);
	/**
	 * getTimeOfDay, setTimeOfDay, adjTime and adjFreq return ints and take bare longs with no
	 * wrapper argument.
	 */
	public final static native int rtc_manager_getTimeOfDay(long jarg1, rtc_manager jarg1_, long jarg2);
	public final static native int rtc_manager_setTimeOfDay(long jarg1, rtc_manager jarg1_, long jarg2);
	public final static native int rtc_manager_adjTime(long jarg1, rtc_manager jarg1_, long jarg2, long jarg3);
	public final static native int rtc_manager_adjFreq(long jarg1, rtc_manager jarg1_, long jarg2, long jarg3);

	public final static native long upgrade_firmware_getInstance();
	/**
	 * startTFTPUpgrade has a Java String form (_0) and a form with a GVPString, an int and a
	 * second GVPString (_1); startUpgrade takes a GVPFile handle instead.
	 */
	public final static native boolean upgrade_firmware_startTFTPUpgrade__SWIG_0(long jarg1, upgrade_firmware jarg1_, String jarg2);
	public final static native boolean upgrade_firmware_startTFTPUpgrade__SWIG_1(long jarg1, upgrade_firmware jarg1_, long jarg2, GVPString jarg2_, int jarg3, long jarg4, GVPString jarg4_);
	public final static native boolean upgrade_firmware_startUpgrade(long jarg1, upgrade_firmware jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean upgrade_firmware_wasUpgraded(long jarg1, upgrade_firmware jarg1_);
	public final static native boolean upgrade_firmware_supportsUpgrade(long jarg1, upgrade_firmware jarg1_);
	public final static native boolean upgrade_firmware_upgradeBootloader(long jarg1, upgrade_firmware jarg1_);

	public final static native long tftp_client_getInstance();
	/**
	 * getFile and putFile take the same arguments, three GVPString handles, an int and a String[],
	 * and return an int.
	 */
	public final static native int tftp_client_getFile(long jarg1, tftp_client jarg1_, long jarg2, GVPString jarg2_, int jarg3, long jarg4, GVPString jarg4_, long jarg5, GVPString jarg5_, String[] jarg6);
	public final static native int tftp_client_putFile(long jarg1, tftp_client jarg1_, long jarg2, GVPString jarg2_, int jarg3, long jarg4, GVPString jarg4_, long jarg5, GVPString jarg5_, String[] jarg6);

	/**
	 * A StatusString is built from one or two GVPString handles; publishItem takes a boolean, and
	 * setCString a Java String with a boolean status.
	 */
	public final static native long new_StatusString__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_StatusString__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native void delete_StatusString(long jarg1);
	public final static native void StatusString_publishItem(long jarg1, StatusString jarg1_, boolean jarg2);
	public final static native boolean StatusString_setCString(long jarg1, StatusString jarg1_, String jarg2);

	/**
	 * KeyStore_getKeyStore takes only a Java String and no instance handle, so it is the static
	 * way in to a KeyStore handle.
	 */
	public final static native long KeyStore_getKeyStore(String jarg1);
	public final static native long KeyStore_getKeyStoreName(long jarg1, KeyStore jarg1_);
	/**
	 * getEntry and setEntry name the entry with a Java String and move the value through a
	 * GVPSecureByteArray handle, so the value never becomes a Java String on this path.
	 */
	public final static native boolean KeyStore_getEntry(long jarg1, KeyStore jarg1_, String jarg2, long jarg3, GVPSecureByteArray jarg3_);
	public final static native boolean KeyStore_setEntry(long jarg1, KeyStore jarg1_, String jarg2, long jarg3, GVPSecureByteArray jarg3_);

	/**
	 * Constant values such as this one are read through a native getter, so each read is a JNI
	 * call; caching the returned String avoids repeating it.
	 */
	public final static native String SecureStoreKeyStore_SECURESTORE_KEYSTORE_NAME_get();
	public final static native long new_SecureStoreKeyStore();
	public final static native void delete_SecureStoreKeyStore(long jarg1);

	public final static native long CertificateManager_getInstance();
	/**
	 * listServices fills a caller-supplied GVPManagedListGVPString and returns a boolean;
	 * getService takes a name as a Java String and returns a Service handle.
	 */
	public final static native boolean CertificateManager_listServices(long jarg1, CertificateManager jarg1_, long jarg2, GVPManagedListGVPString jarg2_);
	public final static native long CertificateManager_Service_getServiceName(long jarg1, CertificateManager.Service jarg1_);
	public final static native boolean CertificateManager_Service_isBusy(long jarg1, CertificateManager.Service jarg1_);
	public final static native boolean CertificateManager_Service_hasPrivateKey(long jarg1, CertificateManager.Service jarg1_);
	public final static native boolean CertificateManager_Service_hasCertificate(long jarg1, CertificateManager.Service jarg1_);
	public final static native boolean CertificateManager_Service_hasCACertificate(long jarg1, CertificateManager.Service jarg1_);
	/**
	 * Most Service operations take a String[] beside their boolean status; the arrays are how
	 * text, such as a message, comes back to the caller.
	 */
	public final static native boolean CertificateManager_Service_generatePrivateKey(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native boolean CertificateManager_Service_deletePrivateKey(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native boolean CertificateManager_Service_provisionCertificate(long jarg1, CertificateManager.Service jarg1_, String jarg2, String jarg3, String[] jarg4);
	public final static native boolean CertificateManager_Service_generateCertificateSigningRequest(long jarg1, CertificateManager.Service jarg1_, String jarg2, String[] jarg3, String[] jarg4);
	/**
	 * Certificates and CA certificates are imported either from a GVPFile handle (_0) or from a
	 * Java String (_1).
	 */
	public final static native boolean CertificateManager_Service_importCertificate__SWIG_0(long jarg1, CertificateManager.Service jarg1_, long jarg2, GVPFile jarg2_, String[] jarg3);
	public final static native boolean CertificateManager_Service_importCertificate__SWIG_1(long jarg1, CertificateManager.Service jarg1_, String jarg2, String[] jarg3);
	public final static native boolean CertificateManager_Service_deleteCertificate(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native boolean CertificateManager_Service_deleteCACertificate(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native boolean CertificateManager_Service_importCACertificate__SWIG_0(long jarg1, CertificateManager.Service jarg1_, long jarg2, GVPFile jarg2_, String[] jarg3);
	public final static native boolean CertificateManager_Service_importCACertificate__SWIG_1(long jarg1, CertificateManager.Service jarg1_, String jarg2, String[] jarg3);
	/**
	 * importP12Data takes two GVPSecureByteArray handles, and getP12Data and getPrivateKey fill
	 * one, so key material stays in secure arrays rather than in Java Strings.
	 */
	public final static native boolean CertificateManager_Service_importP12Data(long jarg1, CertificateManager.Service jarg1_, long jarg2, GVPSecureByteArray jarg2_, long jarg3, GVPSecureByteArray jarg3_, String[] jarg4);
	public final static native boolean CertificateManager_Service_getP12Data(long jarg1, CertificateManager.Service jarg1_, long jarg2, GVPSecureByteArray jarg2_);
	public final static native boolean CertificateManager_Service_getPrivateKey(long jarg1, CertificateManager.Service jarg1_, long jarg2, GVPSecureByteArray jarg2_);
	public final static native boolean CertificateManager_Service_getCertificate(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native boolean CertificateManager_Service_getCACertificate(long jarg1, CertificateManager.Service jarg1_, String[] jarg2);
	public final static native long CertificateManager_getService(long jarg1, CertificateManager jarg1_, String jarg2);

	public final static native boolean db_db_deleteTree(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean db_db_delete(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean db_db_store__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, boolean jarg3);
	public final static native boolean db_db_store__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, byte jarg3);
	public final static native boolean db_db_store__SWIG_2(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, int jarg3);
	public final static native boolean db_db_store__SWIG_3(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean db_db_store__SWIG_4(long jarg1, db jarg1_, String jarg2, String jarg3);
	public final static native boolean db_db_storeFile(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPFile jarg3_, long jarg4, GVPString jarg4_);
	public final static native boolean db_fetch_bool__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native int db_fetch_int__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native float db_fetch_float__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean db_fetch_bool__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, boolean jarg3);
	public final static native int db_fetch_int__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, int jarg3);
	public final static native float db_fetch_float__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, float jarg3);
	public final static native boolean db_db_fetch__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean db_db_fetch__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, String jarg3);
	public final static native boolean db_db_fetch__SWIG_2(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean db_db_fetch__SWIG_3(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean db_db_fetch__SWIG_4(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean db_db_fetch__SWIG_5(long jarg1, db jarg1_, String jarg2, String[] jarg3);
	public final static native boolean db_db_fetchFile(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPFile jarg3_, String[] jarg4);
	public final static native boolean db_db_fetchDefault(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean db_db_exists(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native long db_getFolderList__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native long db_getFolderList__SWIG_1(long jarg1, db jarg1_);
	public final static native long db_getFolderListRegExp(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native long db_getDatabaseName(long jarg1, db jarg1_);
	public final static native long db_getInstance__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long db_getInstance__SWIG_1(String jarg1);

	/**
	 * runtimedb declares a delete_ entry but no new_ entry, and it has a SWIGUpcast entry near the
	 * end for conversion to its base-class handle.
	 */
	public final static native boolean runtimedb_db_delete(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean runtimedb_db_store_SWIG_0_0(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, boolean jarg3);
	public final static native boolean runtimedb_db_store_SWIG_0_1(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, byte jarg3);
	public final static native boolean runtimedb_db_store_SWIG_0_2(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, int jarg3);
	public final static native boolean runtimedb_db_store_SWIG_0_3(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean runtimedb_db_store_SWIG_0_4(long jarg1, runtimedb jarg1_, String jarg2, String jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_0(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_1(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, String jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_2(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_3(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_4(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean runtimedb_db_fetch_SWIG_0_5(long jarg1, runtimedb jarg1_, String jarg2, String[] jarg3);
	public final static native long runtimedb_getFolderList__SWIG_0_0(long jarg1, runtimedb jarg1_, long jarg2, GVPString jarg2_);
	public final static native long runtimedb_getFolderList__SWIG_1(long jarg1, runtimedb jarg1_);
	public final static native void delete_runtimedb(long jarg1);

	/**
	 * StatusDatabase has only getInstance here plus a SWIGUpcast entry, so its own calls go
	 * through the base-class entries after conversion.
	 */
	public final static native long StatusDatabase_getInstance();

	/**
	 * StatusInt is built from a GVPString handle, optionally with a boolean and a GVPInteger (_1)
	 * or a GVPInteger alone (_2).
	 */
	public final static native long new_StatusInt__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_StatusInt__SWIG_1(long jarg1, GVPString jarg1_, boolean jarg2, long jarg3, GVPInteger jarg3_);
	public final static native long new_StatusInt__SWIG_2(long jarg1, GVPString jarg1_, long jarg2, GVPInteger jarg2_);
	public final static native void delete_StatusInt(long jarg1);

	/**
	 * StatusFloat and StatusBool follow the same pattern with GVPFloat and GVPBoolean starting
	 * values.
	 */
	public final static native long new_StatusFloat__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_StatusFloat__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPFloat jarg2_);
	public final static native void delete_StatusFloat(long jarg1);

	public final static native long new_StatusBool__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_StatusBool__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPBoolean jarg2_);
	public final static native void delete_StatusBool(long jarg1);

	/**
	 * A NotifyTableItem is built from a GVPString handle, with an optional boolean.
	 */
	public final static native long new_NotifyTableItem__SWIG_0(long jarg1, GVPString jarg1_, boolean jarg2);
	public final static native long new_NotifyTableItem__SWIG_1(long jarg1, GVPString jarg1_);
	public final static native void delete_NotifyTableItem(long jarg1);
	public final static native boolean NotifyTableItem_setNotify(long jarg1, NotifyTableItem jarg1_, boolean jarg2);
	public final static native boolean NotifyTableItem_getNotify(long jarg1, NotifyTableItem jarg1_);
	/**
	 * Description fields and attributes are keyed by GVPString handles; getAttribute returns its
	 * value through a String[] with a boolean status.
	 */
	public final static native void NotifyTableItem_addAdditionalDescriptionField(long jarg1, NotifyTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native void NotifyTableItem_removeAdditionalDescriptionField(long jarg1, NotifyTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean NotifyTableItem_deleteAttribute(long jarg1, NotifyTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean NotifyTableItem_addAttribute(long jarg1, NotifyTableItem jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean NotifyTableItem_getAttribute(long jarg1, NotifyTableItem jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);

	/**
	 * FaultTableItem mirrors NotifyTableItem entry for entry, with setFault and getFault in place
	 * of setNotify and getNotify.
	 */
	public final static native long new_FaultTableItem__SWIG_0(long jarg1, GVPString jarg1_, boolean jarg2);
	public final static native long new_FaultTableItem__SWIG_1(long jarg1, GVPString jarg1_);
	public final static native void delete_FaultTableItem(long jarg1);
	public final static native boolean FaultTableItem_setFault(long jarg1, FaultTableItem jarg1_, boolean jarg2);
	public final static native boolean FaultTableItem_getFault(long jarg1, FaultTableItem jarg1_);
	public final static native void FaultTableItem_addAdditionalDescriptionField(long jarg1, FaultTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native void FaultTableItem_removeAdditionalDescriptionField(long jarg1, FaultTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean FaultTableItem_deleteAttribute(long jarg1, FaultTableItem jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean FaultTableItem_addAttribute(long jarg1, FaultTableItem jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean FaultTableItem_getAttribute(long jarg1, FaultTableItem jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);

	/**
	 * The Clearable variants add only a constructor from a GVPString and a delete_ entry, plus
	 * SWIGUpcast entries near the end.
	 */
	public final static native long new_ClearableNotifyTableItem(long jarg1, GVPString jarg1_);
	public final static native void delete_ClearableNotifyTableItem(long jarg1);

	public final static native long new_ClearableFaultTableItem(long jarg1, GVPString jarg1_);
	public final static native void delete_ClearableFaultTableItem(long jarg1);

	public final static native long StatusTableMonitor_getInstance();
	/**
	 * setItemState takes a GVPString and two booleans; setItemStateWithRegExp takes the same
	 * arguments.
	 */
	public final static native boolean StatusTableMonitor_setItemState(long jarg1, StatusTableMonitor jarg1_, long jarg2, GVPString jarg2_, boolean jarg3, boolean jarg4);
	public final static native boolean StatusTableMonitor_setItemStateWithRegExp(long jarg1, StatusTableMonitor jarg1_, long jarg2, GVPString jarg2_, boolean jarg3, boolean jarg4);

	/**
	 * FileDbWatcher is one of the types whose methods a Java subclass can implement: it has
	 * director_connect and change_ownership entries and a SwigDirector_ forwarder below.
	 */
	public final static native long new_FileDbWatcher(String jarg1);
	public final static native void delete_FileDbWatcher(long jarg1);
	public final static native void FileDbWatcher_clearOutCallbacks(long jarg1, FileDbWatcher jarg1_);
	/**
	 * watcherCallback comes in two entries; the SwigExplicitFileDbWatcher one is the variant a
	 * Java override can use to reach the native implementation.
	 */
	public final static native void FileDbWatcher_watcherCallback(long jarg1, FileDbWatcher jarg1_);
	public final static native void FileDbWatcher_watcherCallbackSwigExplicitFileDbWatcher(long jarg1, FileDbWatcher jarg1_);
	public final static native boolean FileDbWatcher_configChanged(long jarg1, FileDbWatcher jarg1_);
	/**
	 * setTimeOut takes an int, and registration with the config database is a pair of boolean
	 * calls, register and unRegister.
	 */
	public final static native void FileDbWatcher_setTimeOut(long jarg1, FileDbWatcher jarg1_, int jarg2);
	public final static native boolean FileDbWatcher_registerWatcherWithConfigDatabase(long jarg1, FileDbWatcher jarg1_);
	public final static native boolean FileDbWatcher_unRegisterWatcherFromConfigDatabase(long jarg1, FileDbWatcher jarg1_);
	/**
	 * director_connect takes the Java object itself, its handle and two flags, mem_own and
	 * weak_global, and change_ownership a take_or_release flag; every type here with a
	 * director_connect entry also has SwigDirector_ forwarders below.
	 */
	public final static native void FileDbWatcher_director_connect(FileDbWatcher obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void FileDbWatcher_change_ownership(FileDbWatcher obj, long cptr, boolean take_or_release);

	/**
	 * filedb declares a delete_ entry but no new_ entry, and has its own store and fetch sets with
	 * _SWIG_0_n names.
	 */
	public final static native void delete_filedb(long jarg1);
	public final static native boolean filedb_db_delete(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean filedb_db_store_SWIG_0_0(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, boolean jarg3);
	public final static native boolean filedb_db_store_SWIG_0_1(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, byte jarg3);
	public final static native boolean filedb_db_store_SWIG_0_2(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, int jarg3);
	public final static native boolean filedb_db_store_SWIG_0_3(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean filedb_db_store_SWIG_0_4(long jarg1, filedb jarg1_, String jarg2, String jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_0(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_1(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, String jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_2(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_3(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, long jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_4(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean filedb_db_fetch_SWIG_0_5(long jarg1, filedb jarg1_, String jarg2, String[] jarg3);
	public final static native boolean filedb_db_fetchDefault(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	/**
	 * importFile, exportFile and compareFile each take a GVPFile handle and return a boolean.
	 */
	public final static native boolean filedb_importFile(long jarg1, filedb jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean filedb_exportFile(long jarg1, filedb jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean filedb_compareFile(long jarg1, filedb jarg1_, long jarg2, GVPFile jarg2_);
	public final static native long filedb_getFolderList__SWIG_0_0(long jarg1, filedb jarg1_, long jarg2, GVPString jarg2_);
	public final static native long filedb_getFolderList__SWIG_1(long jarg1, filedb jarg1_);
	public final static native boolean filedb_wipeData(long jarg1, filedb jarg1_);

	public final static native long PersistentStore_getInstance();

	/**
	 * DBString is built from a db handle with a GVPString, optionally a second GVPString, or
	 * copied from another DBString.
	 */
	public final static native long new_DBString__SWIG_0(long jarg1, db jarg1_, long jarg2, GVPString jarg2_);
	public final static native long new_DBString__SWIG_1(long jarg1, db jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native long new_DBString__SWIG_2(long jarg1, DBString jarg1_);
	public final static native void delete_DBString(long jarg1);
	public final static native boolean DBString_deleteString(long jarg1, DBString jarg1_);
	public final static native boolean DBString_doesExists(long jarg1, DBString jarg1_);

	/**
	 * PersistentString is built from one GVPString handle, copied, or from two; setCString takes a
	 * Java String and returns a boolean.
	 */
	public final static native long new_PersistentString__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_PersistentString__SWIG_1(long jarg1, PersistentString jarg1_);
	public final static native long new_PersistentString__SWIG_2(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native void delete_PersistentString(long jarg1);
	public final static native boolean PersistentString_setCString(long jarg1, PersistentString jarg1_, String jarg2);

	public final static native long NetworkTime_getInstance();
	/**
	 * The NTP port travels as a Java int, while the time server comes back as a handle and is set
	 * through a GVPString handle.
	 */
	public final static native int NetworkTime_getNTPPort(long jarg1, NetworkTime jarg1_);
	public final static native void NetworkTime_setNTPPort(long jarg1, NetworkTime jarg1_, int jarg2);
	public final static native long NetworkTime_getTimeServer(long jarg1, NetworkTime jarg1_);
	public final static native boolean NetworkTime_setTimeServer(long jarg1, NetworkTime jarg1_, long jarg2, GVPString jarg2_);
	public final static native void NetworkTime_setEnabled(long jarg1, NetworkTime jarg1_, boolean jarg2);
	public final static native boolean NetworkTime_getEnabled(long jarg1, NetworkTime jarg1_);
	public final static native void NetworkTime_forceSetTime(long jarg1, NetworkTime jarg1_);

	public final static native long ip_network_getInstance();
	/**
	 * loadRoute takes three GVPString handles and returns a boolean; the site getters return
	 * handles and the setters take GVPString handles.
	 */
	public final static native boolean ip_network_loadRoute(long jarg1, ip_network jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_, long jarg4, GVPString jarg4_);
	public final static native long ip_network_getSiteName(long jarg1, ip_network jarg1_);
	public final static native void ip_network_setSiteName(long jarg1, ip_network jarg1_, long jarg2, GVPString jarg2_);
	public final static native long ip_network_getSiteLongitude(long jarg1, ip_network jarg1_);
	public final static native void ip_network_setSiteLongitude(long jarg1, ip_network jarg1_, long jarg2, GVPString jarg2_);
	public final static native long ip_network_getSiteLatitude(long jarg1, ip_network jarg1_);
	public final static native void ip_network_setSiteLatitude(long jarg1, ip_network jarg1_, long jarg2, GVPString jarg2_);

	/**
	 * A license_facility_info is built empty, copied, or from two GVPString handles, three ints
	 * and a GVPStringList handle.
	 */
	public final static native long new_license_facility_info__SWIG_0();

	public final static native long new_license_facility_info__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_, int jarg3, int jarg4, int jarg5, long jarg6, GVPStringList jarg6_);
	public final static native long new_license_facility_info__SWIG_2(long jarg1, license_facility_info jarg1_);
	public final static native void delete_license_facility_info(long jarg1);

	public final static native long license_facility_info_getFacilityName(long jarg1, license_facility_info jarg1_);
	public final static native long license_facility_info_getFacilityDescription(long jarg1, license_facility_info jarg1_);
	/**
	 * getTempLicenseTimeLeft, getLicenseState and getFacilityID return ints, while names,
	 * descriptions and module names come back as handles.
	 */
	public final static native int license_facility_info_getTempLicenseTimeLeft(long jarg1, license_facility_info jarg1_);
	public final static native int license_facility_info_getLicenseState(long jarg1, license_facility_info jarg1_);
	public final static native long license_facility_info_getModuleNames(long jarg1, license_facility_info jarg1_);
	public final static native int license_facility_info_getFacilityID(long jarg1, license_facility_info jarg1_);

	/**
	 * license_system_module is built from a GVPString handle and has director entries, so its
	 * methods can be implemented in Java.
	 */
	public final static native long new_license_system_module(long jarg1, GVPString jarg1_);
	public final static native void delete_license_system_module(long jarg1);
	/**
	 * Each virtual member of license_system_module has a plain entry and a
	 * SwigExplicitlicense_system_module entry; the explicit one lets a Java subclass reach the
	 * native implementation.
	 */
	public final static native boolean license_system_module_isLicenseEnabled(long jarg1, license_system_module jarg1_);
	public final static native boolean license_system_module_isLicenseEnabledSwigExplicitlicense_system_module(long jarg1, license_system_module jarg1_);
	public final static native void license_system_module_setLicenseModuleState(long jarg1, license_system_module jarg1_, int jarg2);
	public final static native void license_system_module_setLicenseModuleStateSwigExplicitlicense_system_module(long jarg1, license_system_module jarg1_, int jarg2);
	public final static native void license_system_module_registerLicenseModule(long jarg1, license_system_module jarg1_);
	public final static native void license_system_module_registerLicenseModuleSwigExplicitlicense_system_module(long jarg1, license_system_module jarg1_);
	public final static native void license_system_module_unRegisterLicenseModule(long jarg1, license_system_module jarg1_);
	public final static native void license_system_module_unRegisterLicenseModuleSwigExplicitlicense_system_module(long jarg1, license_system_module jarg1_);
	public final static native void license_system_module_license_system_module_callback(long jarg1, license_system_module jarg1_, boolean jarg2);
	public final static native void license_system_module_license_system_module_callbackSwigExplicitlicense_system_module(long jarg1, license_system_module jarg1_, boolean jarg2);
	public final static native void license_system_module_director_connect(license_system_module obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void license_system_module_change_ownership(license_system_module obj, long cptr, boolean take_or_release);

	public final static native long license_system_getInstance();
	public final static native boolean license_system_registerLicenseModule(long jarg1, license_system jarg1_, long jarg2, license_system_module jarg2_);
	public final static native boolean license_system_unRegisterLicenseModule(long jarg1, license_system jarg1_, long jarg2, license_system_module jarg2_);
	/**
	 * getListOfFacilities takes a bare long with no wrapper, while getFacility fills a
	 * license_facility_info supplied by the caller, chosen by int.
	 */
	public final static native boolean license_system_getListOfFacilities(long jarg1, license_system jarg1_, long jarg2);
	public final static native boolean license_system_getFacility(long jarg1, license_system jarg1_, int jarg2, long jarg3, license_facility_info jarg3_);

	public final static native long language_getInstance();
	public final static native long language_getListOfLanguages(long jarg1, language jarg1_);
	public final static native long language_getCurrentLanguage(long jarg1, language jarg1_);
	public final static native void language_setLanguage(long jarg1, language jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * getText takes and returns Java Strings, while getTimeString and getISOTimeString take a bare
	 * long and return handles.
	 */
	public final static native String language_getText(long jarg1, language jarg1_, String jarg2, String jarg3);
	public final static native long language_getTimeString(long jarg1, language jarg1_, long jarg2);
	public final static native long language_getISOTimeString(long jarg1, language jarg1_, long jarg2);

	/**
	 * An asset_tag_entry is built from two GVPString handles or copied from another entry.
	 */
	public final static native long new_asset_tag_entry__SWIG_0(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native long new_asset_tag_entry__SWIG_1(long jarg1, asset_tag_entry jarg1_);
	public final static native void delete_asset_tag_entry(long jarg1);
	public final static native long asset_tag_entry_getTagName(long jarg1, asset_tag_entry jarg1_);
	public final static native long asset_tag_entry_getTagValue(long jarg1, asset_tag_entry jarg1_);

	public final static native long new_inventory_asset__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_inventory_asset__SWIG_1(long jarg1, inventory_asset jarg1_);
	public final static native void delete_inventory_asset(long jarg1);
	/**
	 * An inventory_asset is built from a GVPString handle; tags are added as two GVPString
	 * handles, and isEqual is overloaded for a GVPObject handle or another asset.
	 */
	public final static native boolean inventory_asset_addTag(long jarg1, inventory_asset jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native long inventory_asset_getName(long jarg1, inventory_asset jarg1_);
	public final static native long inventory_asset_getTags(long jarg1, inventory_asset jarg1_);
	public final static native boolean inventory_asset_isEqual__SWIG_0(long jarg1, inventory_asset jarg1_, long jarg2, GVPObject jarg2_);
	public final static native boolean inventory_asset_isEqual__SWIG_1(long jarg1, inventory_asset jarg1_, long jarg2, inventory_asset jarg2_);

	/**
	 * registerAsset returns an int, and unRegisterAsset accepts either an int (_0) or a GVPString
	 * name (_1).
	 */
	public final static native int inventory_registerAsset(long jarg1, inventory jarg1_, long jarg2, inventory_asset jarg2_);
	public final static native boolean inventory_unRegisterAsset__SWIG_0(long jarg1, inventory jarg1_, int jarg2);
	public final static native boolean inventory_unRegisterAsset__SWIG_1(long jarg1, inventory jarg1_, long jarg2, GVPString jarg2_);
	public final static native long inventory_getAssets(long jarg1, inventory jarg1_);
	public final static native long inventory_getInstance();

	/**
	 * Each digital_io callback type is built from Java Strings and has a director pair plus a
	 * forwarder below; none of them has a SwigExplicit variant here.
	 */
	public final static native long new_digital_io_inputcallback_callback(String jarg1, String jarg2);
	public final static native void delete_digital_io_inputcallback_callback(long jarg1);
	public final static native void digital_io_inputcallback_callback_digitalIOInputCallback(long jarg1, digital_io_inputcallback_callback jarg1_, int jarg2, String jarg3);
	public final static native void digital_io_inputcallback_callback_director_connect(digital_io_inputcallback_callback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void digital_io_inputcallback_callback_change_ownership(digital_io_inputcallback_callback obj, long cptr, boolean take_or_release);

	public final static native long new_digital_io_outputcallback_callback(String jarg1, String jarg2);
	public final static native void delete_digital_io_outputcallback_callback(long jarg1);
	public final static native void digital_io_outputcallback_callback_digitalIOOutputCallback(long jarg1, digital_io_outputcallback_callback jarg1_, int jarg2, String jarg3, String jarg4);
	public final static native void digital_io_outputcallback_callback_director_connect(digital_io_outputcallback_callback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void digital_io_outputcallback_callback_change_ownership(digital_io_outputcallback_callback obj, long cptr, boolean take_or_release);

	/**
	 * The input listener is built from a GVPString handle and an int, optionally with a Java
	 * String.
	 */
	public final static native long new_digital_io_inputlistener_callback__SWIG_0(long jarg1, GVPString jarg1_, int jarg2);
	public final static native long new_digital_io_inputlistener_callback__SWIG_1(long jarg1, GVPString jarg1_, int jarg2, String jarg3);
	public final static native void delete_digital_io_inputlistener_callback(long jarg1);
	public final static native void digital_io_inputlistener_callback_digitalIOInputListenerCallback(long jarg1, digital_io_inputlistener_callback jarg1_, String jarg2);
	public final static native void digital_io_inputlistener_callback_director_connect(digital_io_inputlistener_callback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void digital_io_inputlistener_callback_change_ownership(digital_io_inputlistener_callback obj, long cptr, boolean take_or_release);

	/**
	 * digital_io has both getInstance and new_/delete_ entries, unlike the getInstance-only types.
	 */
	public final static native long digital_io_getInstance();
	public final static native long new_digital_io();
	public final static native void delete_digital_io(long jarg1);

	/**
	 * serial_port_fetchSerialPort takes only a GVPString handle, so it is the static way in to a
	 * serial_port handle.
	 */
	public final static native long serial_port_fetchSerialPort(long jarg1, GVPString jarg1_);
	public final static native long serial_port_getDeviceName(long jarg1, serial_port jarg1_);
	public final static native long serial_port_getGVPName(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_isTermios(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_badCharReceived(long jarg1, serial_port jarg1_);
	/**
	 * openDevice, openDeviceInRaw and lockDevice return ints, while unlockDevice and closeDevice
	 * take an int and return nothing.
	 */
	public final static native int serial_port_openDevice(long jarg1, serial_port jarg1_);
	public final static native int serial_port_openDeviceInRaw(long jarg1, serial_port jarg1_, int jarg2);
	public final static native boolean serial_port_isOpen(long jarg1, serial_port jarg1_);
	public final static native int serial_port_lockDevice(long jarg1, serial_port jarg1_);
	public final static native void serial_port_unlockDevice(long jarg1, serial_port jarg1_, int jarg2);
	public final static native void serial_port_closeDevice(long jarg1, serial_port jarg1_, int jarg2);
	/**
	 * getPortDSR and setPortDTR each exist with a leading int (__SWIG_0) and without it
	 * (__SWIG_1).
	 */
	public final static native boolean serial_port_getPortDSR__SWIG_0(long jarg1, serial_port jarg1_, int jarg2);
	public final static native boolean serial_port_setPortDTR__SWIG_0(long jarg1, serial_port jarg1_, int jarg2, boolean jarg3);
	public final static native boolean serial_port_getPortRTS(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_setPortRTS(long jarg1, serial_port jarg1_, boolean jarg2);
	public final static native boolean serial_port_getPortDSR__SWIG_1(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_getPortCD(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_setPortDTR__SWIG_1(long jarg1, serial_port jarg1_, boolean jarg2);
	public final static native boolean serial_port_isDataAvailable__SWIG_0(long jarg1, serial_port jarg1_);
	public final static native boolean serial_port_isDataAvailable__SWIG_1(long jarg1, serial_port jarg1_, int jarg2);
	/**
	 * readData delivers received text through a String[] with an int, while writeData sends a
	 * GVPString handle.
	 */
	public final static native boolean serial_port_readData(long jarg1, serial_port jarg1_, String[] jarg2, int jarg3);
	public final static native boolean serial_port_writeData(long jarg1, serial_port jarg1_, long jarg2, GVPString jarg2_);
	public final static native void serial_port_flushData(long jarg1, serial_port jarg1_);

	public final static native long file_system_getInstance();
	public final static native boolean file_system_makeDir(long jarg1, file_system jarg1_, String jarg2);
	/**
	 * Space queries return ints, while getFileSystemSize returns a long, so only that one can
	 * report values above 2147483647.
	 */
	public final static native int file_system_usedSpace__SWIG_0(long jarg1, file_system jarg1_);
	public final static native int file_system_usedSpace__SWIG_1(long jarg1, file_system jarg1_, String jarg2);
	public final static native boolean file_system_copyfile(long jarg1, file_system jarg1_, String jarg2, String jarg3);
	public final static native String file_system_getFilename(long jarg1, file_system jarg1_, String jarg2);
	public final static native long file_system_getFileSystemSize(long jarg1, file_system jarg1_);
	public final static native int file_system_getFreeSpace(long jarg1, file_system jarg1_);
	public final static native int file_system_getTotalSpace(long jarg1, file_system jarg1_);
	/**
	 * Mass storage, removable drive and remote location each have a request entry and a release
	 * entry; the request entries fill a caller-supplied GVPFile and all return booleans.
	 */
	public final static native boolean file_system_requestMassStorageLocation(long jarg1, file_system jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPFile jarg3_);
	public final static native boolean file_system_releaseMassStorageLocation(long jarg1, file_system jarg1_);
	public final static native boolean file_system_isMassStorageBad(long jarg1, file_system jarg1_);
	public final static native int file_system_getMassStorageFreeSpace(long jarg1, file_system jarg1_);
	public final static native int file_system_getMassStorageTotalSpace(long jarg1, file_system jarg1_);
	public final static native boolean file_system_requestRemovableDrive(long jarg1, file_system jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean file_system_releaseRemovableDrive(long jarg1, file_system jarg1_);
	public final static native boolean file_system_requestRemoteLocation(long jarg1, file_system jarg1_, long jarg2, GVPFile jarg2_);
	public final static native boolean file_system_releaseRemoteLocation(long jarg1, file_system jarg1_);

	/**
	 * A DebugModule is built from a GVPString handle; each of the four levels, info, warning,
	 * notice and error, accepts either a GVPString handle (__SWIG_0) or a Java String (__SWIG_1).
	 */
	public final static native long new_DebugModule(long jarg1, GVPString jarg1_);
	public final static native void delete_DebugModule(long jarg1);
	public final static native void DebugModule_info__SWIG_0(long jarg1, DebugModule jarg1_, long jarg2, GVPString jarg2_);
	public final static native void DebugModule_warning__SWIG_0(long jarg1, DebugModule jarg1_, long jarg2, GVPString jarg2_);
	public final static native void DebugModule_notice__SWIG_0(long jarg1, DebugModule jarg1_, long jarg2, GVPString jarg2_);
	public final static native void DebugModule_error__SWIG_0(long jarg1, DebugModule jarg1_, long jarg2, GVPString jarg2_);
	public final static native void DebugModule_info__SWIG_1(long jarg1, DebugModule jarg1_, String jarg2);
	public final static native void DebugModule_warning__SWIG_1(long jarg1, DebugModule jarg1_, String jarg2);
	public final static native void DebugModule_notice__SWIG_1(long jarg1, DebugModule jarg1_, String jarg2);
	public final static native void DebugModule_error__SWIG_1(long jarg1, DebugModule jarg1_, String jarg2);

	public final static native long hardware_watchdog_getInstance();
	/**
	 * registerKicker takes a Java String and a long and returns an int, and both unregisterKicker
	 * and kick take an int.
	 */
	public final static native int hardware_watchdog_registerKicker(long jarg1, hardware_watchdog jarg1_, String jarg2, long jarg3);
	public final static native boolean hardware_watchdog_unregisterKicker(long jarg1, hardware_watchdog jarg1_, int jarg2);
	public final static native void hardware_watchdog_kick(long jarg1, hardware_watchdog jarg1_, int jarg2);

	public final static native long site_power_monitor_getInstance();
	/**
	 * getSitePowerState returns a single boolean read from the instance handle.
	 */
	public final static native boolean site_power_monitor_getSitePowerState(long jarg1, site_power_monitor jarg1_);

	public final static native long ConfigDatabase_getInstance();

	/**
	 * CFGString is built from one GVPString, copied, or from two GVPString handles; CFGBoolean and
	 * CFGInteger take a GVPString with an optional typed starting value.
	 */
	public final static native long new_CFGString__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_CFGString__SWIG_1(long jarg1, CFGString jarg1_);
	public final static native long new_CFGString__SWIG_2(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean CFGString_setCString(long jarg1, CFGString jarg1_, String jarg2);
	public final static native void delete_CFGString(long jarg1);

	public final static native long new_CFGBoolean__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_CFGBoolean__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPBoolean jarg2_);
	public final static native void delete_CFGBoolean(long jarg1);

	public final static native long new_CFGInteger__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long new_CFGInteger__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPInteger jarg2_);
	public final static native void delete_CFGInteger(long jarg1);

	/**
	 * A regular_expression is built from a GVPString handle, and compileExpression takes another;
	 * checkExpressionWithMatch returns matches through a String[] (_0) or a
	 * GVPManagedListGVPString (_1).
	 */
	public final static native long new_regular_expression(long jarg1, GVPString jarg1_);
	public final static native void delete_regular_expression(long jarg1);
	public final static native boolean regular_expression_checkExpression__SWIG_0(long jarg1, regular_expression jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean regular_expression_checkExpressionWithMatch__SWIG_0(long jarg1, regular_expression jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean regular_expression_checkExpressionWithMatch__SWIG_1(long jarg1, regular_expression jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPManagedListGVPString jarg3_);
	public final static native boolean regular_expression_compileExpression(long jarg1, regular_expression jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * regular_expression_checkExpression__SWIG_1 takes two GVPString handles and no instance
	 * handle, so it is a static check that needs no regular_expression object.
	 */
	public final static native boolean regular_expression_checkExpression__SWIG_1(long jarg1, GVPString jarg1_, long jarg2, GVPString jarg2_);
	/**
	 * The utilities_thread entries take no instance handle; getThreadName returns the name through
	 * a String[].
	 */
	public final static native boolean utilities_thread_changePriority(String jarg1);
	public final static native boolean utilities_thread_setThreadName__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native boolean utilities_thread_getThreadName(String[] jarg1);
	public final static native boolean utilities_thread_setThreadName__SWIG_1(String jarg1);

	/**
	 * xml_rpc_param has no new_ or delete_ entry here; its wrappers are built in
	 * SwigDirector_xml_rpc_method_xmlRPCCallback from a handle passed in.
	 */
	public final static native boolean xml_rpc_param_getArgsAsList(long jarg1, xml_rpc_param jarg1_, long jarg2, GVPManagedListGVPString jarg2_);
	public final static native boolean xml_rpc_param_setArrayType(long jarg1, xml_rpc_param jarg1_);
	/**
	 * setReturn and addReturn both accept int, boolean, Java String and GVPString values, and
	 * addReturn also takes a GVPManagedListGVPString; setArrayType and setError complete the set.
	 */
	public final static native boolean xml_rpc_param_setReturn__SWIG_0(long jarg1, xml_rpc_param jarg1_, int jarg2);
	public final static native boolean xml_rpc_param_setReturn__SWIG_1(long jarg1, xml_rpc_param jarg1_, String jarg2);
	public final static native boolean xml_rpc_param_setReturn__SWIG_2(long jarg1, xml_rpc_param jarg1_, boolean jarg2);
	public final static native boolean xml_rpc_param_setReturn__SWIG_3(long jarg1, xml_rpc_param jarg1_, long jarg2, GVPString jarg2_);
	public final static native void xml_rpc_param_setError(long jarg1, xml_rpc_param jarg1_, int jarg2, long jarg3, GVPString jarg3_);
	public final static native boolean xml_rpc_param_addReturn__SWIG_0(long jarg1, xml_rpc_param jarg1_, int jarg2);
	public final static native boolean xml_rpc_param_addReturn__SWIG_1(long jarg1, xml_rpc_param jarg1_, boolean jarg2);
	public final static native boolean xml_rpc_param_addReturn__SWIG_2(long jarg1, xml_rpc_param jarg1_, String jarg2);
	public final static native boolean xml_rpc_param_addReturn__SWIG_3(long jarg1, xml_rpc_param jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean xml_rpc_param_addReturn__SWIG_4(long jarg1, xml_rpc_param jarg1_, long jarg2, GVPManagedListGVPString jarg2_);

	/**
	 * xml_rpc_method is built with no arguments and has director entries; its name, signature and
	 * help getters are routed through forwarders below.
	 */
	public final static native long new_xml_rpc_method();
	public final static native void delete_xml_rpc_method(long jarg1);
	public final static native boolean xml_rpc_method_xmlRPCCallback(long jarg1, xml_rpc_method jarg1_, long jarg2, xml_rpc_param jarg2_);
	public final static native long xml_rpc_method_getXMLRPCMethodName(long jarg1, xml_rpc_method jarg1_);
	public final static native long xml_rpc_method_getXMLRPCSignature(long jarg1, xml_rpc_method jarg1_);
	public final static native long xml_rpc_method_getXMLRPCHelp(long jarg1, xml_rpc_method jarg1_);
	public final static native boolean xml_rpc_method_registerXMLRPCMethod(long jarg1, xml_rpc_method jarg1_);
	public final static native boolean xml_rpc_method_unRegisterXMLRPCMethod(long jarg1, xml_rpc_method jarg1_);
	public final static native void xml_rpc_method_director_connect(xml_rpc_method obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void xml_rpc_method_change_ownership(xml_rpc_method obj, long cptr, boolean take_or_release);

	/**
	 * Plugin has no constructor here; getPluginSubType returns a short, and getPluginVersion takes
	 * three bare longs and returns a boolean.
	 */
	public final static native int Plugin_getPluginType(long jarg1, Plugin jarg1_);
	public final static native short Plugin_getPluginSubType(long jarg1, Plugin jarg1_);
	public final static native int Plugin_getPluginAPIVersion(long jarg1, Plugin jarg1_);
	public final static native String Plugin_getPluginPartNumber(long jarg1, Plugin jarg1_);
	public final static native boolean Plugin_getPluginVersion(long jarg1, Plugin jarg1_, long jarg2, long jarg3, long jarg4);
	public final static native String Plugin_getPluginDescription(long jarg1, Plugin jarg1_);

	public final static native long Plugin_List_getInstance();
	/**
	 * getPluginList takes an int and a bare long, and getPlugin takes an int and a short and
	 * returns a handle.
	 */
	public final static native boolean Plugin_List_getPluginList(long jarg1, Plugin_List jarg1_, int jarg2, long jarg3);
	public final static native long Plugin_List_getPlugin(long jarg1, Plugin_List jarg1_, int jarg2, short jarg3);
	public final static native long new_Plugin_List();
	public final static native void delete_Plugin_List(long jarg1);

	/**
	 * Application is built with no arguments and has director entries; Start, Stop and every
	 * getter here are routed through forwarders below.
	 */
	public final static native long new_Application();
	public final static native void delete_Application(long jarg1);
	public final static native boolean Application_Start(long jarg1, Application jarg1_);

	public final static native boolean Application_Stop(long jarg1, Application jarg1_);
	public final static native long Application_getApplicationName(long jarg1, Application jarg1_);
	public final static native long Application_getApplicationDescription(long jarg1, Application jarg1_);
	public final static native long Application_getApplicationPartNumber(long jarg1, Application jarg1_);
	public final static native int Application_getMajorVersion(long jarg1, Application jarg1_);
	public final static native int Application_getMinorVersion(long jarg1, Application jarg1_);
	public final static native int Application_getBuildVersion(long jarg1, Application jarg1_);
	public final static native boolean Application_isRunning(long jarg1, Application jarg1_);
	public final static native boolean Application_registerApplication(long jarg1, Application jarg1_);
	public final static native boolean Application_unRegisterApplication(long jarg1, Application jarg1_);
	public final static native void Application_director_connect(Application obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void Application_change_ownership(Application obj, long cptr, boolean take_or_release);

	public final static native long Application_List_getInstance();
	/**
	 * Application_List addresses applications by Java String name for start, stop and status, and
	 * by Application handle for register and unregister.
	 */
	public final static native boolean Application_List_getApplicationNames(long jarg1, Application_List jarg1_, long jarg2, GVPManagedListGVPString jarg2_);
	public final static native boolean Application_List_startApplication(long jarg1, Application_List jarg1_, String jarg2);
	public final static native boolean Application_List_stopApplication(long jarg1, Application_List jarg1_, String jarg2);
	public final static native boolean Application_List_isApplicationRunning(long jarg1, Application_List jarg1_, String jarg2);
	public final static native boolean Application_List_registerApplication(long jarg1, Application_List jarg1_, long jarg2, Application jarg2_);
	public final static native boolean Application_List_unregisterApplication(long jarg1, Application_List jarg1_, long jarg2, Application jarg2_);

	/**
	 * The CGI and auth-type constants are read through native getters that return Java Strings,
	 * one JNI call per read.
	 */
	public final static native String httpd_interface_CGI_REQUEST_METHOD_get();
	public final static native String httpd_interface_CGI_REQUEST_URI_get();
	public final static native String httpd_interface_CGI_QUERY_STRING_get();
	public final static native String httpd_interface_CGI_REMOTE_USER_get();
	public final static native String httpd_interface_CGI_REMOTE_USER_EMAIL_get();
	public final static native String httpd_interface_CGI_REMOTE_USER_ORG_get();
	public final static native String httpd_interface_CGI_REMOTE_USER_TELEPHONE_get();
	public final static native String httpd_interface_CGI_AUTH_TYPE_get();
	public final static native String httpd_interface_CGI_REMOTE_ADDR_get();
	public final static native String httpd_interface_AUTH_TYPE_DIGEST_get();
	public final static native String httpd_interface_AUTH_TYPE_CERTIFICATE_get();
	/**
	 * Request values such as environment entries, cookies and GET and POST variables come back
	 * through a String[] beside a boolean status.
	 */
	public final static native boolean httpd_interface_getEnv(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean httpd_interface_getCookie(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean httpd_interface_getSessionID(long jarg1, httpd_interface jarg1_, String[] jarg2);
	public final static native boolean httpd_interface_getGetVar(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean httpd_interface_getPostVar(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native boolean httpd_interface_isPostRequest(long jarg1, httpd_interface jarg1_);
	public final static native boolean httpd_interface_isDeleteRequest(long jarg1, httpd_interface jarg1_);
	public final static native boolean httpd_interface_isSSL(long jarg1, httpd_interface jarg1_);
	public final static native long httpd_interface_getPeerAddressList(long jarg1, httpd_interface jarg1_);
	public final static native int httpd_interface_getNumActiveSessions(long jarg1, httpd_interface jarg1_);
	/**
	 * httpPrintf has three forms: a GVPString handle (_0) or a GVPByteArray handle (_1), both
	 * returning a boolean, and a Java String (_2) that returns nothing.
	 */
	public final static native boolean httpd_interface_httpPrintf__SWIG_0(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean httpd_interface_httpPrintf__SWIG_1(long jarg1, httpd_interface jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void httpd_interface_markEndOfOutput(long jarg1, httpd_interface jarg1_);
	public final static native boolean httpd_interface_processPostData(long jarg1, httpd_interface jarg1_);
	public final static native long httpd_interface_getContentType(long jarg1, httpd_interface jarg1_);
	public final static native int httpd_interface_getContentLength(long jarg1, httpd_interface jarg1_);
	/**
	 * The upload limit is a Java int, so it cannot be set above 2147483647;
	 * getMaxUploadFileSizeExceeded reports whether it was passed.
	 */
	public final static native void httpd_interface_setMaxUploadFileSize(long jarg1, httpd_interface jarg1_, int jarg2);
	public final static native int httpd_interface_getMaxUploadFileSize(long jarg1, httpd_interface jarg1_);
	public final static native boolean httpd_interface_getMaxUploadFileSizeExceeded(long jarg1, httpd_interface jarg1_);
	public final static native boolean httpd_interface_isEndOfOutputSet(long jarg1, httpd_interface jarg1_);
	/**
	 * streamFile takes a GVPFile with a GVPString (_0) or with a Java String (_1).
	 */
	public final static native boolean httpd_interface_streamFile__SWIG_0(long jarg1, httpd_interface jarg1_, long jarg2, GVPFile jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean httpd_interface_setSessionVariable(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean httpd_interface_getSessionVariable(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native void httpd_interface_httpPrintf__SWIG_2(long jarg1, httpd_interface jarg1_, String jarg2);
	public final static native boolean httpd_interface_streamFile__SWIG_1(long jarg1, httpd_interface jarg1_, long jarg2, GVPFile jarg2_, String jarg3);

	/**
	 * httpd_page_callback is built with no arguments; enableMultipleCalls and
	 * isHttpdPageCallbackHidden each have a SwigExplicit variant, while httpdPageCallback has
	 * none.
	 */
	public final static native long new_httpd_page_callback();
	public final static native void delete_httpd_page_callback(long jarg1);
	public final static native boolean httpd_page_callback_enableMultipleCalls(long jarg1, httpd_page_callback jarg1_);
	public final static native boolean httpd_page_callback_enableMultipleCallsSwigExplicithttpd_page_callback(long jarg1, httpd_page_callback jarg1_);
	public final static native boolean httpd_page_callback_isHttpdPageCallbackHidden(long jarg1, httpd_page_callback jarg1_);
	public final static native boolean httpd_page_callback_isHttpdPageCallbackHiddenSwigExplicithttpd_page_callback(long jarg1, httpd_page_callback jarg1_);
	public final static native void httpd_page_callback_httpdPageCallback(long jarg1, httpd_page_callback jarg1_, long jarg2, httpd_interface jarg2_);
	/**
	 * registerHTTPCallback takes a Java String and unRegisterHTTPCallback no argument; both return
	 * booleans.
	 */
	public final static native boolean httpd_page_callback_registerHTTPCallback(long jarg1, httpd_page_callback jarg1_, String jarg2);
	public final static native boolean httpd_page_callback_unRegisterHTTPCallback(long jarg1, httpd_page_callback jarg1_);
	public final static native void httpd_page_callback_director_connect(httpd_page_callback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void httpd_page_callback_change_ownership(httpd_page_callback obj, long cptr, boolean take_or_release);

	public final static native long web_if_getInstance();
	/**
	 * getJQueryJSIncludes and getJQueryCSSIncludes take no handle and return handles.
	 */
	public final static native long web_if_getJQueryJSIncludes();
	public final static native long web_if_getJQueryCSSIncludes();
	/**
	 * web_if_entry is a nested type with director entries; its page name and description are
	 * routed through forwarders below.
	 */
	public final static native long web_if_web_if_entry_getWebIFPageName(long jarg1, web_if.web_if_entry jarg1_);
	public final static native long web_if_web_if_entry_getWebIFPageDescription(long jarg1, web_if.web_if_entry jarg1_);
	public final static native boolean web_if_web_if_entry_registerWebIPPage(long jarg1, web_if.web_if_entry jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean web_if_web_if_entry_unRegisterWebIPPage(long jarg1, web_if.web_if_entry jarg1_);
	public final static native long new_web_if_web_if_entry();
	public final static native void web_if_web_if_entry_director_connect(web_if.web_if_entry obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void web_if_web_if_entry_change_ownership(web_if.web_if_entry obj, long cptr, boolean take_or_release);
	/**
	 * registerWebIf returns an int and takes a GVPString with an entry handle; the session helpers
	 * take an httpd_interface handle rather than a web_if one.
	 */
	public final static native int web_if_registerWebIf(long jarg1, web_if jarg1_, long jarg2, GVPString jarg2_, long jarg3, web_if.web_if_entry jarg3_);
	public final static native boolean web_if_unregisterWebIf(long jarg1, web_if jarg1_, long jarg2, web_if.web_if_entry jarg2_);
	public final static native boolean web_if_getSessionID(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean web_if_setSessionVariable(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native boolean web_if_getSessionVariable(long jarg1, httpd_interface jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);

	/**
	 * The websocket callback is a nested type with director entries; received data arrives as a
	 * GVPString (_0) or a GVPByteArray (_1).
	 */
	public final static native boolean http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_0(long jarg1, http_websocket_connection.http_websocket_connection_callback jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_1(long jarg1, http_websocket_connection.http_websocket_connection_callback jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void http_websocket_connection_http_websocket_connection_callback_webSocketClose(long jarg1, http_websocket_connection.http_websocket_connection_callback jarg1_);
	public final static native long new_http_websocket_connection_http_websocket_connection_callback();
	public final static native void http_websocket_connection_http_websocket_connection_callback_director_connect(http_websocket_connection.http_websocket_connection_callback obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void http_websocket_connection_http_websocket_connection_callback_change_ownership(http_websocket_connection.http_websocket_connection_callback obj, long cptr, boolean take_or_release);
	/**
	 * Sending is overloaded the same way, by GVPString (_0) or GVPByteArray (_1), while ping and
	 * close take no data and return nothing.
	 */
	public final static native boolean http_websocket_connection_webSocketSendDataTo__SWIG_0(long jarg1, http_websocket_connection jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean http_websocket_connection_webSocketSendDataTo__SWIG_1(long jarg1, http_websocket_connection jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void http_websocket_connection_webSocketSendPing(long jarg1, http_websocket_connection jarg1_);
	public final static native void http_websocket_connection_webSocketCloseConnection(long jarg1, http_websocket_connection jarg1_);
	public final static native boolean http_websocket_connection_getEnv(long jarg1, http_websocket_connection jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	/**
	 * getGetVar writes into a second GVPString handle, unlike the httpd_interface version, which
	 * uses a String[].
	 */
	public final static native boolean http_websocket_connection_getGetVar(long jarg1, http_websocket_connection jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);

	/**
	 * An HTTPClient is built with no arguments; the set... entries configure it and return
	 * nothing, so configuration cannot report a failure.
	 */
	public final static native long new_HTTPClient();
	public final static native void delete_HTTPClient(long jarg1);
	/**
	 * isSupportedURL and getRootCAPemFile take no HTTPClient handle, so they can be called without
	 * a client.
	 */
	public final static native boolean HTTPClient_isSupportedURL(long jarg1, GVPString jarg1_);
	public final static native void HTTPClient_useSystemRootCAs(long jarg1, HTTPClient jarg1_, boolean jarg2);
	/**
	 * setPkcs12Data takes two GVPSecureByteArray handles, keeping that data in secure arrays.
	 */
	public final static native void HTTPClient_setPkcs12Data(long jarg1, HTTPClient jarg1_, long jarg2, GVPSecureByteArray jarg2_, long jarg3, GVPSecureByteArray jarg3_);
	public final static native void HTTPClient_setMustHaveValidOCSP(long jarg1, HTTPClient jarg1_, boolean jarg2);
	public final static native void HTTPClient_setMustUseOCSPStapling(long jarg1, HTTPClient jarg1_, boolean jarg2);
	public final static native void HTTPClient_setOCSPLeeWayPeriod(long jarg1, HTTPClient jarg1_, int jarg2);
	public final static native void HTTPClient_setOCSPMaxAge(long jarg1, HTTPClient jarg1_, int jarg2);
	public final static native void HTTPClient_setTLSCAFile(long jarg1, HTTPClient jarg1_, long jarg2, GVPFile jarg2_);
	public final static native void HTTPClient_setTLSVerifyDepth(long jarg1, HTTPClient jarg1_, int jarg2);
	public final static native void HTTPClient_setUserAgent(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_);
	public final static native void HTTPClient_setOrigin(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_);
	public final static native void HTTPClient_setExpectedCN(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_);
	public final static native void HTTPClient_setAllowInvalidCert(long jarg1, HTTPClient jarg1_, boolean jarg2);
	public final static native boolean HTTPClient_getTLSServerRandom(long jarg1, HTTPClient jarg1_, long jarg2);
	public final static native boolean HTTPClient_getHeaderValue(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_, String[] jarg3);
	public final static native long HTTPClient_getErrorText(long jarg1, HTTPClient jarg1_);
	/**
	 * Each perform entry takes the URL as a GVPString handle; GET writes into a GVPFile, and POST
	 * takes GVPString or GVPByteArray payloads.
	 */
	public final static native boolean HTTPClient_performHttpHead(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_);
	public final static native boolean HTTPClient_performHttpGet(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPFile jarg3_);
	public final static native boolean HTTPClient_performHttpPost__SWIG_0(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_, long jarg4, GVPString jarg4_);
	public final static native boolean HTTPClient_performHttpPost__SWIG_1(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPByteArray jarg3_, long jarg4, GVPByteArray jarg4_);
	/**
	 * performWebSocketUpgrade returns a handle and takes a callback object, so received data is
	 * delivered through that callback's forwarders below.
	 */
	public final static native long HTTPClient_performWebSocketUpgrade(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_, long jarg3, http_websocket_connection.http_websocket_connection_callback jarg3_);
	public final static native boolean HTTPClient_getRootCAPemFile(long jarg1, GVPFile jarg1_);
	public final static native void HTTPClient_setContentType(long jarg1, HTTPClient jarg1_, long jarg2, GVPString jarg2_);
	public final static native void HTTPClient_setConnectTimeout(long jarg1, HTTPClient jarg1_, int jarg2);

	/**
	 * HtmlString is built empty, from a Java String, from a GVPString or copied from another
	 * HtmlString, and it has a SWIGUpcast entry near the end.
	 */
	public final static native long new_HtmlString__SWIG_0();
	public final static native long new_HtmlString__SWIG_1(String jarg1);
	public final static native long new_HtmlString__SWIG_2(long jarg1, GVPString jarg1_);
	public final static native long new_HtmlString__SWIG_3(long jarg1, HtmlString jarg1_);
	public final static native void delete_HtmlString(long jarg1);
	/**
	 * tag, link, header, bold and escape each return a new handle rather than changing the string
	 * in place, so each result needs its own wrapper and delete.
	 */
	public final static native long HtmlString_tag(long jarg1, HtmlString jarg1_, long jarg2, GVPString jarg2_, long jarg3, GVPString jarg3_);
	public final static native long HtmlString_link(long jarg1, HtmlString jarg1_, long jarg2, GVPString jarg2_);
	public final static native long HtmlString_header(long jarg1, HtmlString jarg1_, int jarg2);
	public final static native long HtmlString_bold(long jarg1, HtmlString jarg1_);
	public final static native long HtmlString_escape(long jarg1, HtmlString jarg1_);
	/**
	 * The file, space and URL helpers take a GVPString handle and no HtmlString handle, so they
	 * act as static helpers.
	 */
	public final static native long HtmlString_javascriptFile__SWIG_0(long jarg1, GVPString jarg1_);
	public final static native long HtmlString_cssFile(long jarg1, GVPString jarg1_);
	public final static native long HtmlString_nonBreakingSpace(long jarg1, GVPString jarg1_);
	public final static native long HtmlString_toURLEncoded(long jarg1, GVPString jarg1_);
	public final static native long HtmlString_fromURLEncoded(long jarg1, GVPString jarg1_);
	/**
	 * Each constant tag or header string is read through a native getter returning a Java String,
	 * one JNI call per read.
	 */
	public final static native String HtmlString_NEWLINE_get();
	public final static native String HtmlString_HORIZRULE_get();
	public final static native String HtmlString_LINEBREAK_get();
	public final static native String HtmlString_getFullPageHeader();
	public final static native String HtmlString_STYLESHEET_get();
	public final static native String HtmlString_getGVPJSHelper();
	public final static native String HtmlString_HTMLTYPE_get();
	public final static native String HtmlString_FULLPAGEFOOTER_get();
	public final static native String HtmlString_CGIHEADER_START_get();
	public final static native String HtmlString_getCGIHeader();
	public final static native String HtmlString_CGIHEADER_XML_get();
	public final static native String HtmlString_HTML5_DOCTYPE_TAG_get();
	public final static native String HtmlString_HTML_S_TAG_get();
	public final static native String HtmlString_HTML_E_TAG_get();
	public final static native String HtmlString_HEAD_S_TAG_get();
	public final static native String HtmlString_HEAD_E_TAG_get();
	public final static native String HtmlString_SCRIPT_S_TAG_get();
	public final static native String HtmlString_SCRIPT_E_TAG_get();
	public final static native String HtmlString_FORM_E_TAG_get();
	public final static native String HtmlString_BODY_S_TAG_get();
	public final static native String HtmlString_BODY_E_TAG_get();
	public final static native String HtmlString_H1_S_TAG_get();
	public final static native String HtmlString_H1_E_TAG_get();
	public final static native String HtmlString_H2_S_TAG_get();
	public final static native String HtmlString_H2_E_TAG_get();
	public final static native String HtmlString_TABLE_S_TAG_get();
	public final static native String HtmlString_TABLE_E_TAG_get();
	public final static native String HtmlString_TR_S_TAG_get();
	public final static native String HtmlString_TR_E_TAG_get();
	public final static native String HtmlString_UL_S_TAG_get();
	public final static native String HtmlString_UL_E_TAG_get();
	public final static native String HtmlString_OL_S_TAG_get();
	public final static native String HtmlString_OL_E_TAG_get();
	public final static native String HtmlString_LI_TAG_get();
	public final static native String HtmlString_P_TAG_get();
	public final static native String HtmlString_P_E_TAG_get();
	/**
	 * javascriptFile__SWIG_1 is the Java String form of javascriptFile, placed after the
	 * constants.
	 */
	public final static native long HtmlString_javascriptFile__SWIG_1(String jarg1);

	public final static native long ip_firewall_getInstance();
	/**
	 * The firewall entries act on the instance from getInstance; reLoadRules returns nothing, and
	 * most rule changes return a boolean status.
	 */
	public final static native void ip_firewall_reLoadRules(long jarg1, ip_firewall jarg1_);
	public final static native boolean ip_firewall_addRuleToList(long jarg1, ip_firewall jarg1_, String jarg2, String jarg3);
	public final static native boolean ip_firewall_deleteRules(long jarg1, ip_firewall jarg1_, String jarg2);
	public final static native long ip_firewall_getListOfRules(long jarg1, ip_firewall jarg1_, String jarg2);
	public final static native boolean ip_firewall_flushRules(long jarg1, ip_firewall jarg1_);
	/**
	 * addDynamicRule and changePipeSettings take an int with either a GVPString handle (__SWIG_0)
	 * or a Java String (__SWIG_1); the matching delete entries take the int alone.
	 */
	public final static native boolean ip_firewall_addDynamicRule__SWIG_0(long jarg1, ip_firewall jarg1_, int jarg2, long jarg3, GVPString jarg3_);
	public final static native boolean ip_firewall_deleteDynamicRule(long jarg1, ip_firewall jarg1_, int jarg2);
	public final static native boolean ip_firewall_changePipeSettings__SWIG_0(long jarg1, ip_firewall jarg1_, int jarg2, long jarg3, GVPString jarg3_);
	public final static native boolean ip_firewall_deletePipeSettings(long jarg1, ip_firewall jarg1_, int jarg2);
	public final static native boolean ip_firewall_addDynamicRule__SWIG_1(long jarg1, ip_firewall jarg1_, int jarg2, String jarg3);
	public final static native boolean ip_firewall_changePipeSettings__SWIG_1(long jarg1, ip_firewall jarg1_, int jarg2, String jarg3);

	/**
	 * mqtt_topic is built from a Java String and has director entries; each of its virtual members
	 * has a plain entry and a SwigExplicitmqtt_topic entry.
	 */
	public final static native long new_mqtt_topic(String jarg1);
	public final static native void delete_mqtt_topic(long jarg1);
	/**
	 * sendMessage accepts a Java String (_0) or a GVPByteArray handle (_1).
	 */
	public final static native boolean mqtt_topic_sendMessage__SWIG_0(long jarg1, mqtt_topic jarg1_, String jarg2);
	public final static native boolean mqtt_topic_sendMessageSwigExplicitmqtt_topic__SWIG_0(long jarg1, mqtt_topic jarg1_, String jarg2);
	public final static native boolean mqtt_topic_sendMessage__SWIG_1(long jarg1, mqtt_topic jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native boolean mqtt_topic_sendMessageSwigExplicitmqtt_topic__SWIG_1(long jarg1, mqtt_topic jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native long mqtt_topic_getTopic(long jarg1, mqtt_topic jarg1_);
	public final static native long mqtt_topic_getTopicSwigExplicitmqtt_topic(long jarg1, mqtt_topic jarg1_);
	public final static native long mqtt_topic_getLastMessage(long jarg1, mqtt_topic jarg1_);
	public final static native long mqtt_topic_getLastMessageSwigExplicitmqtt_topic(long jarg1, mqtt_topic jarg1_);
	public final static native boolean mqtt_topic_subscribe(long jarg1, mqtt_topic jarg1_);
	public final static native boolean mqtt_topic_subscribeSwigExplicitmqtt_topic(long jarg1, mqtt_topic jarg1_);
	public final static native void mqtt_topic_unsubscribe(long jarg1, mqtt_topic jarg1_);
	public final static native void mqtt_topic_unsubscribeSwigExplicitmqtt_topic(long jarg1, mqtt_topic jarg1_);
	/**
	 * gotMessage arrives as a GVPByteArray (_0) or a GVPString (_1) and has a forwarder below for
	 * each form.
	 */
	public final static native void mqtt_topic_gotMessage__SWIG_0(long jarg1, mqtt_topic jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void mqtt_topic_gotMessageSwigExplicitmqtt_topic__SWIG_0(long jarg1, mqtt_topic jarg1_, long jarg2, GVPByteArray jarg2_);
	public final static native void mqtt_topic_gotMessage__SWIG_1(long jarg1, mqtt_topic jarg1_, long jarg2, GVPString jarg2_);
	public final static native void mqtt_topic_gotMessageSwigExplicitmqtt_topic__SWIG_1(long jarg1, mqtt_topic jarg1_, long jarg2, GVPString jarg2_);
	public final static native void mqtt_topic_director_connect(mqtt_topic obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void mqtt_topic_change_ownership(mqtt_topic obj, long cptr, boolean take_or_release);

	/**
	 * Each SWIGUpcast entry takes a derived-class handle and returns the matching base-class
	 * handle, which need not equal the input, so the returned value, not the original, must be
	 * used where a base-class handle is expected.
	 */
	public final static native long GVPString_SWIGUpcast(long jarg1);
	public final static native long GVPInteger_SWIGUpcast(long jarg1);
	public final static native long GVPFloat_SWIGUpcast(long jarg1);
	public final static native long GVPBoolean_SWIGUpcast(long jarg1);
	public final static native long GVPStringList_SWIGUpcast(long jarg1);
	public final static native long GVPFileInputStream_SWIGUpcast(long jarg1);
	public final static native long GVPFileOutputStream_SWIGUpcast(long jarg1);
	public final static native long GVPZip_SWIGUpcast(long jarg1);
	public final static native long StatusString_SWIGUpcast(long jarg1);
	public final static native long runtimedb_SWIGUpcast(long jarg1);
	public final static native long StatusDatabase_SWIGUpcast(long jarg1);
	public final static native long StatusInt_SWIGUpcast(long jarg1);
	public final static native long StatusFloat_SWIGUpcast(long jarg1);
	public final static native long StatusBool_SWIGUpcast(long jarg1);
	public final static native long ClearableNotifyTableItem_SWIGUpcast(long jarg1);
	public final static native long ClearableFaultTableItem_SWIGUpcast(long jarg1);
	public final static native long filedb_SWIGUpcast(long jarg1);
	public final static native long PersistentStore_SWIGUpcast(long jarg1);
	public final static native long DBString_SWIGUpcast(long jarg1);
	public final static native long PersistentString_SWIGUpcast(long jarg1);
	public final static native long ConfigDatabase_SWIGUpcast(long jarg1);
	public final static native long CFGString_SWIGUpcast(long jarg1);
	public final static native long CFGBoolean_SWIGUpcast(long jarg1);
	public final static native long CFGInteger_SWIGUpcast(long jarg1);
	public final static native long HtmlString_SWIGUpcast(long jarg1);

	/**
	 * Each SwigDirector_ method calls the named method on the wrapper it is given, so Java dynamic
	 * dispatch runs whichever subclass override exists.
	 */
	public static void SwigDirector_FileDbWatcher_watcherCallback(FileDbWatcher self) {
		self.watcherCallback();
	}

	/**
	 * Returns the override's boolean unchanged.
	 */
	public static boolean SwigDirector_license_system_module_isLicenseEnabled(license_system_module self) {
		return self.isLicenseEnabled();
	}

	/**
	 * The state arrives as an int and is turned into a license_module_state constant by swigToEnum
	 * before the override is called.
	 */
	public static void SwigDirector_license_system_module_setLicenseModuleState(license_system_module self, int state) {
		self.setLicenseModuleState(license_system_module.license_module_state.swigToEnum(state));
	}

	public static void SwigDirector_license_system_module_registerLicenseModule(license_system_module self) {
		self.registerLicenseModule();
	}

	public static void SwigDirector_license_system_module_unRegisterLicenseModule(license_system_module self) {
		self.unRegisterLicenseModule();
	}

	/**
	 * The enabled flag is passed through to the Java callback as is.
	 */
	public static void SwigDirector_license_system_module_license_system_module_callback(license_system_module self, boolean enabled) {
		self.license_system_module_callback(enabled);
	}

	/**
	 * The pin number and value pass as an int and a Java String, with no wrapping needed.
	 */
	public static void SwigDirector_digital_io_inputcallback_callback_digitalIOInputCallback(digital_io_inputcallback_callback self, int pin_nr, String value) {
		self.digitalIOInputCallback(pin_nr, value);
	}

	/**
	 * Passes the pin number, pin name and value through unchanged.
	 */
	public static void SwigDirector_digital_io_outputcallback_callback_digitalIOOutputCallback(digital_io_outputcallback_callback self, int pin_nr, String pin_name, String value) {
		self.digitalIOOutputCallback(pin_nr, pin_name, value);
	}

	/**
	 * Passes the listener's value string through to the Java override.
	 */
	public static void SwigDirector_digital_io_inputlistener_callback_digitalIOInputListenerCallback(digital_io_inputlistener_callback self, String value) {
		self.digitalIOInputListenerCallback(value);
	}

	/**
	 * A zero handle becomes null for the override; any other handle is wrapped with false as the
	 * second constructor argument, the SWIG ownership flag, so this wrapper does not own the
	 * native parameter object.
	 */
	public static boolean SwigDirector_xml_rpc_method_xmlRPCCallback(xml_rpc_method self, long jarg1) {
		return self.xmlRPCCallback((jarg1 == 0) ? null : new xml_rpc_param(jarg1, false));
	}

	/**
	 * Returns the native handle of the GVPString the override produces, so the Java method must
	 * return a GVPString wrapper rather than a Java String.
	 */
	public static long SwigDirector_xml_rpc_method_getXMLRPCMethodName(xml_rpc_method self) {
		return GVPString.getCPtr(self.getXMLRPCMethodName());
	}

	/**
	 * The signature getter converts its result the same way, through GVPString.getCPtr.
	 */
	public static long SwigDirector_xml_rpc_method_getXMLRPCSignature(xml_rpc_method self) {
		return GVPString.getCPtr(self.getXMLRPCSignature());
	}

	/**
	 * The help text also goes back to native code as the handle of the returned GVPString.
	 */
	public static long SwigDirector_xml_rpc_method_getXMLRPCHelp(xml_rpc_method self) {
		return GVPString.getCPtr(self.getXMLRPCHelp());
	}

	/**
	 * Start and Stop pass the override's boolean result straight back.
	 */
	public static boolean SwigDirector_Application_Start(Application self) {
		return self.Start();
	}

	public static boolean SwigDirector_Application_Stop(Application self) {
		return self.Stop();
	}

	/**
	 * Name, description and part number are returned to native code as GVPString handles through
	 * getCPtr.
	 */
	public static long SwigDirector_Application_getApplicationName(Application self) {
		return GVPString.getCPtr(self.getApplicationName());
	}

	public static long SwigDirector_Application_getApplicationDescription(Application self) {
		return GVPString.getCPtr(self.getApplicationDescription());
	}

	public static long SwigDirector_Application_getApplicationPartNumber(Application self) {
		return GVPString.getCPtr(self.getApplicationPartNumber());
	}

	/**
	 * Major, minor and build versions are returned as plain ints with no conversion.
	 */
	public static int SwigDirector_Application_getMajorVersion(Application self) {
		return self.getMajorVersion();
	}

	public static int SwigDirector_Application_getMinorVersion(Application self) {
		return self.getMinorVersion();
	}

	public static int SwigDirector_Application_getBuildVersion(Application self) {
		return self.getBuildVersion();
	}

	/**
	 * isRunning returns the override's boolean as is.
	 */
	public static boolean SwigDirector_Application_isRunning(Application self) {
		return self.isRunning();
	}

	/**
	 * Both page-callback flags return the override's boolean unchanged.
	 */
	public static boolean SwigDirector_httpd_page_callback_enableMultipleCalls(httpd_page_callback self) {
		return self.enableMultipleCalls();
	}

	public static boolean SwigDirector_httpd_page_callback_isHttpdPageCallbackHidden(httpd_page_callback self) {
		return self.isHttpdPageCallbackHidden();
	}

	/**
	 * Like the xml_rpc forwarder, a zero handle becomes null and any other is wrapped with the
	 * ownership flag false before the page callback runs.
	 */
	public static void SwigDirector_httpd_page_callback_httpdPageCallback(httpd_page_callback self, long jarg1) {
		self.httpdPageCallback((jarg1 == 0L) ? null : new httpd_interface(jarg1, false));
	}

	/**
	 * Page name and description reach native code as GVPString handles through getCPtr.
	 */
	public static long SwigDirector_web_if_web_if_entry_getWebIFPageName(web_if.web_if_entry self) {
		return GVPString.getCPtr(self.getWebIFPageName());
	}

	public static long SwigDirector_web_if_web_if_entry_getWebIFPageDescription(web_if.web_if_entry self) {
		return GVPString.getCPtr(self.getWebIFPageDescription());
	}

	/**
	 * The handle is wrapped as a GVPString with the ownership flag false; unlike the xml_rpc and
	 * httpd forwarders, no zero check is made, so a wrapper is built for any handle value.
	 */
	public static boolean SwigDirector_http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_0(http_websocket_connection.http_websocket_connection_callback self, long jarg1) {
		return self.webSocketReceivedDataFrom(new GVPString(jarg1, false));
	}

	/**
	 * The byte-array form of received data is wrapped as a GVPByteArray, again with the ownership
	 * flag false and no zero check.
	 */
	public static boolean SwigDirector_http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_1(http_websocket_connection.http_websocket_connection_callback self, long jarg1) {
		return self.webSocketReceivedDataFrom(new GVPByteArray(jarg1, false));
	}

	/**
	 * webSocketClose carries no data and returns nothing.
	 */
	public static void SwigDirector_http_websocket_connection_http_websocket_connection_callback_webSocketClose(http_websocket_connection.http_websocket_connection_callback self) {
		self.webSocketClose();
	}

	/**
	 * The string form of sendMessage passes the Java String through and returns the override's
	 * status.
	 */
	public static boolean SwigDirector_mqtt_topic_sendMessage__SWIG_0(mqtt_topic self, String message) {
		return self.sendMessage(message);
	}

	/**
	 * The byte form wraps its handle as a GVPByteArray with the ownership flag false and no zero
	 * check before calling the override.
	 */
	public static boolean SwigDirector_mqtt_topic_sendMessage__SWIG_1(mqtt_topic self, long jarg1) {
		return self.sendMessage(new GVPByteArray(jarg1, false));
	}

	/**
	 * The topic is returned to native code as the handle of the GVPString the override yields.
	 */
	public static long SwigDirector_mqtt_topic_getTopic(mqtt_topic self) {
		return GVPString.getCPtr(self.getTopic());
	}

	/**
	 * The last message goes back as a GVPByteArray handle through getCPtr, so the override must
	 * return a GVPByteArray.
	 */
	public static long SwigDirector_mqtt_topic_getLastMessage(mqtt_topic self) {
		return GVPByteArray.getCPtr(self.getLastMessage());
	}

	/**
	 * subscribe returns the override's boolean, and unsubscribe below returns nothing.
	 */
	public static boolean SwigDirector_mqtt_topic_subscribe(mqtt_topic self) {
		return self.subscribe();
	}

	public static void SwigDirector_mqtt_topic_unsubscribe(mqtt_topic self) {
		self.unsubscribe();
	}

	/**
	 * Incoming bytes are wrapped as a GVPByteArray with the ownership flag false and no zero check
	 * before gotMessage runs.
	 */
	public static void SwigDirector_mqtt_topic_gotMessage__SWIG_0(mqtt_topic self, long jarg1) {
		self.gotMessage(new GVPByteArray(jarg1, false));
	}

	/**
	 * The string form of gotMessage wraps its handle as a GVPString the same way.
	 */
	public static void SwigDirector_mqtt_topic_gotMessage__SWIG_1(mqtt_topic self, long jarg1) {
		self.gotMessage(new GVPString(jarg1, false));
	}

	/**
	 * Private, so it can be reached only from this class's static initializer, which makes module
	 * setup happen once per class initialisation.
	 */
	private final static native void swig_module_init();
}
