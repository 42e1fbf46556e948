/*
 * A general-purpose row whose public fields are only partly filled, depending on which constructor
 * is used. Any field the chosen constructor skips keeps its default of 0, false or null. Only two
 * constructors derive a value: the model one sets isSelected, and the twelve-argument one stores a
 * net valor.
 */
package tablet.sp.bean;

public class BeanItemGeneral {
    public int     id,pk, model;
    public double  valor,comision_tarjeta,porc_comision;
    public boolean isSelected;
    public String  name,valor3,referencia,num_operacion,
                    hora_mit,fecha_mit,number_tarjeta_mit,autorizacion,cC_type_mit;

    public BeanItemGeneral() {}

    public BeanItemGeneral(int id, String name) {
        this.id   = id;
        this.name = name;
    }

    public BeanItemGeneral(String name, String valor3) {
        this.name   = name;
        this.valor3 = valor3;
    }

    public BeanItemGeneral(int id, String name, double valor) {
        this.id    = id;
        this.name  = name;
        this.valor = valor;
    }

    /**
     * Java picks overloads by static argument type: an int third argument such as 3 lands here as
     * model, not in the double valor constructor.
     */
    public BeanItemGeneral(int id, String name, int model) {
        this.id         = id;
        this.name       = name;
        this.model      = model;
        // isSelected is true only when model equals 1; model 0 or 2 both give false.
        this.isSelected = (model == 1) ? true : false;
    }

    public BeanItemGeneral(int id, String name, String valor3) {
        this.id     = id;
        this.name   = name;
        this.valor3 = valor3;
    }

    public BeanItemGeneral(int id,String name,double valor,int pk){
        this.id=id;
        this.name=name;
        this.valor=valor;
        this.pk=pk;
    }
    /**
     * Argument order differs from the (int, String, double, int) constructor: pk comes first here,
     * before id.
     */
    public BeanItemGeneral(int pk,int id,String name,String valor3){
        this.pk=pk;
        this.id=id;
        this.name=name;
        this.valor3=valor3;
    }

    public BeanItemGeneral(int id,String name,double valor_total,String referencia,String num_operacion,
                           String autorizacion,
                           String fecha_mit,
                           String hora_mit,
                           String number_tarjeta_mit,
                           String cC_type_mit,
                           double porc_comision,
                           double comision_tarjeta){
        this.id=id;
        this.name=name;
        // valor holds valor_total minus comision_tarjeta, not the total itself; for example 100.0
        // with 3.5 gives 96.5, while comision_tarjeta keeps the 3.5.
        this.valor=valor_total-comision_tarjeta;
        this.referencia=referencia;
        this.num_operacion=num_operacion;
        this.autorizacion=autorizacion;
        this.fecha_mit=fecha_mit;
        this.hora_mit=hora_mit;
        this.number_tarjeta_mit=number_tarjeta_mit;
        this.cC_type_mit=cC_type_mit;
        // porc_comision is only stored and takes no part in the subtraction above.
        this.porc_comision=porc_comision;
        this.comision_tarjeta=comision_tarjeta;
    }
}
