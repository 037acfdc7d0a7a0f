package attribute;

public class ScriptComponent extends LabelAttribute {
    /** Number of the script chip's inputs (1, 2, 4 or 8). */
    public int mode;

    public ScriptComponent(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }
}
