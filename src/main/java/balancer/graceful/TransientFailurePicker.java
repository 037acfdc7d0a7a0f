package balancer.graceful;

import xh.a1_2;
import xh.i0_2;

public final class TransientFailurePicker extends i0_2.h_2 {
    public final a1_2 status;

    public TransientFailurePicker(a1_2 status) {
        this.status = status;
    }

    @Override
    public final i0_2.d_2 a(i0_2.e_2 args) {
        // Every pick returns the result built from the stored status, whatever args hold.
        return i0_2.d_2.a(status);
    }

    @Override
    public final String toString() {
        // Prints the simple class name with the status under "error".
        eb.f_2.a_2 builder = new eb.f_2.a_2(TransientFailurePicker.class.getSimpleName());
        builder.b("error", status);
        return builder.toString();
    }
}
