package app.check;

//  This is the Continuation used by the suspending state machine:
@pi.e_2(c = "org.lanrebex.circuit.emulator.tool.iap.validators.ComponentIapValidator", f = "ComponentIapValidator.kt", l = {42,
        49, 56, 63, 70, 77, 84}, m = "validate")
public final class ComponentIapValidatorState extends pi.c_2 {
    // Holds the value or failure handed back when a suspended step resumes.
    public java.lang.Object result;
    
    public int label   ;
    
    public final app.check.ComponentIapValidator validator;
    
    public ComponentIapValidatorState(app.check.ComponentIapValidator validator,
    ni.d_2<? super app.check.ComponentIapValidatorState> completion) {
        this.validator = validator;
        super((ni.d_2) completion);
    }
    
    @java.lang.Override
    public final java.lang.Object v(java.lang.Object $result) {
        result = $result;
        // Setting the sign bit marks this as a resume call, so validate continues from the saved
        // label instead of starting a fresh run. It is cleared before label is read.
        this.label |= java.lang.Integer.MIN_VALUE;
        return validator.validate(null, this);
    }
}
