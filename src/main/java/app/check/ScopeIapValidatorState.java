/*
 * Holds the scope check's checker and resume label, and on resumption re-enters checkScope with
 * itself.
 */
package app.check;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

//  This is the Continuation used by the suspending state machine:
@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ScopeIapValidator", f = "ScopeIapValidator.kt", l = {9,
        9}, m = "validate")
public final class ScopeIapValidatorState extends ContinuationImpl {
    public java.lang.Object result;
    
    public int label  ;
    
    public final app.check.ScopeChecker validator;
    
    public app.check.ScopeChecker stepValidator;
    
    // completion is the caller's continuation, which is resumed with the final outcome once
    // checkScope finishes.
    public ScopeIapValidatorState(app.check.ScopeChecker validator,
    Continuation<? super app.check.ScopeIapValidatorState> completion) {
        this.validator = validator;
        super((Continuation) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        result = $result;
        // The sign bit marks this call as a resumption, so checkScope continues from label rather
        // than treating it as a new call.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.checkScope(this);
    }
}
