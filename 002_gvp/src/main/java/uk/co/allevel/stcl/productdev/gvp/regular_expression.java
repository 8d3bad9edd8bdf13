/*
 * Wraps a native regular-expression object built from a GVPString at construction and replaceable
 * later with compileExpression. Instance checks test input against that stored expression, while
 * the static checkExpression takes both input and pattern and needs no instance. Instances own
 * their native object and free it on delete or finalization.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class regular_expression {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected regular_expression(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(regular_expression obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_regular_expression(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public regular_expression(GVPString expression) {
    this(GVPJNI.new_regular_expression(GVPString.getCPtr(expression), expression), true);
  }

  public boolean checkExpression(GVPString input) {
    return GVPJNI.regular_expression_checkExpression__SWIG_0(swigCPtr, this, GVPString.getCPtr(input), input);
  }

  /**
   * Two overloads take the match list either as a Java String array or as a
   * GVPManagedListGVPString; both return the native boolean.
   */
  public boolean checkExpressionWithMatch(GVPString input, String[] list) {
    return GVPJNI.regular_expression_checkExpressionWithMatch__SWIG_0(swigCPtr, this, GVPString.getCPtr(input), input, list);
  }

  public boolean checkExpressionWithMatch(GVPString input, GVPManagedListGVPString list) {
    return GVPJNI.regular_expression_checkExpressionWithMatch__SWIG_1(swigCPtr, this, GVPString.getCPtr(input), input, GVPManagedListGVPString.getCPtr(list), list);
  }

  public boolean compileExpression(GVPString expression) {
    return GVPJNI.regular_expression_compileExpression(swigCPtr, this, GVPString.getCPtr(expression), expression);
  }

  /**
   * Needs no compiled instance; a null argument reaches native code as pointer 0.
   */
  public static boolean checkExpression(GVPString input, GVPString expression) {
    return GVPJNI.regular_expression_checkExpression__SWIG_1(GVPString.getCPtr(input), input, GVPString.getCPtr(expression), expression);
  }

}
