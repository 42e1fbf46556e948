/*
 * Lets an administrator pick products by category or product and a movement type, enter
 * quantities, and record the resulting stock changes in the local SQLite database. onViewCreated
 * attaches the shared toolbar buttons of Inventario to this fragment and calls onFill to load the
 * spinners. onBuscar checks that a movement type is chosen and then starts ThreadBuscar, which
 * loads the matching products into items and switches the screen from the filter panel to the
 * product list. ThreadGuardar checks the entered quantities, writes one movement row per product,
 * updates physical-inventory and cost data, and then onNuevo returns the screen to filter mode.
 * The methods share the items list and the selected movement's id_tpoMov and TIPO_RAZON.
 */
package tablet.sp.frag.admin.admin.inventario;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminInventario;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemInventario;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.KeyPairBoolData;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;
import tablet.sp.widgets.multispinner.SpinnerListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Handles clicks on the shared Inventario buttons and selections from the movement spinner. Both
 * flows read and write the same fields, so a search must run before a save has any items to work
 * on.
 */
public class Inventario_Productos extends Fragment implements View.OnClickListener, WidgetSpinner.OnItemChosenListener {
  /**
   * Set only in onAttach, and only when the host is an AppCompatActivity. The host is then cast to
   * Activity_Frame, so any other AppCompatActivity throws ClassCastException.
   */
  public Activity_Frame context;
  private App app;
  private MultiSpinnerSearch spinnerCateg, spinnerProducto;
  private WidgetSpinner spinnerMov;
  private RecyclerView recycler;
  private LinearLayout linearFiltros, linearProds;
  private TextView txtTitle;
  /**
   * id_tpoMov and TIPO_RAZON come from the chosen entry of itemsRazones and start at 0. A
   * TIPO_RAZON of 1 makes a save add the quantity to stock; any other value subtracts it.
   */
  private int id_tpoMov, TIPO_RAZON;

  /**
   * Index 0 is always the placeholder added in onFill, so a spinner position can be used directly
   * as an index into this list.
   */
  private List<BeanItemGeneral> itemsRazones;
  /**
   * Filled by ThreadBuscar and passed to ItemAdapterAdminInventario. ThreadGuardar reads cantidad,
   * pos, precio_costo and id_prov from these beans, none of which this class sets itself.
   */
  private List<BeanItemInventario> items;
  /**
   * Replaced on each onFill call, then cleared and refilled in place by the category listener
   * before it is handed to the product spinner again.
   */
  private List<KeyPairBoolData> itemsProds;

  /**
   * Attaches an empty argument Bundle; the fragment reads no arguments.
   */
  public static Inventario_Productos newInstance() {
    Inventario_Productos fragment = new Inventario_Productos();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AppCompatActivity) {
      this.context = (Activity_Frame) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_admin_inventario_prod, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    app = (App) getActivity().getApplication();
    // The buttons are static fields owned by Inventario. If they are not set yet, this fragment
    // asks the activity to show the ADMIN_INVENTARIO screen and stops, leaving every view field of
    // this fragment unset.
    if (Inventario.btnNuevo == null) {
      context.displayView(Constants.ADMIN_INVENTARIO);
      return;
    }
    // Overwrites any earlier listeners, so while this fragment is shown it handles every toolbar
    // button.
    Inventario.btnNuevo.setOnClickListener(this);
    Inventario.btnGuardar.setOnClickListener(this);
    Inventario.btnBuscar.setOnClickListener(this);
    Inventario.btnImportar.setOnClickListener(this);
    Inventario.btnExportar.setOnClickListener(this);
    Inventario.btnEmail.setOnClickListener(this);

    // Color.parseColor throws IllegalArgumentException when skincolor_usu is not a color string it
    // recognizes, for example "#3366FF".
    view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblProveedor).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblPrecioCosto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblPrecioVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblUtilidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
    view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

