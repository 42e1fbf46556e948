/*
 * Holds one explorer entry. Its type field is meant to take one of the three constants RETURN,
 * DIRECTORY or FILE, though the constructor accepts any int.
 */
package tablet.sp.bean;

public class BeanItemFileExplorer {

    public static final int RETURN = 0;
    public static final int DIRECTORY = 1;
    public static final int FILE   = 2;

    public String name;
    public String data;
    public String date;
    public String path;
    public String image;
    public boolean selected;
    public int files;
    public int type;

    public BeanItemFileExplorer(String name, String data, String date, String path, String image, int files, int type) {
        this.name       = name;
        this.data       = data;
        this.date       = date;
        this.path       = path;
        this.image      = image;
        // selected is forced to false whatever the arguments, so every new entry starts
        // unselected.
        this.selected   = false;
        this.files      = files;
        this.type       = type;

    }
}
