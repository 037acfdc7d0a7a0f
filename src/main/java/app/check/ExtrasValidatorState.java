/*
 * Stores the extras check's working values on the object so they survive each suspension: a
 * ProductType array, a count and an index. When resumed, it re-enters checkExtras with itself.
 */
package app.check;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.billing.ProductType;

//  This is the Continuation used by the suspending state machine:
@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ExtrasValidator", f = "ExtrasValidator.kt", l = 10, m = "validate")
public final class ExtrasValidatorState extends ContinuationImpl {
    public ProductType[] items;
    
    public int count  ;
    
    /**
     * Receives the value produced by the last suspended call, for checkExtras to read when it
     * continues.
     */
    public java.lang.Object result;
    
    public int label  ;
    
    public final app.check.ExtrasChecker validator;
    
    public app.check.ExtrasChecker stepValidator;
    
    public int index  ;
    
    public ExtrasValidatorState(app.check.ExtrasChecker validator,
    Continuation<? super app.check.ExtrasValidatorState> completion) {
        this.validator = validator;
        super((Continuation) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        result = $result;
        // The sign bit lets checkExtras tell a resumption from a first call, so it continues from
        // the saved fields.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.checkExtras(this);
    }
}
