/*
 * Full-screen promotion with two tappable images. The close image just finishes the screen. The
 * banner, when a connection is available, finishes the screen and opens Activity_WebView on a
 * fixed page passed in the "unLoadUrl" extra.
 */
package tablet.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import tablet.sp.net.Net;

public class Activity_Publicidad extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publicidad);
		findViewById(R.id.imageViewCerrar).setOnClickListener(this);
		findViewById(R.id.imageViewBanner).setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so key presses get none of Activity's own onKeyDown
		// handling here.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imageViewCerrar:
				finish();
				break;
			case R.id.imageViewBanner:
				// Offline, a banner tap does nothing and the screen stays open.
				if(Net.isOnline(this)) {
					finish();
					Intent intent = new Intent(this, Activity_WebView.class);
					intent.putExtra("unLoadUrl", "https://www.pos-vendor.example/precios/");
					startActivity(intent);
				}
				break;

		}
	}


}
