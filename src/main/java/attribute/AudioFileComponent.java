package attribute;

public class AudioFileComponent extends LabelAttribute {
    /** The chosen audio file, as the resource resolver names it. */
    public String fileName = "";

    public AudioFileComponent() {
    }

    public AudioFileComponent(int index) {
        this.index = index;
    }
}
