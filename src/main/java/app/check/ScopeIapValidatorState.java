package app.check;

//  This is the Continuation used by the suspending state machine:
@pi.e_2(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ScopeIapValidator", f = "ScopeIapValidator.kt", l = {9,
        9}, m = "validate")
public final class ScopeIapValidatorState extends pi.c_2 {
    public java.lang.Object result;
    
    public int label  ;
    
    public final app.check.ScopeIapValidator validator;
    
    // Keeps the validator reachable across the suspension between the two steps.
    public app.check.ScopeIapValidator stepValidator;
    
    public ScopeIapValidatorState(app.check.ScopeIapValidator validator,
    ni.d_2<? super app.check.ScopeIapValidatorState> completion) {
        this.validator = validator;
        super((ni.d_2) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object v(java.lang.Object $result) {
        result = $result;
        // Setting the sign bit tells validate this is a resume, so it continues from the saved
        // label.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.validate(this);
    }
}
