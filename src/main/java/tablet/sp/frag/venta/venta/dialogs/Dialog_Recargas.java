/*
 * Shows a keypad dialog that collects a ten-digit phone number twice, once as the entry and once
 * as the confirmation, and shows each as a row of ten masked cells. Keypad presses go through
 * onClick to onTecladoNum, which edits the two digit strings and then redraws both rows from their
 * lengths. On accept, both strings must be exactly ten digits and equal; the dialog then closes
 * and hands the number to Cobrar.setProcessRecarga. The two strings are the only input state, and
 * the masked cells are always redrawn from them. onCreate must run before any click, because the
 * views and listeners are bound there.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Recargas implements View.OnClickListener {

    /**
     * Owning Cobrar fragment; it supplies the Context, the Activity for alerts and strings, and
     * receives the confirmed number.
     */
    private Cobrar        context;
    /**
     * Color string for the title bar; Color.parseColor throws IllegalArgumentException if it
     * cannot be parsed.
     */
    private String      skincolor_usu;
    public Dialog dialog;

    /**
     * strTel1 is the first entry and strTel2 the confirmation; digits fill strTel1 first, then
     * strTel2, and each holds at most ten characters when the keypad labels are single digits.
     */
    private String strTel1, strTel2;
    /**
     * txtTel1..10 are the first row and txtRep1..10 the second; cell i shows "*" when its string
     * has at least i characters, so digits are never displayed.
     */
    private TextView    txtTel1,txtTel2,txtTel3,txtTel4,txtTel5,txtTel6,txtTel7,
            txtTel8,txtTel9,txtTel10,txtRep1,txtRep2,txtRep3,txtRep4,txtRep5,
            txtRep6,txtRep7,txtRep8,txtRep9,txtRep10;

    /**
     * Starting both strings empty means the length checks and substring calls never meet null; no
     * views exist until onCreate is called.
     */
    public Dialog_Recargas(Cobrar context, String skincolor_usu) {
        this.context     = context;
        this.skincolor_usu         = skincolor_usu;
        strTel1     = "";
        strTel2     = "";
    }

    public void onCreate() {
        this.dialog = new Dialog(context.getContext());
        // The window animation is set on the window attributes before show() so that it applies to
        // the opening transition.
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Android requires requestWindowFeature before setContentView; in the other order it
        // throws an AndroidRuntimeException.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_recargas);
        // Back and outside touches cannot close the dialog; only btnCerrar or a successful accept
        // dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();
        // Tints the title with the user's skin color; an unparseable color string throws here,
        // after the dialog is already showing.
        this.dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.skincolor_usu));
        txtTel1 = this.dialog.findViewById(R.id.txtTel1);
        txtTel2 = this.dialog.findViewById(R.id.txtTel2);
        txtTel3 = this.dialog.findViewById(R.id.txtTel3);
        txtTel4 = this.dialog.findViewById(R.id.txtTel4);
        txtTel5 = this.dialog.findViewById(R.id.txtTel5);
        txtTel6 = this.dialog.findViewById(R.id.txtTel6);
        txtTel7 = this.dialog.findViewById(R.id.txtTel7);
        txtTel8 = this.dialog.findViewById(R.id.txtTel8);
        txtTel9 = this.dialog.findViewById(R.id.txtTel9);
        txtTel10 = this.dialog.findViewById(R.id.txtTel10);
        txtRep1 = this.dialog.findViewById(R.id.txtRep1);
        txtRep2 = this.dialog.findViewById(R.id.txtRep2);
        txtRep3 = this.dialog.findViewById(R.id.txtRep3);
        txtRep4 = this.dialog.findViewById(R.id.txtRep4);
        txtRep5 = this.dialog.findViewById(R.id.txtRep5);
        txtRep6 = this.dialog.findViewById(R.id.txtRep6);
        txtRep7 = this.dialog.findViewById(R.id.txtRep7);
        txtRep8 = this.dialog.findViewById(R.id.txtRep8);
        txtRep9 = this.dialog.findViewById(R.id.txtRep9);
        txtRep10 = this.dialog.findViewById(R.id.txtRep10);
        // Every button uses this object as its listener, so all presses are routed by view id in
        // onClick.
        this.dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn1).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn2).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn3).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn4).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn5).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn6).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn7).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn8).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn9).setOnClickListener(this);
        this.dialog.findViewById(R.id.btn0).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnMenos).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing drops both strings; nothing is passed to Cobrar.
            case R.id.btnCerrar:	dialog.dismiss();	break;

            case R.id.btnAceptar:
                // Both strings must be exactly ten characters; for example, a ten-digit entry with
                // a nine-digit confirmation shows the invalid-number warning and keeps what was
                // typed, so the user can add the missing digit.
                if (strTel1.length()==10 && strTel2.length()==10) {
                    if (strTel1.equals(strTel2)) {
                        // The dialog is dismissed before Cobrar starts processing the number.
                        dialog.dismiss();
                        context.setProcessRecarga(strTel1);
                    } else {
                        // On a mismatch, the warning is shown and then both rows and both strings
                        // are cleared, so entry restarts in the first row.
                        new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.los_numeros_telefonicos_no_coinciden)).show();
                        txtTel1.setText("");
                        txtTel2.setText("");
                        txtTel3.setText("");
                        txtTel4.setText("");
                        txtTel5.setText("");
                        txtTel6.setText("");
                        txtTel7.setText("");
                        txtTel8.setText("");
                        txtTel9.setText("");
                        txtTel10.setText("");
                        txtRep1.setText("");
                        txtRep2.setText("");
                        txtRep3.setText("");
                        txtRep4.setText("");
                        txtRep5.setText("");
                        txtRep6.setText("");
                        txtRep7.setText("");
                        txtRep8.setText("");
                        txtRep9.setText("");
                        txtRep10.setText("");
                        // Clearing the strings matters as much as clearing the cells: with both
                        // strings still at ten characters, later digit presses would be ignored
                        // and accept would fail the same way again.
                        strTel1 = "";
                        strTel2 = "";
                    }
                } else {
                    // An incomplete number is not cleared, unlike a mismatch.
                    new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.numero_telefonico_invalido)).show();
                }
                break;

            // Digit keys and btnMenos share one handler; the button's label decides whether the
            // press appends or deletes.
            case R.id.btn1: case R.id.btn2: case R.id.btn3: case  R.id.btn4: case  R.id.btn5:
            case R.id.btn6: case R.id.btn7: case R.id.btn8: case  R.id.btn9: case  R.id.btn0:
            case R.id.btnMenos:	onTecladoNum(v);	break;
        }
    }

    private void onTecladoNum(View v) {
        // The pressed button's label text is the value that gets appended, so the layout labels
        // define what is typed.
        String numero = ((Button) v).getText().toString();
        // A button without text acts as backspace
        if(numero.equals("")) {
            // Delete removes from the confirmation first and only reaches the first entry once the
            // confirmation is empty; for example, with strTel1 = "5512345678" and strTel2 = "55",
            // three deletes give "5", then "", then strTel1 = "551234567".
            if(this.strTel2.length() > 0){
                this.strTel2 = this.strTel2.substring(0, this.strTel2.length() - 1);
            } else if(this.strTel1.length() > 0){
                this.strTel1 = this.strTel1.substring(0, this.strTel1.length() - 1);
            }
        } else {
            // Appends go to the first entry until it has ten characters, then to the confirmation,
            // and are ignored once both are full; for example, the tenth press completes strTel1
            // and the eleventh starts strTel2.
            if(strTel1.length() < 10){
                strTel1 += numero;
            } else {
                if(strTel2.length() < 10) {
                    strTel2 += numero;
                }
            }
        }

        // Redraws the first row from the current length: case n stars cells 1..n and blanks the
        // rest, so a delete and an append both leave the row consistent.
        switch (strTel1.length()) {
            case 0:
                txtTel1.setText("");
                txtTel2.setText("");
                txtTel3.setText("");
                txtTel4.setText("");
                txtTel5.setText("");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 1:
                txtTel1.setText("*");
                txtTel2.setText("");
                txtTel3.setText("");
                txtTel4.setText("");
                txtTel5.setText("");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 2:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("");
                txtTel4.setText("");
                txtTel5.setText("");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 3:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("");
                txtTel5.setText("");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 4:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 5:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 6:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("*");
                txtTel7.setText("");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 7:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("*");
                txtTel7.setText("*");
                txtTel8.setText("");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 8:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("*");
                txtTel7.setText("*");
                txtTel8.setText("*");
                txtTel9.setText("");
                txtTel10.setText("");
                break;
            case 9:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("*");
                txtTel7.setText("*");
                txtTel8.setText("*");
                txtTel9.setText("*");
                txtTel10.setText("");
                break;
            // Ten stars is the only first-row state in which accept can pass its length check.
            case 10:
                txtTel1.setText("*");
                txtTel2.setText("*");
                txtTel3.setText("*");
                txtTel4.setText("*");
                txtTel5.setText("*");
                txtTel6.setText("*");
                txtTel7.setText("*");
                txtTel8.setText("*");
                txtTel9.setText("*");
                txtTel10.setText("*");
                break;
        }

        // Same redraw for the confirmation row, driven by strTel2's length.
        switch (strTel2.length()) {
            case 0:
                txtRep1.setText("");
                txtRep2.setText("");
                txtRep3.setText("");
                txtRep4.setText("");
                txtRep5.setText("");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 1:
                txtRep1.setText("*");
                txtRep2.setText("");
                txtRep3.setText("");
                txtRep4.setText("");
                txtRep5.setText("");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 2:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("");
                txtRep4.setText("");
                txtRep5.setText("");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 3:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("");
                txtRep5.setText("");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 4:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 5:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 6:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("*");
                txtRep7.setText("");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 7:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("*");
                txtRep7.setText("*");
                txtRep8.setText("");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 8:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("*");
                txtRep7.setText("*");
                txtRep8.setText("*");
                txtRep9.setText("");
                txtRep10.setText("");
                break;
            case 9:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("*");
                txtRep7.setText("*");
                txtRep8.setText("*");
                txtRep9.setText("*");
                txtRep10.setText("");
                break;
            case 10:
                txtRep1.setText("*");
                txtRep2.setText("*");
                txtRep3.setText("*");
                txtRep4.setText("*");
                txtRep5.setText("*");
                txtRep6.setText("*");
                txtRep7.setText("*");
                txtRep8.setText("*");
                txtRep9.setText("*");
                txtRep10.setText("*");
                break;
        }
    }
}
