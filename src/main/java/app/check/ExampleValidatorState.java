/*
 * Keeps the permission check's saved lookup key, checker and resume label on one object so they
 * outlive each suspension. When resumed, it records the delivered value and re-enters
 * checkPermission with itself.
 */
package app.check;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

//  This is the Continuation used by the suspending state machine:
@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ExampleValidator", f = "ExampleValidator.kt", l = {15,
        20, 25, 30, 35}, m = "validate")
public final class ExampleValidatorState extends ContinuationImpl {
    public java.lang.String lookupKey;
    
    public java.lang.Object result;
    
    public int label  ;
    
    public final app.check.PermissionChecker validator;
    
    public app.check.PermissionChecker stepValidator;
    
    public ExampleValidatorState(app.check.PermissionChecker validator,
    Continuation<? super app.check.ExampleValidatorState> completion) {
        this.validator = validator;
        super((Continuation) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        result = $result;
        // The sign bit marks a resumption, so checkPermission keeps this object and jumps to the
        // saved label instead of building new state.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.checkPermission(null, this);
    }
}
