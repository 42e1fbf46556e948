/*
 * Binds the views of the frag_config_config_lite layout into one object of typed, non-null
 * references, so callers reach each widget without their own findViewById calls. Control enters
 * through either inflate overload, which inflates the layout and hands its root to bind, or
 * directly through bind when the view tree already exists. bind looks up every field's view by its
 * R.id in a fixed order and stops at the first one it cannot find. It then reports that view's
 * resource name in a NullPointerException. Only when every lookup succeeds does it call the
 * private constructor, so any instance holds a full set of references into a single view tree and
 * never reassigns them.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and the
 * only way to obtain one is through bind, directly or via inflate. Nothing in this class clears
 * the references, so a holder kept after its view tree is discarded keeps all of those views
 * reachable.
 */
public final class FragConfigConfigLiteBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot. bind casts the passed view
   * to LinearLayout before storing it, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button fields, like every public field below, point to descendants of rootView found by
   * bind. Each one is non-null because bind refuses to build an instance while any lookup returns
   * null.
   */
  @NonNull
  public final Button btnBascula;

  @NonNull
  public final Button btnDisplayImages;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnPruebaBT1;

  @NonNull
  public final Button btnPruebaBT2;

  @NonNull
  public final Button btnPruebaCorreo;

  @NonNull
  public final Button btnPruebaUSB;

  /**
   * These four are typed as AppCompatImageView, including the two whose names start with btn, so
   * code that handles their clicks works with an image view's API. The class declared for each id
   * in the layout must match or extend the type written here.
   */
  @NonNull
  public final AppCompatImageView btnQuitarImage;

  @NonNull
  public final AppCompatImageView btnQuitarSplash;

  @NonNull
  public final AppCompatImageView imageEmpresa;

  @NonNull
  public final AppCompatImageView imageSplash;

  /**
   * Container references for groups of settings. bind requires each to exist but does not check
   * visibility, so a container hidden in the layout is still bound and its reference is still
   * non-null.
   */
  @NonNull
  public final LinearLayout linearAEVI;

  @NonNull
  public final LinearLayout linearBillpocket;

  @NonNull
  public final LinearLayout linearCobro;

  @NonNull
  public final LinearLayout linearConfigPrint;

  @NonNull
  public final LinearLayout linearCorreo;

  @NonNull
  public final LinearLayout linearDisplay;

  @NonNull
  public final LinearLayout linearFacturacionDominicana;

  @NonNull
  public final LinearLayout linearFacturacionMexico;

  @NonNull
  public final LinearLayout linearFacturacionPeru;

  @NonNull
  public final LinearLayout linearFormatTicket;

  /**
   * TableLayout extends LinearLayout, so this field also accepts LinearLayout calls such as
   * setOrientation. The lookup in bind, however, requires the actual view to be a TableLayout.
   */
  @NonNull
  public final TableLayout linearImpresora;

  @NonNull
  public final LinearLayout linearPralTarjeta;

  /**
   * Bound as a plain TextView, not a container: code reaching this field can set its text or
   * visibility but cannot add children to it.
   */
  @NonNull
  public final TextView linearTAEmida;

  /**
   * AppCompatRadioButton fields. Whether they exclude one another depends on how the layout groups
   * them, which this class neither sets nor checks.
   */
  @NonNull
  public final AppCompatRadioButton rdAmbas;

  /**
   * Declared as a check box despite the rd prefix, so its checked state toggles on its own instead
   * of behaving as a radio button.
   */
  @NonNull
  public final AppCompatCheckBox rdBT1;

  @NonNull
  public final AppCompatCheckBox rdBT2;

  @NonNull
  public final AppCompatRadioButton rdDevGeneral;

  @NonNull
  public final AppCompatRadioButton rdDevVale;

  @NonNull
  public final AppCompatRadioButton rdImpresora;

  @NonNull
  public final AppCompatRadioButton rdNinguna;

  @NonNull
  public final AppCompatRadioButton rdPaperless;

  @NonNull
  public final AppCompatRadioButton rdTarjetaPresencial;

  @NonNull
  public final AppCompatRadioButton rdTarjetaReferencia;

  /**
   * Also a check box, so with rdBT1 and rdBT2 any combination of the three can be checked at once,
   * as far as the widget types go.
   */
  @NonNull
  public final AppCompatCheckBox rdUSB;

  /**
   * No adapter or layout manager is set here. Until code outside this class sets them, the
   * RecyclerView shows no items.
   */
  @NonNull
  public final RecyclerView recyclerTposPagos;

  /**
   * Fields of the project's WidgetSpinner type. bind assigns each lookup to this type, so every
   * matching id in the layout must be declared with that class or a subclass.
   */
  @NonNull
  public final WidgetSpinner spinnerBT1Modelos;

  @NonNull
  public final WidgetSpinner spinnerBT2Modelos;

  @NonNull
  public final WidgetSpinner spinnerBascula;

  @NonNull
  public final WidgetSpinner spinnerBluetooth1;

  @NonNull
  public final WidgetSpinner spinnerBluetooth2;

  @NonNull
  public final WidgetSpinner spinnerDisplay;

  @NonNull
  public final WidgetSpinner spinnerFacturacionRegimen2;

  @NonNull
  public final WidgetSpinner spinnerIdioma;

  @NonNull
  public final WidgetSpinner spinnerMoneda;

  @NonNull
  public final WidgetSpinner spinnerPais;

  @NonNull
  public final WidgetSpinner spinnerRollo1;

  @NonNull
  public final WidgetSpinner spinnerRollo2;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresora;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresoraBT1;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresoraBT2;

  @NonNull
  public final WidgetSpinner spinnerTypeBascula;

  @NonNull
  public final WidgetSpinner spinnerUSBModelos;

  @NonNull
  public final WidgetSpinner spinnerUSBRollo;

  /**
   * SwitchCompat toggles. Binding them sets no listeners and leaves their checked state as the
   * layout inflated it.
   */
  @NonNull
  public final SwitchCompat switchAEVI;

  @NonNull
  public final SwitchCompat switchAEVIFlow;

  @NonNull
  public final SwitchCompat switchAEVIPrint;

  @NonNull
  public final SwitchCompat switchAbrirCajon;

  @NonNull
  public final SwitchCompat switchBascula;

  @NonNull
  public final SwitchCompat switchCobroRapido;

  @NonNull
  public final SwitchCompat switchDescuento;

  @NonNull
  public final SwitchCompat switchDisplay;

  @NonNull
  public final SwitchCompat switchFacturacion;

  @NonNull
  public final SwitchCompat switchImprimirCobro;

  @NonNull
  public final SwitchCompat switchImprimirCodigos;

  @NonNull
  public final SwitchCompat switchImprimirProdComplete;

  @NonNull
  public final SwitchCompat switchInventario;

  @NonNull
  public final SwitchCompat switchProds;

  @NonNull
  public final SwitchCompat switchTAEmida;

  @NonNull
  public final SwitchCompat switchTicketHeaderAddress;

  @NonNull
  public final SwitchCompat switchTicketHeaderCompany;

  @NonNull
  public final SwitchCompat switchTicketHeaderLogo;

  @NonNull
  public final SwitchCompat switchTicketHeaderPhone;

  @NonNull
  public final SwitchCompat switchTicketPieQR;

  @NonNull
  public final SwitchCompat switchUpdatePrecio;

  @NonNull
  public final SwitchCompat switchVentaAddCliente;

  @NonNull
  public final SwitchCompat switchVentaResetCliente;

  /**
   * EditText inputs. The binding exposes only the widgets, so reading, parsing or validating their
   * text happens in callers; an empty field still yields an Editable of length zero.
   */
  @NonNull
  public final EditText txtBillpocketToken;

  @NonNull
  public final EditText txtBillpocketUser;

  @NonNull
  public final EditText txtCabecero;

  @NonNull
  public final EditText txtCierreParcial;

  @NonNull
  public final EditText txtContraseniaCorreo;

  @NonNull
  public final EditText txtCorreoReportes;

  @NonNull
  public final EditText txtDireccion;

  @NonNull
  public final EditText txtDireccionSMTP;

  @NonNull
  public final EditText txtEmpresa;

  @NonNull
  public final EditText txtFacturacionCantDNI;

  @NonNull
  public final EditText txtFacturacionLugarExp2;

  @NonNull
  public final EditText txtFacturacionMexicoAPIKey;

  @NonNull
  public final EditText txtFacturacionNombre;

  @NonNull
  public final EditText txtFacturacionNumBoleta;

  @NonNull
  public final EditText txtFacturacionNumFactura;

  @NonNull
  public final EditText txtFacturacionRFCMexico2;

  @NonNull
  public final EditText txtFacturacionRFCPeru;

  @NonNull
  public final EditText txtFacturacionRNC;

  @NonNull
  public final EditText txtFacturacionRuta;

  @NonNull
  public final EditText txtFacturacionSerieBoleta;

  @NonNull
  public final EditText txtFacturacionSerieFactura;

  @NonNull
  public final EditText txtFacturacionToken;

  @NonNull
  public final EditText txtFacturacionURLConsulta;

  @NonNull
  public final EditText txtPie;

  @NonNull
  public final EditText txtPuertoSMTP;

  @NonNull
  public final EditText txtTelefono;

  @NonNull
  public final EditText txtTicketPieQR;

  @NonNull
  public final EditText txtUsuarioCorreo;

  /**
   * Private so that instances come only from bind, which passes only non-null views. The parameter
   * list is positional, and many neighbours share a type, for example all the EditText arguments.
   * Swapping two of them in a call would still compile while binding each field to the wrong
   * widget.
   */
  private FragConfigConfigLiteBinding(@NonNull LinearLayout rootView, @NonNull Button btnBascula,
      @NonNull Button btnDisplayImages, @NonNull Button btnGuardar, @NonNull Button btnPruebaBT1,
      @NonNull Button btnPruebaBT2, @NonNull Button btnPruebaCorreo, @NonNull Button btnPruebaUSB,
      @NonNull AppCompatImageView btnQuitarImage, @NonNull AppCompatImageView btnQuitarSplash,
      @NonNull AppCompatImageView imageEmpresa, @NonNull AppCompatImageView imageSplash,
      @NonNull LinearLayout linearAEVI, @NonNull LinearLayout linearBillpocket,
      @NonNull LinearLayout linearCobro, @NonNull LinearLayout linearConfigPrint,
      @NonNull LinearLayout linearCorreo, @NonNull LinearLayout linearDisplay,
      @NonNull LinearLayout linearFacturacionDominicana, @NonNull LinearLayout linearFacturacionMexico,
      @NonNull LinearLayout linearFacturacionPeru, @NonNull LinearLayout linearFormatTicket,
      @NonNull TableLayout linearImpresora, @NonNull LinearLayout linearPralTarjeta,
      @NonNull TextView linearTAEmida, @NonNull AppCompatRadioButton rdAmbas,
      @NonNull AppCompatCheckBox rdBT1, @NonNull AppCompatCheckBox rdBT2,
      @NonNull AppCompatRadioButton rdDevGeneral, @NonNull AppCompatRadioButton rdDevVale,
      @NonNull AppCompatRadioButton rdImpresora, @NonNull AppCompatRadioButton rdNinguna,
      @NonNull AppCompatRadioButton rdPaperless, @NonNull AppCompatRadioButton rdTarjetaPresencial,
      @NonNull AppCompatRadioButton rdTarjetaReferencia, @NonNull AppCompatCheckBox rdUSB,
      @NonNull RecyclerView recyclerTposPagos, @NonNull WidgetSpinner spinnerBT1Modelos,
      @NonNull WidgetSpinner spinnerBT2Modelos, @NonNull WidgetSpinner spinnerBascula,
      @NonNull WidgetSpinner spinnerBluetooth1, @NonNull WidgetSpinner spinnerBluetooth2,
      @NonNull WidgetSpinner spinnerDisplay, @NonNull WidgetSpinner spinnerFacturacionRegimen2,
      @NonNull WidgetSpinner spinnerIdioma, @NonNull WidgetSpinner spinnerMoneda,
      @NonNull WidgetSpinner spinnerPais, @NonNull WidgetSpinner spinnerRollo1,
      @NonNull WidgetSpinner spinnerRollo2, @NonNull WidgetSpinner spinnerTpoImpresora,
      @NonNull WidgetSpinner spinnerTpoImpresoraBT1, @NonNull WidgetSpinner spinnerTpoImpresoraBT2,
      @NonNull WidgetSpinner spinnerTypeBascula, @NonNull WidgetSpinner spinnerUSBModelos,
      @NonNull WidgetSpinner spinnerUSBRollo, @NonNull SwitchCompat switchAEVI,
      @NonNull SwitchCompat switchAEVIFlow, @NonNull SwitchCompat switchAEVIPrint,
      @NonNull SwitchCompat switchAbrirCajon, @NonNull SwitchCompat switchBascula,
      @NonNull SwitchCompat switchCobroRapido, @NonNull SwitchCompat switchDescuento,
      @NonNull SwitchCompat switchDisplay, @NonNull SwitchCompat switchFacturacion,
      @NonNull SwitchCompat switchImprimirCobro, @NonNull SwitchCompat switchImprimirCodigos,
      @NonNull SwitchCompat switchImprimirProdComplete, @NonNull SwitchCompat switchInventario,
      @NonNull SwitchCompat switchProds, @NonNull SwitchCompat switchTAEmida,
      @NonNull SwitchCompat switchTicketHeaderAddress,
      @NonNull SwitchCompat switchTicketHeaderCompany,
      @NonNull SwitchCompat switchTicketHeaderLogo, @NonNull SwitchCompat switchTicketHeaderPhone,
      @NonNull SwitchCompat switchTicketPieQR, @NonNull SwitchCompat switchUpdatePrecio,
      @NonNull SwitchCompat switchVentaAddCliente, @NonNull SwitchCompat switchVentaResetCliente,
      @NonNull EditText txtBillpocketToken, @NonNull EditText txtBillpocketUser,
      @NonNull EditText txtCabecero, @NonNull EditText txtCierreParcial,
      @NonNull EditText txtContraseniaCorreo, @NonNull EditText txtCorreoReportes,
      @NonNull EditText txtDireccion, @NonNull EditText txtDireccionSMTP,
      @NonNull EditText txtEmpresa, @NonNull EditText txtFacturacionCantDNI,
      @NonNull EditText txtFacturacionLugarExp2, @NonNull EditText txtFacturacionMexicoAPIKey,
      @NonNull EditText txtFacturacionNombre, @NonNull EditText txtFacturacionNumBoleta,
      @NonNull EditText txtFacturacionNumFactura, @NonNull EditText txtFacturacionRFCMexico2,
      @NonNull EditText txtFacturacionRFCPeru, @NonNull EditText txtFacturacionRNC,
      @NonNull EditText txtFacturacionRuta, @NonNull EditText txtFacturacionSerieBoleta,
      @NonNull EditText txtFacturacionSerieFactura, @NonNull EditText txtFacturacionToken,
      @NonNull EditText txtFacturacionURLConsulta, @NonNull EditText txtPie,
      @NonNull EditText txtPuertoSMTP, @NonNull EditText txtTelefono, @NonNull EditText txtTicketPieQR,
      @NonNull EditText txtUsuarioCorreo) {
    // Each assignment copies a reference into the field of the same name. No view is re-parented
    // or altered, so the fields alias the same objects that sit in rootView's tree.
    this.rootView = rootView;
    this.btnBascula = btnBascula;
    this.btnDisplayImages = btnDisplayImages;
    this.btnGuardar = btnGuardar;
    this.btnPruebaBT1 = btnPruebaBT1;
    this.btnPruebaBT2 = btnPruebaBT2;
    this.btnPruebaCorreo = btnPruebaCorreo;
    this.btnPruebaUSB = btnPruebaUSB;
    this.btnQuitarImage = btnQuitarImage;
    this.btnQuitarSplash = btnQuitarSplash;
    this.imageEmpresa = imageEmpresa;
    this.imageSplash = imageSplash;
    this.linearAEVI = linearAEVI;
    this.linearBillpocket = linearBillpocket;
    this.linearCobro = linearCobro;
    this.linearConfigPrint = linearConfigPrint;
    this.linearCorreo = linearCorreo;
    this.linearDisplay = linearDisplay;
    this.linearFacturacionDominicana = linearFacturacionDominicana;
    this.linearFacturacionMexico = linearFacturacionMexico;
    this.linearFacturacionPeru = linearFacturacionPeru;
    this.linearFormatTicket = linearFormatTicket;
    this.linearImpresora = linearImpresora;
    this.linearPralTarjeta = linearPralTarjeta;
    this.linearTAEmida = linearTAEmida;
    this.rdAmbas = rdAmbas;
    this.rdBT1 = rdBT1;
    this.rdBT2 = rdBT2;
    this.rdDevGeneral = rdDevGeneral;
    this.rdDevVale = rdDevVale;
    this.rdImpresora = rdImpresora;
    this.rdNinguna = rdNinguna;
    this.rdPaperless = rdPaperless;
    this.rdTarjetaPresencial = rdTarjetaPresencial;
    this.rdTarjetaReferencia = rdTarjetaReferencia;
    this.rdUSB = rdUSB;
    this.recyclerTposPagos = recyclerTposPagos;
    this.spinnerBT1Modelos = spinnerBT1Modelos;
    this.spinnerBT2Modelos = spinnerBT2Modelos;
    this.spinnerBascula = spinnerBascula;
    this.spinnerBluetooth1 = spinnerBluetooth1;
    this.spinnerBluetooth2 = spinnerBluetooth2;
    this.spinnerDisplay = spinnerDisplay;
    this.spinnerFacturacionRegimen2 = spinnerFacturacionRegimen2;
    this.spinnerIdioma = spinnerIdioma;
    this.spinnerMoneda = spinnerMoneda;
    this.spinnerPais = spinnerPais;
    this.spinnerRollo1 = spinnerRollo1;
    this.spinnerRollo2 = spinnerRollo2;
    this.spinnerTpoImpresora = spinnerTpoImpresora;
    this.spinnerTpoImpresoraBT1 = spinnerTpoImpresoraBT1;
    this.spinnerTpoImpresoraBT2 = spinnerTpoImpresoraBT2;
    this.spinnerTypeBascula = spinnerTypeBascula;
    this.spinnerUSBModelos = spinnerUSBModelos;
    this.spinnerUSBRollo = spinnerUSBRollo;
    this.switchAEVI = switchAEVI;
    this.switchAEVIFlow = switchAEVIFlow;
    this.switchAEVIPrint = switchAEVIPrint;
    this.switchAbrirCajon = switchAbrirCajon;
    this.switchBascula = switchBascula;
    this.switchCobroRapido = switchCobroRapido;
    this.switchDescuento = switchDescuento;
    this.switchDisplay = switchDisplay;
    this.switchFacturacion = switchFacturacion;
    this.switchImprimirCobro = switchImprimirCobro;
    this.switchImprimirCodigos = switchImprimirCodigos;
    this.switchImprimirProdComplete = switchImprimirProdComplete;
    this.switchInventario = switchInventario;
    this.switchProds = switchProds;
    this.switchTAEmida = switchTAEmida;
    this.switchTicketHeaderAddress = switchTicketHeaderAddress;
    this.switchTicketHeaderCompany = switchTicketHeaderCompany;
    this.switchTicketHeaderLogo = switchTicketHeaderLogo;
    this.switchTicketHeaderPhone = switchTicketHeaderPhone;
    this.switchTicketPieQR = switchTicketPieQR;
    this.switchUpdatePrecio = switchUpdatePrecio;
    this.switchVentaAddCliente = switchVentaAddCliente;
    this.switchVentaResetCliente = switchVentaResetCliente;
    this.txtBillpocketToken = txtBillpocketToken;
    this.txtBillpocketUser = txtBillpocketUser;
    this.txtCabecero = txtCabecero;
    this.txtCierreParcial = txtCierreParcial;
    this.txtContraseniaCorreo = txtContraseniaCorreo;
    this.txtCorreoReportes = txtCorreoReportes;
    this.txtDireccion = txtDireccion;
    this.txtDireccionSMTP = txtDireccionSMTP;
    this.txtEmpresa = txtEmpresa;
    this.txtFacturacionCantDNI = txtFacturacionCantDNI;
    this.txtFacturacionLugarExp2 = txtFacturacionLugarExp2;
    this.txtFacturacionMexicoAPIKey = txtFacturacionMexicoAPIKey;
    this.txtFacturacionNombre = txtFacturacionNombre;
    this.txtFacturacionNumBoleta = txtFacturacionNumBoleta;
    this.txtFacturacionNumFactura = txtFacturacionNumFactura;
    this.txtFacturacionRFCMexico2 = txtFacturacionRFCMexico2;
    this.txtFacturacionRFCPeru = txtFacturacionRFCPeru;
    this.txtFacturacionRNC = txtFacturacionRNC;
    this.txtFacturacionRuta = txtFacturacionRuta;
    this.txtFacturacionSerieBoleta = txtFacturacionSerieBoleta;
    this.txtFacturacionSerieFactura = txtFacturacionSerieFactura;
    this.txtFacturacionToken = txtFacturacionToken;
    this.txtFacturacionURLConsulta = txtFacturacionURLConsulta;
    this.txtPie = txtPie;
    this.txtPuertoSMTP = txtPuertoSMTP;
    this.txtTelefono = txtTelefono;
    this.txtTicketPieQR = txtTicketPieQR;
    this.txtUsuarioCorreo = txtUsuarioCorreo;
  }

  /**
   * Satisfies ViewBinding's getRoot with the narrower LinearLayout return type, which Java allows
   * as a covariant override. It returns the stored reference, so repeated calls yield the same
   * object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. It passes null and false, so the root
   * receives no layout parameters from a parent and stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragConfigConfigLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When parent is given it supplies layout parameters to the
   * inflated root, and the root is added to parent afterwards only if attachToParent is true. A
   * true flag therefore needs a non-null parent, because the add step calls a method on it.
   */
  @NonNull
  public static FragConfigConfigLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachment is wanted. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_config_config_lite, parent, false);
    // Attachment is done here by hand so the local variable keeps pointing at the layout root.
    // addView with no index appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step. If bind throws for a missing view, the root has already
    // been added to parent and remains there.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, whether it came from inflate or
   * was inflated elsewhere. rootView itself must be a LinearLayout, and each id is searched only
   * below it, never on rootView itself.
   */
  @NonNull
  public static FragConfigConfigLiteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labelled block so the
    // code after the block can still read which id failed.
    int id;
    // Labelled block used as a forward jump: any break missingId leaves the block at once and
    // continues at the error path below, while full success returns from inside it. The label and
    // the later String variable share a name without clashing, because Java keeps statement labels
    // in a namespace separate from variables.
    missingId: {
      // Each step sets id before its lookup, so when a null check breaks out, id names exactly the
      // view that was absent. Example: if btnBascula and btnDisplayImages are found but btnGuardar
      // is not, id holds R.id.btnGuardar at the break and none of the later lookups run.
      id = R.id.btnBascula;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
      // calls findViewById on each direct child in turn and returns the first match. The generic
      // result is assigned to the declared type, so a view of another class under this id throws
      // ClassCastException here rather than taking the missing-view path.
      Button btnBascula = ViewBindings.findChildViewById(rootView, id);
      if (btnBascula == null) {
        break missingId;
      }

      id = R.id.btnDisplayImages;
      Button btnDisplayImages = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayImages == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnPruebaBT1;
      Button btnPruebaBT1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaBT1 == null) {
        break missingId;
      }

      id = R.id.btnPruebaBT2;
      Button btnPruebaBT2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaBT2 == null) {
        break missingId;
      }

      id = R.id.btnPruebaCorreo;
      Button btnPruebaCorreo = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaCorreo == null) {
        break missingId;
      }

      id = R.id.btnPruebaUSB;
      Button btnPruebaUSB = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaUSB == null) {
        break missingId;
      }

      id = R.id.btnQuitarImage;
      AppCompatImageView btnQuitarImage = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitarImage == null) {
        break missingId;
      }

      id = R.id.btnQuitarSplash;
      AppCompatImageView btnQuitarSplash = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitarSplash == null) {
        break missingId;
      }

      id = R.id.imageEmpresa;
      AppCompatImageView imageEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpresa == null) {
        break missingId;
      }

      id = R.id.imageSplash;
      AppCompatImageView imageSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.linearAEVI;
      LinearLayout linearAEVI = ViewBindings.findChildViewById(rootView, id);
      if (linearAEVI == null) {
        break missingId;
      }

      id = R.id.linearBillpocket;
      LinearLayout linearBillpocket = ViewBindings.findChildViewById(rootView, id);
      if (linearBillpocket == null) {
        break missingId;
      }

      id = R.id.linearCobro;
      LinearLayout linearCobro = ViewBindings.findChildViewById(rootView, id);
      if (linearCobro == null) {
        break missingId;
      }

      id = R.id.linearConfigPrint;
      LinearLayout linearConfigPrint = ViewBindings.findChildViewById(rootView, id);
      if (linearConfigPrint == null) {
        break missingId;
      }

      id = R.id.linearCorreo;
      LinearLayout linearCorreo = ViewBindings.findChildViewById(rootView, id);
      if (linearCorreo == null) {
        break missingId;
      }

      id = R.id.linearDisplay;
      LinearLayout linearDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearDisplay == null) {
        break missingId;
      }

      id = R.id.linearFacturacionDominicana;
      LinearLayout linearFacturacionDominicana = ViewBindings.findChildViewById(rootView, id);
      if (linearFacturacionDominicana == null) {
        break missingId;
      }

      id = R.id.linearFacturacionMexico;
      LinearLayout linearFacturacionMexico = ViewBindings.findChildViewById(rootView, id);
      if (linearFacturacionMexico == null) {
        break missingId;
      }

      id = R.id.linearFacturacionPeru;
      LinearLayout linearFacturacionPeru = ViewBindings.findChildViewById(rootView, id);
      if (linearFacturacionPeru == null) {
        break missingId;
      }

      id = R.id.linearFormatTicket;
      LinearLayout linearFormatTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearFormatTicket == null) {
        break missingId;
      }

      // The result is assigned to TableLayout, so the layout must declare this id on a TableLayout
      // or a subclass. A plain LinearLayout under this id would raise ClassCastException here, not
      // the missing-view exception.
      id = R.id.linearImpresora;
      TableLayout linearImpresora = ViewBindings.findChildViewById(rootView, id);
      if (linearImpresora == null) {
        break missingId;
      }

      id = R.id.linearPralTarjeta;
      LinearLayout linearPralTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (linearPralTarjeta == null) {
        break missingId;
      }

      // Assigned to TextView, which many widgets extend, Button and EditText among them. This
      // check therefore passes for any TextView subclass the layout declares under this id.
      id = R.id.linearTAEmida;
      TextView linearTAEmida = ViewBindings.findChildViewById(rootView, id);
      if (linearTAEmida == null) {
        break missingId;
      }

      id = R.id.rdAmbas;
      AppCompatRadioButton rdAmbas = ViewBindings.findChildViewById(rootView, id);
      if (rdAmbas == null) {
        break missingId;
      }

      // The rdBT1, rdBT2 and rdUSB lookups use AppCompatCheckBox, so the layout must declare them
      // as check boxes. A radio button is not a check box, so declaring one would throw
      // ClassCastException here.
      id = R.id.rdBT1;
      AppCompatCheckBox rdBT1 = ViewBindings.findChildViewById(rootView, id);
      if (rdBT1 == null) {
        break missingId;
      }

      id = R.id.rdBT2;
      AppCompatCheckBox rdBT2 = ViewBindings.findChildViewById(rootView, id);
      if (rdBT2 == null) {
        break missingId;
      }

      id = R.id.rdDevGeneral;
      AppCompatRadioButton rdDevGeneral = ViewBindings.findChildViewById(rootView, id);
      if (rdDevGeneral == null) {
        break missingId;
      }

      id = R.id.rdDevVale;
      AppCompatRadioButton rdDevVale = ViewBindings.findChildViewById(rootView, id);
      if (rdDevVale == null) {
        break missingId;
      }

      id = R.id.rdImpresora;
      AppCompatRadioButton rdImpresora = ViewBindings.findChildViewById(rootView, id);
      if (rdImpresora == null) {
        break missingId;
      }

      id = R.id.rdNinguna;
      AppCompatRadioButton rdNinguna = ViewBindings.findChildViewById(rootView, id);
      if (rdNinguna == null) {
        break missingId;
      }

      id = R.id.rdPaperless;
      AppCompatRadioButton rdPaperless = ViewBindings.findChildViewById(rootView, id);
      if (rdPaperless == null) {
        break missingId;
      }

      id = R.id.rdTarjetaPresencial;
      AppCompatRadioButton rdTarjetaPresencial = ViewBindings.findChildViewById(rootView, id);
      if (rdTarjetaPresencial == null) {
        break missingId;
      }

      id = R.id.rdTarjetaReferencia;
      AppCompatRadioButton rdTarjetaReferencia = ViewBindings.findChildViewById(rootView, id);
      if (rdTarjetaReferencia == null) {
        break missingId;
      }

      id = R.id.rdUSB;
      AppCompatCheckBox rdUSB = ViewBindings.findChildViewById(rootView, id);
      if (rdUSB == null) {
        break missingId;
      }

      // This lookup succeeds even when the list has no adapter or items, since bind checks only
      // that the view exists.
      id = R.id.recyclerTposPagos;
      RecyclerView recyclerTposPagos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTposPagos == null) {
        break missingId;
      }

      id = R.id.spinnerBT1Modelos;
      WidgetSpinner spinnerBT1Modelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBT1Modelos == null) {
        break missingId;
      }

      id = R.id.spinnerBT2Modelos;
      WidgetSpinner spinnerBT2Modelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBT2Modelos == null) {
        break missingId;
      }

      id = R.id.spinnerBascula;
      WidgetSpinner spinnerBascula = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBascula == null) {
        break missingId;
      }

      id = R.id.spinnerBluetooth1;
      WidgetSpinner spinnerBluetooth1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBluetooth1 == null) {
        break missingId;
      }

      id = R.id.spinnerBluetooth2;
      WidgetSpinner spinnerBluetooth2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBluetooth2 == null) {
        break missingId;
      }

      id = R.id.spinnerDisplay;
      WidgetSpinner spinnerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDisplay == null) {
        break missingId;
      }

      id = R.id.spinnerFacturacionRegimen2;
      WidgetSpinner spinnerFacturacionRegimen2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFacturacionRegimen2 == null) {
        break missingId;
      }

      id = R.id.spinnerIdioma;
      WidgetSpinner spinnerIdioma = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIdioma == null) {
        break missingId;
      }

      id = R.id.spinnerMoneda;
      WidgetSpinner spinnerMoneda = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMoneda == null) {
        break missingId;
      }

      id = R.id.spinnerPais;
      WidgetSpinner spinnerPais = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPais == null) {
        break missingId;
      }

      id = R.id.spinnerRollo1;
      WidgetSpinner spinnerRollo1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRollo1 == null) {
        break missingId;
      }

      id = R.id.spinnerRollo2;
      WidgetSpinner spinnerRollo2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRollo2 == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresora;
      WidgetSpinner spinnerTpoImpresora = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresora == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresoraBT1;
      WidgetSpinner spinnerTpoImpresoraBT1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresoraBT1 == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresoraBT2;
      WidgetSpinner spinnerTpoImpresoraBT2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresoraBT2 == null) {
        break missingId;
      }

      id = R.id.spinnerTypeBascula;
      WidgetSpinner spinnerTypeBascula = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeBascula == null) {
        break missingId;
      }

      id = R.id.spinnerUSBModelos;
      WidgetSpinner spinnerUSBModelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUSBModelos == null) {
        break missingId;
      }

      id = R.id.spinnerUSBRollo;
      WidgetSpinner spinnerUSBRollo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUSBRollo == null) {
        break missingId;
      }

      // The order of the blocks decides which id is reported when several views are absent at
      // once. Only the first absent one in this sequence is named, and the error shows nothing
      // about the rest.
      id = R.id.switchAEVI;
      SwitchCompat switchAEVI = ViewBindings.findChildViewById(rootView, id);
      if (switchAEVI == null) {
        break missingId;
      }

      id = R.id.switchAEVIFlow;
      SwitchCompat switchAEVIFlow = ViewBindings.findChildViewById(rootView, id);
      if (switchAEVIFlow == null) {
        break missingId;
      }

      id = R.id.switchAEVIPrint;
      SwitchCompat switchAEVIPrint = ViewBindings.findChildViewById(rootView, id);
      if (switchAEVIPrint == null) {
        break missingId;
      }

      id = R.id.switchAbrirCajon;
      SwitchCompat switchAbrirCajon = ViewBindings.findChildViewById(rootView, id);
      if (switchAbrirCajon == null) {
        break missingId;
      }

      id = R.id.switchBascula;
      SwitchCompat switchBascula = ViewBindings.findChildViewById(rootView, id);
      if (switchBascula == null) {
        break missingId;
      }

      id = R.id.switchCobroRapido;
      SwitchCompat switchCobroRapido = ViewBindings.findChildViewById(rootView, id);
      if (switchCobroRapido == null) {
        break missingId;
      }

      id = R.id.switchDescuento;
      SwitchCompat switchDescuento = ViewBindings.findChildViewById(rootView, id);
      if (switchDescuento == null) {
        break missingId;
      }

      id = R.id.switchDisplay;
      SwitchCompat switchDisplay = ViewBindings.findChildViewById(rootView, id);
      if (switchDisplay == null) {
        break missingId;
      }

      id = R.id.switchFacturacion;
      SwitchCompat switchFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (switchFacturacion == null) {
        break missingId;
      }

      id = R.id.switchImprimirCobro;
      SwitchCompat switchImprimirCobro = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimirCobro == null) {
        break missingId;
      }

      id = R.id.switchImprimirCodigos;
      SwitchCompat switchImprimirCodigos = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimirCodigos == null) {
        break missingId;
      }

      id = R.id.switchImprimirProdComplete;
      SwitchCompat switchImprimirProdComplete = ViewBindings.findChildViewById(rootView, id);
      if (switchImprimirProdComplete == null) {
        break missingId;
      }

      id = R.id.switchInventario;
      SwitchCompat switchInventario = ViewBindings.findChildViewById(rootView, id);
      if (switchInventario == null) {
        break missingId;
      }

      id = R.id.switchProds;
      SwitchCompat switchProds = ViewBindings.findChildViewById(rootView, id);
      if (switchProds == null) {
        break missingId;
      }

      id = R.id.switchTAEmida;
      SwitchCompat switchTAEmida = ViewBindings.findChildViewById(rootView, id);
      if (switchTAEmida == null) {
        break missingId;
      }

      id = R.id.switchTicketHeaderAddress;
      SwitchCompat switchTicketHeaderAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchTicketHeaderAddress == null) {
        break missingId;
      }

      id = R.id.switchTicketHeaderCompany;
      SwitchCompat switchTicketHeaderCompany = ViewBindings.findChildViewById(rootView, id);
      if (switchTicketHeaderCompany == null) {
        break missingId;
      }

      id = R.id.switchTicketHeaderLogo;
      SwitchCompat switchTicketHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (switchTicketHeaderLogo == null) {
        break missingId;
      }

      id = R.id.switchTicketHeaderPhone;
      SwitchCompat switchTicketHeaderPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchTicketHeaderPhone == null) {
        break missingId;
      }

      id = R.id.switchTicketPieQR;
      SwitchCompat switchTicketPieQR = ViewBindings.findChildViewById(rootView, id);
      if (switchTicketPieQR == null) {
        break missingId;
      }

      id = R.id.switchUpdatePrecio;
      SwitchCompat switchUpdatePrecio = ViewBindings.findChildViewById(rootView, id);
      if (switchUpdatePrecio == null) {
        break missingId;
      }

      id = R.id.switchVentaAddCliente;
      SwitchCompat switchVentaAddCliente = ViewBindings.findChildViewById(rootView, id);
      if (switchVentaAddCliente == null) {
        break missingId;
      }

      id = R.id.switchVentaResetCliente;
      SwitchCompat switchVentaResetCliente = ViewBindings.findChildViewById(rootView, id);
      if (switchVentaResetCliente == null) {
        break missingId;
      }

      // Any EditText subclass, including AppCompatEditText, satisfies this assignment, so the
      // layout may use either class for these ids.
      id = R.id.txtBillpocketToken;
      EditText txtBillpocketToken = ViewBindings.findChildViewById(rootView, id);
      if (txtBillpocketToken == null) {
        break missingId;
      }

      id = R.id.txtBillpocketUser;
      EditText txtBillpocketUser = ViewBindings.findChildViewById(rootView, id);
      if (txtBillpocketUser == null) {
        break missingId;
      }

      id = R.id.txtCabecero;
      EditText txtCabecero = ViewBindings.findChildViewById(rootView, id);
      if (txtCabecero == null) {
        break missingId;
      }

      id = R.id.txtCierreParcial;
      EditText txtCierreParcial = ViewBindings.findChildViewById(rootView, id);
      if (txtCierreParcial == null) {
        break missingId;
      }

      id = R.id.txtContraseniaCorreo;
      EditText txtContraseniaCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtContraseniaCorreo == null) {
        break missingId;
      }

      id = R.id.txtCorreoReportes;
      EditText txtCorreoReportes = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreoReportes == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      EditText txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtDireccionSMTP;
      EditText txtDireccionSMTP = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionSMTP == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      EditText txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtFacturacionCantDNI;
      EditText txtFacturacionCantDNI = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionCantDNI == null) {
        break missingId;
      }

      id = R.id.txtFacturacionLugarExp2;
      EditText txtFacturacionLugarExp2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionLugarExp2 == null) {
        break missingId;
      }

      id = R.id.txtFacturacionMexicoAPIKey;
      EditText txtFacturacionMexicoAPIKey = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionMexicoAPIKey == null) {
        break missingId;
      }

      id = R.id.txtFacturacionNombre;
      EditText txtFacturacionNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionNombre == null) {
        break missingId;
      }

      id = R.id.txtFacturacionNumBoleta;
      EditText txtFacturacionNumBoleta = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionNumBoleta == null) {
        break missingId;
      }

      id = R.id.txtFacturacionNumFactura;
      EditText txtFacturacionNumFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionNumFactura == null) {
        break missingId;
      }

      id = R.id.txtFacturacionRFCMexico2;
      EditText txtFacturacionRFCMexico2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionRFCMexico2 == null) {
        break missingId;
      }

      id = R.id.txtFacturacionRFCPeru;
      EditText txtFacturacionRFCPeru = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionRFCPeru == null) {
        break missingId;
      }

      id = R.id.txtFacturacionRNC;
      EditText txtFacturacionRNC = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionRNC == null) {
        break missingId;
      }

      id = R.id.txtFacturacionRuta;
      EditText txtFacturacionRuta = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionRuta == null) {
        break missingId;
      }

      id = R.id.txtFacturacionSerieBoleta;
      EditText txtFacturacionSerieBoleta = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionSerieBoleta == null) {
        break missingId;
      }

      id = R.id.txtFacturacionSerieFactura;
      EditText txtFacturacionSerieFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionSerieFactura == null) {
        break missingId;
      }

      id = R.id.txtFacturacionToken;
      EditText txtFacturacionToken = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionToken == null) {
        break missingId;
      }

      id = R.id.txtFacturacionURLConsulta;
      EditText txtFacturacionURLConsulta = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturacionURLConsulta == null) {
        break missingId;
      }

      id = R.id.txtPie;
      EditText txtPie = ViewBindings.findChildViewById(rootView, id);
      if (txtPie == null) {
        break missingId;
      }

      id = R.id.txtPuertoSMTP;
      EditText txtPuertoSMTP = ViewBindings.findChildViewById(rootView, id);
      if (txtPuertoSMTP == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      EditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      id = R.id.txtTicketPieQR;
      EditText txtTicketPieQR = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketPieQR == null) {
        break missingId;
      }

      // Last required lookup. Reaching the next statement means every view above was found, so
      // none of the constructor arguments can be null.
      id = R.id.txtUsuarioCorreo;
      EditText txtUsuarioCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuarioCorreo == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only after all child lookups succeed. A layout with a
      // different root class but every id present therefore fails here with ClassCastException,
      // while an absent child is reported first through the path below. The argument order must
      // match the constructor's parameter list exactly.
      return new FragConfigConfigLiteBinding((LinearLayout) rootView, btnBascula, btnDisplayImages,
          btnGuardar, btnPruebaBT1, btnPruebaBT2, btnPruebaCorreo, btnPruebaUSB, btnQuitarImage,
          btnQuitarSplash, imageEmpresa, imageSplash, linearAEVI, linearBillpocket, linearCobro,
          linearConfigPrint, linearCorreo, linearDisplay, linearFacturacionDominicana,
          linearFacturacionMexico, linearFacturacionPeru, linearFormatTicket, linearImpresora,
          linearPralTarjeta, linearTAEmida, rdAmbas, rdBT1, rdBT2, rdDevGeneral, rdDevVale,
          rdImpresora, rdNinguna, rdPaperless, rdTarjetaPresencial, rdTarjetaReferencia, rdUSB,
          recyclerTposPagos, spinnerBT1Modelos, spinnerBT2Modelos, spinnerBascula,
          spinnerBluetooth1, spinnerBluetooth2, spinnerDisplay, spinnerFacturacionRegimen2,
          spinnerIdioma, spinnerMoneda, spinnerPais, spinnerRollo1, spinnerRollo2,
          spinnerTpoImpresora, spinnerTpoImpresoraBT1, spinnerTpoImpresoraBT2, spinnerTypeBascula,
          spinnerUSBModelos, spinnerUSBRollo, switchAEVI, switchAEVIFlow, switchAEVIPrint,
          switchAbrirCajon, switchBascula, switchCobroRapido, switchDescuento, switchDisplay,
          switchFacturacion, switchImprimirCobro, switchImprimirCodigos, switchImprimirProdComplete,
          switchInventario, switchProds, switchTAEmida, switchTicketHeaderAddress,
          switchTicketHeaderCompany, switchTicketHeaderLogo, switchTicketHeaderPhone,
          switchTicketPieQR, switchUpdatePrecio, switchVentaAddCliente, switchVentaResetCliente,
          txtBillpocketToken, txtBillpocketUser, txtCabecero, txtCierreParcial, txtContraseniaCorreo,
          txtCorreoReportes, txtDireccion, txtDireccionSMTP, txtEmpresa, txtFacturacionCantDNI,
          txtFacturacionLugarExp2, txtFacturacionMexicoAPIKey, txtFacturacionNombre,
          txtFacturacionNumBoleta, txtFacturacionNumFactura, txtFacturacionRFCMexico2,
          txtFacturacionRFCPeru, txtFacturacionRNC, txtFacturacionRuta, txtFacturacionSerieBoleta,
          txtFacturacionSerieFactura, txtFacturacionToken, txtFacturacionURLConsulta, txtPie,
          txtPuertoSMTP, txtTelefono, txtTicketPieQR, txtUsuarioCorreo);
    }
    // Reached only through a break, with id still holding the absent view's id. getResourceName
    // turns the integer into the package:type/entry form, for example a name ending in
    // id/btnGuardar, which is far easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates through inflate as well, so callers never receive
    // a partial binding. To recover instead of crashing, a caller must catch it around either
    // entry point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
