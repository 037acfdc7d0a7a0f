/*
 * Holds the resume state of the class-pack check across suspensions. On each resumption it stores
 * the delivered value and calls checkClassPacks again, passing itself so the check continues where
 * it stopped.
 */
package app.check;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

//  This is the Continuation used by the suspending state machine:
@DebugMetadata(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ComponentIapValidator", f = "ComponentIapValidator.kt", l = {42,
        49, 56, 63, 70, 77, 84}, m = "validate")
public final class ComponentIapValidatorState extends ContinuationImpl {
    public java.lang.Object result;
    
    public int label   ;
    
    public final app.check.ClassPackChecker validator;
    
    public ComponentIapValidatorState(app.check.ClassPackChecker validator,
    Continuation<? super app.check.ComponentIapValidatorState> completion) {
        this.validator = validator;
        super((Continuation) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        result = $result;
        // Setting the sign bit tells checkClassPacks that this call is a resumption, so it reuses
        // this object and its label instead of starting a fresh state.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.checkClassPacks(null, this);
    }
}
