package tablet.sp.print.bematech.libs.cashdrawer;

public class CashDrawer {

	/**
	 * Classe CashDrawer que contem chamadas JNI a biblioteca cash_drawer.so
	 */

	// log Task Name
	private static final String TAG = CashDrawer.class.getSimpleName();

	static {
		// This runs once, when the class is first initialized. If the native library is missing,
		// that first use fails with UnsatisfiedLinkError.
		System.loadLibrary("cash_drawer");
	}

	/**
	 * Constructor
	 * @throws SecurityException 
	 */
	public CashDrawer()
			throws SecurityException {
	}

	/**
	 * Função que abre a gaveta de dinheiro
	 */
	public void openCashDrawer() {

		// open is static and status belongs to an instance, but both are native calls into the
		// library loaded above.
		CashDrawer.open();
	}

	/**
	 * Informa o status do acionamento da gaveta
	 * 
	 * @return status informado pela biblioteca nativa
	 */
	public int getCashDrawerStatus() {
		return status();
	}

	/**
	 * Função que executa o sinal de abertura da gaveta
	 */
	private static native void open();

	/**
	 * Função que traz o status do acionamento da gaveta
	 */
	public native int status();
}
