/*
 * Holds an int id, a path string and a comment string, each copied straight from the constructor.
 */
package tablet.sp.bean;

public class BeanItemImagesDisplay {
    public int id_custom;
    public String path;
    public String comentario;

    public BeanItemImagesDisplay(int id_custom, String path, String comentario) {
        this.id_custom = id_custom;
        this.path = path;
        this.comentario = comentario;

    }
}
