/*
 * Drives the tablet's login screen. Branch users are loaded from SQLite into a cover-flow
 * carousel, and picking one slides in a six-digit keypad. Each digit press grows strPass and
 * disables one of six indicator dots, and the sixth digit triggers validation. A QR scan can
 * select a user directly by looking up its key, then goes through the same validation path.
 * ThreadValidarUsuario either shakes the dots and clears the entry on a mismatch, or writes an
 * attendance row and opens the next screen on a match. A license date check runs on every resume
 * and again when a request with code 3 is cancelled, while selectUser and strPass are the state
 * all these paths read and reset.
 */
package tablet.sp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.adapters.ItemAdapterFancyCoverFlow;
import tablet.sp.bean.BeanUserLogin;
import tablet.sp.databinding.ActivityLoginBinding;
import tablet.sp.db.DBInit;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Licencia;
import tablet.sp.hardware.elopaypoint.EloPayPointManager;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.DisplayManager;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

/**
 * One click listener serves every keypad, help and QR button; onClick routes by view id and sends
 * anything else to the keypad handler.
 */
public class Activity_Login extends BaseActivity implements View.OnClickListener{

	private static final String TAG = Activity_Login.class.getSimpleName();
	private ActivityLoginBinding mBinding;
	private App app;
	private DisplayManager dm;
	/**
	 * Filled once in onCreate in nick order, the same order the carousel adapter receives, so a
	 * carousel position and an index found after a QR scan point at the same user.
	 */
	private List<BeanUserLogin> usuarios;
	/**
	 * Digits typed so far; its length decides which indicator dot is toggled, and it is reset to
	 * empty on cancel, clear and a failed match.
	 */
	private String strPass;
	/**
	 * Null until a user is picked from the carousel or by QR; onPaintPass checks it before
	 * validating, while onHelp and the validation task read it directly.
	 */
	private BeanUserLogin selectUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        app = (App)getApplication();
        app.setLenguaje(this);
		app.vta = null;
		dm = new DisplayManager(this);

		EloPayPointManager elopay = new EloPayPointManager(this);
		// Devices reporting Elo SDK support are switched to reverse landscape before the layout is
		// inflated.
		if (elopay.inventory.isEloSdkSupported()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		}

		mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());

		// Only the carousel shows at start; the user panel and keypad appear once a user is
		// picked.
		mBinding.linearUsuario.setVisibility(View.GONE);
		mBinding.tablaDigitos.setVisibility(View.GONE);
		
		strPass = "";

		usuarios = new ArrayList<>();

		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		// Users with id_sinc 5 are left out and only the branch held by SessionManager is listed,
		// sorted by nick.
		Cursor cursor = db.rawQuery("SELECT id_usu, nick_usu, imagen_usu, pass_usu, id_tpoUsuario \r" +
				"FROM tab_usuarios WHERE id_sinc <> 5 and id_sucursal = " +
				SessionManager.getInstance().getIdSucursal() + " ORDER BY nick_usu", null);

		while (cursor.moveToNext()) {
			usuarios.add(new BeanUserLogin(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
		}
		
		cursor.close();

		// Only the first tab_config row is read; an empty value or an image BitmapUtils cannot
		// decode leaves the layout's own logo.
		cursor = db.rawQuery("SELECT logo_config FROM tab_config", null);
		if(cursor.moveToFirst()) {
			if(!cursor.getString(0).isEmpty()) {
				Bitmap bp = BitmapUtils.getImageBitmap(cursor.getString(0));
                if(bp != null) {
                    mBinding.logo.setImageBitmap(bp);
                    mBinding.logo.setClipToOutline(true);
                }
			}
		}
		
		cursor.close();
		// The handle is released before the adapter is built, since the list already holds every
		// value the UI needs.
		DatabaseManager.getInstance().closeDatabase();

		mBinding.fancyCoverFlow.setAdapter(new ItemAdapterFancyCoverFlow(this, usuarios));
		mBinding.fancyCoverFlow.setMaxRotation(0);
		mBinding.fancyCoverFlow.setUnselectedAlpha(0.2f);
		mBinding.fancyCoverFlow.setUnselectedSaturation(0);
		mBinding.fancyCoverFlow.setUnselectedScale(0.7f);
		mBinding.fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
		mBinding.fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelectedUser(position);
			}
		});
	
		mBinding.btn1.setOnClickListener(this);
		mBinding.btn2.setOnClickListener(this);
		mBinding.btn3.setOnClickListener(this);
		mBinding.btn4.setOnClickListener(this);
		mBinding.btn5.setOnClickListener(this);
		mBinding.btn6.setOnClickListener(this);
		mBinding.btn7.setOnClickListener(this);
		mBinding.btn8.setOnClickListener(this);
		mBinding.btn9.setOnClickListener(this);
		mBinding.btn0.setOnClickListener(this);
		mBinding.btnHelp.setOnClickListener(this);
		mBinding.btnMenos.setOnClickListener(this);
		mBinding.btnBorrar.setOnClickListener(this);
		mBinding.btnQR.setOnClickListener(this);

		app.checkPermissions(this);

		DBInit.setSelectedLanguage(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including right after onCreate, so the expiry prompt
		// reappears each time the activity resumes.
		validarLicencia();
	}

	@Override
	public void onClick(View v) {
		// Delete and clear keys also fall through to onTecladoNum, which tells them apart by their
		// button text.
		if(v.getId() == R.id.btnMenos){
			onFadeOut();
		} else if(v.getId() == R.id.btnQR) {
			IntentIntegrator intent = new IntentIntegrator(this);
			intent.initiateScan();
		} else if(v.getId() == R.id.btnHelp) {
			onHelp();
		} else {
			onTecladoNum(v);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is never parsed as a scan; only request code 3 re-runs the license
		// check.
		if (resultCode == RESULT_CANCELED) {
			if (requestCode == 3) {
				validarLicencia();
			}
		} else {
			// parseActivityResult returns null for results that are not ZXing scans, and those are
			// handed to the superclass.
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (result == null) {
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			if (result.getContents() == null) {
				Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
			} else {
				String cve_usu = result.getContents().replace("http://", "");

				int id_usu = -1;
				// position of the scanned user in the list, -1 if not present
				int pos = -1;

				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				// This lookup needs id_sinc = 1 and has no branch filter, so the loop below must
				// still find the user in the loaded list before anyone is selected.
				Cursor cursor = db.rawQuery("SELECT id_usu FROM tab_usuarios WHERE cve_usu = ? AND id_sinc = 1", new String[]{cve_usu});
				if (cursor.moveToFirst()) {
					id_usu = cursor.getInt(cursor.getColumnIndexOrThrow("id_usu"));

					// cont starts at -1 and is incremented before the compare, so it always equals
					// the index of the current element.
					int cont = -1;
					for (BeanUserLogin objUser : usuarios) {
						cont++;
						if (objUser.id == id_usu) {
							pos = cont;
							break;
						}
					}
				}

				cursor.close();
				DatabaseManager.getInstance().closeDatabase();

				if (pos != -1) {
					if(usuarios != null && (pos < usuarios.size()) && usuarios.get(pos) != null) {
						selectUser = usuarios.get(pos);
						// Copying the user's stored password into strPass makes the background
						// comparison match, so a recognised code logs in without the keypad and
						// without changing the carousel or keypad views.
						strPass = selectUser.pass;
						validateInfo();
					}
				} else {
					// Shown both when no row has the scanned key and when that row's user is not
					// in the carousel list.
					new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText(getString(R.string.usuario_no_valido))
							.show();
				}
			}
		}
	}

	private void onFadeOut(){
		// Clearing strPass and re-enabling all six dots makes the next entry start again at the
		// first dot.
		strPass = "";
		mBinding.pass1.setEnabled(true);
    	mBinding.pass2.setEnabled(true);
    	mBinding.pass3.setEnabled(true);
    	mBinding.pass4.setEnabled(true);
    	mBinding.pass5.setEnabled(true);
    	mBinding.pass6.setEnabled(true);

    	Animation myFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		mBinding.txtEtiqueta.startAnimation(myFadeOutAnimation);
		mBinding.txtNick.startAnimation(myFadeOutAnimation);
		mBinding.tablaDigitos.startAnimation(myFadeOutAnimation);
		if(mBinding.btnHelp.getVisibility() == View.VISIBLE) {
			mBinding.btnHelp.startAnimation(myFadeOutAnimation);
		}

		myFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				Timber.tag(TAG).d("myFadeOutAnimation onAnimationStart");
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Views are hidden only when the fade ends, so they stay on screen while fading.
				mBinding.txtNick.setVisibility(View.INVISIBLE);
	        	mBinding.txtEtiqueta.setVisibility(View.INVISIBLE);
	        	mBinding.tablaDigitos.setVisibility(View.INVISIBLE);
				mBinding.btnHelp.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Timber.tag(TAG).d("myFadeOutAnimation onAnimationRepeat");
			}
		});

		// Shifts the logo right by half the display width minus 210 px, the exact inverse of the
		// shift in setSelectedUser; on a 1280 px wide display that is 640 - 210 = 430 px.
		// translationXBy adds to the current offset, so each call here must be balanced by one
		// there or the logo drifts.
		mBinding.logo.animate()
				.translationXBy(dm.width / 2 - 210)
				.setDuration(1500)
				.setInterpolator(new AccelerateDecelerateInterpolator());

		// Same pairing as the logo: a 1400 px content frame gives 200 px right here and 200 px
		// left in setSelectedUser.
		mBinding.linearUsuario.animate()
				.translationXBy(mBinding.contentFrame.getWidth() / 7)
				.setDuration(1500)
				.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mBinding.txtEtiqueta.setVisibility(View.INVISIBLE);
				// The carousel and QR button return only after the slide completes.
				mBinding.linearUsuario.setVisibility(View.GONE);
				mBinding.fancyCoverFlow.setVisibility(View.VISIBLE);
				mBinding.btnQR.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * pos is a carousel position and indexes usuarios directly.
	 */
	private void setSelectedUser(int pos){
		mBinding.fancyCoverFlow.setVisibility(View.GONE);
		mBinding.btnQR.setVisibility(View.GONE);

		selectUser = usuarios.get(pos);
		
		// A blank image string, or one BitmapUtils cannot decode, falls back to the default user
		// icon.
		if(selectUser.image.trim().isEmpty()) {
			mBinding.image.setImageResource(R.drawable.icono_user_login);
		} else {
			Bitmap bp = BitmapUtils.getImageBitmap(selectUser.image);
			if(bp == null) {
				mBinding.image.setImageResource(R.drawable.icono_user_login);
			} else {
				mBinding.image.setImageBitmap(bp);
			}
		}
		
		mBinding.txtNick.setText(selectUser.name);

		mBinding.logo.animate()
				.translationXBy(-(dm.width / 2 - 210))
				.setDuration(1500)
				.setInterpolator(new AccelerateDecelerateInterpolator());

		// Made visible before sliding so the panel is seen moving in; the keypad fade starts only
		// after this slide ends.
		mBinding.linearUsuario.setVisibility(View.VISIBLE);
		mBinding.linearUsuario.animate()
				.translationXBy(-mBinding.contentFrame.getWidth() / 7)
				.setDuration(1500)
				.setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(Activity_Login.this, R.anim.fadein);
				mBinding.txtNick.startAnimation(myFadeInAnimation);
				mBinding.txtEtiqueta.startAnimation(myFadeInAnimation);
				mBinding.tablaDigitos.startAnimation(myFadeInAnimation);
				if ((selectUser.id == 1 && selectUser.pass.equals("567890")) || (selectUser.id == 2 && selectUser.pass.equals("123456"))) {
					mBinding.btnHelp.setAnimation(myFadeInAnimation);
				}

				myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The fading views are set invisible when the fade starts and visible
						// again when it ends.
						mBinding.txtNick.setVisibility(View.INVISIBLE);
						mBinding.txtEtiqueta.setVisibility(View.INVISIBLE);
						mBinding.tablaDigitos.setVisibility(View.INVISIBLE);
						mBinding.btnHelp.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mBinding.txtNick.setVisibility(View.VISIBLE);
						mBinding.txtEtiqueta.setVisibility(View.VISIBLE);
						mBinding.tablaDigitos.setVisibility(View.VISIBLE);
						if ((selectUser.id == 1 && selectUser.pass.equals("567890")) || (selectUser.id == 2 && selectUser.pass.equals("123456"))) {
							mBinding.btnHelp.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						Timber.tag(TAG).d("myFadeInAnimation onAnimationRepeat");
					}
				});

			}
		});
	}

	/**
	 * Builds the title by replacing {0} with the selected user's name and {1} with the stored
	 * password; it reads selectUser without a check and the help button only appears after a user
	 * is picked.
	 */
	private void onHelp(){
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(getString(R.string.la_contrasenia_de_).replace("{0}", selectUser.name).replace("{1}", selectUser.pass))
				.show();
	}
	
	private void onTecladoNum(View view){
		int num;
		view.setEnabled(false);
		boolean isNumber = false;

		String strNumero = ((Button)view).getText().toString();

		try {
			// A label such as "7" parses and is appended, so "12" becomes "127"; any non-numeric
			// label goes to the else branch instead.
			num = Integer.parseInt(strNumero);
			strPass += num;
			isNumber = true;
		} catch (NumberFormatException e) {
			isNumber = false;
		}

		if (isNumber) {
			onPaintPass(1, strPass.length());
		} else {
			// "<" drops the last digit if there is one and re-enables the freed dot; "127" becomes
			// "12" and onPaintPass(0, 2) re-enables pass3.
			if (strNumero.equals("<")) {
				if (strPass.length() > 0) {
					strPass = strPass.substring(0, strPass.length() - 1);
				}
				onPaintPass(0, strPass.length());
			} else {
				// Any other non-numeric key clears the whole entry.
				strPass = "";
	        	mBinding.pass1.setEnabled(true);
	        	mBinding.pass2.setEnabled(true);
	        	mBinding.pass3.setEnabled(true);
	        	mBinding.pass4.setEnabled(true);
	        	mBinding.pass5.setEnabled(true);
	        	mBinding.pass6.setEnabled(true);
			}
		}

		view.setEnabled(true);	
	}
	
	/**
	 * With idtipo 1 a digit was added and paso is the new length, so dot number paso is disabled;
	 * otherwise a digit was removed and dot paso + 1 is re-enabled.
	 */
	private void onPaintPass(int idtipo, int paso){

		if (idtipo == 1) {
			if(paso == 1) {
				mBinding.pass1.setEnabled(false);
			} else if(paso == 2) {
				mBinding.pass2.setEnabled(false);
			} else if(paso == 3) {
				mBinding.pass3.setEnabled(false);
			} else if(paso == 4) {
				mBinding.pass4.setEnabled(false);
			} else if(paso == 5) {
				mBinding.pass5.setEnabled(false);
			} else if(paso == 6) {
				// The sixth digit completes the entry; without a selected user the screen returns
				// to the carousel instead.
				mBinding.pass6.setEnabled(false);

				if(selectUser != null) {
					validateInfo();
				} else {
					onFadeOut();
				}
			}
		} else {
			// Lengths of 5 and above match nothing here, so pass6 is re-enabled only by the full
			// resets.
			if(paso == 0) {
				mBinding.pass1.setEnabled(true);
			} else if(paso == 1) {
				mBinding.pass2.setEnabled(true);
			} else if(paso == 2) {
				mBinding.pass3.setEnabled(true);
			} else if(paso == 3) {
				mBinding.pass4.setEnabled(true);
			} else if(paso == 4) {
				mBinding.pass5.setEnabled(true);
			}
		}
	}
	
	/**
	 * Each call starts a new task on the shared thread pool, which reads selectUser and strPass
	 * from its background thread.
	 */
	private void validateInfo() {
		new ThreadValidarUsuario().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void validarLicencia() {
		try {
			// Index 1 holds the expiry date or "PERPETUA" and index 2 another date; fewer than
			// three fields skips the check.
			String[] valuesAlm = app.getLicenciaTxt();

			int num = valuesAlm.length;
			if(num > 2) {
				String fechaActual = FechaManager.getdateOnly();
				String fechaCaducidad = valuesAlm[2];
				String fechaVencimiento = valuesAlm[1];

				Calendar date1 = Calendar.getInstance();
				Calendar date2 = Calendar.getInstance();
				Calendar date3 = Calendar.getInstance();

				// Dates split on "/" as day/month/year, and the month gets minus one because
				// Calendar months start at zero.
				String[] date = fechaActual.split("/");
				// Today is set to 01:00 while the expiry is set to 00:00, so an expiry on today's
				// date already counts as past and shows the dialog.
				date1.set(Integer.parseInt(date[2]),
						Integer.parseInt(date[1]) - 1,
						Integer.parseInt(date[0]), 1, 0, 0);


				date = fechaCaducidad.split("/");
				date2.set(Integer.parseInt(date[2]),
						Integer.parseInt(date[1]) - 1,
						Integer.parseInt(date[0]), 0, 0, 0);

				// A perpetual license skips the comparison.
				if(!fechaVencimiento.equalsIgnoreCase("PERPETUA")) {
					date = fechaVencimiento.split("/");
					date3.set(Integer.parseInt(date[2]),
							Integer.parseInt(date[1]) - 1,
							Integer.parseInt(date[0]), 0, 0, 0);

					if (date3.before(date1)) {
						new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
								.setTitleText(getString(R.string.lo_sentimos_los_dias_de_prueba_se_han_agotado_porfavor_adquiere_una_licencia_para_poder_continuar))
								.setConfirmText(getString(R.string.adquirir_licencia))
								.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog dialog) {
										dialog.dismissWithAnimation();
										new Dialog_Licencia(Activity_Login.this).onCreate();
									}
								}).show();
					}
				}

			}
		} catch(Exception e){
			// Any parse or index failure is printed and no dialog is shown.
			e.printStackTrace();
		}
	}

	/**
	 * Compares the typed digits with the selected user's password off the UI thread and reports
	 * back through onProgressUpdate and onPostExecute.
	 */
	private class ThreadValidarUsuario extends AsyncTask<Void, Integer, Boolean> {

		protected Boolean doInBackground(Void... params){
			if(!selectUser.pass.equals(strPass)){
				// publishProgress runs the shake on the UI thread, then the 2 s sleep holds the
				// task before returning false, and false makes onPostExecute do nothing.
				publishProgress(0);
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
			return true;
		}

		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);

			Animation myShakeAnimation = AnimationUtils.loadAnimation(Activity_Login.this, R.anim.shake);
			mBinding.linearPass.startAnimation(myShakeAnimation);
			myShakeAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					Timber.tag(TAG).d("shakeAnimation onAnimationStart");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The entry is cleared only once the shake ends, so the filled dots stay
					// visible while shaking.
					strPass = "";
					mBinding.pass1.setEnabled(true);
		        	mBinding.pass2.setEnabled(true);
		        	mBinding.pass3.setEnabled(true);
		        	mBinding.pass4.setEnabled(true);
		        	mBinding.pass5.setEnabled(true);
					mBinding.pass6.setEnabled(true);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					Timber.tag(TAG).d("shakeAnimation onAnimationRepeat");
				}
			});
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// On a match, one attendance row is written before leaving the screen.
			if(result){

				SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
				String fecha = FechaManager.getdate();
				final String INSERT = "INSERT INTO tab_asistencias(" +
						"id_asistencia, id_lic, id_sucursal, id_usu, fecha_entrada, " +
						"fecha_salida, id_sinc, fecha_sinc" +
						") VALUES(?,?,?,?,?,?,?,?)";
				// The id comes from DBUtils.ObtenerMaxID on id_asistencia; fecha fills both entry
				// and exit times and id_sinc is set to 1.
				int id_asistencia = DBUtils.ObtenerMaxID(db, "tab_asistencias", "id_asistencia");
				int idLic = SessionManager.getInstance().getIdLic();
				int idSuc = SessionManager.getInstance().getIdSucursal();

				SQLiteStatement insert = db.compileStatement(INSERT);
				insert.bindLong(1, id_asistencia);
				insert.bindLong(2, idLic);
				insert.bindLong(3, idSuc);
                insert.bindLong(4, selectUser.id);
				insert.bindString(5, fecha);
				insert.bindString(6, fecha);
				insert.bindLong(7, 1);
				// fecha_sinc calls FechaManager.getdate() again instead of reusing fecha.
				insert.bindString(8, FechaManager.getdate());
				insert.execute();
				insert.close();

				DatabaseManager.getInstance().closeDatabase();

				// The login screen is finished before the next activity starts.
				finish();

				Intent i;
				// id_tpoUsuario 5 opens Activity_Auditor; every other type opens Activity_Frame.
				if(selectUser.id_tpoUsuario == 5) {
					i = new Intent(Activity_Login.this, Activity_Auditor.class);
				} else {
					i = new Intent(Activity_Login.this, Activity_Frame.class);
				}

				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		}
	}
}
