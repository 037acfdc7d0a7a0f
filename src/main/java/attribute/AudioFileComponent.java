package attribute;

public class AudioFileComponent extends LabelAttribute {
    public AudioFileComponent() {
    }

    public AudioFileComponent(int index) {
        this.index = index;
    }
}
