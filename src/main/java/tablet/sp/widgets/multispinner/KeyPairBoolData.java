package tablet.sp.widgets.multispinner;

/**
 * One choice of a MultiSpinnerSearch: its id, its shown name and whether it is ticked.
 */
public class KeyPairBoolData {
    private long id;
    private String name;
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
