/*
 * A product category with an id, a name and an isSelect flag that the constructor leaves false.
 */
package tablet.sp.bean;

public class BeanVtaCateg {

	public int id_cat;
	public String nom_cat;
	public boolean isSelect;
	
	public BeanVtaCateg(int id_cat, String nom_cat) {
		super();
		this.id_cat = id_cat;
		this.nom_cat = nom_cat;
	}
}
