/*
 * Immutable login record with id, name, image, password and user-type id. Each is assigned once in
 * the constructor and exposed as a public final field.
 */
package tablet.sp.bean;

public class BeanUserLogin {
    
    public BeanUserLogin(int id, String name, String image, String pass, int id_tpoUsuario) {
        this.id=id;
        this.name=name;
        this.image=image;
        this.pass=pass;
        this.id_tpoUsuario = id_tpoUsuario;
    }     
    public final String name;
    public final String image;
    public final String pass;
    public final int id;
    public final int id_tpoUsuario;
    
}
