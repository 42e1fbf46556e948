/*
 * A Serializable user record with branch, key, nickname, names, user type, email, password, image,
 * template, skin color, permission count and sync status.
 */
package tablet.sp.model;

import java.io.Serializable;

public class User implements Serializable {

	public int id_usu;
	public int id_sucursal;
	public String cve_usu;
	public String nick_usu;
	public String nom_usu;
	public String apat_usu;
	public String amat_usu;
	public int id_tpoUsuario;
	public String correo_usu;
	public String pass_usu;
	public String imagen_usu;
	public String template_usu;
	public String skincolor_usu;
	
	public int num_permisos;
	
	public int id_sinc;
	public String fecha_sinc;
	public boolean isChecked;
	public boolean selected;
	
	public User(){
		
	}
	
	/**
	 * num_permisos is the last argument, although its field is declared before id_sinc. Both are
	 * ints, so swapping them compiles and silently stores each value in the wrong field.
	 */
	public User(int id_usu, int id_sucursal, String cve_usu, String nick_usu, String nom_usu, String apat_usu, 
		String amat_usu, int id_tpoUsuario, String correo_usu, String pass_usu, String imagen_usu,
		String template_usu, String skincolor_usu, int id_sinc, int num_permisos){
		
		this.id_usu = id_usu;
		this.id_sucursal = id_sucursal;
		this.cve_usu = cve_usu;
		this.nick_usu = nick_usu;
		this.nom_usu = nom_usu;
		this.apat_usu = apat_usu;
		this.amat_usu = amat_usu;
		this.id_tpoUsuario = id_tpoUsuario;
		this.correo_usu = correo_usu;
		this.pass_usu = pass_usu;
		this.imagen_usu = imagen_usu;
		this.template_usu = template_usu;
		this.skincolor_usu = skincolor_usu;
		this.id_sinc = id_sinc;
		// isChecked is true only for id_sinc 1; for example, id_sinc 3 leaves it false, as does
		// the no-arg constructor.
		if(id_sinc == 1){
			this.isChecked = true;
		}
		else{
			this.isChecked = false;
		}
		this.num_permisos = num_permisos;
	}
}
