/*
 * Shows the session layout, then asks UserSessionManager.checkLogin: on true the activity closes
 * itself, otherwise it starts MainActivity and stays open beneath it.
 */
package colombia.cartagena.moviluv3.Session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import colombia.cartagena.moviluv3.MainActivity;
import colombia.cartagena.moviluv3.R;

public class SessionActivity extends Activity{

	UserSessionManager session;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_session);
				
		session = new UserSessionManager(getApplicationContext());
		
		
		if(session.checkLogin()){
			this.finish();
		}else{
			Intent intent = new Intent(SessionActivity.this, MainActivity.class);
			startActivity(intent);
		}
		
			
	}
}
