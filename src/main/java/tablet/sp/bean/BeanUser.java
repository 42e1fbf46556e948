/*
 * Holds a user's id, name, image, skin color and template. The full constructor starts
 * view_inventary as false and replaces an empty skin color with a fixed default.
 */
package tablet.sp.bean;

public class BeanUser {
    public int id_usu;
    public String nom_usu, imagen_usu, skincolor_usu, template_usu;
    public boolean view_inventary;

    public BeanUser() {
    }

    public BeanUser (int id_usu, String nom_usu, String imagen_usu, String skincolor_usu, String template_usu) {
        this.id_usu = id_usu;
        this.nom_usu = nom_usu;
        this.imagen_usu = imagen_usu;
        this.skincolor_usu = skincolor_usu;
        this.template_usu = template_usu;
        this.view_inventary = false;

        if(skincolor_usu.equals("")){
            this.skincolor_usu = "#97C249";
        }
    }
}