    spinnerCateg = (MultiSpinnerSearch) view.findViewById(R.id.spinnerCateg);
    spinnerProducto = (MultiSpinnerSearch) view.findViewById(R.id.spinnerProducto);
    spinnerMov = (WidgetSpinner) view.findViewById(R.id.spinnerMov);
    spinnerMov.setOnItemChosenListener(this);

    linearFiltros = (LinearLayout) view.findViewById(R.id.linearFiltros);
    linearProds = (LinearLayout) view.findViewById(R.id.linearProds);
    // The screen starts in filter mode; ThreadBuscar shows the product panel and onNuevo hides it
    // again.
    linearProds.setVisibility(View.GONE);
    txtTitle = (TextView) view.findViewById(R.id.txtTitle);

    items = new ArrayList<>();
    id_tpoMov = 0;
    TIPO_RAZON = 0;

    recycler = (RecyclerView) view.findViewById(R.id.recycler);
    recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    onFill();
  }

  @Override
  public void onItemChosen(View v, AdapterView<?> parent, View view, int position, long id) {
    switch (v.getId()) {
      case R.id.spinnerMov:
        // The position indexes itemsRazones directly because of the placeholder at index 0. A
        // valor of 1.0 becomes TIPO_RAZON 1 through the int cast.
        id_tpoMov = itemsRazones.get(position).id;
        TIPO_RAZON = (int) itemsRazones.get(position).valor;
        break;
    }
  }

  @Override
  public void onNothingChosen(View v, AdapterView<?> parent) {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnBuscar:
        onBuscar();
        break;
      case R.id.btnImportar:
        onImportar();
        break;
      case R.id.btnExportar:
        onExportar(false);
        break;
      case R.id.btnEmail:
        onExportar(true);
        break;
      case R.id.btnNuevo:
        onNuevo();
        break;
      case R.id.btnGuardar:
        // Validation and database writes run on the thread pool, so the UI stays responsive;
        // results reach the UI through onPostExecute.
        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        break;
    }
  }

  /**
   * Reloads all spinner data, which drops every earlier filter selection, then shows the filters
   * again with Buscar, Exportar and Importar and hides Guardar. Runs after each successful save.
   */
  private void onNuevo() {
    onFill();

    spinnerMov.setSelection(0);
    items.clear();
    // Removing the adapter also clears the list view of the previous search, because items was
    // just emptied.
    recycler.setAdapter(null);

    linearFiltros.setVisibility(View.VISIBLE);
    linearProds.setVisibility(View.GONE);
    Inventario.btnBuscar.setVisibility(View.VISIBLE);
    Inventario.btnGuardar.setVisibility(View.GONE);
    Inventario.btnExportar.setVisibility(View.VISIBLE);
    Inventario.btnImportar.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the database once, runs three queries and closes it before the spinners are filled.
   * Every list is created anew, so nothing from an earlier fill is kept.
   */
  private void onFill() {
    List<KeyPairBoolData> itemsCateg = new ArrayList<>();
    itemsProds = new ArrayList<>();
    itemsRazones = new ArrayList<>();

    // The placeholder takes position 0 so that onBuscar can treat position 0 as "nothing chosen".
    itemsRazones.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
    KeyPairBoolData d;
    Cursor rs;

    SQLiteDatabase dbConn = DatabaseManager.getInstance().openDatabase();
    // Rows whose id_sinc is 5 are left out here and in every other product, category and supplier
    // query in this class.
    rs = dbConn.rawQuery(
        "SELECT id_cat, nom_cat " +
            "FROM tab_categorias " +
            "WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
    while (rs.moveToNext()) {
      d = new KeyPairBoolData();
      d.setId(rs.getInt(0));
      d.setName(rs.getString(1));
      d.setSelected(false);
      itemsCateg.add(d);
    }
    rs.close();

    rs = dbConn.rawQuery(
        "SELECT id_prod, nom_prod " +
            "FROM tab_productos " +
            "WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
    while (rs.moveToNext()) {
      d = new KeyPairBoolData();
      d.setId(rs.getInt(0));
      d.setName(rs.getString(1));
      d.setSelected(false);
      itemsProds.add(d);
    }
    rs.close();

    rs = dbConn.rawQuery(
        "SELECT id_tpoMov, nom_tpoMov, tpoMov " +
            "FROM tab_tpoMovimiento WHERE band_visible = 's'", null);
    while (rs.moveToNext()) {
      itemsRazones.add(new BeanItemGeneral(rs.getInt(0), rs.getString(1), rs.getDouble(2)));
    }
    rs.close();
    DatabaseManager.getInstance().closeDatabase();

    // When the category selection changes, only products of the checked categories are listed.
    // Checking ids 3 and 8 builds ",3,8", and replaceFirst removes the first comma, giving "3,8"
    // for the IN list.
    spinnerCateg.setItems(itemsCateg, -1, new SpinnerListener() {
      @Override
      public void onItemsSelected(List<KeyPairBoolData> items) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
          if (items.get(i).isSelected()) {
            ids.append(",").append(items.get(i).getId());
          }
        }
        // Clears the list the product spinner already holds, then refills it and sets it again so
        // the spinner shows the filtered products.
        itemsProds.clear();
        String cat = ids.length() > 0 ? ids.toString().replaceFirst(",", "") : ids.toString();
        Cursor rs = DatabaseManager.getInstance().openDatabase().rawQuery(
            "SELECT id_prod, nom_prod " +
                "FROM tab_productos " +
                "WHERE id_sinc <> 5 AND id_tpoProd = 1 AND id_cat IN(" + cat + ")", null);
        while (rs.moveToNext()) {
          KeyPairBoolData d = new KeyPairBoolData();
          d.setId(rs.getInt(0));
          d.setName(rs.getString(1));
          d.setSelected(false);
          itemsProds.add(d);
        }
        rs.close();
        DatabaseManager.getInstance().closeDatabase();
        spinnerProducto.setItems(itemsProds, -1, null);
      }
    });
    // Until categories are chosen, the product spinner lists every product returned by the second
    // query.
    spinnerProducto.setItems(itemsProds, -1, null);

    spinnerMov.setAdapter(new ItemAdapterGeneral(getContext(), itemsRazones, R.layout.item_general));

    // The e-mail button is made visible only if getConfigsReports contains 5. The loop is skipped
    // when the button is already visible, so this never hides it.
    if (Inventario.btnEmail.getVisibility() == View.GONE) {
      for (Integer email : app.getConfigsReports()) {
        if (email != 5) {
          continue;
        }
        Inventario.btnEmail.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Does nothing when the device is offline. The selected product ids are joined the same way as
   * in the category listener, for example 4 and 9 give "4,9", and the string is empty when no
   * product is chosen. byEmail comes straight from which button was pressed.
   */
  private void onExportar(boolean byEmail) {
    if (!Net.isOnline(getContext())) {
      return;
    }
    StringBuilder ids = new StringBuilder();
    for (Long id : spinnerProducto.getSelectedIds()) {
      ids.append(",").append(id);
    }
    String cat = ids.toString().replaceFirst(",", "");
    new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_INV_PRODS, cat, byEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void onImportar() {
    // Records this fragment on the activity before the Excel import starts.
    context.setCurrentFragment(this);
    new TabletSPFiles().importExcel(Constants.EXCEL_INV_PRODS);
  }

  private void onBuscar() {
    // Clears any earlier error mark first, so the mark is shown only while the placeholder is
    // still selected.
    spinnerMov.setImageError(false);
    if (spinnerMov.getSpinner().getSelectedItemPosition() == 0) {
      spinnerMov.setImageError(true);
      return;
    }
    new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Searches the products on a background thread and publishes the result to the UI through
   * onProgressUpdate; onPostExecute only closes the loading dialog.
   */
  private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
    private LoadingDialog mLoadingDialog;
    private boolean compraProveedores;
    private String where;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mLoadingDialog = new LoadingDialog(getActivity());
      mLoadingDialog.setText(getString(R.string.buscando_productos));
      mLoadingDialog.show();
      // The filter is rebuilt on every run and items is emptied on the UI thread before the
      // background query starts.
      compraProveedores = false;

      where = "WHERE P.id_sinc <> 5 AND P.id_tpoProd = 1 \r\n";
      items.clear();
      // This test uses the spinner position, not id_tpoMov. At position 5 only products linked to
      // a supplier are listed, and each product also gets its own supplier list.
      if (spinnerMov.getSpinner().getSelectedItemPosition() == 5) {
        where += "\r\n AND P.id_prod IN (SELECT id_prod FROM tab_productosXProv WHERE id_sinc <> 5) ";
        compraProveedores = true;
      }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      SQLiteDatabase dbConn = DatabaseManager.getInstance().openDatabase();
      StringBuilder ids = new StringBuilder();
      // A product selection takes precedence: the selected categories are used only when no
      // product is selected, and with neither the search covers all products that pass the base
      // filter.
      for (Long id_prod : spinnerProducto.getSelectedIds()) {
        ids.append(",").append(id_prod);
      }
      if (ids.length() > 0) {
        String id_prods = ids.toString().replaceFirst(",", "");
        where += "\r\n AND P.id_prod IN(" + id_prods + ") ";
      } else {
        for (Long id_cat : spinnerCateg.getSelectedIds()) {
          ids.append(",").append(id_cat);
        }
        if (ids.length() > 0) {
          String id_categs = ids.toString().replaceFirst(",", "");
          where += "\r\n AND P.id_cat IN(" + id_categs + ") ";
        }
      }
      // In SQLite, when a query uses a single MAX aggregate, the other columns are taken from the
      // row that holds that maximum. So with GROUP BY P.id_prod, saldo_actual comes from each
      // product's newest inventory row.
      String sql =
          "SELECT  I.id_prod, cve_prod, nom_prod, P.id_unidad, cve_unidad, saldo_actual, MAX(fecha_inv), precio_unit1 as precio_unit, precio_costo \r\n" +
              "FROM tab_inventarios_prod I \r\n" +
              "      INNER JOIN tab_productos P ON I.id_prod = P.id_prod \r\n" +
              "     INNER JOIN tab_unidadMedida U ON P.id_unidad = U.id_unidad " +
              where + " \n";

      Cursor cursor = dbConn.rawQuery(sql + "GROUP BY P.id_prod \n", null);
      while (cursor.moveToNext()) {
        // Index 0 is a placeholder. ThreadGuardar rejects an incoming movement with id_tpoMov 7
        // when pos is 0, which is this entry.
        List<BeanItemGeneral> itemsProv = new ArrayList<>();
        if (compraProveedores) {
          itemsProv.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
          Cursor rs = dbConn.rawQuery(
              "SELECT id_prov, nom_prov " +
                  "FROM tab_proveedores " +
                  "WHERE id_sinc <> 5 AND id_prov IN(SELECT id_prov " +
                  "FROM tab_productosXProv " +
                  "WHERE id_sinc <> 5 AND id_prod = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")) + ")", null);
          while (rs.moveToNext()) {
            itemsProv.add(new BeanItemGeneral(rs.getInt(0), rs.getString(1)));
          }
          rs.close();
        }
        items.add(new BeanItemInventario(
            cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")),
            cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
            cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
            cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
            cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
            cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")), itemsProv,
            cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit")),
            cursor.getDouble(cursor.getColumnIndexOrThrow("precio_costo"))
        ));
      }
      cursor.close();
      DatabaseManager.getInstance().closeDatabase();

      // Sent without values; it only moves the adapter and visibility changes onto the main
      // thread.
      publishProgress();
      return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
      recycler.setAdapter(null);
      // The adapter receives id_tpoMov and TIPO_RAZON as they are at this moment; choosing another
      // movement afterwards does not reach it until the next search.
      recycler.setAdapter(new ItemAdapterAdminInventario(getActivity(), items, app.df, app.df2, id_tpoMov, TIPO_RAZON));
      // The cost, sale price and margin headers appear only when the movement adds stock, and the
      // supplier header only when id_tpoMov is also 7. This mirrors the checks in ThreadGuardar.
      if (TIPO_RAZON == 1) {
        getView().findViewById(R.id.lblPrecioCosto).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.lblPrecioVenta).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.lblUtilidad).setVisibility(View.VISIBLE);
        if (id_tpoMov == 7) {
          getView().findViewById(R.id.lblProveedor).setVisibility(View.VISIBLE);
        } else {
          getView().findViewById(R.id.lblProveedor).setVisibility(View.GONE);
        }
      } else {
        getView().findViewById(R.id.lblProveedor).setVisibility(View.GONE);
        getView().findViewById(R.id.lblPrecioCosto).setVisibility(View.GONE);
        getView().findViewById(R.id.lblPrecioVenta).setVisibility(View.GONE);
        getView().findViewById(R.id.lblUtilidad).setVisibility(View.GONE);
      }

      // Switches to entry mode: filters and search, export, import and e-mail are hidden and only
      // Guardar is shown among these buttons.
      linearFiltros.setVisibility(View.GONE);
      linearProds.setVisibility(View.VISIBLE);
      Inventario.btnBuscar.setVisibility(View.GONE);
      Inventario.btnExportar.setVisibility(View.GONE);
      Inventario.btnImportar.setVisibility(View.GONE);
      Inventario.btnGuardar.setVisibility(View.VISIBLE);
      Inventario.btnEmail.setVisibility(View.GONE);

      // The title shows the name of the chosen movement, using the same position-to-index mapping
      // as onItemChosen.
      txtTitle.setText(itemsRazones.get(spinnerMov.getSpinner().getSelectedItemPosition()).name);
    }

    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      mLoadingDialog.dismiss();
    }
  }

  /**
   * Checks every entered quantity first and returns false with error_message on the first problem,
   * before any write. Only when all checks pass does it write the movements.
   */
  private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
    private LoadingDialog mLoadingDialog;
    private String error_message;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mLoadingDialog = new LoadingDialog(getActivity());
      mLoadingDialog.setText(getString(R.string.guardando_inventario));
      mLoadingDialog.show();
      error_message = "";
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      List<BeanItemInventario> itemsInvActualizar = new ArrayList<>();
      boolean existeItem = false;
      // Items with a quantity of 0 or less are ignored. When stock is added, a cost of 0 is
      // rejected, and a sale price of 10 with a cost of 12 is rejected; a sale price of 0 skips
      // that comparison. Otherwise the quantity may not exceed the stock: with saldo_actual 5, a
      // quantity of 6 fails and 5 passes, leaving 0.
      for (BeanItemInventario item : items) {
        if (item.cantidad <= 0) {
          continue;
        }
        if (TIPO_RAZON == 1) {
          if (id_tpoMov == 7 && item.pos == 0) {
            error_message = getString(R.string.selecciona_un_proveedor_para_el_producto_, item.cve_prod, item.nom_prod);
            return false;
          } else if (item.precio_costo == 0) {
            error_message = getString(R.string.ingresa_el_costo_de_compra_para_el_producto_, item.cve_prod, item.nom_prod);
            return false;
          } else if (item.precio_unit > 0 && item.precio_costo > item.precio_unit) {
            error_message = getString(R.string.el_costo_de_compraes_superior_al_precio_de_venta_para_el_producto_, item.cve_prod, item.nom_prod);
            return false;
          }
        } else if (item.cantidad > item.saldo_actual) {
          error_message = getString(R.string.el_inventario_no_puede_ser_negativo_para_el_producto, item.cve_prod, item.nom_prod);
          return false;
        }
        itemsInvActualizar.add(item);
        existeItem = true;
      }
      // Fails when every item was skipped, so at least one product needs a positive quantity.
      if (!existeItem) {
        error_message = getString(R.string.ingresa_minimo_el_inventario_a_un_producto);
        return false;
      }

      SQLiteDatabase dbConn = DatabaseManager.getInstance().openDatabase();
      String fecha_inv = FechaManager.getdate();
      // This value is the first id_inv, and it is incremented after each inserted row so each
      // movement in the batch gets its own id.
      int id_inv = DBUtils.ObtenerMaxID(dbConn, "tab_inventarios_prod", "id_inv");
      int id_lic = SessionManager.getInstance().getIdLic();
      int id_sucursal = SessionManager.getInstance().getIdSucursal();
      String folio_ped = BeanVenta.getFolioPed(1);
      // An aggregate without GROUP BY always returns one row, and IFNULL turns an empty table into
      // 1, so folio_ped always comes from the highest numeric folio_fisico, or from 1.
      Cursor rs = dbConn.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
      if (rs.moveToFirst()) {
        folio_ped = BeanVenta.getFolioPed(rs.getInt(rs.getColumnIndexOrThrow("folio")));
      }
      rs.close();

      // With saldo_actual 10 and a quantity of 3, the new stock is 13 when TIPO_RAZON is 1 and 7
      // otherwise.
      double inv_nuevo;
      for (BeanItemInventario item : itemsInvActualizar) {
        if (TIPO_RAZON == 1) {
          inv_nuevo = item.saldo_actual + item.cantidad;
        } else {
          inv_nuevo = item.saldo_actual - item.cantidad;
        }
        // Binds saldo_actual from the search as the previous balance and the computed new stock as
        // the current one. id_sinc is set to 1 and fecha_sinc to the same date as fecha_inv.
        SQLiteStatement statement = dbConn.compileStatement("INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        statement.bindLong(1, id_inv++);
        statement.bindLong(2, id_lic);
        statement.bindLong(3, id_sucursal);
        statement.bindString(4, "");
        statement.bindLong(5, app.beanUser.id_usu);
        statement.bindLong(6, item.id_prod);
        statement.bindLong(7, id_tpoMov);
        statement.bindLong(8, item.id_prov);
        statement.bindString(9, fecha_inv);
        statement.bindDouble(10, item.saldo_actual);
        statement.bindDouble(11, item.cantidad);
        statement.bindDouble(12, inv_nuevo);
        statement.bindLong(13, 1);
        statement.bindString(14, fecha_inv);
        statement.execute();
        statement.close();

        // Updates the physical-inventory row for this product under the highest folio. The values
        // are put into the SQL text directly, and when no row matches, nothing changes.
        dbConn.execSQL(
            "UPDATE tab_inventarios_fisico_prod SET " +
                "inv_actual = " + inv_nuevo + ", \r\n" +
                "                                          fecha_sinc = '" + fecha_inv + "', \r\n" +
                "                                          id_usu = " + app.beanUser.id_usu + " \r\n" +
                "WHERE folio_fisico = '" + folio_ped + "' AND id_prod = " + item.id_prod
        );

        // For incoming movements the entered purchase cost becomes the product's precio_costo.
        if (TIPO_RAZON == 1) {
          SQLiteStatement sql = dbConn.compileStatement("UPDATE tab_productos SET precio_costo = ? WHERE id_prod = ?");
          sql.bindDouble(1, item.precio_costo);
          sql.bindLong(2, item.id_prod);
          sql.execute();
          sql.close();
        }
      }
      DatabaseManager.getInstance().closeDatabase();
      return true;
    }

    /**
     * On failure, error_message is shown in an error dialog. On success, the sales fragment's
     * categories and products are refreshed, a success message is shown, and onNuevo resets this
     * screen.
     */
    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      mLoadingDialog.dismiss();
      if (!result) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(error_message).show();
      } else {
        context.frag_venta.updateCategsProds();
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.inventario_actualizado_con_exito)).show();
        onNuevo();
      }
    }
  }
}
