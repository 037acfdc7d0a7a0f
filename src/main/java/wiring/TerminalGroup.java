package wiring;

import java.util.ArrayList;

/** The inner components' pins joined to one pin of a sub-circuit. */
public final class TerminalGroup {
    public final ArrayList ports = new ArrayList();
}
