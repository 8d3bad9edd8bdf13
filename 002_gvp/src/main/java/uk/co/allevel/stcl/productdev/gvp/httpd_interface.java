/*
 * Gives page handlers access to a native HTTP request and response object: request details,
 * cookies, session and form variables are read, and output is written with httpPrintf or by
 * streaming a file. All instance methods pass the stored handle to GVPJNI, while the static
 * getters return strings from GVPJNI that do not depend on any instance. streamResource is the one
 * method with Java-side logic: it copies a classpath resource into a temporary GVPFile and then
 * streams that file through the String overload of streamFile.
 */
package uk.co.allevel.stcl.productdev.gvp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class httpd_interface {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected httpd_interface(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(httpd_interface obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// An owned instance cannot be freed: the first delete() clears the flag and throws,
			// and only a later call zeroes the handle.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Returns false when the resource is missing, when copying throws IOException, or when
	 * streamFile fails; the temporary file is deleted after both the normal and the IOException
	 * paths.
	 */
	public boolean streamResource(String resource, String contentType) {
		boolean success = false;
		// Created before the try so it exists for the deleteFile call at the end, even when the
		// resource is absent.
		GVPFile tmpFile = GVPFile.makeTemp();
		try {
			// Resolved through Class.getResourceAsStream on the runtime class, so a name without a
			// leading slash is looked up relative to that class's package.
			InputStream resourceStream = this.getClass().getResourceAsStream(resource);
			if (resourceStream != null) {
				byte[] buffer = new byte[1000];
				File jFile = new File(tmpFile.getPath().toString());
				OutputStream out = new FileOutputStream(jFile);
				int rc = 0;
				// read returns -1 at end of stream; each pass writes only the rc bytes read, so a
				// 2500-byte resource goes out as 1000, 1000 and 500.
				while ((rc = resourceStream.read(buffer)) > 0) {
					out.write(buffer, 0, rc);
				}
				out.close();
				resourceStream.close();
				// contentType is a String here, so this calls the streamFile(GVPFile, String)
				// overload.
				success = streamFile(tmpFile, contentType);
			}
		} catch (IOException e) {
			success = false;
		}
		// Runs whether or not the copy succeeded, including when no resource was found and the
		// file was never written.
		tmpFile.deleteFile();
		return success;
	}

	/**
	 * These static getters need no instance; each returns whatever GVPJNI returns for the matching
	 * name.
	 */
	public static String getCGI_REQUEST_METHOD() {
		return GVPJNI.httpd_interface_CGI_REQUEST_METHOD_get();
	}

	public static String getCGI_REQUEST_URI() {
		return GVPJNI.httpd_interface_CGI_REQUEST_URI_get();
	}

	public static String getCGI_QUERY_STRING() {
		return GVPJNI.httpd_interface_CGI_QUERY_STRING_get();
	}

	public static String getCGI_REMOTE_USER() {
		return GVPJNI.httpd_interface_CGI_REMOTE_USER_get();
	}

	public static String getCGI_REMOTE_USER_EMAIL() {
		return GVPJNI.httpd_interface_CGI_REMOTE_USER_EMAIL_get();
	}

	public static String getCGI_REMOTE_USER_ORG() {
		return GVPJNI.httpd_interface_CGI_REMOTE_USER_ORG_get();
	}

	public static String getCGI_REMOTE_USER_TELEPHONE() {
		return GVPJNI.httpd_interface_CGI_REMOTE_USER_TELEPHONE_get();
	}

	public static String getCGI_AUTH_TYPE() {
		return GVPJNI.httpd_interface_CGI_AUTH_TYPE_get();
	}

	public static String getCGI_REMOTE_ADDR() {
		return GVPJNI.httpd_interface_CGI_REMOTE_ADDR_get();
	}

	public static String getAUTH_TYPE_DIGEST() {
		return GVPJNI.httpd_interface_AUTH_TYPE_DIGEST_get();
	}

	public static String getAUTH_TYPE_CERTIFICATE() {
		return GVPJNI.httpd_interface_AUTH_TYPE_CERTIFICATE_get();
	}

	/**
	 * Like the cookie, session and GET and POST lookups below, the boolean result comes from
	 * GVPJNI and value is passed through with the name's handle.
	 */
	public boolean getEnv(GVPString name, String[] value) {
		return GVPJNI.httpd_interface_getEnv(swigCPtr, this, GVPString.getCPtr(name), name, value);
	}

	public boolean getCookie(GVPString name, String[] value) {
		return GVPJNI.httpd_interface_getCookie(swigCPtr, this, GVPString.getCPtr(name), name, value);
	}

	public boolean getSessionID(String[] value) {
		return GVPJNI.httpd_interface_getSessionID(swigCPtr, this, value);
	}

	public boolean getGetVar(GVPString name, String[] value) {
		return GVPJNI.httpd_interface_getGetVar(swigCPtr, this, GVPString.getCPtr(name), name, value);
	}

	public boolean getPostVar(GVPString name, String[] value) {
		return GVPJNI.httpd_interface_getPostVar(swigCPtr, this, GVPString.getCPtr(name), name, value);
	}

	public boolean isPostRequest() {
		return GVPJNI.httpd_interface_isPostRequest(swigCPtr, this);
	}

	public boolean isDeleteRequest() {
		return GVPJNI.httpd_interface_isDeleteRequest(swigCPtr, this);
	}

	public boolean isSSL() {
		return GVPJNI.httpd_interface_isSSL(swigCPtr, this);
	}

	/**
	 * Each call wraps a fresh native result with the owned flag set to true, so two calls give two
	 * separate wrappers.
	 */
	public GVPManagedListGVPString getPeerAddressList() {
		return new GVPManagedListGVPString(GVPJNI.httpd_interface_getPeerAddressList(swigCPtr, this), true);
	}

	public int getNumActiveSessions() {
		return GVPJNI.httpd_interface_getNumActiveSessions(swigCPtr, this);
	}

	public boolean httpPrintf(GVPString data) {
		return GVPJNI.httpd_interface_httpPrintf__SWIG_0(swigCPtr, this, GVPString.getCPtr(data), data);
	}

	public boolean httpPrintf(GVPByteArray data) {
		return GVPJNI.httpd_interface_httpPrintf__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(data), data);
	}

	public void markEndOfOutput() {
		GVPJNI.httpd_interface_markEndOfOutput(swigCPtr, this);
	}

	public boolean processPostData() {
		return GVPJNI.httpd_interface_processPostData(swigCPtr, this);
	}

	/**
	 * Same pattern: a new GVPString wrapper marked as owning the returned native object.
	 */
	public GVPString getContentType() {
		return new GVPString(GVPJNI.httpd_interface_getContentType(swigCPtr, this), true);
	}

	public int getContentLength() {
		return GVPJNI.httpd_interface_getContentLength(swigCPtr, this);
	}

	/**
	 * No Java field holds the limit; it is passed to GVPJNI, and the two getters below ask GVPJNI
	 * for it.
	 */
	public void setMaxUploadFileSize(int val) {
		GVPJNI.httpd_interface_setMaxUploadFileSize(swigCPtr, this, val);
	}

	public int getMaxUploadFileSize() {
		return GVPJNI.httpd_interface_getMaxUploadFileSize(swigCPtr, this);
	}

	public boolean getMaxUploadFileSizeExceeded() {
		return GVPJNI.httpd_interface_getMaxUploadFileSizeExceeded(swigCPtr, this);
	}

	public boolean isEndOfOutputSet() {
		return GVPJNI.httpd_interface_isEndOfOutputSet(swigCPtr, this);
	}

	/**
	 * This overload takes the content type as a GVPString and passes its handle; the overload at
	 * the end takes a plain String.
	 */
	public boolean streamFile(GVPFile file, GVPString contentType) {
		return GVPJNI.httpd_interface_streamFile__SWIG_0(swigCPtr, this, GVPFile.getCPtr(file), file,
				GVPString.getCPtr(contentType), contentType);
	}

	public boolean setSessionVariable(GVPString varName, GVPString value) {
		return GVPJNI.httpd_interface_setSessionVariable(swigCPtr, this, GVPString.getCPtr(varName), varName,
				GVPString.getCPtr(value), value);
	}

	public boolean getSessionVariable(GVPString varName, String[] value) {
		return GVPJNI.httpd_interface_getSessionVariable(swigCPtr, this, GVPString.getCPtr(varName), varName, value);
	}

	/**
	 * Unlike the GVPString and GVPByteArray overloads above, this one returns nothing, so no
	 * success flag is reported.
	 */
	public void httpPrintf(String data) {
		GVPJNI.httpd_interface_httpPrintf__SWIG_2(swigCPtr, this, data);
	}

	public boolean streamFile(GVPFile file, String contentType) {
		return GVPJNI.httpd_interface_streamFile__SWIG_1(swigCPtr, this, GVPFile.getCPtr(file), file, contentType);
	}

}
