/*
 * Shows the password-change screen by inflating its layout and does nothing else.
 */
package colombia.cartagena.moviluv3.Session;

import android.app.Activity;
import android.os.Bundle;

import colombia.cartagena.moviluv3.R;

public class CambiarContrasenaActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cambiar_contrasena);
	}	
}
