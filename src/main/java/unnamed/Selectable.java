package unnamed;

public interface Selectable {
    boolean isChecked();
}
