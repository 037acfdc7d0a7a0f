/*
 * A direct-edit attribute built with its text; its unit stays empty.
 */
package attribute;

public class ClearDataComponent extends DirectEditAttribute {
    public ClearDataComponent(String text) {
        this.text = text;
    }
}
