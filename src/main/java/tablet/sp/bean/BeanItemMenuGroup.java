/*
 * Holds one group with a final ID, menu and child list. resource and selected stay mutable, and
 * selected starts false. The list reference is kept as given.
 */
package tablet.sp.bean;

import java.util.List;

public class BeanItemMenuGroup {

    public int resource;
    public final int ID;
    public final String menu;
    public final List<BeanItemMenuChild> child;
    public boolean selected;

    public BeanItemMenuGroup(int resource, int ID, String menu, List<BeanItemMenuChild> child) {
        this.resource = resource;
        this.ID = ID;
        this.menu = menu;
        this.child = child;
        this.selected = false;
    }
}
